/*
 * Binds the project_performance_horizontalbar_fragment_item layout: a LinearLayout root containing
 * a single RecyclerView, recyclerViewHorizontalBarPerformance. Both inflate overloads end in bind,
 * which can also take a view inflated elsewhere; it returns a binding only when the RecyclerView
 * is found and throws otherwise.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ProjectPerformanceHorizontalbarFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewHorizontalBarPerformance;

  private ProjectPerformanceHorizontalbarFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewHorizontalBarPerformance) {
    this.rootView = rootView;
    this.recyclerViewHorizontalBarPerformance = recyclerViewHorizontalBarPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectPerformanceHorizontalbarFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectPerformanceHorizontalbarFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind while the parent supplies
    // layout params; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.project_performance_horizontalbar_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectPerformanceHorizontalbarFragmentItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out before the constructor, with id still naming
    // recyclerViewHorizontalBarPerformance.
    missingId: {
      id = R.id.recyclerViewHorizontalBarPerformance;
      RecyclerView recyclerViewHorizontalBarPerformance = rootView.findViewById(id);
      if (recyclerViewHorizontalBarPerformance == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ProjectPerformanceHorizontalbarFragmentItemBinding((LinearLayout) rootView,
          recyclerViewHorizontalBarPerformance);
    }
    // The thrown message uses the full resource name, ending in
    // id/recyclerViewHorizontalBarPerformance, instead of the int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
