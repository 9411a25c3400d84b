/*
 * Binds the client_fragment_client_list layout, whose CoordinatorLayout root contains a client
 * list view, a floating action button and a swipe-refresh container. Both inflate overloads go
 * through bind, which checks each required child in order and builds the binding only when all
 * three are present. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ClientFragmentClientListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView clientList;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutClientList;

  private ClientFragmentClientListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView clientList, @NonNull FloatingActionButton fab,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutClientList) {
    this.rootView = rootView;
    this.clientList = clientList;
    this.fab = fab;
    this.swipeRefreshLayoutClientList = swipeRefreshLayoutClientList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFragmentClientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFragmentClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching is
    // left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.client_fragment_client_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFragmentClientListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both client_list and
      // swipeRefreshLayoutClientList are absent, the message names client_list.
      id = R.id.client_list;
      ListView clientList = rootView.findViewById(id);
      if (clientList == null) {
        break missingId;
      }

      // Same shared fab ID, from another package's R class, as the client selection list binding
      // uses.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutClientList;
      SwipeRefreshLayout swipeRefreshLayoutClientList = rootView.findViewById(id);
      if (swipeRefreshLayoutClientList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ClientFragmentClientListBinding((CoordinatorLayout) rootView, clientList, fab,
          swipeRefreshLayoutClientList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
