/*
 * Binds the reminders_list layout: a CoordinatorLayout root holding a RecyclerView, a FrameLayout
 * and a SwipeRefreshLayout, all three required. inflate creates the view tree, and bind checks the
 * three IDs in order and throws on the first one that is missing, so a returned binding always has
 * all three fields set. This class sets no adapter, listener or refresh state on these views.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class RemindersListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewReminderList;

  @NonNull
  public final FrameLayout reminderListContainer;

  /**
   * findViewById searches the whole subtree under the root, so bind finds this view and the
   * RecyclerView however deeply one is nested inside the other.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutReminderList;

  private RemindersListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerViewReminderList,
      @NonNull FrameLayout reminderListContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutReminderList) {
    this.rootView = rootView;
    this.recyclerViewReminderList = recyclerViewReminderList;
    this.reminderListContainer = reminderListContainer;
    this.swipeRefreshLayoutReminderList = swipeRefreshLayoutReminderList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root comes back detached and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reminders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides which ID the exception reports when several views are
      // missing; with none of the three present, the message names recyclerViewReminderList.
      id = R.id.recyclerViewReminderList;
      RecyclerView recyclerViewReminderList = rootView.findViewById(id);
      if (recyclerViewReminderList == null) {
        break missingId;
      }

      id = R.id.reminderListContainer;
      FrameLayout reminderListContainer = rootView.findViewById(id);
      if (reminderListContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutReminderList;
      SwipeRefreshLayout swipeRefreshLayoutReminderList = rootView.findViewById(id);
      if (swipeRefreshLayoutReminderList == null) {
        break missingId;
      }

      return new RemindersListBinding((CoordinatorLayout) rootView, recyclerViewReminderList,
          reminderListContainer, swipeRefreshLayoutReminderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
