/*
 * Gives typed access to the three views of the activity_group_picker layout. The inflate methods
 * build the tree and pass its root to bind. bind finds the recycler view, the save label and its
 * container by id in that order and fails on the first one that is absent. The binding does not
 * change once bind returns.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

import io.github.florent37.shapeofview.shapes.RoundRectView;

public final class ActivityGroupPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView activityGroupPickerRecyclerView;

  @NonNull
  public final AppCompatTextView activityGroupPickerSave;

  @NonNull
  public final RoundRectView activityGroupPickerSaveContainer;

  private ActivityGroupPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView activityGroupPickerRecyclerView,
      @NonNull AppCompatTextView activityGroupPickerSave,
      @NonNull RoundRectView activityGroupPickerSaveContainer) {
    this.rootView = rootView;
    this.activityGroupPickerRecyclerView = activityGroupPickerRecyclerView;
    this.activityGroupPickerSave = activityGroupPickerSave;
    this.activityGroupPickerSaveContainer = activityGroupPickerSaveContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done afterwards, so the
    // returned view is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_group_picker, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.activity_group_picker_recycler_view;
      // A view present under this id but of a class other than RecyclerView throws
      // ClassCastException at this assignment instead of counting as missing.
      RecyclerView activityGroupPickerRecyclerView = rootView.findViewById(id);
      if (activityGroupPickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_group_picker_save;
      AppCompatTextView activityGroupPickerSave = rootView.findViewById(id);
      if (activityGroupPickerSave == null) {
        break missingId;
      }

      id = R.id.activity_group_picker_save_container;
      RoundRectView activityGroupPickerSaveContainer = rootView.findViewById(id);
      if (activityGroupPickerSaveContainer == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws after all three lookups succeed.
      return new ActivityGroupPickerBinding((RelativeLayout) rootView,
          activityGroupPickerRecyclerView, activityGroupPickerSave,
          activityGroupPickerSaveContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only the container is missing, id holds R.id.activity_group_picker_save_container and the
    // message ends in com.pelbetra.base:id/activity_group_picker_save_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
