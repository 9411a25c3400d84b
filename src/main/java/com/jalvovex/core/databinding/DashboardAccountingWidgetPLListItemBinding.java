/*
 * Binds the views of an accounting dashboard list-item layout to typed fields, so callers reach
 * them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up each of the sixteen child views by id in a fixed order and builds an instance only
 * when all of them are found. The first absent id stops the chain and is reported by its resource
 * name in a NullPointerException. The root must be a LinearLayout, since bind casts it to that
 * type.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the layout root and its children. Every field is final and set once in the private
 * constructor, so an instance always refers to the views it was bound with.
 */
public final class DashboardAccountingWidgetPLListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout32;

  @NonNull
  public final Guideline guidelineEquity;

  @NonNull
  public final Guideline guidelineEquity2;

  @NonNull
  public final Guideline guidelineLiability;

  @NonNull
  public final Guideline guidelineLiability2;

  @NonNull
  public final ImageView ivDashAccountWidgetTrendPLHeader;

  @NonNull
  public final RecyclerView rvDashboardAccountWidgetItems;

  @NonNull
  public final RecyclerView rvDashboardAccountWidgetItems2;

  @NonNull
  public final MaterialTextView tvAccountingWidgetLabel;

  @NonNull
  public final MaterialTextView tvAccountingWidgetLabel2;

  @NonNull
  public final MaterialTextView tvAccountingWidgetLabelPLPercent;

  /**
   * Typed as plain View rather than a text view, so only View methods are available without a
   * cast. The same holds for the three value fields after it.
   */
  @NonNull
  public final View tvDashAccountAccountWidgetVal;

  @NonNull
  public final View tvDashAccountAccountWidgetVal22;

  @NonNull
  public final View tvDashAccountAccountWidgetVal3;

  @NonNull
  public final View tvDashAccountAccountWidgetVal32;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private DashboardAccountingWidgetPLListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout32,
      @NonNull Guideline guidelineEquity, @NonNull Guideline guidelineEquity2,
      @NonNull Guideline guidelineLiability, @NonNull Guideline guidelineLiability2,
      @NonNull ImageView ivDashAccountWidgetTrendPLHeader,
      @NonNull RecyclerView rvDashboardAccountWidgetItems,
      @NonNull RecyclerView rvDashboardAccountWidgetItems2,
      @NonNull MaterialTextView tvAccountingWidgetLabel,
      @NonNull MaterialTextView tvAccountingWidgetLabel2,
      @NonNull MaterialTextView tvAccountingWidgetLabelPLPercent,
      @NonNull View tvDashAccountAccountWidgetVal, @NonNull View tvDashAccountAccountWidgetVal22,
      @NonNull View tvDashAccountAccountWidgetVal3,
      @NonNull View tvDashAccountAccountWidgetVal32) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout32 = constraintLayout32;
    this.guidelineEquity = guidelineEquity;
    this.guidelineEquity2 = guidelineEquity2;
    this.guidelineLiability = guidelineLiability;
    this.guidelineLiability2 = guidelineLiability2;
    this.ivDashAccountWidgetTrendPLHeader = ivDashAccountWidgetTrendPLHeader;
    this.rvDashboardAccountWidgetItems = rvDashboardAccountWidgetItems;
    this.rvDashboardAccountWidgetItems2 = rvDashboardAccountWidgetItems2;
    this.tvAccountingWidgetLabel = tvAccountingWidgetLabel;
    this.tvAccountingWidgetLabel2 = tvAccountingWidgetLabel2;
    this.tvAccountingWidgetLabelPLPercent = tvAccountingWidgetLabelPLPercent;
    this.tvDashAccountAccountWidgetVal = tvDashAccountAccountWidgetVal;
    this.tvDashAccountAccountWidgetVal22 = tvDashAccountAccountWidgetVal22;
    this.tvDashAccountAccountWidgetVal3 = tvDashAccountAccountWidgetVal3;
    this.tvDashAccountAccountWidgetVal32 = tvDashAccountAccountWidgetVal32;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers need no cast to use
   * the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attach set to false. The root therefore has no parent, and layout
   * attributes that need a parent's LayoutParams are not resolved.
   */
  @NonNull
  public static DashboardAccountingWidgetPLListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is still passed to inflate so the root's layout params are built
   * from it. Attaching happens separately, and bind runs after attaching, so its lookups behave
   * the same either way.
   */
  @NonNull
  public static DashboardAccountingWidgetPLListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so inflate returns the layout's own root. With true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.dashboard_accounting_widget_p_l_list_item, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. findViewById searches rootView and all of its
   * descendants.
   */
  @NonNull
  public static DashboardAccountingWidgetPLListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break in this labeled block jumps past the return to the error code below, with id still
    // holding the id that failed. For example, if guidelineEquity2 is absent, the first four
    // lookups pass, id is R.id.guidelineEquity2 when the break runs, and the exception names that
    // id.
    missingId: {
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout32;
      ConstraintLayout constraintLayout32 = rootView.findViewById(id);
      if (constraintLayout32 == null) {
        break missingId;
      }

      id = R.id.guidelineEquity;
      Guideline guidelineEquity = rootView.findViewById(id);
      if (guidelineEquity == null) {
        break missingId;
      }

      id = R.id.guidelineEquity2;
      Guideline guidelineEquity2 = rootView.findViewById(id);
      if (guidelineEquity2 == null) {
        break missingId;
      }

      id = R.id.guidelineLiability;
      Guideline guidelineLiability = rootView.findViewById(id);
      if (guidelineLiability == null) {
        break missingId;
      }

      id = R.id.guidelineLiability2;
      Guideline guidelineLiability2 = rootView.findViewById(id);
      if (guidelineLiability2 == null) {
        break missingId;
      }

      id = R.id.ivDashAccountWidgetTrendPLHeader;
      ImageView ivDashAccountWidgetTrendPLHeader = rootView.findViewById(id);
      if (ivDashAccountWidgetTrendPLHeader == null) {
        break missingId;
      }

      id = R.id.rvDashboardAccountWidgetItems;
      RecyclerView rvDashboardAccountWidgetItems = rootView.findViewById(id);
      if (rvDashboardAccountWidgetItems == null) {
        break missingId;
      }

      id = R.id.rvDashboardAccountWidgetItems2;
      RecyclerView rvDashboardAccountWidgetItems2 = rootView.findViewById(id);
      if (rvDashboardAccountWidgetItems2 == null) {
        break missingId;
      }

      id = R.id.tvAccountingWidgetLabel;
      MaterialTextView tvAccountingWidgetLabel = rootView.findViewById(id);
      if (tvAccountingWidgetLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountingWidgetLabel2;
      MaterialTextView tvAccountingWidgetLabel2 = rootView.findViewById(id);
      if (tvAccountingWidgetLabel2 == null) {
        break missingId;
      }

      id = R.id.tvAccountingWidgetLabelPLPercent;
      MaterialTextView tvAccountingWidgetLabelPLPercent = rootView.findViewById(id);
      if (tvAccountingWidgetLabelPLPercent == null) {
        break missingId;
      }

      // These four value views are looked up as plain View, so the layout may use any view type
      // for their ids.
      id = R.id.tvDashAccountAccountWidgetVal;
      View tvDashAccountAccountWidgetVal = rootView.findViewById(id);
      if (tvDashAccountAccountWidgetVal == null) {
        break missingId;
      }

      id = R.id.tvDashAccountAccountWidgetVal22;
      View tvDashAccountAccountWidgetVal22 = rootView.findViewById(id);
      if (tvDashAccountAccountWidgetVal22 == null) {
        break missingId;
      }

      id = R.id.tvDashAccountAccountWidgetVal3;
      View tvDashAccountAccountWidgetVal3 = rootView.findViewById(id);
      if (tvDashAccountAccountWidgetVal3 == null) {
        break missingId;
      }

      id = R.id.tvDashAccountAccountWidgetVal32;
      View tvDashAccountAccountWidgetVal32 = rootView.findViewById(id);
      if (tvDashAccountAccountWidgetVal32 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new DashboardAccountingWidgetPLListItemBinding((LinearLayout) rootView,
          constraintLayout3, constraintLayout32, guidelineEquity, guidelineEquity2,
          guidelineLiability, guidelineLiability2, ivDashAccountWidgetTrendPLHeader,
          rvDashboardAccountWidgetItems, rvDashboardAccountWidgetItems2, tvAccountingWidgetLabel,
          tvAccountingWidgetLabel2, tvAccountingWidgetLabelPLPercent,
          tvDashAccountAccountWidgetVal, tvDashAccountAccountWidgetVal22,
          tvDashAccountAccountWidgetVal3, tvDashAccountAccountWidgetVal32);
    }
    // Converts the failing int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
