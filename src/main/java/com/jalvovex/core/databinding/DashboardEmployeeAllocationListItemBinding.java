/*
 * Exposes the views of one dashboard_employee_allocation_list_item row as typed fields. Text
 * views, guidelines, a LinearLayout and a plain View are all required. inflate builds a row and
 * passes its root to bind. bind looks up sixteen ids one after another, and the first one that is
 * absent stops the process with an exception naming it. Every field is final and set once by the
 * private constructor, so each holder stays tied to the one view tree it was bound to.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class DashboardEmployeeAllocationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView emplAllocationLbl3;

  @NonNull
  public final MaterialTextView emplAllocationLbl4;

  /**
   * Guidelines are layout helpers that exist only to position constraints, yet bind still requires
   * each of these four to be present in the layout.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final MaterialTextView textViewEmployeeAllocationWidgetAllocated;

  @NonNull
  public final MaterialTextView textViewEmployeeAllocationWidgetAllocatedLabel;

  @NonNull
  public final MaterialTextView textViewEmployeeAllocationWidgetBalance;

  @NonNull
  public final MaterialTextView textViewEmployeeAllocationWidgetEmployeeID;

  @NonNull
  public final MaterialTextView textViewEmployeeAllocationWidgetProjectID;

  @NonNull
  public final MaterialTextView textViewEmployeeAllocationWidgetUsed;

  @NonNull
  public final MaterialTextView textViewEmployeeAllocationWidgetUsedLabel;

  @NonNull
  public final MaterialTextView tvPercentage;

  /**
   * A LinearLayout found by id. If the layout declares a different view type under this id, the
   * lookup throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final LinearLayout vgProjectGrossMargin;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup, and no narrowing cast
   * can fail.
   */
  @NonNull
  public final View view1;

  /**
   * Many parameters share the type MaterialTextView, so the compiler cannot catch two of them
   * passed in the wrong order. The call in bind must keep exactly this sequence, or fields will
   * point at the wrong text views.
   */
  private DashboardEmployeeAllocationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView emplAllocationLbl3, @NonNull MaterialTextView emplAllocationLbl4,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull Guideline guideline8,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetAllocated,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetAllocatedLabel,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetBalance,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetEmployeeID,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetProjectID,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetUsed,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetUsedLabel,
      @NonNull MaterialTextView tvPercentage, @NonNull LinearLayout vgProjectGrossMargin,
      @NonNull View view1) {
    this.rootView = rootView;
    this.emplAllocationLbl3 = emplAllocationLbl3;
    this.emplAllocationLbl4 = emplAllocationLbl4;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideline8 = guideline8;
    this.textViewEmployeeAllocationWidgetAllocated = textViewEmployeeAllocationWidgetAllocated;
    this.textViewEmployeeAllocationWidgetAllocatedLabel = textViewEmployeeAllocationWidgetAllocatedLabel;
    this.textViewEmployeeAllocationWidgetBalance = textViewEmployeeAllocationWidgetBalance;
    this.textViewEmployeeAllocationWidgetEmployeeID = textViewEmployeeAllocationWidgetEmployeeID;
    this.textViewEmployeeAllocationWidgetProjectID = textViewEmployeeAllocationWidgetProjectID;
    this.textViewEmployeeAllocationWidgetUsed = textViewEmployeeAllocationWidgetUsed;
    this.textViewEmployeeAllocationWidgetUsedLabel = textViewEmployeeAllocationWidgetUsedLabel;
    this.tvPercentage = tvPercentage;
    this.vgProjectGrossMargin = vgProjectGrossMargin;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardEmployeeAllocationListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A row inflated this way has no parent layout params, so a list that needs row sizing from
    // its container should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardEmployeeAllocationListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; a list adapter normally passes
    // attachToParent as false and lets the list add the row itself.
    View root = inflater.inflate(R.layout.dashboard_employee_allocation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardEmployeeAllocationListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The lookups run in the order the fields are declared. Each one overwrites id before
    // searching, so on break id holds exactly the lookup that failed.
    missingId: {
      id = R.id.emplAllocationLbl3;
      MaterialTextView emplAllocationLbl3 = rootView.findViewById(id);
      if (emplAllocationLbl3 == null) {
        break missingId;
      }

      id = R.id.emplAllocationLbl4;
      MaterialTextView emplAllocationLbl4 = rootView.findViewById(id);
      if (emplAllocationLbl4 == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      // The id here is guideline8 with a lower-case l, unlike guideLine1 to guideLine3; the R
      // field name must match that spelling to compile.
      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeAllocationWidgetAllocated;
      MaterialTextView textViewEmployeeAllocationWidgetAllocated = rootView.findViewById(id);
      if (textViewEmployeeAllocationWidgetAllocated == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeAllocationWidgetAllocatedLabel;
      MaterialTextView textViewEmployeeAllocationWidgetAllocatedLabel = rootView.findViewById(id);
      if (textViewEmployeeAllocationWidgetAllocatedLabel == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeAllocationWidgetBalance;
      MaterialTextView textViewEmployeeAllocationWidgetBalance = rootView.findViewById(id);
      if (textViewEmployeeAllocationWidgetBalance == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeAllocationWidgetEmployeeID;
      MaterialTextView textViewEmployeeAllocationWidgetEmployeeID = rootView.findViewById(id);
      if (textViewEmployeeAllocationWidgetEmployeeID == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeAllocationWidgetProjectID;
      MaterialTextView textViewEmployeeAllocationWidgetProjectID = rootView.findViewById(id);
      if (textViewEmployeeAllocationWidgetProjectID == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeAllocationWidgetUsed;
      MaterialTextView textViewEmployeeAllocationWidgetUsed = rootView.findViewById(id);
      if (textViewEmployeeAllocationWidgetUsed == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeAllocationWidgetUsedLabel;
      MaterialTextView textViewEmployeeAllocationWidgetUsedLabel = rootView.findViewById(id);
      if (textViewEmployeeAllocationWidgetUsedLabel == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      MaterialTextView tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.vgProjectGrossMargin;
      LinearLayout vgProjectGrossMargin = rootView.findViewById(id);
      if (vgProjectGrossMargin == null) {
        break missingId;
      }

      id = R.id.view1;
      // Assigning to View needs no cast, so at this step only the absence of the view can cause a
      // failure.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all sixteen lookups have passed, so a
      // missing child is always reported first.
      return new DashboardEmployeeAllocationListItemBinding((ConstraintLayout) rootView,
          emplAllocationLbl3, emplAllocationLbl4, guideLine1, guideLine2, guideLine3, guideline8,
          textViewEmployeeAllocationWidgetAllocated, textViewEmployeeAllocationWidgetAllocatedLabel,
          textViewEmployeeAllocationWidgetBalance, textViewEmployeeAllocationWidgetEmployeeID,
          textViewEmployeeAllocationWidgetProjectID, textViewEmployeeAllocationWidgetUsed,
          textViewEmployeeAllocationWidgetUsedLabel, tvPercentage, vgProjectGrossMargin, view1);
    }
    // For example, a layout that lacks only tvPercentage passes the first thirteen checks and
    // breaks at the fourteenth, so the message names tvPercentage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
