/*
 * Holds typed references to the selection list dialog layout: a floating action button, a
 * ListView, a SwipeRefreshLayout and a MaterialToolbar under a FrameLayout root. inflate creates
 * the layout and passes it to bind, which checks the four children in order and throws with the
 * resource name of the first one not found. A returned instance therefore has every public field
 * non-null.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DialogFragmentSelectionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView listViewSelectionList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutSelection;

  @NonNull
  public final MaterialToolbar toolbarSelectionList;

  /**
   * Private, and reached only from bind once all four views are found.
   */
  private DialogFragmentSelectionListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ListView listViewSelectionList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutSelection,
      @NonNull MaterialToolbar toolbarSelectionList) {
    this.rootView = rootView;
    this.fab = fab;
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
  public static DialogFragmentSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the FrameLayout root; with attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSelectionListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message can name the failing ID; if the list view is missing,
    // id equals R.id.listViewSelectionList when the block exits.
    int id;
    missingId: {
      // This ID comes from com.bqecore.R, not from the com.jalvovex.core.R imported above. It is
      // checked first, so a missing fab is reported even if later views are also absent.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listViewSelectionList;
      ListView listViewSelectionList = rootView.findViewById(id);
      if (listViewSelectionList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutSelection;
      SwipeRefreshLayout swipeRefreshLayoutSelection = rootView.findViewById(id);
      if (swipeRefreshLayoutSelection == null) {
        break missingId;
      }

      id = R.id.toolbarSelectionList;
      MaterialToolbar toolbarSelectionList = rootView.findViewById(id);
      if (toolbarSelectionList == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type throws ClassCastException here.
      return new DialogFragmentSelectionListBinding((FrameLayout) rootView, fab, listViewSelectionList,
          swipeRefreshLayoutSelection, toolbarSelectionList);
    }
    // getResourceName converts the numeric ID into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
