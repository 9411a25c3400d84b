/*
 * Gives typed access to the client_dialog_fragment_clients_selection_list layout: a FrameLayout
 * root holding a floating action button, a list view, a swipe-refresh container and a toolbar. The
 * one-argument inflate delegates with no parent, and the three-argument one inflates and
 * optionally attaches; both hand the root to bind. bind resolves the four children in a fixed
 * order. It either returns a fully populated binding or throws an exception naming the first ID it
 * could not find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ClientDialogFragmentClientsSelectionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView listViewClientSelectionList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutClientSelection;

  @NonNull
  public final Toolbar toolbarClientSelectionList;

  private ClientDialogFragmentClientsSelectionListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ListView listViewClientSelectionList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutClientSelection,
      @NonNull Toolbar toolbarClientSelectionList) {
    this.rootView = rootView;
    this.fab = fab;
    this.listViewClientSelectionList = listViewClientSelectionList;
    this.swipeRefreshLayoutClientSelection = swipeRefreshLayoutClientSelection;
    this.toolbarClientSelectionList = toolbarClientSelectionList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientDialogFragmentClientsSelectionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root element's layout_ attributes and leaves
    // the view unattached, so the caller must add it and give it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientDialogFragmentClientsSelectionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, which bind must receive. The
    // parent, when given, only supplies layout params until addView attaches it, and addView needs
    // that parent to be non-null.
    View root = inflater.inflate(R.layout.client_dialog_fragment_clients_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientDialogFragmentClientsSelectionListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The button's ID is shared from another package's R class, so the layout must use that ID
      // and not a local one, or bind stops here.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listViewClientSelectionList;
      ListView listViewClientSelectionList = rootView.findViewById(id);
      if (listViewClientSelectionList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutClientSelection;
      SwipeRefreshLayout swipeRefreshLayoutClientSelection = rootView.findViewById(id);
      if (swipeRefreshLayoutClientSelection == null) {
        break missingId;
      }

      id = R.id.toolbarClientSelectionList;
      Toolbar toolbarClientSelectionList = rootView.findViewById(id);
      if (toolbarClientSelectionList == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if bind is handed a view of another
      // class, for example the root of a different layout.
      return new ClientDialogFragmentClientsSelectionListBinding((FrameLayout) rootView, fab,
          listViewClientSelectionList, swipeRefreshLayoutClientSelection,
          toolbarClientSelectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
