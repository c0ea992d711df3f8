package com.pelbetra.base.models

import com.pelbetra.base.rx.Action
import io.reactivex.subjects.PublishSubject

/** The signed-in user's membership of a chat, with that user's own settings for it. */
data class ChatUser(val id: String, val chatId: String, val chat: Chat, val settings: Settings?) {
    data class Settings(val messaging: Boolean, val notifications: Boolean)

    fun allowMessaging() = settings?.messaging ?: true

    fun allowNotifications() = settings?.notifications ?: true

    companion object {
        val stream: PublishSubject<Action<ChatUser>> = PublishSubject.create()
    }
}
