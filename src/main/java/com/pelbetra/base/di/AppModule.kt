/*
 * Tells Dagger how to build the screens' presenters and the network services. The abstract Binds
 * methods hand out a concrete presenter wherever its contract is requested. The companion provides
 * one Retrofit per component, with RxJava 2 call adapters and a Gson converter. Its base address
 * must end in a slash, or Retrofit rejects it. Every service is created from that Retrofit.
 */
package com.pelbetra.base.di

import android.content.Context
import com.pelbetra.base.App
import com.pelbetra.base.R
import com.pelbetra.base.contracts.DirectMessagingSettingsContract
import com.pelbetra.base.presenters.DirectMessagingNamePresenter
import com.pelbetra.base.presenters.DirectMessagingNamePresenterContract
import com.pelbetra.base.presenters.DirectMessagingSettingsPresenter
import com.pelbetra.base.presenters.GroupPickerPresenter
import com.pelbetra.base.presenters.GroupPickerPresenterContract
import com.pelbetra.base.services.ChatService
import com.pelbetra.base.services.CommunitiesService
import com.pelbetra.base.services.DirectMessagingService
import com.pelbetra.base.services.GroupsService
import com.pelbetra.base.services.UsersService
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

@Module
abstract class AppModule {
    /**
     * Dagger must itself be able to build the concrete presenter that each of these aliases points
     * to.
     */
    @Binds
    abstract fun settingsPresenter(presenter: DirectMessagingSettingsPresenter): DirectMessagingSettingsContract.Presenter

    @Binds
    abstract fun namePresenter(presenter: DirectMessagingNamePresenter): DirectMessagingNamePresenterContract

    @Binds
    abstract fun groupPickerPresenter(presenter: GroupPickerPresenter): GroupPickerPresenterContract

    companion object {
        /**
         * Name of the private preferences file that holds the backend address.
         */
        const val SETTINGS = "settings"
        /**
         * Key within that file; when it is unset, the backend_url string resource is used.
         */
        const val BACKEND_URL = "backend_url"

        /** The backend's address is a setting; the resource gives its default on this machine. */
        @Provides
        @Singleton
        fun retrofit(app: App): Retrofit = Retrofit.Builder()
            .baseUrl(app.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString(BACKEND_URL, null) ?: app.getString(R.string.backend_url))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        /**
         * Unscoped: each injection calls create again, over the one shared Retrofit.
         */
        @Provides
        fun chatService(retrofit: Retrofit): ChatService = retrofit.create(ChatService::class.java)

        @Provides
        fun directMessagingService(retrofit: Retrofit): DirectMessagingService =
            retrofit.create(DirectMessagingService::class.java)

        @Provides
        fun groupsService(retrofit: Retrofit): GroupsService = retrofit.create(GroupsService::class.java)

        @Provides
        fun communitiesService(retrofit: Retrofit): CommunitiesService =
            retrofit.create(CommunitiesService::class.java)

        @Provides
        fun usersService(retrofit: Retrofit): UsersService = retrofit.create(UsersService::class.java)
    }
}
