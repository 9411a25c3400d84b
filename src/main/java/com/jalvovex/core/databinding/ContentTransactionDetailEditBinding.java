/*
 * Wraps the transaction-detail edit layout so each view can be reached through a final field
 * instead of repeated lookups: a NestedScrollView root holding one LinearLayout, one Guideline and
 * six TextInputLayout and six TextInputEditText views. Either inflate overload builds the view
 * tree and passes its root to bind. bind resolves all fourteen children by ID and calls the
 * private constructor only when every one is found. The object then keeps the same view
 * references; nothing here reads or sets the text of any field.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContentTransactionDetailEditBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed only through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout contentTransactionDetailEdit;

  @NonNull
  public final Guideline guideline32;

  /**
   * The six TextInputLayout fields and the six TextInputEditText fields below share suffixes
   * (Discount, MainExpTax, MainServiceTax, MiscAmount, Retainage, Retainer), but bind finds each
   * one separately by its own ID.
   */
  @NonNull
  public final TextInputLayout textInputLayoutTransactionDetailEditDiscount;

  @NonNull
  public final TextInputLayout textInputLayoutTransactionDetailEditMainExpTax;

  @NonNull
  public final TextInputLayout textInputLayoutTransactionDetailEditMainServiceTax;

  @NonNull
  public final TextInputLayout textInputLayoutTransactionDetailEditMiscAmount;

  @NonNull
  public final TextInputLayout textInputLayoutTransactionDetailEditRetainage;

  @NonNull
  public final TextInputLayout textInputLayoutTransactionDetailEditRetainer;

  @NonNull
  public final TextInputEditText textViewTransactionDetailEditDiscount;

  @NonNull
  public final TextInputEditText textViewTransactionDetailEditMainExpTax;

  @NonNull
  public final TextInputEditText textViewTransactionDetailEditMainServiceTax;

  @NonNull
  public final TextInputEditText textViewTransactionDetailEditMiscAmount;

  @NonNull
  public final TextInputEditText textViewTransactionDetailEditRetainage;

  @NonNull
  public final TextInputEditText textViewTransactionDetailEditRetainer;

  private ContentTransactionDetailEditBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout contentTransactionDetailEdit, @NonNull Guideline guideline32,
      @NonNull TextInputLayout textInputLayoutTransactionDetailEditDiscount,
      @NonNull TextInputLayout textInputLayoutTransactionDetailEditMainExpTax,
      @NonNull TextInputLayout textInputLayoutTransactionDetailEditMainServiceTax,
      @NonNull TextInputLayout textInputLayoutTransactionDetailEditMiscAmount,
      @NonNull TextInputLayout textInputLayoutTransactionDetailEditRetainage,
      @NonNull TextInputLayout textInputLayoutTransactionDetailEditRetainer,
      @NonNull TextInputEditText textViewTransactionDetailEditDiscount,
      @NonNull TextInputEditText textViewTransactionDetailEditMainExpTax,
      @NonNull TextInputEditText textViewTransactionDetailEditMainServiceTax,
      @NonNull TextInputEditText textViewTransactionDetailEditMiscAmount,
      @NonNull TextInputEditText textViewTransactionDetailEditRetainage,
      @NonNull TextInputEditText textViewTransactionDetailEditRetainer) {
    this.rootView = rootView;
    this.contentTransactionDetailEdit = contentTransactionDetailEdit;
    this.guideline32 = guideline32;
    this.textInputLayoutTransactionDetailEditDiscount = textInputLayoutTransactionDetailEditDiscount;
    this.textInputLayoutTransactionDetailEditMainExpTax = textInputLayoutTransactionDetailEditMainExpTax;
    this.textInputLayoutTransactionDetailEditMainServiceTax = textInputLayoutTransactionDetailEditMainServiceTax;
    this.textInputLayoutTransactionDetailEditMiscAmount = textInputLayoutTransactionDetailEditMiscAmount;
    this.textInputLayoutTransactionDetailEditRetainage = textInputLayoutTransactionDetailEditRetainage;
    this.textInputLayoutTransactionDetailEditRetainer = textInputLayoutTransactionDetailEditRetainer;
    this.textViewTransactionDetailEditDiscount = textViewTransactionDetailEditDiscount;
    this.textViewTransactionDetailEditMainExpTax = textViewTransactionDetailEditMainExpTax;
    this.textViewTransactionDetailEditMainServiceTax = textViewTransactionDetailEditMainServiceTax;
    this.textViewTransactionDetailEditMiscAmount = textViewTransactionDetailEditMiscAmount;
    this.textViewTransactionDetailEditRetainage = textViewTransactionDetailEditRetainage;
    this.textViewTransactionDetailEditRetainer = textViewTransactionDetailEditRetainer;
  }

  /**
   * Returns the NestedScrollView root, which the caller must add to a parent itself when the
   * binding was inflated without attaching.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ContentTransactionDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and passes parent only so the inflater can build
   * layout params for the root. For example, inflate(inflater, container, false) returns a
   * detached tree with params from container, while inflate(inflater, null, true) throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ContentTransactionDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_transaction_detail_edit, parent, false);
    // Attaching after inflation keeps the returned view equal to the layout's own root; inflating
    // with attachToRoot true would return parent instead, and bind's cast would then fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in declaration order. The labeled block lets any
   * failed lookup skip the constructor call while id still holds the ID that failed.
   */
  @NonNull
  public static ContentTransactionDetailEditBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failing ID survives the break and reaches the error
    // message.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so a view with this ID anywhere in
      // the tree satisfies the check, and the first one found is the one taken.
      id = R.id.content_transaction_detail_edit;
      LinearLayout contentTransactionDetailEdit = rootView.findViewById(id);
      if (contentTransactionDetailEdit == null) {
        break missingId;
      }

      // Even the Guideline, which only positions other views, is required; a layout without it
      // fails here.
      id = R.id.guideline32;
      Guideline guideline32 = rootView.findViewById(id);
      if (guideline32 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTransactionDetailEditDiscount;
      TextInputLayout textInputLayoutTransactionDetailEditDiscount = rootView.findViewById(id);
      if (textInputLayoutTransactionDetailEditDiscount == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTransactionDetailEditMainExpTax;
      TextInputLayout textInputLayoutTransactionDetailEditMainExpTax = rootView.findViewById(id);
      if (textInputLayoutTransactionDetailEditMainExpTax == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTransactionDetailEditMainServiceTax;
      TextInputLayout textInputLayoutTransactionDetailEditMainServiceTax = rootView.findViewById(id);
      if (textInputLayoutTransactionDetailEditMainServiceTax == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTransactionDetailEditMiscAmount;
      TextInputLayout textInputLayoutTransactionDetailEditMiscAmount = rootView.findViewById(id);
      if (textInputLayoutTransactionDetailEditMiscAmount == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTransactionDetailEditRetainage;
      TextInputLayout textInputLayoutTransactionDetailEditRetainage = rootView.findViewById(id);
      if (textInputLayoutTransactionDetailEditRetainage == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTransactionDetailEditRetainer;
      TextInputLayout textInputLayoutTransactionDetailEditRetainer = rootView.findViewById(id);
      if (textInputLayoutTransactionDetailEditRetainer == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailEditDiscount;
      TextInputEditText textViewTransactionDetailEditDiscount = rootView.findViewById(id);
      if (textViewTransactionDetailEditDiscount == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailEditMainExpTax;
      TextInputEditText textViewTransactionDetailEditMainExpTax = rootView.findViewById(id);
      if (textViewTransactionDetailEditMainExpTax == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailEditMainServiceTax;
      TextInputEditText textViewTransactionDetailEditMainServiceTax = rootView.findViewById(id);
      if (textViewTransactionDetailEditMainServiceTax == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailEditMiscAmount;
      TextInputEditText textViewTransactionDetailEditMiscAmount = rootView.findViewById(id);
      if (textViewTransactionDetailEditMiscAmount == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailEditRetainage;
      TextInputEditText textViewTransactionDetailEditRetainage = rootView.findViewById(id);
      if (textViewTransactionDetailEditRetainage == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailEditRetainer;
      TextInputEditText textViewTransactionDetailEditRetainer = rootView.findViewById(id);
      if (textViewTransactionDetailEditRetainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the view passed to
      // bind to be a NestedScrollView, or a ClassCastException is thrown.
      return new ContentTransactionDetailEditBinding((NestedScrollView) rootView,
          contentTransactionDetailEdit, guideline32, textInputLayoutTransactionDetailEditDiscount,
          textInputLayoutTransactionDetailEditMainExpTax,
          textInputLayoutTransactionDetailEditMainServiceTax,
          textInputLayoutTransactionDetailEditMiscAmount,
          textInputLayoutTransactionDetailEditRetainage,
          textInputLayoutTransactionDetailEditRetainer, textViewTransactionDetailEditDiscount,
          textViewTransactionDetailEditMainExpTax, textViewTransactionDetailEditMainServiceTax,
          textViewTransactionDetailEditMiscAmount, textViewTransactionDetailEditRetainage,
          textViewTransactionDetailEditRetainer);
    }
    // Turns the integer ID into its package:id/name resource name. For example, if guideline32 is
    // absent, the first lookup passes, the second returns null and breaks with id equal to
    // R.id.guideline32, and the message ends in id/guideline32. The local reuses the label's name,
    // which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle absent views must catch NullPointerException, and only the first absent
    // ID in the order above is reported because later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
