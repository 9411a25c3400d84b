/*
 * Holds typed references to the multi-selection list dialog layout: a ListView, a
 * SwipeRefreshLayout and a MaterialToolbar under a FrameLayout root. inflate builds the layout and
 * passes it to bind. bind checks each child by ID in that order and throws with the resource name
 * of the first one missing.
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
import com.google.android.material.appbar.MaterialToolbar;

public final class DialogFragmentMultiSelectionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listViewMultiSelectionList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMultiSelection;

  @NonNull
  public final MaterialToolbar toolbarMultiSelectionList;

  /**
   * Only bind calls this, after every view has been found.
   */
  private DialogFragmentMultiSelectionListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listViewMultiSelectionList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutMultiSelection,
      @NonNull MaterialToolbar toolbarMultiSelectionList) {
    this.rootView = rootView;
    this.listViewMultiSelectionList = listViewMultiSelectionList;
    this.swipeRefreshLayoutMultiSelection = swipeRefreshLayoutMultiSelection;
    this.toolbarMultiSelectionList = toolbarMultiSelectionList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMultiSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout attributes get no LayoutParams from a container,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMultiSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the root FrameLayout; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_multi_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMultiSelectionListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; a missing swipeRefreshLayoutMultiSelection, for instance,
    // leaves that ID for the message after the block.
    int id;
    missingId: {
      id = R.id.listViewMultiSelectionList;
      ListView listViewMultiSelectionList = rootView.findViewById(id);
      if (listViewMultiSelectionList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutMultiSelection;
      SwipeRefreshLayout swipeRefreshLayoutMultiSelection = rootView.findViewById(id);
      if (swipeRefreshLayoutMultiSelection == null) {
        break missingId;
      }

      id = R.id.toolbarMultiSelectionList;
      MaterialToolbar toolbarMultiSelectionList = rootView.findViewById(id);
      if (toolbarMultiSelectionList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogFragmentMultiSelectionListBinding((FrameLayout) rootView,
          listViewMultiSelectionList, swipeRefreshLayoutMultiSelection, toolbarMultiSelectionList);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
