/*
 * Holds typed references to the views of the payment detail layout, so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root view straight to bind. bind
 * looks up each child by resource id in a fixed order. Only once every child is found does it pass
 * them all to the private constructor, so a returned binding never holds a null field. If any
 * lookup fails, a NullPointerException naming that view's resource is thrown instead, and the root
 * must be a CoordinatorLayout because bind casts it to that type.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;

/**
 * Payment Detail View Binding
 */
public final class PaymentContentPaymentDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The three checkboxes are only found here; their checked state is neither read nor set by this
   * class, so callers own it.
   */
  @NonNull
  public final AppCompatCheckBox appCompatCheckBoxPaymentDetailApplyAsTrustFund;

  @NonNull
  public final AppCompatCheckBox appCompatCheckBoxPaymentDetailApplyToInvoices;

  @NonNull
  public final AppCompatCheckBox appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer;

  @NonNull
  public final GridLayout gridLayoutPaymentDetailTotal;

  /**
   * A ConstraintLayout guideline only positions other views, yet bind still requires it, so
   * removing it from the layout would make every bind fail.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView hintLabelMemoPayment;

  @NonNull
  public final MaterialButton paymentDetailShowMore;

  /**
   * bind only finds this list and sets no adapter or layout manager on it, so the caller must
   * attach both before it shows any rows.
   */
  @NonNull
  public final RecyclerView recyclerViewPayDetailLines;

  /**
   * No refresh listener is attached here, so a pull gesture does nothing until the caller sets
   * one.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  /**
   * textView19 through textView24 skip 21, and each of the five is required by bind just like the
   * descriptively named fields.
   */
  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textViewInvoiceItemsLabel;

  @NonNull
  public final TextView textViewPAymentDetailRefNo;

  @NonNull
  public final TextView textViewPaymentDetailAmtApplied;

  @NonNull
  public final TextView textViewPaymentDetailClientLabel;

  @NonNull
  public final TextView textViewPaymentDetailDesc;

  @NonNull
  public final TextView textViewPaymentDetailInvoiceAmountPaid;

  @NonNull
  public final TextView textViewPaymentDetailInvoiceBalance;

  @NonNull
  public final TextView textViewPaymentDetailInvoiceTotal;

  @NonNull
  public final TextView textViewPaymentDetailMemo;

  @NonNull
  public final TextView textViewPaymentDetailPayMethod;

  @NonNull
  public final TextView textViewPaymentDetailProject;

  @NonNull
  public final TextView textViewPaymentDetailProjectLabel;

  @NonNull
  public final TextView textViewPaymentDetailRemainingBal;

  @NonNull
  public final TextView textViewPaymentDetailclient;

  /**
   * view11 and view5 to view7 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View view11;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * Private, so bind is the only way to create a binding, and bind calls it only after every
   * lookup succeeded; that is what backs the NonNull marks on the fields.
   */
  private PaymentContentPaymentDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox appCompatCheckBoxPaymentDetailApplyAsTrustFund,
      @NonNull AppCompatCheckBox appCompatCheckBoxPaymentDetailApplyToInvoices,
      @NonNull AppCompatCheckBox appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer,
      @NonNull GridLayout gridLayoutPaymentDetailTotal, @NonNull Guideline guideline3,
      @NonNull TextView hintLabelMemoPayment, @NonNull MaterialButton paymentDetailShowMore,
      @NonNull RecyclerView recyclerViewPayDetailLines,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView textViewInvoiceItemsLabel,
      @NonNull TextView textViewPAymentDetailRefNo, @NonNull TextView textViewPaymentDetailAmtApplied,
      @NonNull TextView textViewPaymentDetailClientLabel, @NonNull TextView textViewPaymentDetailDesc,
      @NonNull TextView textViewPaymentDetailInvoiceAmountPaid,
      @NonNull TextView textViewPaymentDetailInvoiceBalance,
      @NonNull TextView textViewPaymentDetailInvoiceTotal, @NonNull TextView textViewPaymentDetailMemo,
      @NonNull TextView textViewPaymentDetailPayMethod, @NonNull TextView textViewPaymentDetailProject,
      @NonNull TextView textViewPaymentDetailProjectLabel,
      @NonNull TextView textViewPaymentDetailRemainingBal,
      @NonNull TextView textViewPaymentDetailclient, @NonNull View view11, @NonNull View view5,
      @NonNull View view6, @NonNull View view7) {
    // Plain field copies with no checks of their own; the non-null guarantee comes entirely from
    // bind.
    this.rootView = rootView;
    this.appCompatCheckBoxPaymentDetailApplyAsTrustFund = appCompatCheckBoxPaymentDetailApplyAsTrustFund;
    this.appCompatCheckBoxPaymentDetailApplyToInvoices = appCompatCheckBoxPaymentDetailApplyToInvoices;
    this.appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer = appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer;
    this.gridLayoutPaymentDetailTotal = gridLayoutPaymentDetailTotal;
    this.guideline3 = guideline3;
    this.hintLabelMemoPayment = hintLabelMemoPayment;
    this.paymentDetailShowMore = paymentDetailShowMore;
    this.recyclerViewPayDetailLines = recyclerViewPayDetailLines;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textViewInvoiceItemsLabel = textViewInvoiceItemsLabel;
    this.textViewPAymentDetailRefNo = textViewPAymentDetailRefNo;
    this.textViewPaymentDetailAmtApplied = textViewPaymentDetailAmtApplied;
    this.textViewPaymentDetailClientLabel = textViewPaymentDetailClientLabel;
    this.textViewPaymentDetailDesc = textViewPaymentDetailDesc;
    this.textViewPaymentDetailInvoiceAmountPaid = textViewPaymentDetailInvoiceAmountPaid;
    this.textViewPaymentDetailInvoiceBalance = textViewPaymentDetailInvoiceBalance;
    this.textViewPaymentDetailInvoiceTotal = textViewPaymentDetailInvoiceTotal;
    this.textViewPaymentDetailMemo = textViewPaymentDetailMemo;
    this.textViewPaymentDetailPayMethod = textViewPaymentDetailPayMethod;
    this.textViewPaymentDetailProject = textViewPaymentDetailProject;
    this.textViewPaymentDetailProjectLabel = textViewPaymentDetailProjectLabel;
    this.textViewPaymentDetailRemainingBal = textViewPaymentDetailRemainingBal;
    this.textViewPaymentDetailclient = textViewPaymentDetailclient;
    this.view11 = view11;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to CoordinatorLayout, so callers can use
   * coordinator-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentContentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for, so the root's
    // layout attributes take effect only once the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentContentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, because
    // LayoutInflater returns the parent instead of the new root when it attaches, and bind needs
    // the layout's own root. Passing parent still lets the inflater create layout parameters that
    // match the parent's type.
    View root = inflater.inflate(R.layout.payment_content_payment_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand gives the same tree as letting the inflater attach, while root stays the
      // view that is returned.
      parent.addView(root);
    }
    // addView runs before bind, so if bind throws, the inflated root stays in parent even though
    // no binding is returned.
    return bind(root);
  }

  @NonNull
  public static PaymentContentPaymentDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with its id.
    int id;
    // Every break skips the return at the block's end and lands on the error code below, with id
    // still holding the last id tried. For example, if guideline3 is absent, the three checkboxes
    // and the grid are found, id is set to guideline3's id, its check fails, and control leaves
    // the block with that id.
    missingId: {
      // findViewById searches rootView and its descendants and returns the first match, so if the
      // layout reuses an id, only the first view found in that search is bound.
      id = com.bqecore.R.id.appCompatCheckBoxPaymentDetailApplyAsTrustFund;
      AppCompatCheckBox appCompatCheckBoxPaymentDetailApplyAsTrustFund = rootView.findViewById(id);
      if (appCompatCheckBoxPaymentDetailApplyAsTrustFund == null) {
        break missingId;
      }

      id = com.bqecore.R.id.appCompatCheckBoxPaymentDetailApplyToInvoices;
      AppCompatCheckBox appCompatCheckBoxPaymentDetailApplyToInvoices = rootView.findViewById(id);
      if (appCompatCheckBoxPaymentDetailApplyToInvoices == null) {
        break missingId;
      }

      id = com.bqecore.R.id.appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer;
      AppCompatCheckBox appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer = rootView.findViewById(id);
      if (appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer == null) {
        break missingId;
      }

      // Each local's type is inferred for the generic findViewById. If the view under this id is
      // of another class, the assignment throws ClassCastException here rather than the
      // missing-view error.
      id = R.id.gridLayoutPaymentDetailTotal;
      GridLayout gridLayoutPaymentDetailTotal = rootView.findViewById(id);
      if (gridLayoutPaymentDetailTotal == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.hintLabelMemoPayment;
      TextView hintLabelMemoPayment = rootView.findViewById(id);
      if (hintLabelMemoPayment == null) {
        break missingId;
      }

      id = com.bqecore.R.id.paymentDetailShowMore;
      MaterialButton paymentDetailShowMore = rootView.findViewById(id);
      if (paymentDetailShowMore == null) {
        break missingId;
      }

      id = com.bqecore.R.id.recyclerViewPayDetailLines;
      RecyclerView recyclerViewPayDetailLines = rootView.findViewById(id);
      if (recyclerViewPayDetailLines == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutDetail;
      SwipeRefreshLayout swipeRefreshLayoutDetail = rootView.findViewById(id);
      if (swipeRefreshLayoutDetail == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInvoiceItemsLabel;
      TextView textViewInvoiceItemsLabel = rootView.findViewById(id);
      if (textViewInvoiceItemsLabel == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPAymentDetailRefNo;
      TextView textViewPAymentDetailRefNo = rootView.findViewById(id);
      if (textViewPAymentDetailRefNo == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailAmtApplied;
      TextView textViewPaymentDetailAmtApplied = rootView.findViewById(id);
      if (textViewPaymentDetailAmtApplied == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailClientLabel;
      TextView textViewPaymentDetailClientLabel = rootView.findViewById(id);
      if (textViewPaymentDetailClientLabel == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailDesc;
      TextView textViewPaymentDetailDesc = rootView.findViewById(id);
      if (textViewPaymentDetailDesc == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailInvoiceAmountPaid;
      TextView textViewPaymentDetailInvoiceAmountPaid = rootView.findViewById(id);
      if (textViewPaymentDetailInvoiceAmountPaid == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailInvoiceBalance;
      TextView textViewPaymentDetailInvoiceBalance = rootView.findViewById(id);
      if (textViewPaymentDetailInvoiceBalance == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailInvoiceTotal;
      TextView textViewPaymentDetailInvoiceTotal = rootView.findViewById(id);
      if (textViewPaymentDetailInvoiceTotal == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailMemo;
      TextView textViewPaymentDetailMemo = rootView.findViewById(id);
      if (textViewPaymentDetailMemo == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailPayMethod;
      TextView textViewPaymentDetailPayMethod = rootView.findViewById(id);
      if (textViewPaymentDetailPayMethod == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailProject;
      TextView textViewPaymentDetailProject = rootView.findViewById(id);
      if (textViewPaymentDetailProject == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailProjectLabel;
      TextView textViewPaymentDetailProjectLabel = rootView.findViewById(id);
      if (textViewPaymentDetailProjectLabel == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailRemainingBal;
      TextView textViewPaymentDetailRemainingBal = rootView.findViewById(id);
      if (textViewPaymentDetailRemainingBal == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPaymentDetailclient;
      TextView textViewPaymentDetailclient = rootView.findViewById(id);
      if (textViewPaymentDetailclient == null) {
        break missingId;
      }

      // Plain View locals accept any widget class under their id, so these four lookups can fail
      // only by absence, never by type.
      id = com.bqecore.R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; a root of any other type throws
      // ClassCastException here, after all children were already found.
      return new PaymentContentPaymentDetailBinding((CoordinatorLayout) rootView,
          appCompatCheckBoxPaymentDetailApplyAsTrustFund,
          appCompatCheckBoxPaymentDetailApplyToInvoices,
          appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer, gridLayoutPaymentDetailTotal,
          guideline3, hintLabelMemoPayment, paymentDetailShowMore, recyclerViewPayDetailLines,
          swipeRefreshLayoutDetail, textView19, textView20, textView22, textView23, textView24,
          textViewInvoiceItemsLabel, textViewPAymentDetailRefNo, textViewPaymentDetailAmtApplied,
          textViewPaymentDetailClientLabel, textViewPaymentDetailDesc,
          textViewPaymentDetailInvoiceAmountPaid, textViewPaymentDetailInvoiceBalance,
          textViewPaymentDetailInvoiceTotal, textViewPaymentDetailMemo, textViewPaymentDetailPayMethod,
          textViewPaymentDetailProject, textViewPaymentDetailProjectLabel,
          textViewPaymentDetailRemainingBal, textViewPaymentDetailclient, view11, view5, view6,
          view7);
    }
    // getResourceName returns the full name in package:type/entry form, such as package:id/view7,
    // so the message names the missing view. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object,
    // matching the NonNull mark on bind's return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
