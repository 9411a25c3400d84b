/*
 * Binds R.layout.invoices_invoices_list_item, a ConstraintLayout row with two buttons, two images,
 * a guideline, a nested container and six text views. inflate builds the tree, and bind resolves
 * twelve child views by id in a fixed order, then passes them with the root to the private
 * constructor, so every field is set once and is non-null. A missing child ends the lookups at
 * that point and throws a NullPointerException naming its id. The frameLayoutParentInvoice field
 * is the root itself, not a child.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class InvoicesInvoicesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonApplyPayment;

  @NonNull
  public final MaterialButton buttonPreview;

  /**
   * Same object as rootView and getRoot(); changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout frameLayoutParentInvoice;

  /**
   * A Guideline is a View, so it is resolved by findViewById like the others and is just as
   * required.
   */
  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final ImageView imageViewInvList;

  @NonNull
  public final ImageView imageViewNavigate;

  /**
   * A nested ConstraintLayout found by id, separate from the root.
   */
  @NonNull
  public final ConstraintLayout llButtonLayout;

  @NonNull
  public final MaterialTextView textViewEpaymentStatus;

  @NonNull
  public final MaterialTextView textViewInvoiceListItemAmount;

  @NonNull
  public final MaterialTextView textViewInvoiceListItemDate;

  @NonNull
  public final MaterialTextView textViewInvoiceListItemInvoiceNumber;

  @NonNull
  public final MaterialTextView textViewInvoiceListItemIsDraft;

  @NonNull
  public final MaterialTextView textViewInvoiceListItemProjectName;

  /**
   * Private so instances come only from bind, which checks each argument for null before calling.
   */
  private InvoicesInvoicesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonApplyPayment, @NonNull MaterialButton buttonPreview,
      @NonNull ConstraintLayout frameLayoutParentInvoice, @NonNull Guideline guideline13,
      @NonNull ImageView imageViewInvList, @NonNull ImageView imageViewNavigate,
      @NonNull ConstraintLayout llButtonLayout, @NonNull MaterialTextView textViewEpaymentStatus,
      @NonNull MaterialTextView textViewInvoiceListItemAmount,
      @NonNull MaterialTextView textViewInvoiceListItemDate,
      @NonNull MaterialTextView textViewInvoiceListItemInvoiceNumber,
      @NonNull MaterialTextView textViewInvoiceListItemIsDraft,
      @NonNull MaterialTextView textViewInvoiceListItemProjectName) {
    this.rootView = rootView;
    this.buttonApplyPayment = buttonApplyPayment;
    this.buttonPreview = buttonPreview;
    this.frameLayoutParentInvoice = frameLayoutParentInvoice;
    this.guideline13 = guideline13;
    this.imageViewInvList = imageViewInvList;
    this.imageViewNavigate = imageViewNavigate;
    this.llButtonLayout = llButtonLayout;
    this.textViewEpaymentStatus = textViewEpaymentStatus;
    this.textViewInvoiceListItemAmount = textViewInvoiceListItemAmount;
    this.textViewInvoiceListItemDate = textViewInvoiceListItemDate;
    this.textViewInvoiceListItemInvoiceNumber = textViewInvoiceListItemInvoiceNumber;
    this.textViewInvoiceListItemIsDraft = textViewInvoiceListItemIsDraft;
    this.textViewInvoiceListItemProjectName = textViewInvoiceListItemProjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesInvoicesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesInvoicesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding to it is left to the attachToParent
    // branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.invoices_invoices_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesInvoicesListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: the first null result wins and later views are
      // never searched.
      id = R.id.buttonApplyPayment;
      MaterialButton buttonApplyPayment = rootView.findViewById(id);
      if (buttonApplyPayment == null) {
        break missingId;
      }

      id = R.id.buttonPreview;
      MaterialButton buttonPreview = rootView.findViewById(id);
      if (buttonPreview == null) {
        break missingId;
      }

      // No lookup or null check here: the root is reused, and the cast requires a ConstraintLayout
      // root, otherwise ClassCastException is thrown.
      ConstraintLayout frameLayoutParentInvoice = (ConstraintLayout) rootView;

      id = R.id.guideline13;
      Guideline guideline13 = rootView.findViewById(id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.imageViewInvList;
      ImageView imageViewInvList = rootView.findViewById(id);
      if (imageViewInvList == null) {
        break missingId;
      }

      id = R.id.imageViewNavigate;
      ImageView imageViewNavigate = rootView.findViewById(id);
      if (imageViewNavigate == null) {
        break missingId;
      }

      id = R.id.llButtonLayout;
      ConstraintLayout llButtonLayout = rootView.findViewById(id);
      if (llButtonLayout == null) {
        break missingId;
      }

      id = R.id.textViewEpaymentStatus;
      // textViewEpaymentStatus is required in this row, while the split row binding has no such
      // view.
      MaterialTextView textViewEpaymentStatus = rootView.findViewById(id);
      if (textViewEpaymentStatus == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceListItemAmount;
      MaterialTextView textViewInvoiceListItemAmount = rootView.findViewById(id);
      if (textViewInvoiceListItemAmount == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceListItemDate;
      MaterialTextView textViewInvoiceListItemDate = rootView.findViewById(id);
      if (textViewInvoiceListItemDate == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceListItemInvoiceNumber;
      MaterialTextView textViewInvoiceListItemInvoiceNumber = rootView.findViewById(id);
      if (textViewInvoiceListItemInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceListItemIsDraft;
      MaterialTextView textViewInvoiceListItemIsDraft = rootView.findViewById(id);
      if (textViewInvoiceListItemIsDraft == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceListItemProjectName;
      MaterialTextView textViewInvoiceListItemProjectName = rootView.findViewById(id);
      if (textViewInvoiceListItemProjectName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; this cast of the same root repeats the one
      // made for frameLayoutParentInvoice.
      return new InvoicesInvoicesListItemBinding((ConstraintLayout) rootView, buttonApplyPayment,
          buttonPreview, frameLayoutParentInvoice, guideline13, imageViewInvList, imageViewNavigate,
          llButtonLayout, textViewEpaymentStatus, textViewInvoiceListItemAmount,
          textViewInvoiceListItemDate, textViewInvoiceListItemInvoiceNumber,
          textViewInvoiceListItemIsDraft, textViewInvoiceListItemProjectName);
    }
    // Example: if imageViewNavigate is absent, the first four lookups succeed, id becomes
    // R.id.imageViewNavigate, the break skips the seven remaining lookups, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
