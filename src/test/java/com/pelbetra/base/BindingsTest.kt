/*
 * Robolectric tests that the generated bindings wire up the real views of their layouts. They also
 * check that bind names the missing view when it is handed a different layout.
 */
package com.pelbetra.base

import android.view.LayoutInflater
import com.pelbetra.base.databinding.DelegateGroupChatNameChangeBinding
import com.pelbetra.base.databinding.ViewHolderConversationGroupBinding
import com.pelbetra.base.databinding.ViewHolderConversationSingleBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Robolectric's application supplies the resources that the layouts are inflated from.
     */
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun theRowBindingsInflateTheirLayouts() {
        val group = ViewHolderConversationGroupBinding.inflate(inflater)
        // The icon's parent is the container field's view, so nested views bind to the same
        // objects.
        assertSame(group.viewHolderConversationGroupIconContainer, group.viewHolderConversationGroupIconFirst.parent)
        val single = ViewHolderConversationSingleBinding.inflate(inflater)
        // The detail view's setTitle must reach the title text inside the inflated row.
        single.viewHolderConversationSingleDetailView.setTitle("Ben")
        assertEquals("Ben", single.root.findViewById<android.widget.TextView>(R.id.view_circle_detail_title)!!.text)
        assertEquals(R.id.delegate_group_chat_name_change_text,
            DelegateGroupChatNameChangeBinding.inflate(inflater).delegateGroupChatNameChangeText.id)
    }

    @Test
    fun aLayoutLackingAViewNamesIt() {
        val other = DelegateGroupChatNameChangeBinding.inflate(inflater).root
        // Binding the single row to another layout throws, naming the missing view by its full
        // resource name.
        val error = runCatching { ViewHolderConversationSingleBinding.bind(other) }.exceptionOrNull()!!
        assertEquals("Missing required view with ID: com.pelbetra.base:id/view_holder_conversation_single_count_container",
            error.message)
    }
}
