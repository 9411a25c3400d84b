/*
 * Binds the project_performance_line_fragment_item layout, whose LinearLayout root contains one
 * RecyclerView, recyclerViewLineChartPerformance. Either inflate overload inflates the layout and
 * calls bind; bind also accepts a view inflated elsewhere and returns only when that RecyclerView
 * is found, throwing otherwise.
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

public final class ProjectPerformanceLineFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLineChartPerformance;

  private ProjectPerformanceLineFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewLineChartPerformance) {
    this.rootView = rootView;
    this.recyclerViewLineChartPerformance = recyclerViewLineChartPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectPerformanceLineFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectPerformanceLineFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params and the inflated root is returned for
    // bind; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.project_performance_line_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectPerformanceLineFragmentItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out before the constructor, leaving id at
    // R.id.recyclerViewLineChartPerformance.
    missingId: {
      id = R.id.recyclerViewLineChartPerformance;
      RecyclerView recyclerViewLineChartPerformance = rootView.findViewById(id);
      if (recyclerViewLineChartPerformance == null) {
        break missingId;
      }

      // Assumes the top-level view is a LinearLayout; a different root type throws
      // ClassCastException.
      return new ProjectPerformanceLineFragmentItemBinding((LinearLayout) rootView,
          recyclerViewLineChartPerformance);
    }
    // Reports the view by its full resource name, ending in id/recyclerViewLineChartPerformance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
