/*
 * Ties the chat rename layout's views to typed fields: an input field, a linear layout, a progress
 * bar and a save text view under a relative layout root. inflate always inflates unattached and,
 * when asked, adds the root to the parent itself before handing it to bind. bind looks each view
 * up by id in a fixed order and constructs the binding only when all four are found.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

/**
 * Binding for the chat rename layout. All fields are non-null, because bind throws before
 * construction if any lookup fails.
 */
public final class ActivityDirectMessagingNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText activityDirectMessagingNameFieldInput;

  @NonNull
  public final LinearLayout activityDirectMessagingNameLayout;

  @NonNull
  public final ProgressBar activityDirectMessagingNameProgress;

  @NonNull
  public final AppCompatTextView activityDirectMessagingNameSave;

  private ActivityDirectMessagingNameBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText activityDirectMessagingNameFieldInput,
      @NonNull LinearLayout activityDirectMessagingNameLayout,
      @NonNull ProgressBar activityDirectMessagingNameProgress,
      @NonNull AppCompatTextView activityDirectMessagingNameSave) {
    this.rootView = rootView;
    this.activityDirectMessagingNameFieldInput = activityDirectMessagingNameFieldInput;
    this.activityDirectMessagingNameLayout = activityDirectMessagingNameLayout;
    this.activityDirectMessagingNameProgress = activityDirectMessagingNameProgress;
    this.activityDirectMessagingNameSave = activityDirectMessagingNameSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, typed as the layout's root.
    return rootView;
  }

  @NonNull
  public static ActivityDirectMessagingNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectMessagingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_direct_messaging_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectMessagingNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.activity_direct_messaging_name_field_input;
      EditText activityDirectMessagingNameFieldInput = rootView.findViewById(id);
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth.
      if (activityDirectMessagingNameFieldInput == null) {
        break missingId;
      }

      id = R.id.activity_direct_messaging_name_layout;
      LinearLayout activityDirectMessagingNameLayout = rootView.findViewById(id);
      if (activityDirectMessagingNameLayout == null) {
        break missingId;
      }

      id = R.id.activity_direct_messaging_name_progress;
      ProgressBar activityDirectMessagingNameProgress = rootView.findViewById(id);
      if (activityDirectMessagingNameProgress == null) {
        break missingId;
      }

      id = R.id.activity_direct_messaging_name_save;
      AppCompatTextView activityDirectMessagingNameSave = rootView.findViewById(id);
      if (activityDirectMessagingNameSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityDirectMessagingNameBinding((RelativeLayout) rootView,
          activityDirectMessagingNameFieldInput, activityDirectMessagingNameLayout,
          activityDirectMessagingNameProgress, activityDirectMessagingNameSave);
    }
    // getResourceName gives package:type/entry, so a missing save view yields
    // com.pelbetra.base:id/activity_direct_messaging_name_save in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
