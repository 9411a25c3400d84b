/*
 * Binds the disbursement edit screen, rooted at a CoordinatorLayout, to seven typed child views.
 * inflate inflates R.layout.payment_disbursement_edit without attaching it, adds it to the parent
 * when asked, and then calls bind. bind resolves each required view by ID in a fixed order and
 * throws a NullPointerException naming the first missing resource. Only when all seven are found
 * does it cast the root and call the private constructor.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PaymentDisbursementEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton autoApplyButton;

  @NonNull
  public final TextInputEditText editTextAmountApplied;

  @NonNull
  public final TextInputEditText editTextRemainingPaymentBalance;

  @NonNull
  public final RecyclerView recyclerViewInvoices;

  @NonNull
  public final TextInputLayout tVSubHeaderLabelEditView;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, once every argument has been checked for null.
   */
  private PaymentDisbursementEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton autoApplyButton, @NonNull TextInputEditText editTextAmountApplied,
      @NonNull TextInputEditText editTextRemainingPaymentBalance,
      @NonNull RecyclerView recyclerViewInvoices,
      @NonNull TextInputLayout tVSubHeaderLabelEditView, @NonNull TextInputLayout textInputLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.autoApplyButton = autoApplyButton;
    this.editTextAmountApplied = editTextAmountApplied;
    this.editTextRemainingPaymentBalance = editTextRemainingPaymentBalance;
    this.recyclerViewInvoices = recyclerViewInvoices;
    this.tVSubHeaderLabelEditView = tVSubHeaderLabelEditView;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root passed to bind, which the cast there guarantees is a CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static PaymentDisbursementEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDisbursementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs
    // as its search root.
    View root = inflater.inflate(R.layout.payment_disbursement_edit, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to CoordinatorLayout happens only after all lookups. A layout with both a missing
   * view and a wrong root type reports the missing ID, not a ClassCastException.
   */
  @NonNull
  public static PaymentDisbursementEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.autoApplyButton;
      // The lookup order decides which ID gets reported. If both autoApplyButton and toolbar were
      // absent, the message would name autoApplyButton, because the block exits at the first
      // failure.
      MaterialButton autoApplyButton = rootView.findViewById(id);
      if (autoApplyButton == null) {
        break missingId;
      }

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

      id = R.id.recyclerViewInvoices;
      RecyclerView recyclerViewInvoices = rootView.findViewById(id);
      if (recyclerViewInvoices == null) {
        break missingId;
      }

      id = R.id.tVSubHeaderLabelEditView;
      TextInputLayout tVSubHeaderLabelEditView = rootView.findViewById(id);
      if (tVSubHeaderLabelEditView == null) {
        break missingId;
      }

      // The ID textInputLayout is distinct from tVSubHeaderLabelEditView, even though both fields
      // have the same type.
      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The toolbar ID is taken from com.bqecore.R rather than com.jalvovex.core.R, so the Toolbar in
      // the layout must carry that ID.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a CoordinatorLayout
      // fails here with ClassCastException.
      return new PaymentDisbursementEditBinding((CoordinatorLayout) rootView, autoApplyButton,
          editTextAmountApplied, editTextRemainingPaymentBalance, recyclerViewInvoices,
          tVSubHeaderLabelEditView, textInputLayout, toolbar);
    }
    // id still holds the last ID tried, which is the one that was not found. getResourceName turns
    // it into package:type/name form, or throws Resources.NotFoundException if it has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
