/*
 * Presenter contract for the direct message name screen, shaped for a Mobius loop: an init from
 * user ids, the update function, a router that turns effects into events, and a relay of events.
 */
package com.pelbetra.base.presenters

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.activities.DirectMessagingNameViewContract
import com.pelbetra.base.presenters.DirectMessagingNamePresenter.Effect
import com.pelbetra.base.presenters.DirectMessagingNamePresenter.Event
import com.pelbetra.base.presenters.DirectMessagingNamePresenter.Model
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import io.reactivex.ObservableTransformer

interface DirectMessagingNamePresenterContract : HoneycommbPresenter<DirectMessagingNameViewContract> {
    val eventSource: PublishRelay<Event>
    fun update(): Update<Model, Event, Effect>
    fun router(): ObservableTransformer<Effect, Event>
    fun init(userIds: List<String>): Init<Model, Effect>
}
