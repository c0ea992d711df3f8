/*
 * Group picker presenter contract for a Mobius loop: an init from a user id and an optional group
 * id, the update, an effect-to-event router and an event relay.
 */
package com.pelbetra.base.presenters

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.activities.GroupPickerViewContract
import com.pelbetra.base.presenters.GroupPickerPresenter.Effect
import com.pelbetra.base.presenters.GroupPickerPresenter.Event
import com.pelbetra.base.presenters.GroupPickerPresenter.Model
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import io.reactivex.ObservableTransformer

interface GroupPickerPresenterContract : HoneycommbPresenter<GroupPickerViewContract> {
    val eventSource: PublishRelay<Event>
    fun update(): Update<Model, Event, Effect>
    fun router(): ObservableTransformer<Effect, Event>
    fun init(userId: String, groupId: String?): Init<Model, Effect>
}
