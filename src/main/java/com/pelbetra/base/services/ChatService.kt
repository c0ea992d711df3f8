/*
 * Retrofit calls for chats; updateChat sends the fields form-encoded in a PUT and emits the chat
 * that comes back.
 */
package com.pelbetra.base.services

import com.pelbetra.base.models.Chat
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import retrofit2.http.Path

@JvmSuppressWildcards
interface ChatService {
    @FormUrlEncoded
    @PUT("chats/{id}")
    fun updateChat(@Path("id") id: String, @FieldMap params: Map<String, String>): Observable<Chat>
}
