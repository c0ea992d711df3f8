/*
 * Robolectric tests of the direct message name screen, driven through ScreenTest's launch, await,
 * destroy and backend. They cover four cases. A rename stores the name, publishes the chat and
 * closes the screen. The others are a save whose screen is destroyed first, a failed save, and a
 * save tapped after loading failed.
 */
package com.pelbetra.base

import android.view.View
import com.pelbetra.base.activities.DirectMessagingNameActivity
import com.pelbetra.base.models.Chat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class DirectMessagingNameTest : ScreenTest() {
    private fun open(userId: String) = launch(DirectMessagingNameActivity::class.java) {
        putStringArrayListExtra(DirectMessagingNameActivity.USER_IDS, arrayListOf(userId))
    }

    /**
     * Treats a hidden progress bar as the sign that the chat has loaded.
     */
    private fun DirectMessagingNameActivity.loaded() = apply {
        await { binding.activityDirectMessagingNameProgress.visibility == View.GONE }
    }

    @Test
    fun showsTheNameAndSavesANewOne() {
        val screen = open("u2").loaded()
        with(screen.binding) {
            assertEquals("Allotment", activityDirectMessagingNameFieldInput.text.toString())
            assertEquals("Chat name", root.text(R.id.view_holder_settings_title_title))
            assertEquals("The name all neighbours in this chat will see", root.text(R.id.view_holder_settings_title_subtitle))
            // Subscribing before the save catches what the screen publishes once the save
            // succeeds.
            val published = Chat.stream.test()
            activityDirectMessagingNameFieldInput.setText("Plot 9")
            activityDirectMessagingNameSave.performClick()
            await { screen.isFinishing }
            assertEquals("Plot 9", backend.chat("dm1").get("name").asString)
            // Exactly one action reaches the stream, and it carries the new name.
            assertEquals("Plot 9", published.values().single().value.name)
            published.dispose()
        }
    }

    @Test
    fun aSaveStillRunningWhenTheScreenClosesReportsNothing() {
        val screen = open("u2").loaded()
        val published = Chat.stream.test()
        screen.binding.activityDirectMessagingNameFieldInput.setText("Plot 9")
        screen.binding.activityDirectMessagingNameSave.performClick()
        // Waits until the backend holds the new name, then destroys the screen.
        while (backend.chat("dm1").get("name").asString != "Plot 9") Thread.sleep(10)
        destroy(screen)
        // Leaves time for the response to come back after destroy; nothing may be published from
        // it.
        Thread.sleep(200)
        await { true }
        published.assertNoValues()
        published.dispose()
    }

    @Test
    fun aFailedSaveShowsTheError() {
        val screen = open("u2").loaded()
        // With the backend stopped the request fails; the screen must show the error and stay
        // open.
        backend.stop()
        screen.binding.activityDirectMessagingNameSave.performClick()
        await { ShadowToast.getTextOfLatestToast() == "Could not rename the chat" }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aSaveBeforeTheChatLoadedSendsNothing() {
        // For this user id, loading ends in a toast and the progress bar stays visible.
        val screen = open("nobody")
        await { ShadowToast.getTextOfLatestToast() != null }
        screen.binding.activityDirectMessagingNameFieldInput.setText("Plot 9")
        screen.binding.activityDirectMessagingNameSave.performClick()
        Thread.sleep(200)
        await { true }
        assertEquals(View.VISIBLE, screen.binding.activityDirectMessagingNameProgress.visibility)
        // The save must not reach the backend, so its failure toast never appears.
        assertFalse(ShadowToast.getTextOfLatestToast() == "Could not rename the chat")
        assertFalse(screen.isFinishing)
    }
}
