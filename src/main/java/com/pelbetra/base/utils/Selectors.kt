package com.pelbetra.base.utils

import com.pelbetra.base.models.Group

object Selectors {
    /** One entry per id, null where the store has no such group. */
    fun getGroups(dataStore: DataStore, ids: List<String>): List<Group?> = ids.map { dataStore.groups[it] }

    fun getMyGroups(dataStore: DataStore, userId: String): List<String> = dataStore.myGroups[userId] ?: emptyList()
}
