/*
 * Writes to the DataStore: groups merge by id, while a user's group id list is replaced whole.
 */
package com.pelbetra.base.utils

import com.pelbetra.base.models.Group

object Reducers {
    fun setGroups(dataStore: DataStore, groups: List<Group>) {
        groups.forEach { dataStore.groups[it.id] = it }
    }

    fun setMyGroups(dataStore: DataStore, userId: String, groupIds: List<String>) {
        dataStore.myGroups[userId] = groupIds
    }
}
