/*
 * Binds a selection-list screen: a toolbar, a SwipeRefreshLayout and a
 * GilgameshEndlessRecyclerView2 under a FrameLayout root. inflate creates the views and delegates
 * to bind. bind resolves the three children by this module's ids in declaration order and
 * constructs the object only when all three exist.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2;

public final class FragmentOnlinePaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById's generic result is assigned to GilgameshEndlessRecyclerView2 in bind. A view of
   * another class under this id fails there with ClassCastException.
   */
  @NonNull
  public final GilgameshEndlessRecyclerView2 listViewSelectionList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutSelection;

  @NonNull
  public final Toolbar toolbarSelectionList;

  private FragmentOnlinePaymentBinding(@NonNull FrameLayout rootView,
      @NonNull GilgameshEndlessRecyclerView2 listViewSelectionList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutSelection,
      @NonNull Toolbar toolbarSelectionList) {
    this.rootView = rootView;
    this.listViewSelectionList = listViewSelectionList;
    this.swipeRefreshLayoutSelection = swipeRefreshLayoutSelection;
    this.toolbarSelectionList = toolbarSelectionList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point a given parent only supplies layout parameters; attaching is a separate step.
    View root = inflater.inflate(R.layout.fragment_online_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlinePaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // All three ids in this method come from this module's R class.
      id = R.id.listViewSelectionList;
      GilgameshEndlessRecyclerView2 listViewSelectionList = rootView.findViewById(id);
      if (listViewSelectionList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutSelection;
      SwipeRefreshLayout swipeRefreshLayoutSelection = rootView.findViewById(id);
      if (swipeRefreshLayoutSelection == null) {
        break missingId;
      }

      id = R.id.toolbarSelectionList;
      Toolbar toolbarSelectionList = rootView.findViewById(id);
      if (toolbarSelectionList == null) {
        break missingId;
      }

      // Reached only when none of the three lookups left the block early.
      return new FragmentOnlinePaymentBinding((FrameLayout) rootView, listViewSelectionList,
          swipeRefreshLayoutSelection, toolbarSelectionList);
    }
    // For example, with the toolbar missing, id was last set to toolbarSelectionList, so that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
