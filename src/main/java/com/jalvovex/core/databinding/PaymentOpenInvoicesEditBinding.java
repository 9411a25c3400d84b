/*
 * Binds the payment_open_invoices_edit layout, rooted at a CoordinatorLayout, to twelve public
 * view fields, among them a toolbar, an invoice RecyclerView, a switch and two text inputs.
 * Construction runs from inflate to bind to the private constructor. bind accepts any view whose
 * tree holds every required ID and throws for a tree that lacks even one. The root is reachable in
 * two ways, through getRoot and through the content field, because content is the top-level view
 * itself rather than a descendant.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class PaymentOpenInvoicesEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton autoApplyButton;

  /**
   * Typed as a MaterialTextView, so it offers text-view methods; the lookup's cast fails if the
   * view with this ID is of another class.
   */
  @NonNull
  public final MaterialTextView buttonOpenInvoiceList;

  /**
   * Same object as rootView; bind obtains it by casting the root, so it needs no ID lookup and
   * cannot be absent.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final TextInputEditText editTextAmountApplied;

  @NonNull
  public final TextInputEditText editTextRemainingPaymentBalance;

  @NonNull
  public final FrameLayout fLAvailableInvoiceHeader;

  @NonNull
  public final LinearLayout lLRemainingBalanceAppliedAmount;

  @NonNull
  public final RecyclerView recyclerViewInvoices;

  @NonNull
  public final SwitchMaterial switchIncludeUnpaidInvoices;

  @NonNull
  public final TextInputLayout tVSubHeaderLabelEditView;

  @NonNull
  public final MaterialTextView textView5;

  @NonNull
  public final Toolbar toolbar;

  private PaymentOpenInvoicesEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton autoApplyButton, @NonNull MaterialTextView buttonOpenInvoiceList,
      @NonNull CoordinatorLayout content, @NonNull TextInputEditText editTextAmountApplied,
      @NonNull TextInputEditText editTextRemainingPaymentBalance,
      @NonNull FrameLayout fLAvailableInvoiceHeader,
      @NonNull LinearLayout lLRemainingBalanceAppliedAmount,
      @NonNull RecyclerView recyclerViewInvoices,
      @NonNull SwitchMaterial switchIncludeUnpaidInvoices,
      @NonNull TextInputLayout tVSubHeaderLabelEditView, @NonNull MaterialTextView textView5,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.autoApplyButton = autoApplyButton;
    this.buttonOpenInvoiceList = buttonOpenInvoiceList;
    this.content = content;
    this.editTextAmountApplied = editTextAmountApplied;
    this.editTextRemainingPaymentBalance = editTextRemainingPaymentBalance;
    this.fLAvailableInvoiceHeader = fLAvailableInvoiceHeader;
    this.lLRemainingBalanceAppliedAmount = lLRemainingBalanceAppliedAmount;
    this.recyclerViewInvoices = recyclerViewInvoices;
    this.switchIncludeUnpaidInvoices = switchIncludeUnpaidInvoices;
    this.tVSubHeaderLabelEditView = tVSubHeaderLabelEditView;
    this.textView5 = textView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOpenInvoicesEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOpenInvoicesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_open_invoices_edit, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOpenInvoicesEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.autoApplyButton;
      MaterialButton autoApplyButton = rootView.findViewById(id);
      if (autoApplyButton == null) {
        break missingId;
      }

      id = R.id.buttonOpenInvoiceList;
      MaterialTextView buttonOpenInvoiceList = rootView.findViewById(id);
      if (buttonOpenInvoiceList == null) {
        break missingId;
      }

      // This step leaves id unchanged, so a missing editTextAmountApplied is still reported under
      // its own ID. A root that is not a CoordinatorLayout throws ClassCastException here, after
      // the first two children have already been found.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.editTextAmountApplied;
      TextInputEditText editTextAmountApplied = rootView.findViewById(id);
      if (editTextAmountApplied == null) {
        break missingId;
      }

      id = R.id.editTextRemainingPaymentBalance;
      TextInputEditText editTextRemainingPaymentBalance = rootView.findViewById(id);
      if (editTextRemainingPaymentBalance == null) {
        break missingId;
      }

      id = R.id.fLAvailableInvoiceHeader;
      FrameLayout fLAvailableInvoiceHeader = rootView.findViewById(id);
      if (fLAvailableInvoiceHeader == null) {
        break missingId;
      }

      id = R.id.lLRemainingBalanceAppliedAmount;
      LinearLayout lLRemainingBalanceAppliedAmount = rootView.findViewById(id);
      if (lLRemainingBalanceAppliedAmount == null) {
        break missingId;
      }

      id = R.id.recyclerViewInvoices;
      RecyclerView recyclerViewInvoices = rootView.findViewById(id);
      if (recyclerViewInvoices == null) {
        break missingId;
      }

      id = R.id.switchIncludeUnpaidInvoices;
      SwitchMaterial switchIncludeUnpaidInvoices = rootView.findViewById(id);
      if (switchIncludeUnpaidInvoices == null) {
        break missingId;
      }

      id = R.id.tVSubHeaderLabelEditView;
      TextInputLayout tVSubHeaderLabelEditView = rootView.findViewById(id);
      if (tVSubHeaderLabelEditView == null) {
        break missingId;
      }

      id = R.id.textView5;
      MaterialTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // The toolbar ID is taken from com.bqecore.R, not from this package's R like the other
      // lookups.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as content; both casts give the same object.
      return new PaymentOpenInvoicesEditBinding((CoordinatorLayout) rootView, autoApplyButton,
          buttonOpenInvoiceList, content, editTextAmountApplied, editTextRemainingPaymentBalance,
          fLAvailableInvoiceHeader, lLRemainingBalanceAppliedAmount, recyclerViewInvoices,
          switchIncludeUnpaidInvoices, tVSubHeaderLabelEditView, textView5, toolbar);
    }
    // A missing view ends in an exception rather than a null field, which keeps the @NonNull
    // annotations on the public fields accurate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
