package com.pelbetra.base

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.pelbetra.base.activities.DirectMessagingNameActivity
import com.pelbetra.base.activities.DirectMessagingSettingsActivity
import com.pelbetra.base.activities.GroupPickerActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The start: plays the host's part. It starts the backend stand-in, signs in as sign-in would,
 * launches the screen named by -Dscreen (settings, rename or groups) with -Dusers (user ids, comma
 * separated) or -Dgroup, waits while it loads and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        val backend = ScreenTest.signedIn(app)
        val users = ArrayList(System.getProperty("users", "u2").split(","))
        val intent = when (System.getProperty("screen", "settings")) {
            "rename" -> Intent(app, DirectMessagingNameActivity::class.java).putStringArrayListExtra(DirectMessagingNameActivity.USER_IDS, users)
            "groups" -> Intent(app, GroupPickerActivity::class.java).putExtra(GroupPickerActivity.EXTRA_GROUP_ID, System.getProperty("group"))
            else -> Intent(app, DirectMessagingSettingsActivity::class.java).putStringArrayListExtra(DirectMessagingSettingsActivity.USER_IDS, users)
        }
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent).setup().get()
        Thread.sleep(1000)
        ScreenTest.await { true }
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        println("== ${screen.javaClass.simpleName}")
        show(root, "")
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        backend.stop()
    }

    private fun show(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is SwitchCompat -> println("$indent[${if (view.isChecked) "on" else "off"}]")
            is TextView -> if (view.text.isNotEmpty()) println(indent + view.text +
                (if (view is Checkable && view.isChecked) "  (selected)" else "") +
                (if (view.isClickable && !view.isEnabled) "  (disabled)" else ""))
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { show(view.getChildAt(it), "$indent  ") }
    }
}
