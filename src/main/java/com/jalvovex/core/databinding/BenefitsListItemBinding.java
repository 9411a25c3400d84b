/*
 * Holds the five text views of the benefits_list_item layout under a ConstraintLayout root.
 * inflate builds the layout and passes the root to bind, which looks up each text view in a fixed
 * order. bind either returns a holder with all of them or throws a NullPointerException naming the
 * first missing ID. The fields never hold null, since construction happens only after every lookup
 * succeeded.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class BenefitsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textBudgetListitemBenefitName;

  @NonNull
  public final MaterialTextView textViewDesc;

  @NonNull
  public final MaterialTextView textViewEndDate;

  @NonNull
  public final MaterialTextView textViewStartDate;

  /**
   * Typed as a plain TextView, so any TextView under this ID fits. The four MaterialTextView
   * fields would throw ClassCastException at lookup if the layout held a different TextView there.
   */
  @NonNull
  public final TextView textViewStatus;

  private BenefitsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textBudgetListitemBenefitName,
      @NonNull MaterialTextView textViewDesc, @NonNull MaterialTextView textViewEndDate,
      @NonNull MaterialTextView textViewStartDate, @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.textBudgetListitemBenefitName = textBudgetListitemBenefitName;
    this.textViewDesc = textViewDesc;
    this.textViewEndDate = textViewEndDate;
    this.textViewStartDate = textViewStartDate;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root element are not applied when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.benefits_list_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the earliest
      // one: here the benefit name view comes before the description.
      MaterialTextView textBudgetListitemBenefitName = rootView.findViewById(R.id.text_Budget_listitem_Benefit_name);
      if (textBudgetListitemBenefitName == null) {
        id = R.id.text_Budget_listitem_Benefit_name;
        break missingId;
      }
      MaterialTextView textViewDesc = rootView.findViewById(R.id.text_view_desc);
      if (textViewDesc == null) {
        id = R.id.text_view_desc;
        break missingId;
      }
      MaterialTextView textViewEndDate = rootView.findViewById(R.id.text_view_end_date);
      if (textViewEndDate == null) {
        id = R.id.text_view_end_date;
        break missingId;
      }
      MaterialTextView textViewStartDate = rootView.findViewById(R.id.text_view_start_date);
      if (textViewStartDate == null) {
        id = R.id.text_view_start_date;
        break missingId;
      }
      TextView textViewStatus = rootView.findViewById(R.id.text_view_status);
      if (textViewStatus == null) {
        id = R.id.text_view_status;
        break missingId;
      }
      return new BenefitsListItemBinding((ConstraintLayout) rootView, textBudgetListitemBenefitName,
          textViewDesc, textViewEndDate, textViewStartDate, textViewStatus);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
