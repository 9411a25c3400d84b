/*
 * Binds R.layout.invoices_split_invoices_list_item, a ConstraintLayout row resolved into ten child
 * views: two buttons, one image, a guideline, a nested container and five text views. inflate
 * builds the tree, bind looks each id up in a fixed order, and the private constructor stores the
 * results in final fields. No imageViewNavigate or textViewEpaymentStatus is looked up, so a
 * layout lacking them still binds. The first missing view triggers a NullPointerException naming
 * its id.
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

public final class InvoicesSplitInvoicesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonApplyPayment;

  @NonNull
  public final MaterialButton buttonPreview;

  /**
   * Holds the root itself, so it is identical to getRoot() rather than a separate child.
   */
  @NonNull
  public final ConstraintLayout frameLayoutParentInvoice;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final ImageView imageViewInvList;

  @NonNull
  public final ConstraintLayout llButtonLayout;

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
   * Only bind calls this, after each view has passed its null check.
   */
  private InvoicesSplitInvoicesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonApplyPayment, @NonNull MaterialButton buttonPreview,
      @NonNull ConstraintLayout frameLayoutParentInvoice, @NonNull Guideline guideline13,
      @NonNull ImageView imageViewInvList, @NonNull ConstraintLayout llButtonLayout,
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
    this.llButtonLayout = llButtonLayout;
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
  public static InvoicesSplitInvoicesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesSplitInvoicesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true requires a non-null parent because the root is then
    // added with addView.
    View root = inflater.inflate(R.layout.invoices_split_invoices_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesSplitInvoicesListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // R.id constants are shared by all layouts in the package, so this is the same id value the
      // invoice row binding uses; the lookup is still limited to this rootView's tree.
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

      // Reuses the root with a cast instead of a lookup, so this view can never be reported
      // missing; a root that is not a ConstraintLayout throws ClassCastException.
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

      // Found by id under the root, this is a second ConstraintLayout distinct from the root.
      id = R.id.llButtonLayout;
      ConstraintLayout llButtonLayout = rootView.findViewById(id);
      if (llButtonLayout == null) {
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

      // Reached only when all ten lookups returned non-null views.
      return new InvoicesSplitInvoicesListItemBinding((ConstraintLayout) rootView,
          buttonApplyPayment, buttonPreview, frameLayoutParentInvoice, guideline13, imageViewInvList,
          llButtonLayout, textViewInvoiceListItemAmount, textViewInvoiceListItemDate,
          textViewInvoiceListItemInvoiceNumber, textViewInvoiceListItemIsDraft,
          textViewInvoiceListItemProjectName);
    }
    // Example: with textViewInvoiceListItemDate absent, six lookups succeed, id is
    // R.id.textViewInvoiceListItemDate, the last three lookups are skipped, and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
