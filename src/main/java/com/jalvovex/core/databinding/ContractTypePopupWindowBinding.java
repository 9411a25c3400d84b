/*
 * Binds a popup whose CardView root holds twelve TextViews, one per contract-type option, so each
 * option can be reached as a field without searching the tree. inflate produces the tree and bind
 * resolves all twelve IDs in a fixed order. The binding is built only when every ID is found;
 * otherwise bind throws with the resource name of the first ID that is missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ContractTypePopupWindowBinding implements ViewBinding {
  /**
   * The CardView root returned by getRoot; the twelve option views are found among its
   * descendants.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every option field has the TextView type, so any TextView subclass in the layout satisfies its
   * lookup, and each is matched by its own ID rather than by position.
   */
  @NonNull
  public final TextView popupCostPlusFixedFee;

  @NonNull
  public final TextView popupCostPlusPercentage;

  @NonNull
  public final TextView popupFixed;

  @NonNull
  public final TextView popupHourly;

  @NonNull
  public final TextView popupHourlyNotToExceed;

  @NonNull
  public final TextView popupMarketing;

  @NonNull
  public final TextView popupOverhead;

  @NonNull
  public final TextView popupPercentage;

  @NonNull
  public final TextView popupRecurring;

  @NonNull
  public final TextView popupRecurringPlusExpense;

  @NonNull
  public final TextView popupRecurringPlusHourly;

  @NonNull
  public final TextView popupRecurringWithCap;

  /**
   * Argument order must match the call in bind; since every parameter is a TextView, swapping two
   * arguments would still compile but store a view in the wrong field.
   */
  private ContractTypePopupWindowBinding(@NonNull CardView rootView,
      @NonNull TextView popupCostPlusFixedFee, @NonNull TextView popupCostPlusPercentage,
      @NonNull TextView popupFixed, @NonNull TextView popupHourly,
      @NonNull TextView popupHourlyNotToExceed, @NonNull TextView popupMarketing,
      @NonNull TextView popupOverhead, @NonNull TextView popupPercentage,
      @NonNull TextView popupRecurring, @NonNull TextView popupRecurringPlusExpense,
      @NonNull TextView popupRecurringPlusHourly, @NonNull TextView popupRecurringWithCap) {
    this.rootView = rootView;
    this.popupCostPlusFixedFee = popupCostPlusFixedFee;
    this.popupCostPlusPercentage = popupCostPlusPercentage;
    this.popupFixed = popupFixed;
    this.popupHourly = popupHourly;
    this.popupHourlyNotToExceed = popupHourlyNotToExceed;
    this.popupMarketing = popupMarketing;
    this.popupOverhead = popupOverhead;
    this.popupPercentage = popupPercentage;
    this.popupRecurring = popupRecurring;
    this.popupRecurringPlusExpense = popupRecurringPlusExpense;
    this.popupRecurringPlusHourly = popupRecurringPlusHourly;
    this.popupRecurringWithCap = popupRecurringWithCap;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractTypePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only as the source of layout params during inflation and as the target of
   * addView when attachToParent is true; a null parent with true throws at addView.
   */
  @NonNull
  public static ContractTypePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contract_type_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve IDs in alphabetical field order and stops at the first miss, so a layout
   * missing several options reports only the earliest one in this order.
   */
  @NonNull
  public static ContractTypePopupWindowBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so it names the view being checked whenever break runs.
    int id;
    missingId: {
      id = R.id.popupCostPlusFixedFee;
      TextView popupCostPlusFixedFee = rootView.findViewById(id);
      if (popupCostPlusFixedFee == null) {
        break missingId;
      }

      id = R.id.popupCostPlusPercentage;
      TextView popupCostPlusPercentage = rootView.findViewById(id);
      if (popupCostPlusPercentage == null) {
        break missingId;
      }

      id = R.id.popupFixed;
      TextView popupFixed = rootView.findViewById(id);
      if (popupFixed == null) {
        break missingId;
      }

      id = R.id.popupHourly;
      TextView popupHourly = rootView.findViewById(id);
      if (popupHourly == null) {
        break missingId;
      }

      id = R.id.popupHourlyNotToExceed;
      TextView popupHourlyNotToExceed = rootView.findViewById(id);
      if (popupHourlyNotToExceed == null) {
        break missingId;
      }

      id = R.id.popupMarketing;
      TextView popupMarketing = rootView.findViewById(id);
      if (popupMarketing == null) {
        break missingId;
      }

      id = R.id.popupOverhead;
      TextView popupOverhead = rootView.findViewById(id);
      if (popupOverhead == null) {
        break missingId;
      }

      id = R.id.popupPercentage;
      TextView popupPercentage = rootView.findViewById(id);
      if (popupPercentage == null) {
        break missingId;
      }

      id = R.id.popupRecurring;
      TextView popupRecurring = rootView.findViewById(id);
      if (popupRecurring == null) {
        break missingId;
      }

      id = R.id.popupRecurringPlusExpense;
      TextView popupRecurringPlusExpense = rootView.findViewById(id);
      if (popupRecurringPlusExpense == null) {
        break missingId;
      }

      id = R.id.popupRecurringPlusHourly;
      TextView popupRecurringPlusHourly = rootView.findViewById(id);
      if (popupRecurringPlusHourly == null) {
        break missingId;
      }

      id = R.id.popupRecurringWithCap;
      TextView popupRecurringWithCap = rootView.findViewById(id);
      if (popupRecurringWithCap == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the view passed to bind to be a CardView.
      return new ContractTypePopupWindowBinding((CardView) rootView, popupCostPlusFixedFee,
          popupCostPlusPercentage, popupFixed, popupHourly, popupHourlyNotToExceed, popupMarketing,
          popupOverhead, popupPercentage, popupRecurring, popupRecurringPlusExpense,
          popupRecurringPlusHourly, popupRecurringWithCap);
    }
    // For example, with popupMarketing and popupRecurring both absent, the sixth lookup breaks,
    // getResourceName turns R.id.popupMarketing into its package:id/popupMarketing name, and the
    // exception reports only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
