package com.pelbetra.base.utils

import android.content.Context
import android.content.Intent
import com.pelbetra.base.activities.DirectMessagingNameActivity

object IntentFactory {
    /** The profile screen belongs to the larger app: it answers this action for the user id. */
    const val ACTION_USER = "com.pelbetra.base.action.USER"
    const val EXTRA_USER_ID = "user_id"

    fun chatName(context: Context, userIds: List<String>) = Intent(context, DirectMessagingNameActivity::class.java)
        .putStringArrayListExtra(DirectMessagingNameActivity.USER_IDS, ArrayList(userIds))

    fun user(context: Context, userId: String) = Intent(ACTION_USER)
        .setPackage(context.packageName)
        .putExtra(EXTRA_USER_ID, userId)
}
