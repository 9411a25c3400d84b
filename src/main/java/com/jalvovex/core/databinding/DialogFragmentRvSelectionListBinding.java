/*
 * Holds typed references to a selection list dialog layout: a select-all checkbox and its divider,
 * a floating action button, a GilgameshEndlessRecyclerView2 list, a SwipeRefreshLayout and a
 * toolbar, all under a FrameLayout root. inflate builds the layout and passes it to bind. bind
 * finds the six children in a fixed order and throws naming the first missing ID, so a returned
 * instance has every field set.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DialogFragmentRvSelectionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCheckBox cbxSelectAll;

  @NonNull
  public final View dividerSelectAll;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final GilgameshEndlessRecyclerView2 listViewSelectionList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutSelection;

  /**
   * Typed as the AppCompat Toolbar rather than MaterialToolbar, so the view with this ID only has
   * to be assignable to Toolbar.
   */
  @NonNull
  public final Toolbar toolbarSelectionList;

  /**
   * Private; only bind constructs instances, after all null checks pass.
   */
  private DialogFragmentRvSelectionListBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCheckBox cbxSelectAll, @NonNull View dividerSelectAll,
      @NonNull FloatingActionButton fab,
      @NonNull GilgameshEndlessRecyclerView2 listViewSelectionList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutSelection,
      @NonNull Toolbar toolbarSelectionList) {
    this.rootView = rootView;
    this.cbxSelectAll = cbxSelectAll;
    this.dividerSelectAll = dividerSelectAll;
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
  public static DialogFragmentRvSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRvSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout root itself is returned; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_rv_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRvSelectionListBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here; when only the divider is missing, a break leaves
    // R.id.dividerSelectAll, and the message after the block names it.
    int id;
    missingId: {
      id = R.id.cbxSelectAll;
      MaterialCheckBox cbxSelectAll = rootView.findViewById(id);
      if (cbxSelectAll == null) {
        break missingId;
      }

      id = R.id.dividerSelectAll;
      View dividerSelectAll = rootView.findViewById(id);
      if (dividerSelectAll == null) {
        break missingId;
      }

      // This ID comes from com.bqecore.R, not from the com.jalvovex.core.R imported above.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listViewSelectionList;
      // The view with this ID must be a GilgameshEndlessRecyclerView2 or a subclass; any other
      // type fails with ClassCastException on assignment.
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

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new DialogFragmentRvSelectionListBinding((FrameLayout) rootView, cbxSelectAll,
          dividerSelectAll, fab, listViewSelectionList, swipeRefreshLayoutSelection,
          toolbarSelectionList);
    }
    // Reached only through a break; id then holds the first absent view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
