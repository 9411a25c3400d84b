/*
 * Binds the filter_fragment_item_list layout, whose root is a SwipeRefreshLayout holding a
 * GilgameshEndlessRecyclerView. inflate builds the tree and passes it to bind, which looks up only
 * the list by id and takes the refresh layout from the root itself. getRoot and
 * swipeRefreshLayoutSelection therefore hand back the same object.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView;

public final class FilterFragmentItemListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final GilgameshEndlessRecyclerView rVSelectionList;

  /**
   * Refers to the same object as rootView, so refreshing through either one acts on the single
   * root view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutSelection;

  private FilterFragmentItemListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull GilgameshEndlessRecyclerView rVSelectionList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutSelection) {
    this.rootView = rootView;
    this.rVSelectionList = rVSelectionList;
    this.swipeRefreshLayoutSelection = swipeRefreshLayoutSelection;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is neither added to a container nor given layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the SwipeRefreshLayout root; the parent supplies only layout
    // params, and the attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_fragment_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentItemListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // rVSelectionList is the only child looked up, so it is the only id this method can report
      // as missing.
      id = R.id.rVSelectionList;
      GilgameshEndlessRecyclerView rVSelectionList = rootView.findViewById(id);
      if (rVSelectionList == null) {
        break missingId;
      }

      // The refresh layout is the root, not a child, so it needs no lookup or null check; the cast
      // fails with ClassCastException if the layout's root is of another type.
      SwipeRefreshLayout swipeRefreshLayoutSelection = (SwipeRefreshLayout) rootView;

      return new FilterFragmentItemListBinding((SwipeRefreshLayout) rootView, rVSelectionList,
          swipeRefreshLayoutSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
