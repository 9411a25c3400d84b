/*
 * Binds R.layout.po_receive_list_item, a ConstraintLayout row holding an image, a LinearLayout and
 * ten text views, to typed fields. Both inflate overloads build the tree and pass its root to
 * bind. bind looks up the twelve children in field order and returns a binding only when all are
 * present; otherwise it throws NullPointerException naming the first absent ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every public field is set once in the private constructor and is non-null for any instance,
 * since bind is its only caller.
 */
public final class PoReceiveListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewVendorBillPOReceive;

  @NonNull
  public final LinearLayout llImageView;

  @NonNull
  public final MaterialTextView textViewVendorBillPoAmountLabel;

  @NonNull
  public final MaterialTextView textViewVendorBillPoAmountValue;

  @NonNull
  public final MaterialTextView textViewVendorBillPoDate;

  /**
   * The one text field typed as plain TextView; the other nine are MaterialTextView. A change of
   * widget type in the layout must be matched here, or bind's cast fails.
   */
  @NonNull
  public final TextView textViewVendorBillPoItem;

  @NonNull
  public final MaterialTextView textViewVendorBillPoNumber;

  @NonNull
  public final MaterialTextView textViewVendorBillPoProjectId;

  @NonNull
  public final MaterialTextView textViewVendorBillPoRateLabel;

  @NonNull
  public final MaterialTextView textViewVendorBillPoRateValue;

  @NonNull
  public final MaterialTextView textViewVendorBillPoUnitLabel;

  @NonNull
  public final MaterialTextView textViewVendorBillPoUnitValue;

  /**
   * Stores references only; null checks happen in bind before this is called.
   */
  private PoReceiveListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewVendorBillPOReceive, @NonNull LinearLayout llImageView,
      @NonNull MaterialTextView textViewVendorBillPoAmountLabel,
      @NonNull MaterialTextView textViewVendorBillPoAmountValue,
      @NonNull MaterialTextView textViewVendorBillPoDate, @NonNull TextView textViewVendorBillPoItem,
      @NonNull MaterialTextView textViewVendorBillPoNumber,
      @NonNull MaterialTextView textViewVendorBillPoProjectId,
      @NonNull MaterialTextView textViewVendorBillPoRateLabel,
      @NonNull MaterialTextView textViewVendorBillPoRateValue,
      @NonNull MaterialTextView textViewVendorBillPoUnitLabel,
      @NonNull MaterialTextView textViewVendorBillPoUnitValue) {
    this.rootView = rootView;
    this.imageViewVendorBillPOReceive = imageViewVendorBillPOReceive;
    this.llImageView = llImageView;
    this.textViewVendorBillPoAmountLabel = textViewVendorBillPoAmountLabel;
    this.textViewVendorBillPoAmountValue = textViewVendorBillPoAmountValue;
    this.textViewVendorBillPoDate = textViewVendorBillPoDate;
    this.textViewVendorBillPoItem = textViewVendorBillPoItem;
    this.textViewVendorBillPoNumber = textViewVendorBillPoNumber;
    this.textViewVendorBillPoProjectId = textViewVendorBillPoProjectId;
    this.textViewVendorBillPoRateLabel = textViewVendorBillPoRateLabel;
    this.textViewVendorBillPoRateValue = textViewVendorBillPoRateValue;
    this.textViewVendorBillPoUnitLabel = textViewVendorBillPoUnitLabel;
    this.textViewVendorBillPoUnitValue = textViewVendorBillPoUnitValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoReceiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoReceiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attachment is kept out of the inflater so bind
    // receives the row root.
    View root = inflater.inflate(R.layout.po_receive_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoReceiveListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    // The labelled block makes each failed lookup skip the rest while id keeps the ID just tried.
    missingId: {
      id = R.id.imageViewVendorBillPOReceive;
      // The cast throws ClassCastException if the view under this ID is not an ImageView. That
      // escapes bind directly instead of being reported as a missing view.
      ImageView imageViewVendorBillPOReceive = (ImageView) rootView.findViewById(id);
      if (imageViewVendorBillPOReceive == null) {
        break missingId;
      }

      id = R.id.llImageView;
      LinearLayout llImageView = (LinearLayout) rootView.findViewById(id);
      if (llImageView == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillPoAmountLabel;
      MaterialTextView textViewVendorBillPoAmountLabel = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillPoAmountLabel == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillPoAmountValue;
      MaterialTextView textViewVendorBillPoAmountValue = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillPoAmountValue == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillPoDate;
      MaterialTextView textViewVendorBillPoDate = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillPoDate == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillPoItem;
      // The TextView cast also accepts a MaterialTextView, since it extends TextView.
      TextView textViewVendorBillPoItem = (TextView) rootView.findViewById(id);
      if (textViewVendorBillPoItem == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillPoNumber;
      MaterialTextView textViewVendorBillPoNumber = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillPoNumber == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillPoProjectId;
      MaterialTextView textViewVendorBillPoProjectId = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillPoProjectId == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillPoRateLabel;
      MaterialTextView textViewVendorBillPoRateLabel = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillPoRateLabel == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillPoRateValue;
      MaterialTextView textViewVendorBillPoRateValue = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillPoRateValue == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillPoUnitLabel;
      MaterialTextView textViewVendorBillPoUnitLabel = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillPoUnitLabel == null) {
        break missingId;
      }

      id = R.id.textViewVendorBillPoUnitValue;
      MaterialTextView textViewVendorBillPoUnitValue = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorBillPoUnitValue == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null.
      return new PoReceiveListItemBinding((ConstraintLayout) rootView,
          imageViewVendorBillPOReceive, llImageView, textViewVendorBillPoAmountLabel,
          textViewVendorBillPoAmountValue, textViewVendorBillPoDate, textViewVendorBillPoItem,
          textViewVendorBillPoNumber, textViewVendorBillPoProjectId, textViewVendorBillPoRateLabel,
          textViewVendorBillPoRateValue, textViewVendorBillPoUnitLabel, textViewVendorBillPoUnitValue);
    }
    // A row missing only the unit value passes eleven checks and reports the name of
    // R.id.textViewVendorBillPoUnitValue.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no partially bound row ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
