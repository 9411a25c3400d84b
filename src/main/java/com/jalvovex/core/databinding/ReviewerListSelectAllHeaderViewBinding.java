/*
 * Wraps the header layout from R.layout.reviewer_list_select_all_header_view: a select-all
 * checkbox and two text views inside a card. Both inflate overloads end in bind, which is the only
 * caller of the private constructor. bind resolves the children by id and throws before building
 * anything if one is missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class ReviewerListSelectAllHeaderViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCheckBox checkBoxReviewerListPageSelectAll;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child, so styling this
   * card styles the view that getRoot returns.
   */
  @NonNull
  public final MaterialCardView sectionColRow;

  @NonNull
  public final MaterialTextView textView94;

  @NonNull
  public final MaterialTextView textView95;

  private ReviewerListSelectAllHeaderViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCheckBox checkBoxReviewerListPageSelectAll,
      @NonNull MaterialCardView sectionColRow, @NonNull MaterialTextView textView94,
      @NonNull MaterialTextView textView95) {
    this.rootView = rootView;
    this.checkBoxReviewerListPageSelectAll = checkBoxReviewerListPageSelectAll;
    this.sectionColRow = sectionColRow;
    this.textView94 = textView94;
    this.textView95 = textView95;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewerListSelectAllHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewerListSelectAllHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only supplies layout params here and must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.reviewer_list_select_all_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewerListSelectAllHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkBoxReviewerListPageSelectAll;
      MaterialCheckBox checkBoxReviewerListPageSelectAll = (MaterialCheckBox) rootView.findViewById(id);
      if (checkBoxReviewerListPageSelectAll == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a MaterialCardView throws
      // ClassCastException here, after the checkbox check has passed.
      MaterialCardView sectionColRow = (MaterialCardView) rootView;

      id = R.id.textView94;
      MaterialTextView textView94 = (MaterialTextView) rootView.findViewById(id);
      if (textView94 == null) {
        break missingId;
      }

      id = R.id.textView95;
      MaterialTextView textView95 = (MaterialTextView) rootView.findViewById(id);
      if (textView95 == null) {
        break missingId;
      }

      return new ReviewerListSelectAllHeaderViewBinding((MaterialCardView) rootView,
          checkBoxReviewerListPageSelectAll, sectionColRow, textView94, textView95);
    }
    // Only reached through break; getResourceName turns the id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
