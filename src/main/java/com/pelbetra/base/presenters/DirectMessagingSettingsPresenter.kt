/*
 * Backs a direct-message settings screen. On attach it loads the direct message for the given user
 * ids, caches its chat user and chat id, and publishes that user on the shared ChatUser stream.
 * Subscriptions to the shared Chat and ChatUser streams then keep the view and the cached user
 * current. The toggle and archive actions need the cached user, so they do nothing until loading
 * succeeds.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.contracts.DirectMessagingSettingsContract
import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.ChatUser
import com.pelbetra.base.rx.Action
import com.pelbetra.base.rx.defaultThreadComposition
import com.pelbetra.base.services.AnalyticsService
import com.pelbetra.base.services.CommunitiesService
import com.pelbetra.base.services.DirectMessagingService
import com.pelbetra.base.services.UsersService
import com.pelbetra.base.views.ToggleView

import javax.inject.Inject

class DirectMessagingSettingsPresenter @Inject constructor(
    val directMessagingService: DirectMessagingService,
    val communitiesService: CommunitiesService,
    val usersService: UsersService,
    analyticsService: AnalyticsService
) : BasePresenter<DirectMessagingSettingsContract.View>(), DirectMessagingSettingsContract.Presenter {

    /**
     * Stays null until the direct message loads, so before then the Chat stream filter passes no
     * chat with a non-null id.
     */
    private var chatId: String? = null
    private var chatUser: ChatUser? = null

    init {
        // The analytics service is held by the base presenter
        this.analyticsService = analyticsService
    }

    override fun onViewAttached(view: DirectMessagingSettingsContract.View, userIds: List<String>) {
        super.onViewAttached(view)

        // Only UPDATE actions for the loaded chat reach the view.
        addDisposable(Chat.stream
            .defaultThreadComposition()
            .filter { it.isUpdate() && it.value.id == chatId }
            .map { it.value }
            .subscribe(
                { chat -> view.onChatLoaded(chat) },
                { error -> view.onError(error) }
            )
        )

        // Replaces the cached user on every UPDATE for its id, including the ones this presenter
        // publishes after each toggle.
        addDisposable(ChatUser.stream
            .defaultThreadComposition()
            .filter { it.isUpdate() && it.value.id == chatUser?.id }
            .doOnNext { chatUser = it.value }
            .subscribe()
        )

        // Caches and publishes the user before the subscriber sets chatId and fills the view.
        addDisposable(directMessagingService.getDirectMessage(userIds)
            .defaultThreadComposition()
            .doOnNext { chatUser = it }
            .doOnNext { ChatUser.stream.onNext(Action(Action.Key.UPDATE, it)) }
            .subscribe({ user ->
                chatId = user.chatId
                view.onChatLoaded(user.chat)
                view.onChatUserLoaded(user)
            }, { view.onError(it) })
        )
    }

    override fun toggleMessaging(value: Boolean, toggle: ToggleView) {
        val chatUser = chatUser ?: return
        // The flag is sent as a string, so true goes out as "true" under this nested form key.
        val params = mapOf<String, Any>("chat[settings][messaging]" to value.toString())
        // On failure the view gets the opposite of the requested value so it can flip the toggle
        // back.
        addDisposable(directMessagingService.updateDirectMessage(chatUser.id, params)
            .defaultThreadComposition()
            .doOnNext { ChatUser.stream.onNext(Action(Action.Key.UPDATE, it)) }
            .subscribe(
                { view.onToggleSuccess(value, toggle) },
                { view.onToggleError(!value, toggle) }
            )
        )
    }

    override fun toggleNotifications(value: Boolean, toggle: ToggleView) {
        val chatUser = chatUser ?: return
        val params = mapOf<String, Any>("chat[settings][notifications]" to value.toString())
        addDisposable(directMessagingService.updateDirectMessage(chatUser.id, params)
            .defaultThreadComposition()
            .doOnNext { ChatUser.stream.onNext(Action(Action.Key.UPDATE, it)) }
            .subscribe(
                { view.onToggleSuccess(value, toggle) },
                { view.onToggleError(!value, toggle) }
            )
        )
    }

    /**
     * Publishes DESTROY, not UPDATE, so the ChatUser subscription ignores it and the cached user
     * stays set.
     */
    override fun archiveChat() {
        val chatUser = chatUser ?: return
        addDisposable(directMessagingService.archiveDirectMessage(chatUser.id)
            .defaultThreadComposition()
            .doOnNext { ChatUser.stream.onNext(Action(Action.Key.DESTROY, it)) }
            .subscribe(
                { view.onArchived() },
                { view.onArchivedFailed(it) }
            )
        )
    }

}
