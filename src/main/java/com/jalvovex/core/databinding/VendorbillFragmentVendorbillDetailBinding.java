/*
 * Holds typed references to the views of the vendor bill detail layout so callers can reach them
 * without their own findViewById calls. A caller gets an instance from inflate, which inflates the
 * layout and hands its root to bind, or calls bind directly on a view that already holds the
 * layout. bind looks up each id in a fixed order and throws on the first one it cannot find, so a
 * returned binding never has a null field. All fields are final and are set once, in the private
 * constructor.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The class implements ViewBinding so generic code can reach the layout through getRoot. getRoot
 * is typed as CoordinatorLayout because bind casts the layout root to that type.
 */
public final class VendorbillFragmentVendorbillDetailBinding implements ViewBinding {
  /**
   * This field is private and is exposed only through getRoot. It is the same object that was
   * passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView balanceDue;

  /**
   * A Guideline is still a View, so findViewById can return it. It is held like the text views
   * even though it only positions other views.
   */
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final MaterialTextView lblAccount;

  @NonNull
  public final MaterialTextView lblAccountLinesHeader;

  @NonNull
  public final MaterialTextView lblBillAmt;

  @NonNull
  public final MaterialTextView lblBillDate;

  @NonNull
  public final MaterialTextView lblDueDate;

  @NonNull
  public final MaterialTextView lblMemo;

  @NonNull
  public final MaterialTextView lblRefNum;

  @NonNull
  public final MaterialTextView lblTerms;

  @NonNull
  public final MaterialTextView lblTotal;

  @NonNull
  public final MaterialTextView lblTotalAccount;

  @NonNull
  public final MaterialTextView lineItemsHeader;

  /**
   * The layout has two separate RecyclerViews. This class sets no adapter or layout manager on
   * either one, so the caller must set up each of them.
   */
  @NonNull
  public final RecyclerView recyclerViewVbDetailLines;

  @NonNull
  public final RecyclerView recyclerViewVendorBillDetailExpenseLineItem;

