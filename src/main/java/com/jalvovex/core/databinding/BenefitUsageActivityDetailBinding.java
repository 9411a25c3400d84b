/*
 * Wraps the benefit_usage_activity_detail layout so callers reach its toolbar as a typed field.
 * Both inflate overloads build the view tree and hand its root to bind. bind finds the toolbar and
 * stores root and toolbar together, or throws a NullPointerException naming the ID if the toolbar
 * is absent.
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

public final class BenefitUsageActivityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private BenefitUsageActivityDetailBinding(@NonNull CoordinatorLayout rootView,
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
  public static BenefitUsageActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitUsageActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without adding the view. The branch
    // below does the attaching, and a null parent there would throw.
    View root = inflater.inflate(R.layout.benefit_usage_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitUsageActivityDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      Toolbar toolbar = rootView.findViewById(com.bqecore.R.id.toolbar);
      if (toolbar == null) {
        id = com.bqecore.R.id.toolbar;
        break missingId;
      }
      // Throws ClassCastException when the root is not a CoordinatorLayout, even though the
      // toolbar was found.
      return new BenefitUsageActivityDetailBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
