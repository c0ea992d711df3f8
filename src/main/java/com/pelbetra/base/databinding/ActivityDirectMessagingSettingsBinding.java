/*
 * Holds typed references to the views of the activity_direct_messaging_settings layout, so callers
 * reach them through fields instead of repeated lookups. Either inflate call builds the view tree
 * from that layout and hands its root to bind, or bind can be called directly on a tree that
 * already exists. bind looks up each of the eight child views by id in a fixed order and builds
 * the object only when all are found. The first absent view ends the search and raises an
 * exception naming it. Every reference is final, so a binding points only at the views of the one
 * tree it was built from.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ToggleView;

public final class ActivityDirectMessagingSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView activityDirectMessagingSettingsChatName;

  @NonNull
  public final AppCompatImageView activityDirectMessagingSettingsChatNameIcon;

  @NonNull
  public final LinearLayout activityDirectMessagingSettingsHeader;

  @NonNull
  public final TextView activityDirectMessagingSettingsLeave;

  @NonNull
  public final ToggleView activityDirectMessagingSettingsToggleMessaging;

  @NonNull
  public final ToggleView activityDirectMessagingSettingsToggleNotifications;

  @NonNull
  public final LinearLayout activityDirectMessagingSettingsUsers;

  @NonNull
  public final TextView activityDirectMessagingSettingsUsersCaption;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityDirectMessagingSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView activityDirectMessagingSettingsChatName,
      @NonNull AppCompatImageView activityDirectMessagingSettingsChatNameIcon,
      @NonNull LinearLayout activityDirectMessagingSettingsHeader,
      @NonNull TextView activityDirectMessagingSettingsLeave,
      @NonNull ToggleView activityDirectMessagingSettingsToggleMessaging,
      @NonNull ToggleView activityDirectMessagingSettingsToggleNotifications,
      @NonNull LinearLayout activityDirectMessagingSettingsUsers,
      @NonNull TextView activityDirectMessagingSettingsUsersCaption) {
    this.rootView = rootView;
    this.activityDirectMessagingSettingsChatName = activityDirectMessagingSettingsChatName;
    this.activityDirectMessagingSettingsChatNameIcon = activityDirectMessagingSettingsChatNameIcon;
    this.activityDirectMessagingSettingsHeader = activityDirectMessagingSettingsHeader;
    this.activityDirectMessagingSettingsLeave = activityDirectMessagingSettingsLeave;
    this.activityDirectMessagingSettingsToggleMessaging = activityDirectMessagingSettingsToggleMessaging;
    this.activityDirectMessagingSettingsToggleNotifications = activityDirectMessagingSettingsToggleNotifications;
    this.activityDirectMessagingSettingsUsers = activityDirectMessagingSettingsUsers;
    this.activityDirectMessagingSettingsUsersCaption = activityDirectMessagingSettingsUsersCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectMessagingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back detached for the caller to
    // place, and layout_ attributes on the layout's root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectMessagingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // attachToRoot is false so the call returns the inflated root itself rather than the parent,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_direct_messaging_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent. Adding here,
      // before bind, means the root is already in the parent if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectMessagingSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Only the return at the end of this block skips the throw below; every other way out of the
    // block is a break from a failed lookup.
    missingId: {
      id = R.id.activity_direct_messaging_settings_chat_name;
      // findViewById searches rootView and all its descendants. The assignment casts the result to
      // the declared type, so a view of another class under this id throws ClassCastException
      // rather than being reported as missing.
      AppCompatTextView activityDirectMessagingSettingsChatName = rootView.findViewById(id);
      if (activityDirectMessagingSettingsChatName == null) {
        break missingId;
      }

      id = R.id.activity_direct_messaging_settings_chat_name_icon;
      AppCompatImageView activityDirectMessagingSettingsChatNameIcon = rootView.findViewById(id);
      if (activityDirectMessagingSettingsChatNameIcon == null) {
        break missingId;
      }

      id = R.id.activity_direct_messaging_settings_header;
      LinearLayout activityDirectMessagingSettingsHeader = rootView.findViewById(id);
      if (activityDirectMessagingSettingsHeader == null) {
        break missingId;
      }

      id = R.id.activity_direct_messaging_settings_leave;
      TextView activityDirectMessagingSettingsLeave = rootView.findViewById(id);
      if (activityDirectMessagingSettingsLeave == null) {
        break missingId;
      }

      id = R.id.activity_direct_messaging_settings_toggle_messaging;
      ToggleView activityDirectMessagingSettingsToggleMessaging = rootView.findViewById(id);
      if (activityDirectMessagingSettingsToggleMessaging == null) {
        break missingId;
      }

      id = R.id.activity_direct_messaging_settings_toggle_notifications;
      ToggleView activityDirectMessagingSettingsToggleNotifications = rootView.findViewById(id);
      if (activityDirectMessagingSettingsToggleNotifications == null) {
        break missingId;
      }

      id = R.id.activity_direct_messaging_settings_users;
      LinearLayout activityDirectMessagingSettingsUsers = rootView.findViewById(id);
      if (activityDirectMessagingSettingsUsers == null) {
        break missingId;
      }

      id = R.id.activity_direct_messaging_settings_users_caption;
      TextView activityDirectMessagingSettingsUsersCaption = rootView.findViewById(id);
      if (activityDirectMessagingSettingsUsersCaption == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; bind on a tree whose root is another
      // type throws ClassCastException here even when every child was found.
      return new ActivityDirectMessagingSettingsBinding((ConstraintLayout) rootView,
          activityDirectMessagingSettingsChatName, activityDirectMessagingSettingsChatNameIcon,
          activityDirectMessagingSettingsHeader, activityDirectMessagingSettingsLeave,
          activityDirectMessagingSettingsToggleMessaging,
          activityDirectMessagingSettingsToggleNotifications, activityDirectMessagingSettingsUsers,
          activityDirectMessagingSettingsUsersCaption);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives the full
    // name, e.g. com.pelbetra.base:id/activity_direct_messaging_settings_leave.
    String missingId = rootView.getResources().getResourceName(id);
    // With the chat name found but the icon absent, id stops at the icon's id and the message
    // reads Missing required view with ID:
    // com.pelbetra.base:id/activity_direct_messaging_settings_chat_name_icon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
