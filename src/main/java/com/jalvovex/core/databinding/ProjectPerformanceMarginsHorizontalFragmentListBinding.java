/*
 * Holds typed references to every required view in the
 * project_performance_margins_horizontal_fragment_list layout, whose root is a MaterialCardView.
 * Both inflate overloads inflate that layout and pass the root to bind. bind looks up each
 * required view by id in a fixed order and hands them all to the private constructor, so any
 * instance a caller gets has every field non-null. If a lookup fails, bind stops at the first
 * missing id and throws NullPointerException naming that resource. The root card is also stored as
 * parentCard, so those two references are the same object.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * All view fields are final and public, so callers read them directly instead of calling
 * findViewById again, and no field changes after construction.
 */
public final class ProjectPerformanceMarginsHorizontalFragmentListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it from the view it was given, cast to MaterialCardView, so it
   * is the same object that is also stored in parentCard.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Looked up first in bind, so if the layout lacks it the error names marginTypeLayout before any
   * other view is checked.
   */
  @NonNull
  public final LinearLayout marginTypeLayout;

  /**
   * Not found by id: bind reuses the root view itself here, so changing parentCard's appearance
   * changes the view returned by getRoot.
   */
  @NonNull
  public final MaterialCardView parentCard;

  /**
   * The four progress bars are looked up as progress, progress1, progress2 and progress3 in that
   * order, so when several are missing the error reports the first of them in that order.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final ProgressBar progress3;

  /**
   * Fields from here through textViewExtraServiceMarginValue are typed TextView, so any TextView
   * subclass under these ids passes bind.
   */
  @NonNull
  public final TextView textViewExpenseUsed;

  @NonNull
  public final TextView textViewExpensesBillable;

  @NonNull
  public final TextView textViewExpensesBillableValue;

  @NonNull
  public final TextView textViewExpensesCostValue;

  @NonNull
  public final TextView textViewExpensesMarginValue;

  @NonNull
  public final TextView textViewExpensesTotalBillable;

  @NonNull
  public final TextView textViewExpensesTotalBillableValue;

  @NonNull
  public final TextView textViewExpensesTotalCostValue;

  @NonNull
  public final TextView textViewExpensesTotalMarginValue;

  @NonNull
  public final TextView textViewExtraExpensesBillable;

  @NonNull
  public final TextView textViewExtraExpensesBillableValue;

  @NonNull
  public final TextView textViewExtraExpensesCostValue;

  @NonNull
  public final TextView textViewExtraExpensesMarginValue;

  @NonNull
  public final TextView textViewExtraServiceBillable;

  @NonNull
  public final TextView textViewExtraServiceBillableValue;

  @NonNull
  public final TextView textViewExtraServiceCostValue;

  @NonNull
  public final TextView textViewExtraServiceMarginValue;

  /**
   * Unlike most neighbouring fields this one is typed MaterialTextView, so bind throws
   * ClassCastException if the view under its id is a plain TextView.
   */
  @NonNull
  public final MaterialTextView textViewPerformanceHeader;

  /**
   * Filled from R.id.text_view_projectType, not from an id spelled like the field name.
   */
  @NonNull
  public final MaterialTextView textViewProjectType;

  @NonNull
  public final MaterialTextView textViewServiceBillable;

  @NonNull
  public final MaterialTextView textViewServiceBillableValue;

  /**
   * Back to plain TextView typing; only textViewPerformanceHeader, textViewProjectType,
   * textViewServiceBillable, textViewServiceBillableValue and textViewServices require
   * MaterialTextView.
   */
  @NonNull
  public final TextView textViewServiceCostValue;

  @NonNull
  public final TextView textViewServiceMarginValue;

  /**
   * Also typed MaterialTextView, the last of the five fields that need that class.
   */
  @NonNull
  public final MaterialTextView textViewServices;

  @NonNull
  public final TextView textViewServicesTotalBillable;

  @NonNull
  public final TextView textViewServicesTotalBillableValue;

  @NonNull
  public final TextView textViewServicesTotalCostValue;

  @NonNull
  public final TextView textViewServicesTotalMarginValue;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView textViewTotalExpenses;

  @NonNull
  public final TextView textViewTotalServicesAndExpensesBillable;

  @NonNull
  public final TextView textViewTotalServicesAndExpensesBillableValue;

  @NonNull
  public final TextView textViewTotalServicesAndExpensesCostValue;

  @NonNull
  public final TextView textViewTotalServicesAndExpensesMarginValue;

  @NonNull
  public final TextView textViewTotalUsed;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.view; it is the last lookup, so
   * its absence is reported only when every earlier view is present.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to create an instance, and it relies on bind having already
   * rejected nulls. The argument order must match the list bind passes, because many neighbouring
   * parameters share the type TextView and swapping two of them would still compile.
   */
  private ProjectPerformanceMarginsHorizontalFragmentListBinding(
      @NonNull MaterialCardView rootView, @NonNull LinearLayout marginTypeLayout,
      @NonNull MaterialCardView parentCard, @NonNull ProgressBar progress,
      @NonNull ProgressBar progress1, @NonNull ProgressBar progress2,
      @NonNull ProgressBar progress3, @NonNull TextView textViewExpenseUsed,
      @NonNull TextView textViewExpensesBillable, @NonNull TextView textViewExpensesBillableValue,
      @NonNull TextView textViewExpensesCostValue, @NonNull TextView textViewExpensesMarginValue,
      @NonNull TextView textViewExpensesTotalBillable,
      @NonNull TextView textViewExpensesTotalBillableValue,
      @NonNull TextView textViewExpensesTotalCostValue,
      @NonNull TextView textViewExpensesTotalMarginValue,
      @NonNull TextView textViewExtraExpensesBillable,
      @NonNull TextView textViewExtraExpensesBillableValue,
      @NonNull TextView textViewExtraExpensesCostValue,
      @NonNull TextView textViewExtraExpensesMarginValue,
      @NonNull TextView textViewExtraServiceBillable,
      @NonNull TextView textViewExtraServiceBillableValue,
      @NonNull TextView textViewExtraServiceCostValue,
      @NonNull TextView textViewExtraServiceMarginValue,
      @NonNull MaterialTextView textViewPerformanceHeader,
      @NonNull MaterialTextView textViewProjectType,
      @NonNull MaterialTextView textViewServiceBillable,
      @NonNull MaterialTextView textViewServiceBillableValue,
      @NonNull TextView textViewServiceCostValue, @NonNull TextView textViewServiceMarginValue,
      @NonNull MaterialTextView textViewServices,
      @NonNull TextView textViewServicesTotalBillable,
      @NonNull TextView textViewServicesTotalBillableValue,
      @NonNull TextView textViewServicesTotalCostValue,
      @NonNull TextView textViewServicesTotalMarginValue, @NonNull TextView textViewTotal,
      @NonNull TextView textViewTotalExpenses,
      @NonNull TextView textViewTotalServicesAndExpensesBillable,
      @NonNull TextView textViewTotalServicesAndExpensesBillableValue,
      @NonNull TextView textViewTotalServicesAndExpensesCostValue,
      @NonNull TextView textViewTotalServicesAndExpensesMarginValue,
      @NonNull TextView textViewTotalUsed, @NonNull View view) {
    // Plain field copies; nothing is inflated or searched here, so construction has no effect on
    // the view hierarchy.
    this.rootView = rootView;
    this.marginTypeLayout = marginTypeLayout;
    this.parentCard = parentCard;
    this.progress = progress;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.textViewExpenseUsed = textViewExpenseUsed;
    this.textViewExpensesBillable = textViewExpensesBillable;
    this.textViewExpensesBillableValue = textViewExpensesBillableValue;
    this.textViewExpensesCostValue = textViewExpensesCostValue;
    this.textViewExpensesMarginValue = textViewExpensesMarginValue;
    this.textViewExpensesTotalBillable = textViewExpensesTotalBillable;
    this.textViewExpensesTotalBillableValue = textViewExpensesTotalBillableValue;
    this.textViewExpensesTotalCostValue = textViewExpensesTotalCostValue;
    this.textViewExpensesTotalMarginValue = textViewExpensesTotalMarginValue;
    this.textViewExtraExpensesBillable = textViewExtraExpensesBillable;
    this.textViewExtraExpensesBillableValue = textViewExtraExpensesBillableValue;
    this.textViewExtraExpensesCostValue = textViewExtraExpensesCostValue;
    this.textViewExtraExpensesMarginValue = textViewExtraExpensesMarginValue;
    this.textViewExtraServiceBillable = textViewExtraServiceBillable;
    this.textViewExtraServiceBillableValue = textViewExtraServiceBillableValue;
    this.textViewExtraServiceCostValue = textViewExtraServiceCostValue;
    this.textViewExtraServiceMarginValue = textViewExtraServiceMarginValue;
    this.textViewPerformanceHeader = textViewPerformanceHeader;
    this.textViewProjectType = textViewProjectType;
    this.textViewServiceBillable = textViewServiceBillable;
    this.textViewServiceBillableValue = textViewServiceBillableValue;
    this.textViewServiceCostValue = textViewServiceCostValue;
    this.textViewServiceMarginValue = textViewServiceMarginValue;
    this.textViewServices = textViewServices;
    this.textViewServicesTotalBillable = textViewServicesTotalBillable;
    this.textViewServicesTotalBillableValue = textViewServicesTotalBillableValue;
    this.textViewServicesTotalCostValue = textViewServicesTotalCostValue;
    this.textViewServicesTotalMarginValue = textViewServicesTotalMarginValue;
    this.textViewTotal = textViewTotal;
    this.textViewTotalExpenses = textViewTotalExpenses;
    this.textViewTotalServicesAndExpensesBillable = textViewTotalServicesAndExpensesBillable;
    this.textViewTotalServicesAndExpensesBillableValue = textViewTotalServicesAndExpensesBillableValue;
    this.textViewTotalServicesAndExpensesCostValue = textViewTotalServicesAndExpensesCostValue;
    this.textViewTotalServicesAndExpensesMarginValue = textViewTotalServicesAndExpensesMarginValue;
    this.textViewTotalUsed = textViewTotalUsed;
    this.view = view;
  }

  /**
   * Implements ViewBinding with the covariant return type MaterialCardView, so callers get the
   * card without casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated card gets no layout params from any parent
   * until something adds it to one.
   */
  @NonNull
  public static ProjectPerformanceMarginsHorizontalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, even when attachToParent is true. parent is still
   * passed so the inflater can build layout params that match it, and attaching happens afterwards
   * through addView. Passing attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ProjectPerformanceMarginsHorizontalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_performance_margins_horizontal_fragment_list, parent, false);
    // The root is attached before bind runs, but findViewById searches only from root downwards,
    // so views elsewhere in parent can never be matched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already-inflated root, which must be a MaterialCardView. Every id below must
   * resolve under it, or the call throws instead of returning.
   */
  @NonNull
  public static ProjectPerformanceMarginsHorizontalFragmentListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first id that was not
    // found; views found earlier are simply dropped.
    missingId: {
      // findViewById checks rootView itself and then its descendants, and returns null when no
      // view has the id.
      id = R.id.marginTypeLayout;
      LinearLayout marginTypeLayout = rootView.findViewById(id);
      if (marginTypeLayout == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root that is not a MaterialCardView and also
      // lacks marginTypeLayout reports the missing id rather than a ClassCastException.
      MaterialCardView parentCard = (MaterialCardView) rootView;

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress1;
      ProgressBar progress1 = rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ProgressBar progress2 = rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      ProgressBar progress3 = rootView.findViewById(id);
      if (progress3 == null) {
        break missingId;
      }

      // Every lookup follows the same set-id, find, null-check pattern. Assigning to a typed local
      // also casts, so a view of an unrelated class under the id throws ClassCastException before
      // it reaches the null check.
      id = R.id.textViewExpenseUsed;
      TextView textViewExpenseUsed = rootView.findViewById(id);
      if (textViewExpenseUsed == null) {
        break missingId;
      }

      id = R.id.textViewExpensesBillable;
      TextView textViewExpensesBillable = rootView.findViewById(id);
      if (textViewExpensesBillable == null) {
        break missingId;
      }

      id = R.id.textViewExpensesBillableValue;
      TextView textViewExpensesBillableValue = rootView.findViewById(id);
      if (textViewExpensesBillableValue == null) {
        break missingId;
      }

      id = R.id.textViewExpensesCostValue;
      TextView textViewExpensesCostValue = rootView.findViewById(id);
      if (textViewExpensesCostValue == null) {
        break missingId;
      }

      id = R.id.textViewExpensesMarginValue;
      TextView textViewExpensesMarginValue = rootView.findViewById(id);
      if (textViewExpensesMarginValue == null) {
        break missingId;
      }

      id = R.id.textViewExpensesTotalBillable;
      TextView textViewExpensesTotalBillable = rootView.findViewById(id);
      if (textViewExpensesTotalBillable == null) {
        break missingId;
      }

      id = R.id.textViewExpensesTotalBillableValue;
      TextView textViewExpensesTotalBillableValue = rootView.findViewById(id);
      if (textViewExpensesTotalBillableValue == null) {
        break missingId;
      }

      id = R.id.textViewExpensesTotalCostValue;
      TextView textViewExpensesTotalCostValue = rootView.findViewById(id);
      if (textViewExpensesTotalCostValue == null) {
        break missingId;
      }

      id = R.id.textViewExpensesTotalMarginValue;
      TextView textViewExpensesTotalMarginValue = rootView.findViewById(id);
      if (textViewExpensesTotalMarginValue == null) {
        break missingId;
      }

      id = R.id.textViewExtraExpensesBillable;
      TextView textViewExtraExpensesBillable = rootView.findViewById(id);
      if (textViewExtraExpensesBillable == null) {
        break missingId;
      }

      id = R.id.textViewExtraExpensesBillableValue;
      TextView textViewExtraExpensesBillableValue = rootView.findViewById(id);
      if (textViewExtraExpensesBillableValue == null) {
        break missingId;
      }

      id = R.id.textViewExtraExpensesCostValue;
      TextView textViewExtraExpensesCostValue = rootView.findViewById(id);
      if (textViewExtraExpensesCostValue == null) {
        break missingId;
      }

      id = R.id.textViewExtraExpensesMarginValue;
      TextView textViewExtraExpensesMarginValue = rootView.findViewById(id);
      if (textViewExtraExpensesMarginValue == null) {
        break missingId;
      }

      id = R.id.textViewExtraServiceBillable;
      TextView textViewExtraServiceBillable = rootView.findViewById(id);
      if (textViewExtraServiceBillable == null) {
        break missingId;
      }

      id = R.id.textViewExtraServiceBillableValue;
      TextView textViewExtraServiceBillableValue = rootView.findViewById(id);
      if (textViewExtraServiceBillableValue == null) {
        break missingId;
      }

      id = R.id.textViewExtraServiceCostValue;
      TextView textViewExtraServiceCostValue = rootView.findViewById(id);
      if (textViewExtraServiceCostValue == null) {
        break missingId;
      }

      id = R.id.textViewExtraServiceMarginValue;
      TextView textViewExtraServiceMarginValue = rootView.findViewById(id);
      if (textViewExtraServiceMarginValue == null) {
        break missingId;
      }

      id = R.id.textViewPerformanceHeader;
      MaterialTextView textViewPerformanceHeader = rootView.findViewById(id);
      if (textViewPerformanceHeader == null) {
        break missingId;
      }

      // The only snake_case id in this method, so when it is absent the message ends in
      // id/text_view_projectType rather than the field name.
      id = R.id.text_view_projectType;
      MaterialTextView textViewProjectType = rootView.findViewById(id);
      if (textViewProjectType == null) {
        break missingId;
      }

      id = R.id.textViewServiceBillable;
      MaterialTextView textViewServiceBillable = rootView.findViewById(id);
      if (textViewServiceBillable == null) {
        break missingId;
      }

      id = R.id.textViewServiceBillableValue;
      MaterialTextView textViewServiceBillableValue = rootView.findViewById(id);
      if (textViewServiceBillableValue == null) {
        break missingId;
      }

      id = R.id.textViewServiceCostValue;
      TextView textViewServiceCostValue = rootView.findViewById(id);
      if (textViewServiceCostValue == null) {
        break missingId;
      }

      id = R.id.textViewServiceMarginValue;
      TextView textViewServiceMarginValue = rootView.findViewById(id);
      if (textViewServiceMarginValue == null) {
        break missingId;
      }

      id = R.id.textViewServices;
      MaterialTextView textViewServices = rootView.findViewById(id);
      if (textViewServices == null) {
        break missingId;
      }

      id = R.id.textViewServicesTotalBillable;
      TextView textViewServicesTotalBillable = rootView.findViewById(id);
      if (textViewServicesTotalBillable == null) {
        break missingId;
      }

      id = R.id.textViewServicesTotalBillableValue;
      TextView textViewServicesTotalBillableValue = rootView.findViewById(id);
      if (textViewServicesTotalBillableValue == null) {
        break missingId;
      }

      id = R.id.textViewServicesTotalCostValue;
      TextView textViewServicesTotalCostValue = rootView.findViewById(id);
      if (textViewServicesTotalCostValue == null) {
        break missingId;
      }

      id = R.id.textViewServicesTotalMarginValue;
      TextView textViewServicesTotalMarginValue = rootView.findViewById(id);
      if (textViewServicesTotalMarginValue == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      TextView textViewTotal = rootView.findViewById(id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.textViewTotalExpenses;
      TextView textViewTotalExpenses = rootView.findViewById(id);
      if (textViewTotalExpenses == null) {
        break missingId;
      }

      id = R.id.textViewTotalServicesAndExpensesBillable;
      TextView textViewTotalServicesAndExpensesBillable = rootView.findViewById(id);
      if (textViewTotalServicesAndExpensesBillable == null) {
        break missingId;
      }

      id = R.id.textViewTotalServicesAndExpensesBillableValue;
      TextView textViewTotalServicesAndExpensesBillableValue = rootView.findViewById(id);
      if (textViewTotalServicesAndExpensesBillableValue == null) {
        break missingId;
      }

      id = R.id.textViewTotalServicesAndExpensesCostValue;
      TextView textViewTotalServicesAndExpensesCostValue = rootView.findViewById(id);
      if (textViewTotalServicesAndExpensesCostValue == null) {
        break missingId;
      }

      id = R.id.textViewTotalServicesAndExpensesMarginValue;
      TextView textViewTotalServicesAndExpensesMarginValue = rootView.findViewById(id);
      if (textViewTotalServicesAndExpensesMarginValue == null) {
        break missingId;
      }

      id = R.id.textViewTotalUsed;
      TextView textViewTotalUsed = rootView.findViewById(id);
      if (textViewTotalUsed == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds, nothing else can fail before the binding is built.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private rootView
      // field, so that argument and parentCard are the same object.
      return new ProjectPerformanceMarginsHorizontalFragmentListBinding((MaterialCardView) rootView,
          marginTypeLayout, parentCard, progress, progress1, progress2, progress3, textViewExpenseUsed,
          textViewExpensesBillable, textViewExpensesBillableValue, textViewExpensesCostValue,
          textViewExpensesMarginValue, textViewExpensesTotalBillable,
          textViewExpensesTotalBillableValue, textViewExpensesTotalCostValue,
          textViewExpensesTotalMarginValue, textViewExtraExpensesBillable,
          textViewExtraExpensesBillableValue, textViewExtraExpensesCostValue,
          textViewExtraExpensesMarginValue, textViewExtraServiceBillable,
          textViewExtraServiceBillableValue, textViewExtraServiceCostValue,
          textViewExtraServiceMarginValue, textViewPerformanceHeader, textViewProjectType,
          textViewServiceBillable, textViewServiceBillableValue, textViewServiceCostValue,
          textViewServiceMarginValue, textViewServices, textViewServicesTotalBillable,
          textViewServicesTotalBillableValue, textViewServicesTotalCostValue,
          textViewServicesTotalMarginValue, textViewTotal, textViewTotalExpenses,
          textViewTotalServicesAndExpensesBillable, textViewTotalServicesAndExpensesBillableValue,
          textViewTotalServicesAndExpensesCostValue, textViewTotalServicesAndExpensesMarginValue,
          textViewTotalUsed, view);
    }
    // Runs only after a break, so id belongs to the lookup that failed. Example: a layout with
    // marginTypeLayout, progress and progress1 but no progress2 breaks at the progress2 check.
    // getResourceName then turns that id into a full resource name ending in id/progress2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind and both inflate
    // methods; callers see an unchecked exception whose message is the fixed prefix followed by
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
