/*
 * Binds a list screen layout whose LinearLayout root holds a swipe-to-refresh container and a
 * recycler view. inflate creates the layout, and bind finds both children by id in a fixed order.
 * The result keeps them, with the root, in final fields.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class PerformanceFragmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewProjectPerformanceVertical;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshPerformance;

  private PerformanceFragmentListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewProjectPerformanceVertical,
      @NonNull SwipeRefreshLayout swipeToRefreshPerformance) {
    this.rootView = rootView;
    this.recyclerViewProjectPerformanceVertical = recyclerViewProjectPerformanceVertical;
    this.swipeToRefreshPerformance = swipeToRefreshPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for layout params while still
    // returning the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.performance_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceFragmentListBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the recycler
      // view first.
      id = R.id.recyclerViewProjectPerformanceVertical;
      RecyclerView recyclerViewProjectPerformanceVertical = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewProjectPerformanceVertical == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshPerformance;
      SwipeRefreshLayout swipeToRefreshPerformance = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeToRefreshPerformance == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast with
      // ClassCastException.
      return new PerformanceFragmentListBinding((LinearLayout) rootView,
          recyclerViewProjectPerformanceVertical, swipeToRefreshPerformance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
