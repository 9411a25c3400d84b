/*
 * Holds typed references to the eight child views of a reimbursables list row whose root is a
 * ConstraintLayout: a guideline, two labels and five value text views. inflate builds the row from
 * its layout and passes the root to bind, while bind on its own can wrap a row view that already
 * exists. bind checks the children in a fixed order and stops at the first one that is missing, so
 * a constructed instance has every field set to a real view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class DashboardReimbursablesWidgetListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is fixed by the cast bind applies to
   * the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final MaterialTextView lblPaid;

  @NonNull
  public final MaterialTextView lblUnPaid;

  @NonNull
  public final MaterialTextView textViewDashboardReimbursablesDescription;

  @NonNull
  public final MaterialTextView textViewDashboardReimbursablesExpenseID;

  @NonNull
  public final MaterialTextView textViewDashboardReimbursablesPaid;

  @NonNull
  public final MaterialTextView textViewDashboardReimbursablesProjectID;

  @NonNull
  public final MaterialTextView textViewDashboardReimbursablesUnPaid;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all eight
   * lookups succeed.
   */
  private DashboardReimbursablesWidgetListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline33, @NonNull MaterialTextView lblPaid,
      @NonNull MaterialTextView lblUnPaid,
      @NonNull MaterialTextView textViewDashboardReimbursablesDescription,
      @NonNull MaterialTextView textViewDashboardReimbursablesExpenseID,
      @NonNull MaterialTextView textViewDashboardReimbursablesPaid,
      @NonNull MaterialTextView textViewDashboardReimbursablesProjectID,
      @NonNull MaterialTextView textViewDashboardReimbursablesUnPaid) {
    this.rootView = rootView;
    this.guideline33 = guideline33;
    this.lblPaid = lblPaid;
    this.lblUnPaid = lblUnPaid;
    this.textViewDashboardReimbursablesDescription = textViewDashboardReimbursablesDescription;
    this.textViewDashboardReimbursablesExpenseID = textViewDashboardReimbursablesExpenseID;
    this.textViewDashboardReimbursablesPaid = textViewDashboardReimbursablesPaid;
    this.textViewDashboardReimbursablesProjectID = textViewDashboardReimbursablesProjectID;
    this.textViewDashboardReimbursablesUnPaid = textViewDashboardReimbursablesUnPaid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardReimbursablesWidgetListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardReimbursablesWidgetListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_reimbursables_widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardReimbursablesWidgetListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id on the missing view; for example, if
    // guideline33 and lblPaid are found but lblUnPaid is not, the block is left with id equal to
    // R.id.lblUnPaid and the message names that view.
    missingId: {
      id = R.id.guideline33;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment, so a view of another class under this id throws ClassCastException
      // rather than breaking out.
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.lblPaid;
      MaterialTextView lblPaid = rootView.findViewById(id);
      if (lblPaid == null) {
        break missingId;
      }

      id = R.id.lblUnPaid;
      MaterialTextView lblUnPaid = rootView.findViewById(id);
      if (lblUnPaid == null) {
        break missingId;
      }

      id = R.id.textViewDashboardReimbursablesDescription;
      MaterialTextView textViewDashboardReimbursablesDescription = rootView.findViewById(id);
      if (textViewDashboardReimbursablesDescription == null) {
        break missingId;
      }

      id = R.id.textViewDashboardReimbursablesExpenseID;
      MaterialTextView textViewDashboardReimbursablesExpenseID = rootView.findViewById(id);
      if (textViewDashboardReimbursablesExpenseID == null) {
        break missingId;
      }

      id = R.id.textViewDashboardReimbursablesPaid;
      MaterialTextView textViewDashboardReimbursablesPaid = rootView.findViewById(id);
      if (textViewDashboardReimbursablesPaid == null) {
        break missingId;
      }

      id = R.id.textViewDashboardReimbursablesProjectID;
      MaterialTextView textViewDashboardReimbursablesProjectID = rootView.findViewById(id);
      if (textViewDashboardReimbursablesProjectID == null) {
        break missingId;
      }

      id = R.id.textViewDashboardReimbursablesUnPaid;
      MaterialTextView textViewDashboardReimbursablesUnPaid = rootView.findViewById(id);
      if (textViewDashboardReimbursablesUnPaid == null) {
        break missingId;
      }

      return new DashboardReimbursablesWidgetListItemBinding((ConstraintLayout) rootView,
          guideline33, lblPaid, lblUnPaid, textViewDashboardReimbursablesDescription,
          textViewDashboardReimbursablesExpenseID, textViewDashboardReimbursablesPaid,
          textViewDashboardReimbursablesProjectID, textViewDashboardReimbursablesUnPaid);
    }
    // getResourceName turns the numeric id into its readable resource name so the exception text
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
