/*
 * Gives typed, non-null references to the eighteen children of the
 * dashboard_accounting_widget_list_item layout, whose root is a LinearLayout. Each inflate
 * overload inflates the layout and ends in bind. bind walks through all the required ids in a
 * fixed order: two containers, six guidelines, two lists, two labels and six plain views. It
 * builds the instance only when every one is found, and a missing view stops the walk at that
 * point and throws, so an existing instance never has a null field and no partial instance is
 * returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class DashboardAccountingWidgetListItemBinding implements ViewBinding {
  /**
   * Root given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout32;

  @NonNull
  public final Guideline guidelineAssets;

  @NonNull
  public final Guideline guidelineAssets2;

  @NonNull
  public final Guideline guidelineEquity;

  @NonNull
  public final Guideline guidelineEquity2;

  @NonNull
  public final Guideline guidelineLiability;

  @NonNull
  public final Guideline guidelineLiability2;

  @NonNull
  public final RecyclerView rvDashboardAccountWidgetItems;

  @NonNull
  public final RecyclerView rvDashboardAccountWidgetItems2;

  @NonNull
  public final MaterialTextView tvAccountingWidgetLabel;

  @NonNull
  public final MaterialTextView tvAccountingWidgetLabel2;

  /**
   * The six tvDashAccountAccountWidgetVal fields are typed as plain View, so callers need a cast
   * for anything beyond View methods; bind checks only that a view with each id exists.
   */
  @NonNull
  public final View tvDashAccountAccountWidgetVal;

  @NonNull
  public final View tvDashAccountAccountWidgetVal2;

  @NonNull
  public final View tvDashAccountAccountWidgetVal22;

  @NonNull
  public final View tvDashAccountAccountWidgetVal222;

  @NonNull
  public final View tvDashAccountAccountWidgetVal3;

  @NonNull
  public final View tvDashAccountAccountWidgetVal32;

  /**
   * Private and only called from bind after every lookup has succeeded, so the non-null
   * annotations on its parameters hold for each instance.
   */
  private DashboardAccountingWidgetListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout32,
      @NonNull Guideline guidelineAssets, @NonNull Guideline guidelineAssets2,
      @NonNull Guideline guidelineEquity, @NonNull Guideline guidelineEquity2,
      @NonNull Guideline guidelineLiability, @NonNull Guideline guidelineLiability2,
      @NonNull RecyclerView rvDashboardAccountWidgetItems,
      @NonNull RecyclerView rvDashboardAccountWidgetItems2,
      @NonNull MaterialTextView tvAccountingWidgetLabel,
      @NonNull MaterialTextView tvAccountingWidgetLabel2,
      @NonNull View tvDashAccountAccountWidgetVal, @NonNull View tvDashAccountAccountWidgetVal2,
      @NonNull View tvDashAccountAccountWidgetVal22,
      @NonNull View tvDashAccountAccountWidgetVal222, @NonNull View tvDashAccountAccountWidgetVal3,
      @NonNull View tvDashAccountAccountWidgetVal32) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout32 = constraintLayout32;
    this.guidelineAssets = guidelineAssets;
    this.guidelineAssets2 = guidelineAssets2;
    this.guidelineEquity = guidelineEquity;
    this.guidelineEquity2 = guidelineEquity2;
    this.guidelineLiability = guidelineLiability;
    this.guidelineLiability2 = guidelineLiability2;
    this.rvDashboardAccountWidgetItems = rvDashboardAccountWidgetItems;
    this.rvDashboardAccountWidgetItems2 = rvDashboardAccountWidgetItems2;
    this.tvAccountingWidgetLabel = tvAccountingWidgetLabel;
    this.tvAccountingWidgetLabel2 = tvAccountingWidgetLabel2;
    this.tvDashAccountAccountWidgetVal = tvDashAccountAccountWidgetVal;
    this.tvDashAccountAccountWidgetVal2 = tvDashAccountAccountWidgetVal2;
    this.tvDashAccountAccountWidgetVal22 = tvDashAccountAccountWidgetVal22;
    this.tvDashAccountAccountWidgetVal222 = tvDashAccountAccountWidgetVal222;
    this.tvDashAccountAccountWidgetVal3 = tvDashAccountAccountWidgetVal3;
    this.tvDashAccountAccountWidgetVal32 = tvDashAccountAccountWidgetVal32;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAccountingWidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root is not part of any container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAccountingWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the LinearLayout root rather than parent; parent, if
    // given, is used only for layout params.
    View root = inflater.inflate(R.layout.dashboard_accounting_widget_list_item, parent, false);
    // attachToParent true with a null parent throws at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAccountingWidgetListItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each findViewById the id is stored in id; breaking out therefore leaves id on the
    // first required view not found, and the code after the block turns it into the error.
    missingId: {
      id = R.id.constraintLayout3;
      // findViewById searches rootView and everything below it, and the assignment casts the
      // result to the declared type, so a view with this id but a different class throws
      // ClassCastException instead of NullPointerException.
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout32;
      ConstraintLayout constraintLayout32 = rootView.findViewById(id);
      if (constraintLayout32 == null) {
        break missingId;
      }

      id = R.id.guidelineAssets;
      Guideline guidelineAssets = rootView.findViewById(id);
      if (guidelineAssets == null) {
        break missingId;
      }

      id = R.id.guidelineAssets2;
      Guideline guidelineAssets2 = rootView.findViewById(id);
      if (guidelineAssets2 == null) {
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

      // If the list views are missing but everything before them exists, the error names
      // rvDashboardAccountWidgetItems, because lookups stop at the first failure.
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

      // From here on the results are only checked for presence as View, so any view type under
      // these ids passes.
      id = R.id.tvDashAccountAccountWidgetVal;
      View tvDashAccountAccountWidgetVal = rootView.findViewById(id);
      if (tvDashAccountAccountWidgetVal == null) {
        break missingId;
      }

      id = R.id.tvDashAccountAccountWidgetVal2;
      View tvDashAccountAccountWidgetVal2 = rootView.findViewById(id);
      if (tvDashAccountAccountWidgetVal2 == null) {
        break missingId;
      }

      id = R.id.tvDashAccountAccountWidgetVal22;
      View tvDashAccountAccountWidgetVal22 = rootView.findViewById(id);
      if (tvDashAccountAccountWidgetVal22 == null) {
        break missingId;
      }

      id = R.id.tvDashAccountAccountWidgetVal222;
      View tvDashAccountAccountWidgetVal222 = rootView.findViewById(id);
      if (tvDashAccountAccountWidgetVal222 == null) {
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

      // The root cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException even after all eighteen lookups have succeeded.
      return new DashboardAccountingWidgetListItemBinding((LinearLayout) rootView,
          constraintLayout3, constraintLayout32, guidelineAssets, guidelineAssets2, guidelineEquity,
          guidelineEquity2, guidelineLiability, guidelineLiability2, rvDashboardAccountWidgetItems,
          rvDashboardAccountWidgetItems2, tvAccountingWidgetLabel, tvAccountingWidgetLabel2,
          tvDashAccountAccountWidgetVal, tvDashAccountAccountWidgetVal2,
          tvDashAccountAccountWidgetVal22, tvDashAccountAccountWidgetVal222,
          tvDashAccountAccountWidgetVal3, tvDashAccountAccountWidgetVal32);
    }
    // Reached only by a break: with the first sixteen views present and
    // tvDashAccountAccountWidgetVal3 missing, id equals R.id.tvDashAccountAccountWidgetVal3 and
    // the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
