package com.pelbetra.base

import android.app.Activity
import android.view.View
import android.widget.CheckedTextView
import com.pelbetra.base.activities.GroupPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class GroupPickerTest : ScreenTest() {
    private fun open(groupId: String?) = launch(GroupPickerActivity::class.java) {
        groupId?.let { putExtra(GroupPickerActivity.EXTRA_GROUP_ID, it) }
    }

    /** The rows as laid out, once there are [count] of them. */
    private fun GroupPickerActivity.rows(count: Int): List<CheckedTextView> {
        val list = binding.activityGroupPickerRecyclerView
        await { list.adapter!!.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }
    }

    private fun GroupPickerActivity.result() = shadowOf(this).resultIntent.getStringExtra("group_id")

    @Test
    fun showsMyGroupsAndSavesThePickedOne() {
        val screen = open("g1")
        val rows = screen.rows(2)
        assertEquals(listOf("Gardeners", "Runners"), rows.map { it.text.toString() })
        assertTrue(rows[0].isChecked)
        assertFalse(screen.binding.activityGroupPickerSave.isEnabled)
        rows[1].performClick()
        await { screen.binding.activityGroupPickerSave.isEnabled }
        assertEquals(listOf(false, true), screen.rows(2).map { it.isChecked })
        screen.binding.activityGroupPickerSave.performClick()
        await { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("g2", screen.result())
    }

    @Test
    fun pickingTheSelectedGroupClearsIt() {
        val screen = open("g1")
        screen.rows(2)[0].performClick()
        await { screen.binding.activityGroupPickerSave.isEnabled }
        screen.binding.activityGroupPickerSave.performClick()
        await { screen.isFinishing }
        assertNull(screen.result())
    }

    @Test
    fun pickingTheLaunchGroupAgainDisablesSave() {
        val screen = open(null)
        screen.rows(2)[1].performClick()
        await { screen.binding.activityGroupPickerSave.isEnabled }
        screen.rows(2)[1].performClick()
        await { !screen.binding.activityGroupPickerSave.isEnabled }
    }

    @Test
    fun closeReturnsTheLaunchGroup() {
        val screen = open("g2")
        screen.rows(2)[0].performClick()
        screen.close()
        assertEquals("g2", screen.result())
    }

    @Test
    fun cachedGroupsComeFirstWhenTheServerFails() {
        open(null).rows(2)
        backend.stop()
        val screen = open(null)
        assertEquals(listOf("Gardeners", "Runners"), screen.rows(2).map { it.text.toString() })
        await { ShadowToast.getTextOfLatestToast() != null }
    }
}
