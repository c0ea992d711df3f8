/*
 * Binds the four child views of the view_holder_conversation_single layout under its
 * RelativeLayout root. inflate builds the tree, optionally adds the root to a given parent, and
 * hands it to bind. bind finds each child by id in order and creates the binding only when all
 * four are present. If any child is absent, the id of the first absent one is turned into its
 * resource name and thrown in a NullPointerException.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CircleDetailView;

import io.github.florent37.shapeofview.shapes.CircleView;

public final class ViewHolderConversationSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleView viewHolderConversationSingleCountContainer;

  @NonNull
  public final AppCompatTextView viewHolderConversationSingleCountLabel;

  @NonNull
  public final CircleDetailView viewHolderConversationSingleDetailView;

  @NonNull
  public final RelativeLayout viewHolderConversationSinglePresence;

  private ViewHolderConversationSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleView viewHolderConversationSingleCountContainer,
      @NonNull AppCompatTextView viewHolderConversationSingleCountLabel,
      @NonNull CircleDetailView viewHolderConversationSingleDetailView,
      @NonNull RelativeLayout viewHolderConversationSinglePresence) {
    this.rootView = rootView;
    this.viewHolderConversationSingleCountContainer = viewHolderConversationSingleCountContainer;
    this.viewHolderConversationSingleCountLabel = viewHolderConversationSingleCountLabel;
    this.viewHolderConversationSingleDetailView = viewHolderConversationSingleDetailView;
    this.viewHolderConversationSinglePresence = viewHolderConversationSinglePresence;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderConversationSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and the root's layout_ attributes are not applied because no parent
    // is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderConversationSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes only the root's layout params; the inflater does not attach, so root is the
    // layout's own top view.
    View root = inflater.inflate(R.layout.view_holder_conversation_single, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderConversationSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so after a break it still names the view whose lookup failed.
    missingId: {
      id = R.id.view_holder_conversation_single_count_container;
      CircleView viewHolderConversationSingleCountContainer = rootView.findViewById(id);
      if (viewHolderConversationSingleCountContainer == null) {
        break missingId;
      }

      id = R.id.view_holder_conversation_single_count_label;
      AppCompatTextView viewHolderConversationSingleCountLabel = rootView.findViewById(id);
      if (viewHolderConversationSingleCountLabel == null) {
        break missingId;
      }

      id = R.id.view_holder_conversation_single_detail_view;
      // The assignment casts the found view to CircleDetailView, so a view of another class with
      // this id throws ClassCastException rather than counting as missing.
      CircleDetailView viewHolderConversationSingleDetailView = rootView.findViewById(id);
      if (viewHolderConversationSingleDetailView == null) {
        break missingId;
      }

      id = R.id.view_holder_conversation_single_presence;
      // The presence view is looked up last, so a tree missing both it and the count label is
      // reported as missing the label.
      RelativeLayout viewHolderConversationSinglePresence = rootView.findViewById(id);
      if (viewHolderConversationSinglePresence == null) {
        break missingId;
      }

      // After all four lookups, the root must still pass the RelativeLayout cast, or
      // ClassCastException is thrown.
      return new ViewHolderConversationSingleBinding((RelativeLayout) rootView,
          viewHolderConversationSingleCountContainer, viewHolderConversationSingleCountLabel,
          viewHolderConversationSingleDetailView, viewHolderConversationSinglePresence);
    }
    // If only the detail view is absent, id is R.id.view_holder_conversation_single_detail_view,
    // and getResourceName turns it into
    // com.pelbetra.base:id/view_holder_conversation_single_detail_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
