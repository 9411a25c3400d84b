/*
 * Binds the vb_lineitem_list_item layout, a ConstraintLayout root with eleven MaterialTextViews
 * beneath it, to final fields so callers can set text without repeated lookups. inflate creates
 * the tree, adds it to a parent if asked, and passes the root to bind; bind can also be called
 * directly on a view that already exists. bind checks the eleven ids in declaration order and
 * stops at the first absent one. When several views are missing, only the earliest in that order
 * is reported.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class VbLineitemListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView lblAt;

  @NonNull
  public final MaterialTextView lblDot;

  @NonNull
  public final MaterialTextView lblQnty;

  @NonNull
  public final MaterialTextView textViewLineItemAmount;

  @NonNull
  public final MaterialTextView textViewLineItemCurrencySymbol;

  @NonNull
  public final MaterialTextView textViewLineItemCurrencySymbol2;

  @NonNull
  public final MaterialTextView textViewLineItemDesc;

  @NonNull
  public final MaterialTextView textViewLineItemItemID;

  @NonNull
  public final MaterialTextView textViewLineItemProjectID;

  @NonNull
  public final MaterialTextView textViewLineItemRate;

  @NonNull
  public final MaterialTextView textViewLineItemUnits;

  /**
   * The parameters follow field order, and bind passes its locals in that same order. Because all
   * eleven are MaterialTextView, swapping two arguments would still compile and bind the wrong
   * views to the fields.
   */
  private VbLineitemListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView lblAt, @NonNull MaterialTextView lblDot,
      @NonNull MaterialTextView lblQnty, @NonNull MaterialTextView textViewLineItemAmount,
      @NonNull MaterialTextView textViewLineItemCurrencySymbol,
      @NonNull MaterialTextView textViewLineItemCurrencySymbol2,
      @NonNull MaterialTextView textViewLineItemDesc,
      @NonNull MaterialTextView textViewLineItemItemID,
      @NonNull MaterialTextView textViewLineItemProjectID,
      @NonNull MaterialTextView textViewLineItemRate,
      @NonNull MaterialTextView textViewLineItemUnits) {
    this.rootView = rootView;
    this.lblAt = lblAt;
    this.lblDot = lblDot;
    this.lblQnty = lblQnty;
    this.textViewLineItemAmount = textViewLineItemAmount;
    this.textViewLineItemCurrencySymbol = textViewLineItemCurrencySymbol;
    this.textViewLineItemCurrencySymbol2 = textViewLineItemCurrencySymbol2;
    this.textViewLineItemDesc = textViewLineItemDesc;
    this.textViewLineItemItemID = textViewLineItemItemID;
    this.textViewLineItemProjectID = textViewLineItemProjectID;
    this.textViewLineItemRate = textViewLineItemRate;
    this.textViewLineItemUnits = textViewLineItemUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VbLineitemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must supply layout parameters when it later
    // places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VbLineitemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true, LayoutInflater would return parent instead of the inflated root. Passing false
    // keeps root as the layout's ConstraintLayout, which bind then casts.
    View root = inflater.inflate(R.layout.vb_lineitem_list_item, parent, false);
    // When attachToParent is false, parent may be null; when it is true, parent must be non-null
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VbLineitemListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is updated before every lookup. For example, if lblQnty is absent, id holds
      // R.id.lblQnty when the break runs, so the message names lblQnty and not lblDot.
      id = R.id.lblAt;
      MaterialTextView lblAt = rootView.findViewById(R.id.lblAt);
      if (lblAt == null) {
        break missingId;
      }

      id = R.id.lblDot;
      MaterialTextView lblDot = rootView.findViewById(R.id.lblDot);
      if (lblDot == null) {
        break missingId;
      }

      id = R.id.lblQnty;
      MaterialTextView lblQnty = rootView.findViewById(R.id.lblQnty);
      if (lblQnty == null) {
        break missingId;
      }

      id = R.id.textViewLineItemAmount;
      MaterialTextView textViewLineItemAmount = rootView.findViewById(R.id.textViewLineItemAmount);
      if (textViewLineItemAmount == null) {
        break missingId;
      }

      id = R.id.textViewLineItemCurrencySymbol;
      MaterialTextView textViewLineItemCurrencySymbol = rootView.findViewById(R.id.textViewLineItemCurrencySymbol);
      if (textViewLineItemCurrencySymbol == null) {
        break missingId;
      }

      // Both currency symbol views are required, each with its own lookup, so either one missing
      // aborts the bind.
      id = R.id.textViewLineItemCurrencySymbol2;
      MaterialTextView textViewLineItemCurrencySymbol2 = rootView.findViewById(R.id.textViewLineItemCurrencySymbol2);
      if (textViewLineItemCurrencySymbol2 == null) {
        break missingId;
      }

      id = R.id.textViewLineItemDesc;
      MaterialTextView textViewLineItemDesc = rootView.findViewById(R.id.textViewLineItemDesc);
      if (textViewLineItemDesc == null) {
        break missingId;
      }

      id = R.id.textViewLineItemItemID;
      MaterialTextView textViewLineItemItemID = rootView.findViewById(R.id.textViewLineItemItemID);
      if (textViewLineItemItemID == null) {
        break missingId;
      }

      id = R.id.textViewLineItemProjectID;
      MaterialTextView textViewLineItemProjectID = rootView.findViewById(R.id.textViewLineItemProjectID);
      if (textViewLineItemProjectID == null) {
        break missingId;
      }

      id = R.id.textViewLineItemRate;
      MaterialTextView textViewLineItemRate = rootView.findViewById(R.id.textViewLineItemRate);
      if (textViewLineItemRate == null) {
        break missingId;
      }

      id = R.id.textViewLineItemUnits;
      MaterialTextView textViewLineItemUnits = rootView.findViewById(R.id.textViewLineItemUnits);
      if (textViewLineItemUnits == null) {
        break missingId;
      }

      // The cast comes after all eleven lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only once every child has been found.
      return new VbLineitemListItemBinding((ConstraintLayout) rootView, lblAt, lblDot, lblQnty,
          textViewLineItemAmount, textViewLineItemCurrencySymbol, textViewLineItemCurrencySymbol2,
          textViewLineItemDesc, textViewLineItemItemID, textViewLineItemProjectID,
          textViewLineItemRate, textViewLineItemUnits);
    }
    // This is reached only by a break, with id naming the first missing text view; getResourceName
    // turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
