package com.pelbetra.base.models

import com.pelbetra.base.rx.Action
import io.reactivex.subjects.PublishSubject

data class Chat(val id: String, val name: String?, val users: List<User>?) {
    companion object {
        /** Changes to chats, published by whoever makes them, so every open screen can follow. */
        val stream: PublishSubject<Action<Chat>> = PublishSubject.create()
    }
}
