package com.pelbetra.base.services

import com.pelbetra.base.stubs.AnalyticsStandIn
import javax.inject.Inject
import javax.inject.Singleton

/** The app's analytics: every event goes to the analytics provider. */
@Singleton
class AnalyticsService @Inject constructor() {
    fun logEvent(name: String, params: Map<String, Any>?) = AnalyticsStandIn.track(name, params)
}
