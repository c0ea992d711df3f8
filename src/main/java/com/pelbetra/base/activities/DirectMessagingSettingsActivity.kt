/*
 * Shows the settings for a direct-message chat: its name, its members, toggles for messaging and
 * notifications, and a leave button. The user ids come from the launch intent and go to the
 * presenter. The presenter reports back through onChatLoaded, onChatUserLoaded, the toggle
 * callbacks and the archive outcome. Toggle changes flow from each toggle view's subject to the
 * presenter, which hands the same view back so it can be set or reverted. Every way of closing
 * passes through finish, which returns the same user ids to the caller.
 */
package com.pelbetra.base.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.pelbetra.base.R
import com.pelbetra.base.contracts.DirectMessagingSettingsContract
import com.pelbetra.base.databinding.ActivityDirectMessagingSettingsBinding
import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.ChatUser
import com.pelbetra.base.rx.BaseObserver
import com.pelbetra.base.utils.ActivityTransitions
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.utils.IntentFactory
import com.pelbetra.base.views.CircleDetailView
import com.pelbetra.base.views.ToggleView
import com.pelbetra.base.views.settings.SettingsDividerViewHolder
import com.pelbetra.base.views.settings.SettingsTitleViewHolder

class DirectMessagingSettingsActivity : InjectedActivity<DirectMessagingSettingsContract.Presenter>(),
        DirectMessagingSettingsContract.View, ActivityTransitioner {

    val binding by lazy { ActivityDirectMessagingSettingsBinding.inflate(layoutInflater) }
    /**
     * A missing extra yields an empty list, so finish and the chat-name intent still get a
     * non-null list.
     */
    val userIds: List<String> by lazy { intent.getStringArrayListExtra(USER_IDS) ?: listOf() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The content view is set first, and injection must come before presenter is touched;
        // onViewAttached runs before the header, toggles and buttons are wired.
        viewComponent.inject(this)
        presenter.onViewAttached(this, userIds)
        presenter.logEvent("direct_message_settings_viewed", null)
        setUpHeaders()
        setUpToggles()
        setUpButtons()
    }

    override fun finish() {
        // Pass the user ids back to the caller
        val intent = Intent().apply { putStringArrayListExtra(USER_IDS, ArrayList(userIds)) }
        // The header close button and onArchived both end up here, so each close returns RESULT_OK
        // with the ids copied into a new ArrayList.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onChatLoaded(chat: Chat) {
        // A null or empty chat name falls back to the default string resource.
        binding.activityDirectMessagingSettingsChatName.text =
                chat.name?.takeIf { it.isNotEmpty() } ?: getString(R.string.activity_direct_messaging_settings_chat_name)

        binding.activityDirectMessagingSettingsUsers.run {
            // Clearing first means a repeated onChatLoaded rebuilds the rows rather than appending
            // duplicates; a null user list leaves the container empty.
            removeAllViews()
            val users = chat.users ?: listOf()
            users.forEach { user ->
                val view = CircleDetailView(this@DirectMessagingSettingsActivity).apply {
                    setOnClickListener { startActivity(IntentFactory.user(this@DirectMessagingSettingsActivity, user.id)) }
                    setIcon(user.squareIcon)
                    setTitle(user.getNamedColorDisplay(currentCommunity.accentColor))
                    // The current user, matched by equality, is labelled as you; every other
                    // member shows following or not following.
                    setSubtitle(
                        if (user == currentUser) getString(R.string.activity_direct_messaging_settings_you)
                        else getString(if (user.isFollowing) R.string.following else R.string.not_following)
                    )
                }
                // Each row fills the width and gets a 30dp bottom margin, converted to pixels.
                addView(view, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = AndroidUtils.dpToPx(30)
                })
            }
        }
    }

    override fun onChatUserLoaded(chatUser: ChatUser) {
        binding.activityDirectMessagingSettingsToggleMessaging.setChecked(chatUser.allowMessaging())
        binding.activityDirectMessagingSettingsToggleNotifications.setChecked(chatUser.allowNotifications())
    }

    override fun onToggleSuccess(newValue: Boolean, toggleView: ToggleView) {
        toggleView.setChecked(newValue)
    }

    /**
     * The change failed, so the toggle is put back to its previous value and that toggle's own
     * error text is shown.
     */
    override fun onToggleError(oldValue: Boolean, toggleView: ToggleView) {
        toggleView.setChecked(oldValue)
        showToast(toggleView.errorText)
    }

    /**
     * A successful archive closes the screen, which returns the ids through finish.
     */
    override fun onArchived() = finish()
    override fun onArchivedFailed(er: Throwable) =
            showToast(R.string.activity_direct_messaging_settings_archive_error)

    private fun setUpHeaders() {
        SettingsTitleViewHolder.inflate(binding.activityDirectMessagingSettingsHeader).apply {
            setButtonIcon(R.drawable.ic_close_light)
            setButtonCallback { this@DirectMessagingSettingsActivity.finish() }
            setTitle(getString(R.string.activity_direct_messaging_settings_title))
            setSubtitle(getString(R.string.activity_direct_messaging_settings_header))
            // Inserting at index 0 and then 1 places the title above the divider, ahead of
            // anything the header container already holds.
            binding.activityDirectMessagingSettingsHeader.addView(itemView, 0)
        }
        SettingsDividerViewHolder.inflate(binding.activityDirectMessagingSettingsHeader).apply {
            setUp(20, 20)
            binding.activityDirectMessagingSettingsHeader.addView(itemView, 1)
        }

        // Uppercases only the first character, e.g. "members" becomes "Members"; an empty string
        // is returned unchanged.
        val capitalize = { str: String ->
            if (!str.isNullOrEmpty()) str[0].uppercase() + str.substring(1) else str
        }

        val locale = AndroidUtils.getLocale(this)
        // The caption uses the community's translation of the members label for the device locale.
        val members = currentCommunity.getTranslation(getString(R.string.members), locale)
        binding.activityDirectMessagingSettingsUsersCaption.text = capitalize(members)
    }

    private fun setUpToggles() {
        binding.activityDirectMessagingSettingsToggleMessaging.run {
            // Each emitted value is logged and passed to the presenter with this toggle, which
            // comes back in onToggleSuccess or onToggleError; the subscription is registered
            // through addDisposable.
            addDisposable(subscribeToSubject(
                object : BaseObserver<Boolean>() {
                    override fun onNext(value: Boolean) {
                        presenter.logEvent("direct_message_settings_changed", mapOf("messaging" to value))
                        this@DirectMessagingSettingsActivity.presenter.toggleMessaging(value, this@run)
                    }
                }))
        }
        binding.activityDirectMessagingSettingsToggleNotifications.run {
            addDisposable(subscribeToSubject(
                object : BaseObserver<Boolean>() {
                    override fun onNext(value: Boolean) {
                        presenter.logEvent("direct_message_settings_changed", mapOf("notifications" to value))
                        this@DirectMessagingSettingsActivity.presenter.toggleNotifications(value, this@run)
                    }
                }))
        }
    }

    private fun setUpButtons() {
        with(binding) {
            // Tapping either the name or its icon opens the chat-name editor for the same user
            // ids.
            val editChatName = View.OnClickListener { startActivity(IntentFactory.chatName(this@DirectMessagingSettingsActivity, userIds)) }
            activityDirectMessagingSettingsChatName.setOnClickListener(editChatName)
            activityDirectMessagingSettingsChatNameIcon.setOnClickListener(editChatName)
            // Leaving archives the chat; the outcome arrives as onArchived or onArchivedFailed.
            activityDirectMessagingSettingsLeave.setOnClickListener {
                presenter.logEvent("direct_message_archived", mapOf("origin" to "settings"))
                presenter.archiveChat()
            }
        }
    }

    /**
     * The screen slides up on enter and down on exit.
     */
    override fun onTransitionIn() = ActivityTransitions.slideUpEnter()
    override fun onTransitionOut() = ActivityTransitions.slideDownExit()

    companion object {
        private const val TAG = "DirectMessagingSettingsActivity"
        const val USER_IDS = "DirectMessagingSettingsActivity.extra_user_ids"
    }
}
