/*
 * Wraps a to-do list screen rooted in a FrameLayout, giving typed access to a floating action
 * button, a ListView of items and a swipe-to-refresh layout. inflate produces the root and hands
 * it to bind, which resolves the three children in order and throws a NullPointerException naming
 * the first id it cannot find.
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

public final class DashboardTodoFragmentTodosListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView listViewToDoList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget;

  private DashboardTodoFragmentTodosListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ListView listViewToDoList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget) {
    this.rootView = rootView;
    this.fab = fab;
    this.listViewToDoList = listViewToDoList;
    this.swipeRefreshLayoutDashBoardListWidget = swipeRefreshLayoutDashBoardListWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTodoFragmentTodosListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTodoFragmentTodosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_todo_fragment_todos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTodoFragmentTodosListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup; if fab is found but listViewToDoList is not, id stays
    // R.id.listViewToDoList and the message names it.
    missingId: {
      // The fab and refresh layout ids come from a second resource class while the list id is
      // local, so the layout must use ids from both sets.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listViewToDoList;
      ListView listViewToDoList = rootView.findViewById(id);
      if (listViewToDoList == null) {
        break missingId;
      }

      id = com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget;
      SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget = rootView.findViewById(id);
      if (swipeRefreshLayoutDashBoardListWidget == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all three lookups pass.
      return new DashboardTodoFragmentTodosListBinding((FrameLayout) rootView, fab, listViewToDoList,
          swipeRefreshLayoutDashBoardListWidget);
    }
    // The numeric id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
