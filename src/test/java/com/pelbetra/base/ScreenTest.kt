package com.pelbetra.base

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.pelbetra.base.di.AppModule
import com.pelbetra.base.stubs.BackendStandIn
import com.pelbetra.base.stubs.SignInStandIn
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the screens as the app joins them: the backend stand-in on a loopback port, the backend
 * setting pointing at it, a user signed in, and activities launched through the app's own graph.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    lateinit var backend: BackendStandIn
    val app get() = RuntimeEnvironment.getApplication() as App
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() {
        backend = signedIn(app)
    }

    @After
    fun tearDown() {
        controllers.forEach { if (!it.get().isDestroyed) it.destroy() }
        backend.stop()
    }

    fun <A : Activity> launch(activity: Class<A>, extras: Intent.() -> Unit): A =
        Robolectric.buildActivity(activity, Intent(app, activity).apply(extras)).setup()
            .also { controllers.add(it) }.get()

    /** Ends [activity] as the system does when its screen is closed. */
    fun destroy(activity: Activity) = controllers.single { it.get() === activity }.destroy()

    companion object {
        fun signedIn(app: App): BackendStandIn = BackendStandIn.start().also {
            app.getSharedPreferences(AppModule.SETTINGS, 0).edit().putString(AppModule.BACKEND_URL, it.url()).commit()
            SignInStandIn.signIn(app, it)
        }

        /** Lets the main thread run what the backend's answers posted until [done] holds. */
        fun await(done: () -> Boolean) {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(10)
            }
            fail("timed out")
        }

        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    }
}
