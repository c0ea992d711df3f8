/*
 * Runs a group picker screen as a Mobius loop. `init` seeds the model and requests the user's
 * groups, `router` sends each effect to its handler, and `update` folds events into the model.
 * Loading emits the cached groups from the data store first, then the service result, which is
 * also written back to the store. Saving hands the selected group, or null, to the view.
 */
package com.pelbetra.base.presenters

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.activities.GroupPickerViewContract
import com.pelbetra.base.models.Group
import com.pelbetra.base.rx.defaultThreadComposition
import com.pelbetra.base.services.GroupsService
import com.pelbetra.base.utils.DataStore
import com.pelbetra.base.utils.Reducers
import com.pelbetra.base.utils.Selectors
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

import javax.inject.Inject

class GroupPickerPresenter
@Inject constructor(val groupsService: GroupsService, val dataStore: DataStore)
    : BasePresenter<GroupPickerViewContract>(), GroupPickerPresenterContract {

    // `selectedId` null means nothing is picked; `launchId` keeps the group id the screen was
    // opened with.
    data class Model(
            var groups: List<Group> = emptyList(),
            var launchId: String? = null,
            var selectedId: String? = null
    )

    sealed class Event {
        data class GroupsLoaded(val groups: List<Group>): Event()
        data class GroupPicked(val group: Group?): Event()
        object GroupSaved: Event()
    }

    sealed class Effect {
        data class LoadGroups(val userId: String): Effect()
        data class SaveGroup(val group: Group?): Effect()
    }

    override var eventSource: PublishRelay<Event> = PublishRelay.create()

    override fun onViewAttached(v: GroupPickerViewContract) {
        super.onViewAttached(v)
    }

    // The given groupId becomes both `launchId` and `selectedId`, so a passed-in group starts
    // selected; a null groupId starts with no selection.
    override fun init(userId: String, groupId: String?): Init<Model, Effect> = Init { model ->
        First.first(model.copy(launchId = groupId, selectedId = groupId), setOf(Effect.LoadGroups(userId)))
    }

    override fun router(): ObservableTransformer<Effect, Event> = RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.LoadGroups::class.java, loadGroups())
            .addConsumer(Effect.SaveGroup::class.java, saveGroup())
            .build()

    // `flatMap` runs every LoadGroups effect as its own load. `filterNotNull` drops cached ids
    // whose group is missing from the store, so the first event may hold a shorter or empty list.
    fun loadGroups(): ObservableTransformer<Effect.LoadGroups, Event> = ObservableTransformer { effects ->
        effects.flatMap { effect ->
            Observable.create<Event> { emitter ->
                val userId = effect.userId

                // Emit the cached groups first, then refresh them from the service
                Selectors.getGroups(dataStore, Selectors.getMyGroups(dataStore, userId)).filterNotNull().run {
                    emitter.onNext(Event.GroupsLoaded(this))
                }

                // `setDisposable` ties the service subscription to the emitter, so disposing the
                // stream also disposes the request.
                emitter.setDisposable(groupsService.listMyGroups(userId)
                        .defaultThreadComposition()
                        .doOnNext { groups ->
                            Reducers.setMyGroups(dataStore, userId, groups.map { it.id })
                            // The store is written before the event is emitted, so a later cached
                            // read returns these groups.
                            Reducers.setGroups(dataStore, groups)
                        }
                        .subscribe({ groups ->
                            emitter.onNext(Event.GroupsLoaded(groups))
                            emitter.onComplete()
                        }, { error ->
                            view.onError(error)
                            // On failure the view gets the error and no second event is sent, so
                            // the model keeps the cached groups.
                            emitter.onComplete()
                        }))
            }
        }
    }

    fun saveGroup(): Consumer<Effect.SaveGroup> = Consumer { effect ->
        view.groupPicked(effect.group)
    }

    override fun update(): Update<Model, Event, Effect> = Update { model, event ->
        when (event) {
            is Event.GroupsLoaded -> Next.next(model.copy(groups = event.groups))
            // Picking the already selected group clears the selection
            is Event.GroupPicked -> Next.next(model.copy(selectedId =
                    if (model.selectedId == event.group?.id) null else event.group?.id))
            // If groups are not loaded yet or nothing is selected, SaveGroup carries null.
            Event.GroupSaved -> Next.dispatch(setOf(Effect.SaveGroup(model.groups.firstOrNull
                { it.id == model.selectedId })))
            else -> Next.noChange()
        }
    }

}
