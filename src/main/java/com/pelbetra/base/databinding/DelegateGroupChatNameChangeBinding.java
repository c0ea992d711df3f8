/*
 * Wraps the delegate_group_chat_name_change layout, whose one required child is a TextView. bind
 * checks for that child and keeps it next to the RelativeLayout root, and the inflate methods
 * build the tree before calling bind.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class DelegateGroupChatNameChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView delegateGroupChatNameChangeText;

  private DelegateGroupChatNameChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView delegateGroupChatNameChangeText) {
    this.rootView = rootView;
    this.delegateGroupChatNameChangeText = delegateGroupChatNameChangeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateGroupChatNameChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateGroupChatNameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_group_chat_name_change, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateGroupChatNameChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.delegate_group_chat_name_change_text;
      // The assignment casts the found view to TextView, so a view of another class with this id
      // throws ClassCastException instead of being reported missing.
      TextView delegateGroupChatNameChangeText = rootView.findViewById(id);
      if (delegateGroupChatNameChangeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even though the
      // text view was found.
      return new DelegateGroupChatNameChangeBinding((RelativeLayout) rootView,
          delegateGroupChatNameChangeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, reaching this line always means the text view was absent, so the
    // message always names com.pelbetra.base:id/delegate_group_chat_name_change_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
