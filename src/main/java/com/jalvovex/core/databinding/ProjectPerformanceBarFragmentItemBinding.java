/*
 * Binds the project_performance_bar_fragment_item layout, a LinearLayout root holding one
 * RecyclerView named recyclerViewBarChartPerformance. The inflate overloads inflate the layout and
 * pass the root to bind, which looks up the RecyclerView and throws if it is absent, so a returned
 * binding always has it set.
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

public final class ProjectPerformanceBarFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewBarChartPerformance;

  private ProjectPerformanceBarFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewBarChartPerformance) {
    this.rootView = rootView;
    this.recyclerViewBarChartPerformance = recyclerViewBarChartPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectPerformanceBarFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectPerformanceBarFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so the inflated root itself is returned and passed
    // to bind; a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.project_performance_bar_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectPerformanceBarFragmentItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The one lookup either reaches the constructor or breaks here, leaving id at
    // R.id.recyclerViewBarChartPerformance for the message.
    missingId: {
      id = R.id.recyclerViewBarChartPerformance;
      RecyclerView recyclerViewBarChartPerformance = rootView.findViewById(id);
      if (recyclerViewBarChartPerformance == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new ProjectPerformanceBarFragmentItemBinding((LinearLayout) rootView,
          recyclerViewBarChartPerformance);
    }
    // The message carries the resource's full name, ending in id/recyclerViewBarChartPerformance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
