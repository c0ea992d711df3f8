package com.pelbetra.base

import android.app.Activity
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.SwitchCompat
import com.pelbetra.base.activities.DirectMessagingNameActivity
import com.pelbetra.base.activities.DirectMessagingSettingsActivity
import com.pelbetra.base.activities.DirectMessagingSettingsActivity.Companion.USER_IDS
import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.ChatUser
import com.pelbetra.base.rx.Action
import com.pelbetra.base.stubs.AnalyticsStandIn
import com.pelbetra.base.utils.IntentFactory
import com.pelbetra.base.views.ToggleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class DirectMessagingSettingsTest : ScreenTest() {
    private fun open(vararg userIds: String) = launch(DirectMessagingSettingsActivity::class.java) {
        putStringArrayListExtra(USER_IDS, arrayListOf(*userIds))
    }.also { screen -> await { screen.binding.activityDirectMessagingSettingsUsers.childCount > 0 } }

    private val ToggleView.switch get() = findViewById<SwitchCompat>(R.id.view_toggle_switch)!!

    private fun events() = ShadowLog.getLogsForTag(AnalyticsStandIn.TAG).map { it.msg }

    @Test
    fun showsTheDirectMessageItsMembersAndSettings() {
        val screen = open("u2")
        with(screen.binding) {
            assertEquals("Allotment", activityDirectMessagingSettingsChatName.text.toString())
            assertEquals("Neighbours", activityDirectMessagingSettingsUsersCaption.text.toString())
            val you = activityDirectMessagingSettingsUsers.getChildAt(0)
            val ben = activityDirectMessagingSettingsUsers.getChildAt(1)
            assertEquals("Ada Moreno", you.text(R.id.view_circle_detail_title))
            assertEquals("You", you.text(R.id.view_circle_detail_subtitle))
            assertEquals("Following", ben.text(R.id.view_circle_detail_subtitle))
            val title = ben.findViewById<android.widget.TextView>(R.id.view_circle_detail_title)!!.text as Spanned
            assertEquals(screen.currentCommunity.accentColor,
                title.getSpans(0, title.length, ForegroundColorSpan::class.java).single().foregroundColor)
            assertTrue(activityDirectMessagingSettingsToggleMessaging.switch.isChecked)
            assertFalse(activityDirectMessagingSettingsToggleNotifications.switch.isChecked)
        }
        assertTrue(events().contains("direct_message_settings_viewed"))
        assertFalse(events().any { it.startsWith("direct_message_settings_changed") })
        assertEquals("Chat settings", screen.binding.root.text(R.id.view_holder_settings_title_title))
    }

    @Test
    fun aNewDirectMessageIsMadeAndShownWithTheDefaultTitle() {
        val screen = open("u3")
        assertEquals("Unnamed chat", screen.binding.activityDirectMessagingSettingsChatName.text.toString())
        assertEquals("Not following", screen.binding.activityDirectMessagingSettingsUsers.getChildAt(1)
            .text(R.id.view_circle_detail_subtitle))
        assertEquals(listOf("u1", "u3"), backend.chat("dm2").getAsJsonArray("users").map { it.asString })
    }

    @Test
    fun anUnknownUserShowsTheError() {
        launch(DirectMessagingSettingsActivity::class.java) { putStringArrayListExtra(USER_IDS, arrayListOf("nobody")) }
        await { ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun togglesSendTheirSettingAndKeepTheNewValue() {
        val screen = open("u2")
        screen.binding.activityDirectMessagingSettingsToggleMessaging.switch.performClick()
        screen.binding.activityDirectMessagingSettingsToggleNotifications.switch.performClick()
        val settings = backend.chat("dm1").getAsJsonObject("settings")
        await { !settings.get("messaging").asBoolean && settings.get("notifications").asBoolean }
        assertFalse(screen.binding.activityDirectMessagingSettingsToggleMessaging.switch.isChecked)
        assertTrue(screen.binding.activityDirectMessagingSettingsToggleNotifications.switch.isChecked)
        assertTrue(events().contains("direct_message_settings_changed {messaging=false}"))
        assertTrue(events().contains("direct_message_settings_changed {notifications=true}"))
    }

    @Test
    fun aFailedToggleGoesBackAndShowsItsOwnError() {
        val screen = open("u2")
        backend.stop()
        val toggle = screen.binding.activityDirectMessagingSettingsToggleNotifications
        toggle.switch.performClick()
        assertTrue(toggle.switch.isChecked)
        await { ShadowToast.getTextOfLatestToast() == "Could not change notifications" }
        assertFalse(toggle.switch.isChecked)
    }

    @Test
    fun leavingArchivesPublishesDestroyAndReturnsTheUserIds() {
        val screen = open("u2")
        val published = ChatUser.stream.test()
        screen.binding.activityDirectMessagingSettingsLeave.performClick()
        await { screen.isFinishing }
        assertTrue(backend.chat("dm1").get("archived").asBoolean)
        assertEquals(Action.Key.DESTROY, published.values().single().key)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(arrayListOf("u2"), shadowOf(screen).resultIntent.getStringArrayListExtra(USER_IDS))
        assertTrue(events().contains("direct_message_archived {origin=settings}"))
        published.dispose()
    }

    @Test
    fun aFailedLeaveStaysAndShowsTheError() {
        val screen = open("u2")
        backend.stop()
        screen.binding.activityDirectMessagingSettingsLeave.performClick()
        await { ShadowToast.getTextOfLatestToast() == "Could not leave the chat" }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theChatNameAndItsIconOpenTheRenameScreen() {
        val screen = open("u2")
        listOf(screen.binding.activityDirectMessagingSettingsChatName, screen.binding.activityDirectMessagingSettingsChatNameIcon)
            .forEach {
                it.performClick()
                val started = shadowOf(screen).nextStartedActivity
                assertEquals(DirectMessagingNameActivity::class.java.name, started.component!!.className)
                assertEquals(arrayListOf("u2"), started.getStringArrayListExtra(DirectMessagingNameActivity.USER_IDS))
            }
    }

    @Test
    fun aMemberOpensThatUsersProfile() {
        val screen = open("u2")
        screen.binding.activityDirectMessagingSettingsUsers.getChildAt(1).performClick()
        assertEquals("u2", shadowOf(screen).nextStartedActivity.getStringExtra(IntentFactory.EXTRA_USER_ID))
    }

    @Test
    fun closingSlidesDownAndReturnsTheUserIds() {
        val screen = open("u2")
        assertEquals(R.anim.slide_up, shadowOf(screen).pendingTransitionEnterAnimationResourceId)
        screen.findViewById<android.view.View>(R.id.view_holder_settings_title_button)!!.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(R.anim.slide_down, shadowOf(screen).pendingTransitionExitAnimationResourceId)
        assertEquals(arrayListOf("u2"), shadowOf(screen).resultIntent.getStringArrayListExtra(USER_IDS))
    }

    @Test
    fun aPublishedUpdateOfThisChatRefreshesIt() {
        val screen = open("u2")
        val name = screen.binding.activityDirectMessagingSettingsChatName
        Chat.stream.onNext(Action(Action.Key.UPDATE, Chat("dm1", "Plot 9", emptyList())))
        Chat.stream.onNext(Action(Action.Key.UPDATE, Chat("dm9", "Other", emptyList())))
        await { name.text.toString() == "Plot 9" }
        await { true }
        assertEquals("Plot 9", name.text.toString())
    }
}
