/*
 * Binds one vendor bill row layout to typed fields for an image, four label texts and eight value
 * texts under a ConstraintLayout root. inflate creates the row from its layout resource and passes
 * it to bind, which can also take a row root that already exists. bind looks up all thirteen views
 * in a fixed order and keeps going only while each is found. The first absent view stops the
 * lookups and becomes the named id in the thrown exception. Only when every lookup succeeds does
 * the private constructor run, so a binding never holds a null view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is final and set once in the constructor, so one instance always refers to the views
 * of the single row it was bound from.
 */
public final class VendbillVendorbillListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewVendBillList;

  @NonNull
  public final MaterialTextView lblBillDate;

  @NonNull
  public final MaterialTextView lblDot;

  @NonNull
  public final MaterialTextView lblDotBD;

  @NonNull
  public final MaterialTextView lblDueDate;

  @NonNull
  public final MaterialTextView textViewProjectListItemDisplay;

  @NonNull
  public final MaterialTextView textViewVendorBillAmount;

  @NonNull
  public final MaterialTextView textViewVendorBillDate;

  @NonNull
  public final MaterialTextView textViewVendorBillNumber;

  @NonNull
  public final MaterialTextView textViewVendorBillSubmittalStatus;

  @NonNull
  public final MaterialTextView textViewVendorBillVendorID;

  @NonNull
  public final MaterialTextView textViewVendorDueDate;

  @NonNull
  public final MaterialTextView vbPaymentStatus;

  /**
   * The parameter order here must match the argument order in bind, because many parameters share
   * the MaterialTextView type, and a swap would still compile but wire text into the wrong views.
   */
  private VendbillVendorbillListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewVendBillList, @NonNull MaterialTextView lblBillDate,
      @NonNull MaterialTextView lblDot, @NonNull MaterialTextView lblDotBD,
      @NonNull MaterialTextView lblDueDate,
      @NonNull MaterialTextView textViewProjectListItemDisplay,
      @NonNull MaterialTextView textViewVendorBillAmount,
      @NonNull MaterialTextView textViewVendorBillDate,
      @NonNull MaterialTextView textViewVendorBillNumber,
      @NonNull MaterialTextView textViewVendorBillSubmittalStatus,
      @NonNull MaterialTextView textViewVendorBillVendorID,
      @NonNull MaterialTextView textViewVendorDueDate, @NonNull MaterialTextView vbPaymentStatus) {
    this.rootView = rootView;
    this.imageViewVendBillList = imageViewVendBillList;
    this.lblBillDate = lblBillDate;
    this.lblDot = lblDot;
    this.lblDotBD = lblDotBD;
    this.lblDueDate = lblDueDate;
    this.textViewProjectListItemDisplay = textViewProjectListItemDisplay;
    this.textViewVendorBillAmount = textViewVendorBillAmount;
    this.textViewVendorBillDate = textViewVendorBillDate;
    this.textViewVendorBillNumber = textViewVendorBillNumber;
    this.textViewVendorBillSubmittalStatus = textViewVendorBillSubmittalStatus;
    this.textViewVendorBillVendorID = textViewVendorBillVendorID;
    this.textViewVendorDueDate = textViewVendorDueDate;
    this.vbPaymentStatus = vbPaymentStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendbillVendorbillListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendbillVendorbillListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, and attaching is done explicitly below,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.vendbill_vendorbill_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendbillVendorbillListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The image is checked first, so a layout missing it is reported by that id no matter how
      // many text views are also absent.
      id = R.id.imageViewVendBillList;
      ImageView imageViewVendBillList = (ImageView) rootView.findViewById(id);
      if (imageViewVendBillList == null) {
        break missingId;
      }

      id = R.id.lblBillDate;
      MaterialTextView lblBillDate = (MaterialTextView) rootView.findViewById(id);
      if (lblBillDate == null) {
        break missingId;
      }

      // lblDot and lblDotBD are separate ids, and each must be present on its own; finding one
      // does not satisfy the other.
      id = R.id.lblDot;
      MaterialTextView lblDot = (MaterialTextView) rootView.findViewById(id);
      if (lblDot == null) {
        break missingId;
      }

      id = R.id.lblDotBD;
      MaterialTextView lblDotBD = (MaterialTextView) rootView.findViewById(id);
      if (lblDotBD == null) {
        break missingId;
      }

      id = R.id.lblDueDate;
      MaterialTextView lblDueDate = (MaterialTextView) rootView.findViewById(id);
      if (lblDueDate == null) {
        break missingId;
      }

      id = R.id.textViewProjectListItemDisplay;
      MaterialTextView textViewProjectListItemDisplay = (MaterialTextView) rootView.findViewById(id);
      if (textViewProjectListItemDisplay == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillAmount;
      MaterialTextView textViewVendorBillAmount = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillAmount == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillDate;
      MaterialTextView textViewVendorBillDate = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillDate == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillNumber;
      MaterialTextView textViewVendorBillNumber = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillNumber == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillSubmittalStatus;
      MaterialTextView textViewVendorBillSubmittalStatus = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillSubmittalStatus == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillVendorID;
      MaterialTextView textViewVendorBillVendorID = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillVendorID == null) {
        break missingId;
      }

      id = R.id.textViewVendorDueDate;
      MaterialTextView textViewVendorDueDate = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorDueDate == null) {
        break missingId;
      }

      // vbPaymentStatus is the last lookup, so if it is the only missing view, all twelve earlier
      // lookups succeed before the break.
      id = R.id.vbPaymentStatus;
      MaterialTextView vbPaymentStatus = (MaterialTextView) rootView.findViewById(id);
      if (vbPaymentStatus == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a ConstraintLayout, and any other root type
      // throws ClassCastException here.
      return new VendbillVendorbillListItemBinding((ConstraintLayout) rootView,
          imageViewVendBillList, lblBillDate, lblDot, lblDotBD, lblDueDate,
          textViewProjectListItemDisplay, textViewVendorBillAmount, textViewVendorBillDate,
          textViewVendorBillNumber, textViewVendorBillSubmittalStatus, textViewVendorBillVendorID,
          textViewVendorDueDate, vbPaymentStatus);
    }
    // id holds the view whose lookup failed; for example, when only textViewVendorBillAmount is
    // missing, the first six lookups pass and the message names textViewVendorBillAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
