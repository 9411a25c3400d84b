/*
 * Binds the payment_show_all_invoices_edit layout, a CoordinatorLayout root, to a ConstraintLayout
 * container, an invoice RecyclerView and a toolbar. inflate builds the tree and passes it to bind,
 * which requires all three children and throws naming the first absent one. The private
 * constructor then stores them in final fields for the lifetime of the binding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class PaymentShowAllInvoicesEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  /**
   * PaymentOpenInvoicesEditBinding looks up the same R.id.recyclerViewInvoices constant, each
   * binding within its own tree.
   */
  @NonNull
  public final RecyclerView recyclerViewInvoices;

  @NonNull
  public final Toolbar toolbar;

  private PaymentShowAllInvoicesEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout11, @NonNull RecyclerView recyclerViewInvoices,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayout11 = constraintLayout11;
    this.recyclerViewInvoices = recyclerViewInvoices;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentShowAllInvoicesEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentShowAllInvoicesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false in this call, so the CoordinatorLayout root, not the parent, is
    // returned for bind to cast.
    View root = inflater.inflate(R.layout.payment_show_all_invoices_edit, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentShowAllInvoicesEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = rootView.findViewById(id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.recyclerViewInvoices;
      RecyclerView recyclerViewInvoices = rootView.findViewById(id);
      if (recyclerViewInvoices == null) {
        break missingId;
      }

      // The toolbar ID comes from com.bqecore.R, as it does in PaymentOpenInvoicesEditBinding.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new PaymentShowAllInvoicesEditBinding((CoordinatorLayout) rootView, constraintLayout11,
          recyclerViewInvoices, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
