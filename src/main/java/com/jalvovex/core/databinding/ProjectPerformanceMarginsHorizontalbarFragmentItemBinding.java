/*
 * Wraps the project_performance_margins_horizontalbar_fragment_item layout, whose root is a
 * LinearLayout with one required RecyclerView. Both inflate overloads inflate the layout detached
 * and delegate to bind. bind finds the RecyclerView by id and either builds the binding or throws
 * NullPointerException naming the missing id.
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

public final class ProjectPerformanceMarginsHorizontalbarFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMarginsHorizontalBarPerformance;

  private ProjectPerformanceMarginsHorizontalbarFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewMarginsHorizontalBarPerformance) {
    this.rootView = rootView;
    this.recyclerViewMarginsHorizontalBarPerformance = recyclerViewMarginsHorizontalBarPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectPerformanceMarginsHorizontalbarFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attaching happens through addView, which
   * throws NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static ProjectPerformanceMarginsHorizontalbarFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_performance_margins_horizontalbar_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectPerformanceMarginsHorizontalbarFragmentItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With a single lookup, recyclerViewMarginsHorizontalBarPerformance is the only id the error
    // can name.
    missingId: {
      id = R.id.recyclerViewMarginsHorizontalBarPerformance;
      RecyclerView recyclerViewMarginsHorizontalBarPerformance = rootView.findViewById(id);
      if (recyclerViewMarginsHorizontalBarPerformance == null) {
        break missingId;
      }

      // The root is cast only after the RecyclerView is found, so a non-LinearLayout root that
      // lacks it gets the NullPointerException, not a ClassCastException.
      return new ProjectPerformanceMarginsHorizontalbarFragmentItemBinding((LinearLayout) rootView,
          recyclerViewMarginsHorizontalBarPerformance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
