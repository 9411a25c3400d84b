/*
 * Gives typed access to the proj_fragment_project_list layout: a FrameLayout root holding a
 * floating button, a ListView and a SwipeRefreshLayout. inflate creates the tree and hands its
 * root to bind, which finds the three children by ID and constructs the instance only when all of
 * them exist.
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

public final class ProjFragmentProjectListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView projectList;

  @NonNull
  public final SwipeRefreshLayout projectsSwipeToRefreshList;

  private ProjFragmentProjectListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ListView projectList,
      @NonNull SwipeRefreshLayout projectsSwipeToRefreshList) {
    this.rootView = rootView;
    this.fab = fab;
    this.projectList = projectList;
    this.projectsSwipeToRefreshList = projectsSwipeToRefreshList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjFragmentProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjFragmentProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so a non-null parent supplies layout parameters. addView
    // below attaches the root on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.proj_fragment_project_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjFragmentProjectListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // This ID is taken from com.bqecore.R, while the other two come from this package's R.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.project_list;
      ListView projectList = rootView.findViewById(id);
      if (projectList == null) {
        break missingId;
      }

      id = R.id.projects_swipe_to_refresh_list;
      SwipeRefreshLayout projectsSwipeToRefreshList = rootView.findViewById(id);
      if (projectsSwipeToRefreshList == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the three lookups, so a root of another type throws
      // ClassCastException.
      return new ProjFragmentProjectListBinding((FrameLayout) rootView, fab, projectList,
          projectsSwipeToRefreshList);
    }
    // If the fab is found but project_list is not, id is R.id.project_list here and
    // projects_swipe_to_refresh_list is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
