/*
 * Binds the seven child views of the view_holder_conversation_group layout, which sit under a
 * RelativeLayout root, to public final fields. inflate builds the tree from the layout, optionally
 * adds it to a parent, and passes the root to bind; bind can also wrap a tree built elsewhere.
 * bind looks the views up one by one and gives up at the first absent id, so either every field is
 * set or no binding exists. The fields and root never change after construction, so a binding
 * stays tied to a single view tree.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

import io.github.florent37.shapeofview.shapes.CircleView;

public final class ViewHolderConversationGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleView viewHolderConversationGroupCountContainer;

  @NonNull
  public final AppCompatTextView viewHolderConversationGroupCountLabel;

  @NonNull
  public final RelativeLayout viewHolderConversationGroupIconContainer;

  @NonNull
  public final AppCompatImageView viewHolderConversationGroupIconFirst;

  @NonNull
  public final AppCompatImageView viewHolderConversationGroupIconSecond;

  @NonNull
  public final AppCompatTextView viewHolderConversationGroupSubtitle;

  @NonNull
  public final AppCompatTextView viewHolderConversationGroupTitle;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null here.
   */
  private ViewHolderConversationGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleView viewHolderConversationGroupCountContainer,
      @NonNull AppCompatTextView viewHolderConversationGroupCountLabel,
      @NonNull RelativeLayout viewHolderConversationGroupIconContainer,
      @NonNull AppCompatImageView viewHolderConversationGroupIconFirst,
      @NonNull AppCompatImageView viewHolderConversationGroupIconSecond,
      @NonNull AppCompatTextView viewHolderConversationGroupSubtitle,
      @NonNull AppCompatTextView viewHolderConversationGroupTitle) {
    this.rootView = rootView;
    this.viewHolderConversationGroupCountContainer = viewHolderConversationGroupCountContainer;
    this.viewHolderConversationGroupCountLabel = viewHolderConversationGroupCountLabel;
    this.viewHolderConversationGroupIconContainer = viewHolderConversationGroupIconContainer;
    this.viewHolderConversationGroupIconFirst = viewHolderConversationGroupIconFirst;
    this.viewHolderConversationGroupIconSecond = viewHolderConversationGroupIconSecond;
    this.viewHolderConversationGroupSubtitle = viewHolderConversationGroupSubtitle;
    this.viewHolderConversationGroupTitle = viewHolderConversationGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderConversationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root built with no parent, so layout_ attributes on the layout's root are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderConversationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read the root's layout_ attributes
    // against the parent's type while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_holder_conversation_group, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The view is added before bind runs,
      // so it stays in the parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderConversationGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order of the fields, and the first null ends the block. Later views are
    // not searched for, so a view missing further down is reported only once the earlier ones are
    // present.
    missingId: {
      id = R.id.view_holder_conversation_group_count_container;
      // Each assignment casts the found view to the declared type, so a view of another class with
      // this id throws ClassCastException rather than being reported missing.
      CircleView viewHolderConversationGroupCountContainer = rootView.findViewById(id);
      if (viewHolderConversationGroupCountContainer == null) {
        break missingId;
      }

      id = R.id.view_holder_conversation_group_count_label;
      AppCompatTextView viewHolderConversationGroupCountLabel = rootView.findViewById(id);
      if (viewHolderConversationGroupCountLabel == null) {
        break missingId;
      }

      id = R.id.view_holder_conversation_group_icon_container;
      RelativeLayout viewHolderConversationGroupIconContainer = rootView.findViewById(id);
      if (viewHolderConversationGroupIconContainer == null) {
        break missingId;
      }

      id = R.id.view_holder_conversation_group_icon_first;
      AppCompatImageView viewHolderConversationGroupIconFirst = rootView.findViewById(id);
      if (viewHolderConversationGroupIconFirst == null) {
        break missingId;
      }

      // Both icons are required. A tree with the first icon but not this one breaks here, and the
      // message names view_holder_conversation_group_icon_second.
      id = R.id.view_holder_conversation_group_icon_second;
      AppCompatImageView viewHolderConversationGroupIconSecond = rootView.findViewById(id);
      if (viewHolderConversationGroupIconSecond == null) {
        break missingId;
      }

      id = R.id.view_holder_conversation_group_subtitle;
      AppCompatTextView viewHolderConversationGroupSubtitle = rootView.findViewById(id);
      if (viewHolderConversationGroupSubtitle == null) {
        break missingId;
      }

      id = R.id.view_holder_conversation_group_title;
      AppCompatTextView viewHolderConversationGroupTitle = rootView.findViewById(id);
      if (viewHolderConversationGroupTitle == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other type throws ClassCastException here
      // after all seven views were found.
      return new ViewHolderConversationGroupBinding((RelativeLayout) rootView,
          viewHolderConversationGroupCountContainer, viewHolderConversationGroupCountLabel,
          viewHolderConversationGroupIconContainer, viewHolderConversationGroupIconFirst,
          viewHolderConversationGroupIconSecond, viewHolderConversationGroupSubtitle,
          viewHolderConversationGroupTitle);
    }
    // For example, this gives com.pelbetra.base:id/view_holder_conversation_group_title when
    // the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
