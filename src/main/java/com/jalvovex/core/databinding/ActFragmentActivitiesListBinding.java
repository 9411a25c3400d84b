/*
 * Binds the act_fragment_activities_list layout, a FrameLayout root holding a ListView, a
 * SwipeRefreshLayout and a FloatingActionButton. inflate creates the layout and passes its root to
 * bind, and bind can also wrap a root made elsewhere. bind fetches the three views in order and
 * throws a NullPointerException naming the first missing id, so a returned binding always has all
 * three.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActFragmentActivitiesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView activitiesList;

  @NonNull
  public final SwipeRefreshLayout activitiesSwipeToRefreshList;

  @NonNull
  public final FloatingActionButton fab;

  private ActFragmentActivitiesListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView activitiesList,
      @NonNull SwipeRefreshLayout activitiesSwipeToRefreshList,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.activitiesList = activitiesList;
    this.activitiesSwipeToRefreshList = activitiesSwipeToRefreshList;
    this.fab = fab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFragmentActivitiesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFragmentActivitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_fragment_activities_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFragmentActivitiesListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // The ListView and SwipeRefreshLayout ids come from this module's R, while the fab id below
      // comes from another package's R class.
      id = R.id.activities_list;
      ListView activitiesList = rootView.findViewById(id);
      if (activitiesList == null) {
        break missingId;
      }

      id = R.id.activities_swipe_to_refresh_list;
      SwipeRefreshLayout activitiesSwipeToRefreshList = rootView.findViewById(id);
      if (activitiesSwipeToRefreshList == null) {
        break missingId;
      }

      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type fails the cast.
      return new ActFragmentActivitiesListBinding((FrameLayout) rootView, activitiesList,
          activitiesSwipeToRefreshList, fab);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
