/*
 * Binds the fragment_benefit_eligibility_list layout, whose CoordinatorLayout root contains a card
 * view, three guidelines, a spinner, an image view, several text views, a swipe-refresh layout, a
 * recycler view subclass, a floating action button and an included layout. inflate builds the tree
 * and calls bind. bind looks up eighteen views in a fixed order and turns the included layout's
 * root into its own DashboardEmptyViewBinding. It throws at the first id not found. Several ids
 * come from a second R class, and lookups by them search the same root.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentBenefitEligibilityListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * The guidelines only position other views, yet bind requires them like every other view.
   * Removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final CoreSpinnerView hrInfoSpinner;

  /**
   * Holds the included layout as its own binding, so the included layout's child views are reached
   * through this object and not through fields of this class.
   */
  @NonNull
  public final DashboardEmptyViewBinding hrSalaryEmptyInclude;

  @NonNull
  public final ImageView imageViewExpandInfobar;

  @NonNull
  public final TextView infobarDescription1;

  @NonNull
  public final TextView infobarDescription2;

  @NonNull
  public final TextView infobarDescription3;

  @NonNull
  public final GilgameshEndlessRecyclerView2 rvHrBenefitUsage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget;

  @NonNull
  public final MaterialTextView textViewInfobar1;

  @NonNull
  public final MaterialTextView textViewInfobar2;

  @NonNull
  public final MaterialTextView textViewInfobar3;

  @NonNull
  public final MaterialTextView textViewPeriod;

  @NonNull
  public final MaterialTextView tvUnitsHR;

  private FragmentBenefitEligibilityListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardView2, @NonNull FloatingActionButton fab,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline9,
      @NonNull CoreSpinnerView hrInfoSpinner,
      @NonNull DashboardEmptyViewBinding hrSalaryEmptyInclude,
      @NonNull ImageView imageViewExpandInfobar, @NonNull TextView infobarDescription1,
      @NonNull TextView infobarDescription2, @NonNull TextView infobarDescription3,
      @NonNull GilgameshEndlessRecyclerView2 rvHrBenefitUsage,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget,
      @NonNull MaterialTextView textViewInfobar1, @NonNull MaterialTextView textViewInfobar2,
      @NonNull MaterialTextView textViewInfobar3, @NonNull MaterialTextView textViewPeriod,
      @NonNull MaterialTextView tvUnitsHR) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.fab = fab;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.hrInfoSpinner = hrInfoSpinner;
    this.hrSalaryEmptyInclude = hrSalaryEmptyInclude;
    this.imageViewExpandInfobar = imageViewExpandInfobar;
    this.infobarDescription1 = infobarDescription1;
    this.infobarDescription2 = infobarDescription2;
    this.infobarDescription3 = infobarDescription3;
    this.rvHrBenefitUsage = rvHrBenefitUsage;
    this.swipeRefreshLayoutDashBoardListWidget = swipeRefreshLayoutDashBoardListWidget;
    this.textViewInfobar1 = textViewInfobar1;
    this.textViewInfobar2 = textViewInfobar2;
    this.textViewInfobar3 = textViewInfobar3;
    this.textViewPeriod = textViewPeriod;
    this.tvUnitsHR = tvUnitsHR;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitEligibilityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBenefitEligibilityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards returns the CoordinatorLayout root itself.
    // A given parent supplies layout params.
    View root = inflater.inflate(R.layout.fragment_benefit_eligibility_list, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBenefitEligibilityListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup leaves it by break with id naming that view. The constructor
    // call at the end runs only when all eighteen lookups succeed.
    missingId: {
      id = R.id.cardView2;
      MaterialCardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      // This and several later ids are taken from a second R class. Lookups by them work the same
      // way, searching the root and its descendants.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.hrInfoSpinner;
      CoreSpinnerView hrInfoSpinner = rootView.findViewById(id);
      if (hrInfoSpinner == null) {
        break missingId;
      }

      // The include's id is checked like any other view before its contents are bound.
      id = com.bqecore.R.id.hrSalaryEmptyInclude;
      View hrSalaryEmptyInclude = rootView.findViewById(id);
      if (hrSalaryEmptyInclude == null) {
        break missingId;
      }
      // Any exception from this call is not caught here. It leaves this method directly, without
      // the missing-id message built below.
      DashboardEmptyViewBinding binding_hrSalaryEmptyInclude = DashboardEmptyViewBinding.bind(hrSalaryEmptyInclude);

      id = R.id.imageViewExpandInfobar;
      ImageView imageViewExpandInfobar = rootView.findViewById(id);
      if (imageViewExpandInfobar == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription1;
      TextView infobarDescription1 = rootView.findViewById(id);
      if (infobarDescription1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription2;
      TextView infobarDescription2 = rootView.findViewById(id);
      if (infobarDescription2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription3;
      TextView infobarDescription3 = rootView.findViewById(id);
      if (infobarDescription3 == null) {
        break missingId;
      }

      id = R.id.rv_hr_benefit_usage;
      GilgameshEndlessRecyclerView2 rvHrBenefitUsage = rootView.findViewById(id);
      if (rvHrBenefitUsage == null) {
        break missingId;
      }

      id = com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget;
      SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget = rootView.findViewById(id);
      if (swipeRefreshLayoutDashBoardListWidget == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar1;
      MaterialTextView textViewInfobar1 = rootView.findViewById(id);
      if (textViewInfobar1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar2;
      MaterialTextView textViewInfobar2 = rootView.findViewById(id);
      if (textViewInfobar2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar3;
      MaterialTextView textViewInfobar3 = rootView.findViewById(id);
      if (textViewInfobar3 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPeriod;
      MaterialTextView textViewPeriod = rootView.findViewById(id);
      if (textViewPeriod == null) {
        break missingId;
      }

      id = R.id.tvUnitsHR;
      MaterialTextView tvUnitsHR = rootView.findViewById(id);
      if (tvUnitsHR == null) {
        break missingId;
      }

      // The root cast happens only after every lookup, so a root of another type fails with
      // ClassCastException rather than a missing-id error. The constructor receives the wrapped
      // include binding, not the raw include view.
      return new FragmentBenefitEligibilityListBinding((CoordinatorLayout) rootView, cardView2, fab,
          guideline10, guideline11, guideline9, hrInfoSpinner, binding_hrSalaryEmptyInclude,
          imageViewExpandInfobar, infobarDescription1, infobarDescription2, infobarDescription3,
          rvHrBenefitUsage, swipeRefreshLayoutDashBoardListWidget, textViewInfobar1,
          textViewInfobar2, textViewInfobar3, textViewPeriod, tvUnitsHR);
    }
    // Example: if the layout lacks guideline11, the lookups for cardView2, fab and guideline10
    // pass and the fourth lookup breaks with id = R.id.guideline11. The message ends with a
    // resource name of the form package:id/guideline11.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
