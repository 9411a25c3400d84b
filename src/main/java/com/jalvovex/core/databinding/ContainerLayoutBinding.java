/*
 * Binds the container_layout view tree. inflate builds it and hands the root to bind, which finds
 * the single FrameLayout child and pairs it with the ConstraintLayout root. A missing FrameLayout
 * makes bind throw a NullPointerException carrying that ID's resource name instead of returning a
 * partly filled object.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fLTransactionsMoreDetailsContainer;

  private ContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fLTransactionsMoreDetailsContainer) {
    this.rootView = rootView;
    this.fLTransactionsMoreDetailsContainer = fLTransactionsMoreDetailsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the failure path below can name it.
      id = R.id.fLTransactionsMoreDetailsContainer;
      FrameLayout fLTransactionsMoreDetailsContainer = rootView.findViewById(id);
      if (fLTransactionsMoreDetailsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ContainerLayoutBinding((ConstraintLayout) rootView,
          fLTransactionsMoreDetailsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
