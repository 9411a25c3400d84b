/*
 * Holds the ten child views of one reviewer list row under a ConstraintLayout root: a checkbox, an
 * image and eight text views. Callers can fill a row without repeated lookups. Inflating goes
 * through R.layout.reviewer_row_item_reviewer_list and then bind, which searches the ids in the
 * same order as the constructor parameters and builds an instance only when all ten are found.
 * Because the constructor is private, bind is the only route to an instance, so every public field
 * is non-null once one exists.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class ReviewerRowItemReviewerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name starts with a capital letter and differs from the id bind looks it up by,
   * R.id.Reviewer_list_billed_status.
   */
  @NonNull
  public final MaterialTextView ReviewerListBilledStatus;

  @NonNull
  public final MaterialCheckBox checkBoxReviewerListItemCheckBox;

  @NonNull
  public final ImageView imageViewRewList;

  @NonNull
  public final MaterialTextView reviewerListEmployeeID;

  @NonNull
  public final MaterialTextView textViewReviewerListDate;

  @NonNull
  public final MaterialTextView textViewReviewerListItemChargeAmountOrActualHours;

  @NonNull
  public final MaterialTextView textViewReviewerListItemDescription;

  @NonNull
  public final MaterialTextView textViewReviewerListItemDisplayProject;

  @NonNull
  public final MaterialTextView textViewReviewerListItemID;

  @NonNull
  public final MaterialTextView textViewReviewerListItemSubmittalOrBillable;

  /**
   * Takes the views in the same order bind finds them and performs no checks itself, so the
   * non-null guarantee rests entirely on bind.
   */
  private ReviewerRowItemReviewerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView ReviewerListBilledStatus,
      @NonNull MaterialCheckBox checkBoxReviewerListItemCheckBox, @NonNull ImageView imageViewRewList,
      @NonNull MaterialTextView reviewerListEmployeeID,
      @NonNull MaterialTextView textViewReviewerListDate,
      @NonNull MaterialTextView textViewReviewerListItemChargeAmountOrActualHours,
      @NonNull MaterialTextView textViewReviewerListItemDescription,
      @NonNull MaterialTextView textViewReviewerListItemDisplayProject,
      @NonNull MaterialTextView textViewReviewerListItemID,
      @NonNull MaterialTextView textViewReviewerListItemSubmittalOrBillable) {
    this.rootView = rootView;
    this.ReviewerListBilledStatus = ReviewerListBilledStatus;
    this.checkBoxReviewerListItemCheckBox = checkBoxReviewerListItemCheckBox;
    this.imageViewRewList = imageViewRewList;
    this.reviewerListEmployeeID = reviewerListEmployeeID;
    this.textViewReviewerListDate = textViewReviewerListDate;
    this.textViewReviewerListItemChargeAmountOrActualHours = textViewReviewerListItemChargeAmountOrActualHours;
    this.textViewReviewerListItemDescription = textViewReviewerListItemDescription;
    this.textViewReviewerListItemDisplayProject = textViewReviewerListItemDisplayProject;
    this.textViewReviewerListItemID = textViewReviewerListItemID;
    this.textViewReviewerListItemSubmittalOrBillable = textViewReviewerListItemSubmittalOrBillable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewerRowItemReviewerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the row root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewerRowItemReviewerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the row, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reviewer_row_item_reviewer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewerRowItemReviewerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in constructor order, so when several views are missing only the first in
      // this sequence is reported. For example, a layout lacking both the checkbox and the image
      // view reports checkBoxReviewerListItemCheckBox.
      id = R.id.Reviewer_list_billed_status;
      MaterialTextView ReviewerListBilledStatus = (MaterialTextView) rootView.findViewById(id);
      if (ReviewerListBilledStatus == null) {
        break missingId;
      }

      id = R.id.checkBoxReviewerListItemCheckBox;
      MaterialCheckBox checkBoxReviewerListItemCheckBox = (MaterialCheckBox) rootView.findViewById(id);
      if (checkBoxReviewerListItemCheckBox == null) {
        break missingId;
      }

      id = R.id.imageViewRewList;
      ImageView imageViewRewList = (ImageView) rootView.findViewById(id);
      if (imageViewRewList == null) {
        break missingId;
      }

      // Resource ids do not always match field names: this view is looked up as
      // reviewer_list_employeeID, just as the billed status view is looked up as
      // Reviewer_list_billed_status.
      id = R.id.reviewer_list_employeeID;
      MaterialTextView reviewerListEmployeeID = (MaterialTextView) rootView.findViewById(id);
      if (reviewerListEmployeeID == null) {
        break missingId;
      }

      id = R.id.textViewReviewerListDate;
      MaterialTextView textViewReviewerListDate = (MaterialTextView) rootView.findViewById(id);
      if (textViewReviewerListDate == null) {
        break missingId;
      }

      id = R.id.textViewReviewerListItemChargeAmountOrActualHours;
      MaterialTextView textViewReviewerListItemChargeAmountOrActualHours = (MaterialTextView) rootView.findViewById(id);
      if (textViewReviewerListItemChargeAmountOrActualHours == null) {
        break missingId;
      }

      id = R.id.textViewReviewerListItemDescription;
      MaterialTextView textViewReviewerListItemDescription = (MaterialTextView) rootView.findViewById(id);
      if (textViewReviewerListItemDescription == null) {
        break missingId;
      }

      id = R.id.textViewReviewerListItemDisplayProject;
      MaterialTextView textViewReviewerListItemDisplayProject = (MaterialTextView) rootView.findViewById(id);
      if (textViewReviewerListItemDisplayProject == null) {
        break missingId;
      }

      id = R.id.textViewReviewerListItemID;
      MaterialTextView textViewReviewerListItemID = (MaterialTextView) rootView.findViewById(id);
      if (textViewReviewerListItemID == null) {
        break missingId;
      }

      id = R.id.textViewReviewerListItemSubmittalOrBillable;
      MaterialTextView textViewReviewerListItemSubmittalOrBillable = (MaterialTextView) rootView.findViewById(id);
      if (textViewReviewerListItemSubmittalOrBillable == null) {
        break missingId;
      }

      // The root cast comes only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout passes every id check and then fails with ClassCastException.
      return new ReviewerRowItemReviewerListBinding((ConstraintLayout) rootView,
          ReviewerListBilledStatus, checkBoxReviewerListItemCheckBox, imageViewRewList,
          reviewerListEmployeeID, textViewReviewerListDate,
          textViewReviewerListItemChargeAmountOrActualHours, textViewReviewerListItemDescription,
          textViewReviewerListItemDisplayProject, textViewReviewerListItemID,
          textViewReviewerListItemSubmittalOrBillable);
    }
    // id still holds the value set just before the failing break, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
