/*
 * Declares how a direct-messaging settings screen and its presenter talk. The presenter receives
 * the chat's user ids on attach and handles notification, messaging and archive requests. It
 * answers through the view callbacks.
 */
package com.pelbetra.base.contracts

import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.ChatUser
import com.pelbetra.base.presenters.HoneycommbPresenter
import com.pelbetra.base.views.BaseView
import com.pelbetra.base.views.ToggleView

interface DirectMessagingSettingsContract {
    interface View : BaseView {
        fun onChatLoaded(chat: Chat)
        fun onChatUserLoaded(chatUser: ChatUser)
        /**
         * The error callback carries the value held before the toggle. The success callback
         * carries the value just applied.
         */
        fun onToggleError(oldValue: Boolean, toggleView: ToggleView)
        fun onToggleSuccess(newValue: Boolean, toggleView: ToggleView)
        fun onArchived()
        fun onArchivedFailed(er: Throwable)
    }

    interface Presenter : HoneycommbPresenter<View> {
        fun onViewAttached(view: View, userIds: List<String>)
        fun toggleNotifications(value: Boolean, toggle: ToggleView)
        fun toggleMessaging(value: Boolean, toggle: ToggleView)
        fun archiveChat()
    }
}
