/*
 * Binds the transaction detail edit screen layout, exposing its CoordinatorLayout root and a
 * toolbar. inflate creates the view tree, optionally adds it to a parent, then calls bind. bind
 * finds the toolbar by id and throws NullPointerException naming that id if it is absent. Only one
 * child is resolved, so the toolbar is the sole required view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class InvTransactionDetailActivityTransactionDetailEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private InvTransactionDetailActivityTransactionDetailEditBinding(
      @NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvTransactionDetailActivityTransactionDetailEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvTransactionDetailActivityTransactionDetailEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root of this layout, which bind expects; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.inv_transaction_detail_activity_transaction_detail_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvTransactionDetailActivityTransactionDetailEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(com.bqecore.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or ClassCastException is thrown even after the
      // toolbar was found.
      return new InvTransactionDetailActivityTransactionDetailEditBinding((CoordinatorLayout) rootView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
