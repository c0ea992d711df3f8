package com.pelbetra.base.services

import com.pelbetra.base.models.ChatUser
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

@JvmSuppressWildcards
interface DirectMessagingService {
    /** The signed-in user's side of the direct message among these users; made if there is none. */
    @GET("direct_messages")
    fun getDirectMessage(@Query("user_ids[]") userIds: List<String>): Observable<ChatUser>

    @FormUrlEncoded
    @PUT("direct_messages/{id}")
    fun updateDirectMessage(@Path("id") id: String, @FieldMap params: Map<String, Any>): Observable<ChatUser>

    @POST("direct_messages/{id}/archive")
    fun archiveDirectMessage(@Path("id") id: String): Observable<ChatUser>
}
