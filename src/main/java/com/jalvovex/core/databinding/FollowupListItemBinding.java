/*
 * Keeps typed references to the views of the followup_list_item layout so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds six child views by id, throws if any is absent, and gives them with the root to the
 * private constructor. The references never change after construction, and getRoot returns the
 * root the caller must place on screen.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FollowupListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself to fill both fields. It is not a
   * separate child view.
   */
  @NonNull
  public final ConstraintLayout cLLeadsRoot;

  @NonNull
  public final ImageView imgCallFollowUpListItem;

  @NonNull
  public final ImageView imgEmailTop;

  @NonNull
  public final ImageView tvEmailFollowUpListItem;

  @NonNull
  public final TextView tvFollowUpDateOnListItem;

  @NonNull
  public final MaterialTextView tvFollowUpDescListItem;

  @NonNull
  public final MaterialTextView tvFollowUpTypeListItem;

  private FollowupListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLLeadsRoot, @NonNull ImageView imgCallFollowUpListItem,
      @NonNull ImageView imgEmailTop, @NonNull ImageView tvEmailFollowUpListItem,
      @NonNull TextView tvFollowUpDateOnListItem, @NonNull MaterialTextView tvFollowUpDescListItem,
      @NonNull MaterialTextView tvFollowUpTypeListItem) {
    this.rootView = rootView;
    this.cLLeadsRoot = cLLeadsRoot;
    this.imgCallFollowUpListItem = imgCallFollowUpListItem;
    this.imgEmailTop = imgEmailTop;
    this.tvEmailFollowUpListItem = tvEmailFollowUpListItem;
    this.tvFollowUpDateOnListItem = tvFollowUpDateOnListItem;
    this.tvFollowUpDescListItem = tvFollowUpDescListItem;
    this.tvFollowUpTypeListItem = tvFollowUpTypeListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. The parent can still supply layout params, but the return
    // value stays the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.followup_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowupListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view not found, which
    // the exception then names.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id check.
      ConstraintLayout cLLeadsRoot = (ConstraintLayout) rootView;

      id = R.id.imgCallFollowUpListItem;
      ImageView imgCallFollowUpListItem = rootView.findViewById(id);
      if (imgCallFollowUpListItem == null) {
        break missingId;
      }

      id = R.id.imgEmailTop;
      ImageView imgEmailTop = rootView.findViewById(id);
      if (imgEmailTop == null) {
        break missingId;
      }

      id = R.id.tvEmailFollowUpListItem;
      ImageView tvEmailFollowUpListItem = rootView.findViewById(id);
      if (tvEmailFollowUpListItem == null) {
        break missingId;
      }

      id = R.id.tvFollowUpDateOnListItem;
      TextView tvFollowUpDateOnListItem = rootView.findViewById(id);
      if (tvFollowUpDateOnListItem == null) {
        break missingId;
      }

      id = R.id.tvFollowUpDescListItem;
      MaterialTextView tvFollowUpDescListItem = rootView.findViewById(id);
      if (tvFollowUpDescListItem == null) {
        break missingId;
      }

      id = R.id.tvFollowUpTypeListItem;
      MaterialTextView tvFollowUpTypeListItem = rootView.findViewById(id);
      if (tvFollowUpTypeListItem == null) {
        break missingId;
      }

      return new FollowupListItemBinding((ConstraintLayout) rootView, cLLeadsRoot,
          imgCallFollowUpListItem, imgEmailTop, tvEmailFollowUpListItem, tvFollowUpDateOnListItem,
          tvFollowUpDescListItem, tvFollowUpTypeListItem);
    }
    // Example: if imgCallFollowUpListItem is found but imgEmailTop is not, id here is
    // R.id.imgEmailTop. The message ends with a resource name of the form package:id/imgEmailTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
