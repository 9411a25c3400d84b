/*
 * Gives typed, direct references to views in the content_transaction_detail layout, whose root
 * must be a ScrollView: text views, two ConstraintLayout guidelines, a ConstraintLayout, two
 * LinearLayouts and two plain views. The inflate overloads create the view tree and hand its root
 * to bind. bind can also be called directly on a tree inflated elsewhere. It resolves thirty-seven
 * ids in a fixed order, stops at the first that is absent and reports it by resource name, and
 * constructs the binding only when all are present. After that the object holds no other state,
 * and every field is final.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each public field is assigned once in the constructor and never reassigned, so a reference stays
 * valid as long as the view it points to.
 */
public final class ContentTransactionDetailBinding implements ViewBinding {
  /**
   * Not exposed as a public field. Callers reach the root only through getRoot, and it is the view
   * given to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView clientRetainerAvailableTD;

  /**
   * bind casts the root to ScrollView and this lookup to LinearLayout, so after a successful bind
   * this is a descendant of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout contentTransactionDetail;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and draws nothing. It is
   * still required here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline31;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final MaterialTextView materialTextView17;

  @NonNull
  public final MaterialTextView materialTextView18;

  @NonNull
  public final MaterialTextView materialTextView19;

  @NonNull
  public final MaterialTextView materialTextView20;

  @NonNull
  public final MaterialTextView materialTextView21;

  @NonNull
  public final MaterialTextView materialTextView22;

  @NonNull
  public final MaterialTextView materialTextView25;

  @NonNull
  public final MaterialTextView materialTextView26;

  @NonNull
  public final MaterialTextView materialTextView27;

  @NonNull
  public final MaterialTextView materialTextView28;

  @NonNull
  public final MaterialTextView metTransactionDetail;

  @NonNull
  public final MaterialTextView mstTransactionDetail;

  @NonNull
  public final MaterialTextView projectRetainerAvailableTD;

  /**
   * Declared as plain TextView, unlike most neighbours, so the layout may use any TextView class
   * here. Narrowing the field to MaterialTextView would require the layout view to be one.
   */
  @NonNull
  public final TextView tViewTransactionDetailParentProjectRetainerAvail;

  @NonNull
  public final TextView textViewTransactionDetailClientRetainerAvail;

  @NonNull
  public final MaterialTextView textViewTransactionDetailDiscount;

  @NonNull
  public final MaterialTextView textViewTransactionDetailExpenseAmount;

  @NonNull
  public final MaterialTextView textViewTransactionDetailFixedFee;

  @NonNull
  public final MaterialTextView textViewTransactionDetailItemTaxes;

  @NonNull
  public final MaterialTextView textViewTransactionDetailMainExpenseTax;

  @NonNull
  public final MaterialTextView textViewTransactionDetailMainServiceTax;

  @NonNull
  public final MaterialTextView textViewTransactionDetailMiscAmount;

  @NonNull
  public final MaterialTextView textViewTransactionDetailProjectRetainerAvail;

  @NonNull
  public final MaterialTextView textViewTransactionDetailRetainer;

  @NonNull
  public final MaterialTextView textViewTransactionDetailRevenueTotal;

  @NonNull
  public final MaterialTextView textViewTransactionDetailServiceAmount;

  @NonNull
  public final TextView transactionBalanceDueValue;

  @NonNull
  public final ConstraintLayout transactionDetailBalanceDueNetBillViewGroup;

  @NonNull
  public final LinearLayout transactionDetailRatainerLinearLayout;

  @NonNull
  public final MaterialTextView transactionNetBillLabel;

  @NonNull
  public final TextView transactionNetBillValue;

  /**
   * Typed as View, so bind accepts any view class for this id and callers get only View methods.
   */
  @NonNull
  public final View view34;

  @NonNull
  public final View view35;

