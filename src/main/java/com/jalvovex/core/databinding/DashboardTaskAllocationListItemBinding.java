/*
 * Binds a task allocation list row rooted in a MaterialCardView, exposing three guidelines, a
 * plain View and eight text views for ids, allocated, used and balance figures and their labels.
 * Callers either inflate the row, which routes through bind, or pass an existing card to bind
 * directly. bind performs twelve lookups in the order the fields are declared, and the constructor
 * is reached only after all of them succeed, so every public field of a built instance refers to a
 * child view that was found.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DashboardTaskAllocationListItemBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as the MaterialCardView type that bind's cast
   * establishes.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView emplAllocationLbl3;

  /**
   * The three guidelines are bound like any other child, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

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

  /**
   * Typed as plain View, so a view of any class with id view1 satisfies the lookup.
   */
  @NonNull
  public final View view1;

  /**
   * Private constructor: instances come only from bind, which guarantees every argument is
   * non-null.
   */
  private DashboardTaskAllocationListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView emplAllocationLbl3, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetAllocated,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetAllocatedLabel,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetBalance,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetEmployeeID,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetProjectID,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetUsed,
      @NonNull MaterialTextView textViewEmployeeAllocationWidgetUsedLabel, @NonNull View view1) {
    this.rootView = rootView;
    this.emplAllocationLbl3 = emplAllocationLbl3;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.textViewEmployeeAllocationWidgetAllocated = textViewEmployeeAllocationWidgetAllocated;
    this.textViewEmployeeAllocationWidgetAllocatedLabel = textViewEmployeeAllocationWidgetAllocatedLabel;
    this.textViewEmployeeAllocationWidgetBalance = textViewEmployeeAllocationWidgetBalance;
    this.textViewEmployeeAllocationWidgetEmployeeID = textViewEmployeeAllocationWidgetEmployeeID;
    this.textViewEmployeeAllocationWidgetProjectID = textViewEmployeeAllocationWidgetProjectID;
    this.textViewEmployeeAllocationWidgetUsed = textViewEmployeeAllocationWidgetUsed;
    this.textViewEmployeeAllocationWidgetUsedLabel = textViewEmployeeAllocationWidgetUsedLabel;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTaskAllocationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so no layout params are derived and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTaskAllocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so that attachment happens only through addView below; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dashboard_task_allocation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTaskAllocationListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up; if the first eleven lookups succeed and
    // only view1 is missing, id is R.id.view1 when the block is left and the exception names
    // view1.
    missingId: {
      id = R.id.emplAllocationLbl3;
      // findViewById searches rootView and all of its descendants; the assignment casts to the
      // declared type, so a mismatched view class throws ClassCastException here.
      MaterialTextView emplAllocationLbl3 = rootView.findViewById(id);
      if (emplAllocationLbl3 == null) {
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

      // The value and label text views below are looked up in the same order as their fields,
      // which decides which id is reported when several are missing.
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

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; they are all typed differently only by
      // name, so reordering them here would swap fields without a compile error.
      return new DashboardTaskAllocationListItemBinding((MaterialCardView) rootView,
          emplAllocationLbl3, guideLine1, guideLine2, guideLine3,
          textViewEmployeeAllocationWidgetAllocated, textViewEmployeeAllocationWidgetAllocatedLabel,
          textViewEmployeeAllocationWidgetBalance, textViewEmployeeAllocationWidgetEmployeeID,
          textViewEmployeeAllocationWidgetProjectID, textViewEmployeeAllocationWidgetUsed,
          textViewEmployeeAllocationWidgetUsedLabel, view1);
    }
    // Converts the stored numeric id into its resource name so the message identifies which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
