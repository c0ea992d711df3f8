/*
 * Dagger component over AppModule, built from the App passed to its factory; its Singleton scope
 * keeps one Retrofit per component. Each inject fills one screen's Inject fields.
 */
package com.pelbetra.base.di

import com.pelbetra.base.App
import com.pelbetra.base.activities.DirectMessagingNameActivity
import com.pelbetra.base.activities.DirectMessagingSettingsActivity
import com.pelbetra.base.activities.GroupPickerActivity
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface ViewComponent {
    fun inject(activity: DirectMessagingSettingsActivity)
    fun inject(activity: DirectMessagingNameActivity)
    fun inject(activity: GroupPickerActivity)

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance app: App): ViewComponent
    }
}
