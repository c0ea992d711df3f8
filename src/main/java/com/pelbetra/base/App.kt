package com.pelbetra.base

import android.app.Application
import com.pelbetra.base.di.DaggerViewComponent
import com.pelbetra.base.di.ViewComponent
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.User

/**
 * Builds the Dagger graph once and holds the session that sign-in leaves behind. Sign-in belongs
 * to the larger app, so the user and the community are set by whoever signs in.
 */
class App : Application() {
    lateinit var component: ViewComponent
    lateinit var currentUser: User
    lateinit var currentCommunity: Community

    override fun onCreate() {
        super.onCreate()
        component = DaggerViewComponent.factory().create(this)
    }
}
