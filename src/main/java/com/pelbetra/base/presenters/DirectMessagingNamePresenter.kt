/*
 * Runs a chat-renaming screen as a Mobius loop. init dispatches one LoadChat, and loadChat turns
 * the fetched direct message into a ChatLoaded event that update stores. After that, each
 * NameUpdateRequested yields an UpdateName effect once a chat id is known. updateName saves the
 * name through ChatService, broadcasts the result on Chat.stream and reports back to the view.
 */
package com.pelbetra.base.presenters

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.R
import com.pelbetra.base.activities.DirectMessagingNameViewContract
import com.pelbetra.base.models.Chat
import com.pelbetra.base.rx.Action
import com.pelbetra.base.rx.defaultThreadComposition
import com.pelbetra.base.services.ChatService
import com.pelbetra.base.services.DirectMessagingService
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import javax.inject.Inject

class DirectMessagingNamePresenter @Inject constructor(val chatService: ChatService,
                                                       val directMessagingService: DirectMessagingService):
        BasePresenter<DirectMessagingNameViewContract>(), DirectMessagingNamePresenterContract {

    /**
     * PublishRelay keeps no history, so any event pushed before the loop subscribes is lost.
     */
    override var eventSource: PublishRelay<Event> = PublishRelay.create<Event>()

    override fun onViewAttached(v: DirectMessagingNameViewContract) {
        super.onViewAttached(v)
    }

    sealed class Event {
        data class NameUpdateRequested(val name: String): Event()
        data class ChatLoaded(val chat: Chat): Event()
    }

    data class Model(var chatId: String? = null,
                     var isLoading: Boolean = true,
                     var name: String = "")

    sealed class Effect {
        data class LoadChat(val userIds: List<String>): Effect()
        data class UpdateName(val chatId: String, val name: String): Effect()
    }

    /**
     * Each event changes a copy of the model and leaves the incoming instance untouched. Every
     * field holds an immutable value, so a shallow copy is enough.
     */
    override fun update(): Update<Model, Event, Effect> {
        return Update { model, event ->
            val newModel = model.copy()

            when (event) {
                is Event.ChatLoaded -> {
                    newModel.isLoading = false
                    newModel.chatId = event.chat.id
                    newModel.name = event.chat.name ?: ""

                    Next.next(newModel)
                }

                is Event.NameUpdateRequested -> {
                    newModel.name = event.name

                    // The rename can only be sent once the chat has been loaded
                    Next.next(newModel, when (newModel.chatId) {
                        null -> setOf()
                        else -> setOf(Effect.UpdateName(newModel.chatId!!, event.name))
                    })
                }

                else -> Next.noChange()
            }
        }
    }

    /**
     * LoadChat sends events back into the loop. UpdateName is a consumer, so its outcome goes
     * straight to the view and never changes the model.
     */
    override fun router(): ObservableTransformer<Effect, Event> {
        return RxMobius.subtypeEffectHandler<Effect, Event>()
                .addTransformer(Effect.LoadChat::class.java, loadChat())
                .addConsumer(Effect.UpdateName::class.java, updateName())
                .build()
    }

    override fun init(userIds: List<String>): Init<Model, Effect> {
        return Init { First.first(it, setOf(Effect.LoadChat(userIds))) }
    }

    fun loadChat(): ObservableTransformer<Effect.LoadChat, Event> {
        return ObservableTransformer {
            // flatMap runs each LoadChat on its own. setDisposable ties the service subscription
            // to the inner observable, so disposing the loop cancels the request.
            it.flatMap { event ->
                Observable.create<Event> { emitter ->
                    emitter.setDisposable(directMessagingService.getDirectMessage(event.userIds)
                            .defaultThreadComposition()
                            .subscribe({ chatUser ->
                                emitter.onNext(Event.ChatLoaded(chatUser.chat))
                                emitter.onComplete()
                            }, { exception ->
                                view.onError(exception)
                                // A failure goes to the view and completes without an event. The
                                // model therefore stays loading, and the effect stream keeps
                                // running.
                                emitter.onComplete()
                            }))
                }
            }
        }
    }

    fun updateName(): Consumer<Effect.UpdateName> {
        // Requests are not de-duplicated, so each UpdateName sends its own update. The updated
        // chat is broadcast as an UPDATE action before view.saved runs.
        return Consumer { event ->
            addDisposable(chatService.updateChat(event.chatId, mapOf("chat[name]" to event.name))
                    .defaultThreadComposition()
                    .doOnNext { chat ->
                        Chat.stream.onNext(Action(Action.Key.UPDATE, chat))
                    }
                    .subscribe({
                        view.saved()
                    }, {
                        view.showToast(R.string.activity_direct_messaging_name_error)
                    }))
        }
    }
}