  /**
   * Only the reference is exposed. Refresh listeners and the refreshing state are left to the
   * caller.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView textViewExpenseLineItemAmountTotal;

  @NonNull
  public final MaterialTextView textViewTotalAccountPayable;

  @NonNull
  public final MaterialTextView textViewVBBalanceDue;

  @NonNull
  public final MaterialTextView textViewVBBillAccountPayable;

  @NonNull
  public final MaterialTextView textViewVBBillAmount;

  @NonNull
  public final MaterialTextView textViewVBBillDate;

  @NonNull
  public final MaterialTextView textViewVBDueDate;

  @NonNull
  public final MaterialTextView textViewVBMemo;

  @NonNull
  public final MaterialTextView textViewVBReferenceNum;

  @NonNull
  public final MaterialTextView textViewVBTerms;

  @NonNull
  public final MaterialTextView textViewVBVendor;

  @NonNull
  public final MaterialTextView textViewVendorBillVendor;

  /**
   * view01 to view03 are typed as plain View, so callers get no subtype methods from them without
   * a cast.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * each argument is non-null. The constructor only stores the arguments.
   */
  private VendorbillFragmentVendorbillDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView balanceDue, @NonNull Guideline guideline33,
      @NonNull MaterialTextView lblAccount, @NonNull MaterialTextView lblAccountLinesHeader,
      @NonNull MaterialTextView lblBillAmt, @NonNull MaterialTextView lblBillDate,
      @NonNull MaterialTextView lblDueDate, @NonNull MaterialTextView lblMemo,
      @NonNull MaterialTextView lblRefNum, @NonNull MaterialTextView lblTerms,
      @NonNull MaterialTextView lblTotal, @NonNull MaterialTextView lblTotalAccount,
      @NonNull MaterialTextView lineItemsHeader, @NonNull RecyclerView recyclerViewVbDetailLines,
      @NonNull RecyclerView recyclerViewVendorBillDetailExpenseLineItem,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail,
      @NonNull MaterialTextView textViewExpenseLineItemAmountTotal,
      @NonNull MaterialTextView textViewTotalAccountPayable,
      @NonNull MaterialTextView textViewVBBalanceDue,
      @NonNull MaterialTextView textViewVBBillAccountPayable,
      @NonNull MaterialTextView textViewVBBillAmount, @NonNull MaterialTextView textViewVBBillDate,
      @NonNull MaterialTextView textViewVBDueDate, @NonNull MaterialTextView textViewVBMemo,
      @NonNull MaterialTextView textViewVBReferenceNum,
      @NonNull MaterialTextView textViewVBTerms, @NonNull MaterialTextView textViewVBVendor,
      @NonNull MaterialTextView textViewVendorBillVendor, @NonNull View view01, @NonNull View view02,
      @NonNull View view03) {
    this.rootView = rootView;
    this.balanceDue = balanceDue;
    this.guideline33 = guideline33;
    this.lblAccount = lblAccount;
    this.lblAccountLinesHeader = lblAccountLinesHeader;
    this.lblBillAmt = lblBillAmt;
    this.lblBillDate = lblBillDate;
    this.lblDueDate = lblDueDate;
    this.lblMemo = lblMemo;
    this.lblRefNum = lblRefNum;
    this.lblTerms = lblTerms;
    this.lblTotal = lblTotal;
    this.lblTotalAccount = lblTotalAccount;
    this.lineItemsHeader = lineItemsHeader;
    this.recyclerViewVbDetailLines = recyclerViewVbDetailLines;
    this.recyclerViewVendorBillDetailExpenseLineItem = recyclerViewVendorBillDetailExpenseLineItem;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textViewExpenseLineItemAmountTotal = textViewExpenseLineItemAmountTotal;
    this.textViewTotalAccountPayable = textViewTotalAccountPayable;
    this.textViewVBBalanceDue = textViewVBBalanceDue;
    this.textViewVBBillAccountPayable = textViewVBBillAccountPayable;
    this.textViewVBBillAmount = textViewVBBillAmount;
    this.textViewVBBillDate = textViewVBBillDate;
    this.textViewVBDueDate = textViewVBDueDate;
    this.textViewVBMemo = textViewVBMemo;
    this.textViewVBReferenceNum = textViewVBReferenceNum;
    this.textViewVBTerms = textViewVBTerms;
    this.textViewVBVendor = textViewVBVendor;
    this.textViewVendorBillVendor = textViewVendorBillVendor;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root passed to bind. After inflate with attachToParent true, this is the view
    // that was added to the parent.
    return rootView;
  }

  @NonNull
  public static VendorbillFragmentVendorbillDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params. A
    // caller that later adds the root to a container must supply params or accept defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendorbillFragmentVendorbillDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become layout params for it.
    // Attaching is always false here so that inflate returns the layout root itself; if it
    // attached, inflate would return the parent.
    View root = inflater.inflate(R.layout.vendorbill_fragment_vendorbill_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly and would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a view is missing, the exception comes only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * bind works on any view that holds this layout, for example one a fragment inflated itself.
   * rootView must be the layout's root, not a container above it, because the root is cast and
   * stored as is.
   */
  @NonNull
  public static VendorbillFragmentVendorbillDetailBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The only way to skip the
    // throw is the return at the end of the block, which is reached once every lookup has found a
    // view.
    missingId: {
      // Lookups run in field order, so when several ids are missing only the first in this order
      // is reported. For example, if both lblMemo and view03 were missing, the message would name
      // lblMemo.
      id = R.id.balanceDue;
      // findViewById searches rootView and its descendants. If the view under this id is not a
      // MaterialTextView, the assignment throws ClassCastException instead of breaking out.
      MaterialTextView balanceDue = rootView.findViewById(id);
      if (balanceDue == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.lblAccount;
      MaterialTextView lblAccount = rootView.findViewById(id);
      if (lblAccount == null) {
        break missingId;
      }

      id = R.id.lblAccountLinesHeader;
      MaterialTextView lblAccountLinesHeader = rootView.findViewById(id);
      if (lblAccountLinesHeader == null) {
        break missingId;
      }

      id = R.id.lblBillAmt;
      MaterialTextView lblBillAmt = rootView.findViewById(id);
      if (lblBillAmt == null) {
        break missingId;
      }

      id = R.id.lblBillDate;
      MaterialTextView lblBillDate = rootView.findViewById(id);
      if (lblBillDate == null) {
        break missingId;
      }

      id = R.id.lblDueDate;
      MaterialTextView lblDueDate = rootView.findViewById(id);
      if (lblDueDate == null) {
        break missingId;
      }

      id = R.id.lblMemo;
      MaterialTextView lblMemo = rootView.findViewById(id);
      if (lblMemo == null) {
        break missingId;
      }

      id = R.id.lblRefNum;
      MaterialTextView lblRefNum = rootView.findViewById(id);
      if (lblRefNum == null) {
        break missingId;
      }

      id = R.id.lblTerms;
      MaterialTextView lblTerms = rootView.findViewById(id);
      if (lblTerms == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      MaterialTextView lblTotal = rootView.findViewById(id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.lblTotalAccount;
      MaterialTextView lblTotalAccount = rootView.findViewById(id);
      if (lblTotalAccount == null) {
        break missingId;
      }

      id = R.id.lineItemsHeader;
      MaterialTextView lineItemsHeader = rootView.findViewById(id);
      if (lineItemsHeader == null) {
        break missingId;
      }

      id = R.id.recyclerViewVbDetailLines;
      RecyclerView recyclerViewVbDetailLines = rootView.findViewById(id);
      if (recyclerViewVbDetailLines == null) {
        break missingId;
      }

      id = R.id.recyclerViewVendorBillDetailExpenseLineItem;
      RecyclerView recyclerViewVendorBillDetailExpenseLineItem = rootView.findViewById(id);
      if (recyclerViewVendorBillDetailExpenseLineItem == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutDetail;
      SwipeRefreshLayout swipeRefreshLayoutDetail = rootView.findViewById(id);
      if (swipeRefreshLayoutDetail == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLineItemAmountTotal;
      MaterialTextView textViewExpenseLineItemAmountTotal = rootView.findViewById(id);
      if (textViewExpenseLineItemAmountTotal == null) {
        break missingId;
      }

      id = R.id.textViewTotalAccountPayable;
      MaterialTextView textViewTotalAccountPayable = rootView.findViewById(id);
      if (textViewTotalAccountPayable == null) {
        break missingId;
      }

      id = R.id.textViewVBBalanceDue;
      MaterialTextView textViewVBBalanceDue = rootView.findViewById(id);
      if (textViewVBBalanceDue == null) {
        break missingId;
      }

      id = R.id.textViewVBBillAccountPayable;
      MaterialTextView textViewVBBillAccountPayable = rootView.findViewById(id);
      if (textViewVBBillAccountPayable == null) {
        break missingId;
      }

      id = R.id.textViewVBBillAmount;
      MaterialTextView textViewVBBillAmount = rootView.findViewById(id);
      if (textViewVBBillAmount == null) {
        break missingId;
      }

      id = R.id.textViewVBBillDate;
      MaterialTextView textViewVBBillDate = rootView.findViewById(id);
      if (textViewVBBillDate == null) {
        break missingId;
      }

      id = R.id.textViewVBDueDate;
      MaterialTextView textViewVBDueDate = rootView.findViewById(id);
      if (textViewVBDueDate == null) {
        break missingId;
      }

      id = R.id.textViewVBMemo;
      MaterialTextView textViewVBMemo = rootView.findViewById(id);
      if (textViewVBMemo == null) {
        break missingId;
      }

      id = R.id.textViewVBReferenceNum;
      MaterialTextView textViewVBReferenceNum = rootView.findViewById(id);
      if (textViewVBReferenceNum == null) {
        break missingId;
      }

      id = R.id.textViewVBTerms;
      MaterialTextView textViewVBTerms = rootView.findViewById(id);
      if (textViewVBTerms == null) {
        break missingId;
      }

      id = R.id.textViewVBVendor;
      MaterialTextView textViewVBVendor = rootView.findViewById(id);
      if (textViewVBVendor == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillVendor;
      MaterialTextView textViewVendorBillVendor = rootView.findViewById(id);
      if (textViewVendorBillVendor == null) {
        break missingId;
      }

      // The last three lookups ask only for View, so any view type under these ids passes. Only a
      // missing id stops them.
      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view03;
      View view03 = rootView.findViewById(id);
      if (view03 == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded. A root of another type
      // therefore fails with ClassCastException, not with the missing-view message.
      return new VendorbillFragmentVendorbillDetailBinding((CoordinatorLayout) rootView,
          balanceDue, guideline33, lblAccount, lblAccountLinesHeader, lblBillAmt, lblBillDate,
          lblDueDate, lblMemo, lblRefNum, lblTerms, lblTotal, lblTotalAccount, lineItemsHeader,
          recyclerViewVbDetailLines, recyclerViewVendorBillDetailExpenseLineItem,
          swipeRefreshLayoutDetail, textViewExpenseLineItemAmountTotal, textViewTotalAccountPayable,
          textViewVBBalanceDue, textViewVBBillAccountPayable, textViewVBBillAmount,
          textViewVBBillDate, textViewVBDueDate, textViewVBMemo, textViewVBReferenceNum,
          textViewVBTerms, textViewVBVendor, textViewVendorBillVendor, view01, view02, view03);
    }
    // This line is reached only through a break, so id holds the first id that was not found.
    // getResourceName turns that id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
