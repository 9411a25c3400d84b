/*
 * Gives typed access to the views of the notification list layout: a list view and a swipe-refresh
 * container under a coordinator root. Either inflate overload builds the view tree from the layout
 * resource and passes its root to bind. bind finds both children by id and throws if either is
 * absent. A successful bind returns an instance whose fields never change.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class NotificationFragmentNotificationListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView notificationList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutClientList;

  private NotificationFragmentNotificationListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView notificationList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutClientList) {
    this.rootView = rootView;
    this.notificationList = notificationList;
    this.swipeRefreshLayoutClientList = swipeRefreshLayoutClientList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentNotificationListBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFragmentNotificationListBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root instead of parent, while parent
    // still supplies layout params. Attaching is then done by hand, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_fragment_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentNotificationListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this block leaves id naming the
    // first view found missing.
    missingId: {
      id = com.bqecore.R.id.notification_list;
      ListView notificationList = rootView.findViewById(com.bqecore.R.id.notification_list);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutClientList;
      SwipeRefreshLayout swipeRefreshLayoutClientList = rootView.findViewById(R.id.swipeRefreshLayoutClientList);
      if (swipeRefreshLayoutClientList == null) {
        break missingId;
      }

      return new NotificationFragmentNotificationListBinding((CoordinatorLayout) rootView,
          notificationList, swipeRefreshLayoutClientList);
    }
    // Example: if only the swipe-refresh container is absent, id holds
    // R.id.swipeRefreshLayoutClientList, and getResourceName turns it back into the name that ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
