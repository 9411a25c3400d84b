/*
 * Binds the activity layout whose root is a CoordinatorLayout, for which a toolbar is the only
 * required view. The inflate overloads build the tree and delegate to bind. bind either wraps the
 * root and toolbar or throws a NullPointerException naming the missing toolbar ID.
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

public final class LineiteminvoicesActivityLineitemEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private LineiteminvoicesActivityLineitemEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineiteminvoicesActivityLineitemEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineiteminvoicesActivityLineitemEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent is used only for layout params. attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.lineiteminvoices_activity_lineitem_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineiteminvoicesActivityLineitemEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar ID comes from com.bqecore.R rather than this module's R, so the layout must
      // use that exact resource ID.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new LineiteminvoicesActivityLineitemEditBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
