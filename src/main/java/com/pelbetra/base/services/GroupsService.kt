/*
 * Fetches, as one list, the groups of the user with this id.
 */
package com.pelbetra.base.services

import com.pelbetra.base.models.Group
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface GroupsService {
    @GET("users/{id}/groups")
    fun listMyGroups(@Path("id") userId: String): Observable<List<Group>>
}