  /**
   * bind is the only caller and passes arguments in field order. Adding a view means changing the
   * field, this parameter list, the assignment and the bind call together.
   */
  private ContentTransactionDetailBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView clientRetainerAvailableTD,
      @NonNull LinearLayout contentTransactionDetail, @NonNull Guideline guideline31,
      @NonNull Guideline guideline33, @NonNull MaterialTextView materialTextView17,
      @NonNull MaterialTextView materialTextView18, @NonNull MaterialTextView materialTextView19,
      @NonNull MaterialTextView materialTextView20, @NonNull MaterialTextView materialTextView21,
      @NonNull MaterialTextView materialTextView22, @NonNull MaterialTextView materialTextView25,
      @NonNull MaterialTextView materialTextView26, @NonNull MaterialTextView materialTextView27,
      @NonNull MaterialTextView materialTextView28, @NonNull MaterialTextView metTransactionDetail,
      @NonNull MaterialTextView mstTransactionDetail,
      @NonNull MaterialTextView projectRetainerAvailableTD,
      @NonNull TextView tViewTransactionDetailParentProjectRetainerAvail,
      @NonNull TextView textViewTransactionDetailClientRetainerAvail,
      @NonNull MaterialTextView textViewTransactionDetailDiscount,
      @NonNull MaterialTextView textViewTransactionDetailExpenseAmount,
      @NonNull MaterialTextView textViewTransactionDetailFixedFee,
      @NonNull MaterialTextView textViewTransactionDetailItemTaxes,
      @NonNull MaterialTextView textViewTransactionDetailMainExpenseTax,
      @NonNull MaterialTextView textViewTransactionDetailMainServiceTax,
      @NonNull MaterialTextView textViewTransactionDetailMiscAmount,
      @NonNull MaterialTextView textViewTransactionDetailProjectRetainerAvail,
      @NonNull MaterialTextView textViewTransactionDetailRetainer,
      @NonNull MaterialTextView textViewTransactionDetailRevenueTotal,
      @NonNull MaterialTextView textViewTransactionDetailServiceAmount,
      @NonNull TextView transactionBalanceDueValue,
      @NonNull ConstraintLayout transactionDetailBalanceDueNetBillViewGroup,
      @NonNull LinearLayout transactionDetailRatainerLinearLayout,
      @NonNull MaterialTextView transactionNetBillLabel,
      @NonNull TextView transactionNetBillValue, @NonNull View view34, @NonNull View view35) {
    this.rootView = rootView;
    this.clientRetainerAvailableTD = clientRetainerAvailableTD;
    this.contentTransactionDetail = contentTransactionDetail;
    this.guideline31 = guideline31;
    this.guideline33 = guideline33;
    this.materialTextView17 = materialTextView17;
    this.materialTextView18 = materialTextView18;
    this.materialTextView19 = materialTextView19;
    this.materialTextView20 = materialTextView20;
    this.materialTextView21 = materialTextView21;
    this.materialTextView22 = materialTextView22;
    this.materialTextView25 = materialTextView25;
    this.materialTextView26 = materialTextView26;
    this.materialTextView27 = materialTextView27;
    this.materialTextView28 = materialTextView28;
    this.metTransactionDetail = metTransactionDetail;
    this.mstTransactionDetail = mstTransactionDetail;
    this.projectRetainerAvailableTD = projectRetainerAvailableTD;
    this.tViewTransactionDetailParentProjectRetainerAvail = tViewTransactionDetailParentProjectRetainerAvail;
    this.textViewTransactionDetailClientRetainerAvail = textViewTransactionDetailClientRetainerAvail;
    this.textViewTransactionDetailDiscount = textViewTransactionDetailDiscount;
    this.textViewTransactionDetailExpenseAmount = textViewTransactionDetailExpenseAmount;
    this.textViewTransactionDetailFixedFee = textViewTransactionDetailFixedFee;
    this.textViewTransactionDetailItemTaxes = textViewTransactionDetailItemTaxes;
    this.textViewTransactionDetailMainExpenseTax = textViewTransactionDetailMainExpenseTax;
    this.textViewTransactionDetailMainServiceTax = textViewTransactionDetailMainServiceTax;
    this.textViewTransactionDetailMiscAmount = textViewTransactionDetailMiscAmount;
    this.textViewTransactionDetailProjectRetainerAvail = textViewTransactionDetailProjectRetainerAvail;
    this.textViewTransactionDetailRetainer = textViewTransactionDetailRetainer;
    this.textViewTransactionDetailRevenueTotal = textViewTransactionDetailRevenueTotal;
    this.textViewTransactionDetailServiceAmount = textViewTransactionDetailServiceAmount;
    this.transactionBalanceDueValue = transactionBalanceDueValue;
    this.transactionDetailBalanceDueNetBillViewGroup = transactionDetailBalanceDueNetBillViewGroup;
    this.transactionDetailRatainerLinearLayout = transactionDetailRatainerLinearLayout;
    this.transactionNetBillLabel = transactionNetBillLabel;
    this.transactionNetBillValue = transactionNetBillValue;
    this.view34 = view34;
    this.view35 = view35;
  }

  /**
   * Returns the exact view given to bind, so a binding made on an already attached tree returns
   * that tree's root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument form with no parent and no attach. The returned root is detached,
    // and its layout_* attributes get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Callers that want the view placed in a container pass attachToParent true; otherwise they add
   * getRoot to a hierarchy themselves later.
   */
  @NonNull
  public static ContentTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than parent and bind
    // gets the ScrollView. parent, when given, still supplies LayoutParams for addView below.
    View root = inflater.inflate(R.layout.content_transaction_detail, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any required id fails here with NullPointerException, before the binding
    // reaches the caller.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as its root is a ScrollView and it
   * contains every listed id.
   */
  @NonNull
  public static ContentTransactionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.client_retainer_availableTD;
      // findViewById checks rootView itself and then its descendants. The result is cast to
      // MaterialTextView on assignment, so a view of another class under this id throws
      // ClassCastException rather than reaching the null check.
      MaterialTextView clientRetainerAvailableTD = rootView.findViewById(id);
      if (clientRetainerAvailableTD == null) {
        break missingId;
      }

      id = R.id.content_transaction_detail;
      LinearLayout contentTransactionDetail = rootView.findViewById(id);
      if (contentTransactionDetail == null) {
        break missingId;
      }

      id = R.id.guideline31;
      // Guidelines are looked up like any other view, so they must keep their ids in the layout.
      Guideline guideline31 = rootView.findViewById(id);
      if (guideline31 == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      // Only the ids checked here are required. Other views in the layout are not bound and do not
      // affect bind.
      id = R.id.materialTextView17;
      MaterialTextView materialTextView17 = rootView.findViewById(id);
      if (materialTextView17 == null) {
        break missingId;
      }

      id = R.id.materialTextView18;
      MaterialTextView materialTextView18 = rootView.findViewById(id);
      if (materialTextView18 == null) {
        break missingId;
      }

      id = R.id.materialTextView19;
      MaterialTextView materialTextView19 = rootView.findViewById(id);
      if (materialTextView19 == null) {
        break missingId;
      }

      id = R.id.materialTextView20;
      MaterialTextView materialTextView20 = rootView.findViewById(id);
      if (materialTextView20 == null) {
        break missingId;
      }

      id = R.id.materialTextView21;
      MaterialTextView materialTextView21 = rootView.findViewById(id);
      if (materialTextView21 == null) {
        break missingId;
      }

      id = R.id.materialTextView22;
      MaterialTextView materialTextView22 = rootView.findViewById(id);
      if (materialTextView22 == null) {
        break missingId;
      }

      id = R.id.materialTextView25;
      MaterialTextView materialTextView25 = rootView.findViewById(id);
      if (materialTextView25 == null) {
        break missingId;
      }

      id = R.id.materialTextView26;
      MaterialTextView materialTextView26 = rootView.findViewById(id);
      if (materialTextView26 == null) {
        break missingId;
      }

      id = R.id.materialTextView27;
      MaterialTextView materialTextView27 = rootView.findViewById(id);
      if (materialTextView27 == null) {
        break missingId;
      }

      id = R.id.materialTextView28;
      MaterialTextView materialTextView28 = rootView.findViewById(id);
      if (materialTextView28 == null) {
        break missingId;
      }

      id = R.id.met_transactionDetail;
      MaterialTextView metTransactionDetail = rootView.findViewById(id);
      if (metTransactionDetail == null) {
        break missingId;
      }

      id = R.id.mst_transactionDetail;
      MaterialTextView mstTransactionDetail = rootView.findViewById(id);
      if (mstTransactionDetail == null) {
        break missingId;
      }

      id = R.id.project_retainer_availableTD;
      MaterialTextView projectRetainerAvailableTD = rootView.findViewById(id);
      if (projectRetainerAvailableTD == null) {
        break missingId;
      }

      // Lookups run in field order, not layout order, so when several views are missing the error
      // names whichever comes first here. For example, if both this view and view35 are absent,
      // the message names tViewTransactionDetailParentProjectRetainerAvail.
      id = R.id.tViewTransactionDetailParentProjectRetainerAvail;
      TextView tViewTransactionDetailParentProjectRetainerAvail = rootView.findViewById(id);
      if (tViewTransactionDetailParentProjectRetainerAvail == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailClientRetainerAvail;
      TextView textViewTransactionDetailClientRetainerAvail = rootView.findViewById(id);
      if (textViewTransactionDetailClientRetainerAvail == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailDiscount;
      MaterialTextView textViewTransactionDetailDiscount = rootView.findViewById(id);
      if (textViewTransactionDetailDiscount == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailExpenseAmount;
      MaterialTextView textViewTransactionDetailExpenseAmount = rootView.findViewById(id);
      if (textViewTransactionDetailExpenseAmount == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailFixedFee;
      MaterialTextView textViewTransactionDetailFixedFee = rootView.findViewById(id);
      if (textViewTransactionDetailFixedFee == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailItemTaxes;
      MaterialTextView textViewTransactionDetailItemTaxes = rootView.findViewById(id);
      if (textViewTransactionDetailItemTaxes == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailMainExpenseTax;
      MaterialTextView textViewTransactionDetailMainExpenseTax = rootView.findViewById(id);
      if (textViewTransactionDetailMainExpenseTax == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailMainServiceTax;
      MaterialTextView textViewTransactionDetailMainServiceTax = rootView.findViewById(id);
      if (textViewTransactionDetailMainServiceTax == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailMiscAmount;
      MaterialTextView textViewTransactionDetailMiscAmount = rootView.findViewById(id);
      if (textViewTransactionDetailMiscAmount == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailProjectRetainerAvail;
      MaterialTextView textViewTransactionDetailProjectRetainerAvail = rootView.findViewById(id);
      if (textViewTransactionDetailProjectRetainerAvail == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailRetainer;
      MaterialTextView textViewTransactionDetailRetainer = rootView.findViewById(id);
      if (textViewTransactionDetailRetainer == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailRevenueTotal;
      MaterialTextView textViewTransactionDetailRevenueTotal = rootView.findViewById(id);
      if (textViewTransactionDetailRevenueTotal == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailServiceAmount;
      MaterialTextView textViewTransactionDetailServiceAmount = rootView.findViewById(id);
      if (textViewTransactionDetailServiceAmount == null) {
        break missingId;
      }

      // Declared as TextView, so any TextView subclass in the layout satisfies this lookup.
      id = R.id.transactionBalanceDueValue;
      TextView transactionBalanceDueValue = rootView.findViewById(id);
      if (transactionBalanceDueValue == null) {
        break missingId;
      }

      // The view under this id must be a ConstraintLayout or a subclass, or the assignment throws
      // ClassCastException.
      id = R.id.transactionDetailBalanceDueNetBillViewGroup;
      ConstraintLayout transactionDetailBalanceDueNetBillViewGroup = rootView.findViewById(id);
      if (transactionDetailBalanceDueNetBillViewGroup == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase. Renaming the id in the layout
      // breaks compilation of this R.id reference until it is updated to match.
      id = R.id.transaction_detail_ratainer_linear_layout;
      LinearLayout transactionDetailRatainerLinearLayout = rootView.findViewById(id);
      if (transactionDetailRatainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.transactionNetBillLabel;
      MaterialTextView transactionNetBillLabel = rootView.findViewById(id);
      if (transactionNetBillLabel == null) {
        break missingId;
      }

      id = R.id.transactionNetBillValue;
      TextView transactionNetBillValue = rootView.findViewById(id);
      if (transactionNetBillValue == null) {
        break missingId;
      }

      // Plain View lookups need no narrower cast, so only absence, not the view's class, can make
      // them fail.
      id = R.id.view34;
      View view34 = rootView.findViewById(id);
      if (view34 == null) {
        break missingId;
      }

      id = R.id.view35;
      View view35 = rootView.findViewById(id);
      if (view35 == null) {
        break missingId;
      }

      // Reached only after all thirty-seven lookups succeed. The root is cast to ScrollView only
      // here, so a root of another class that holds every id throws ClassCastException at this
      // point, not earlier.
      return new ContentTransactionDetailBinding((ScrollView) rootView, clientRetainerAvailableTD,
          contentTransactionDetail, guideline31, guideline33, materialTextView17, materialTextView18,
          materialTextView19, materialTextView20, materialTextView21, materialTextView22,
          materialTextView25, materialTextView26, materialTextView27, materialTextView28,
          metTransactionDetail, mstTransactionDetail, projectRetainerAvailableTD,
          tViewTransactionDetailParentProjectRetainerAvail,
          textViewTransactionDetailClientRetainerAvail, textViewTransactionDetailDiscount,
          textViewTransactionDetailExpenseAmount, textViewTransactionDetailFixedFee,
          textViewTransactionDetailItemTaxes, textViewTransactionDetailMainExpenseTax,
          textViewTransactionDetailMainServiceTax, textViewTransactionDetailMiscAmount,
          textViewTransactionDetailProjectRetainerAvail, textViewTransactionDetailRetainer,
          textViewTransactionDetailRevenueTotal, textViewTransactionDetailServiceAmount,
          transactionBalanceDueValue, transactionDetailBalanceDueNetBillViewGroup,
          transactionDetailRatainerLinearLayout, transactionNetBillLabel, transactionNetBillValue,
          view34, view35);
    }
    // id is still the identifier of the failed lookup. getResourceName turns it into
    // package:type/entry form, for example ending in id/view34 when only view34 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever returned; a missing view is
    // reported by name at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
