package com.pelbetra.base.utils

import com.pelbetra.base.models.Group
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** The app's in-memory state; written through [Reducers], read through [Selectors]. */
@Singleton
class DataStore @Inject constructor() {
    val groups = ConcurrentHashMap<String, Group>()
    val myGroups = ConcurrentHashMap<String, List<String>>()
}
