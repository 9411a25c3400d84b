/*
 * Wraps the project_performance_pie_fragment_item layout, whose root is a LinearLayout with one
 * required RecyclerView. The inflate overloads inflate the layout detached and pass the root to
 * bind. bind either returns a binding holding that RecyclerView or throws NullPointerException
 * naming its id.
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

public final class ProjectPerformancePieFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPieChartPerformance;

  private ProjectPerformancePieFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewPieChartPerformance) {
    this.rootView = rootView;
    this.recyclerViewPieChartPerformance = recyclerViewPieChartPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectPerformancePieFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching and added afterwards; attachToParent true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ProjectPerformancePieFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_performance_pie_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectPerformancePieFragmentItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById searches the root and its descendants; if none has this id, id keeps it for
      // the error message.
      id = R.id.recyclerViewPieChartPerformance;
      RecyclerView recyclerViewPieChartPerformance = rootView.findViewById(id);
      if (recyclerViewPieChartPerformance == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the lookup succeeds, so a wrong root type with no
      // matching RecyclerView reports the missing id.
      return new ProjectPerformancePieFragmentItemBinding((LinearLayout) rootView,
          recyclerViewPieChartPerformance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
