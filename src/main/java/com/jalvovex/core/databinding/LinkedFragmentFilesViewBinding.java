/*
 * Binds the linked_fragment_files_view layout, whose FrameLayout root must contain a ListView and
 * a SwipeRefreshLayout. inflate builds the tree and delegates to bind, which looks up both
 * children by ID and throws NullPointerException naming the first one that is absent.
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

public final class LinkedFragmentFilesViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listViewDocumentsList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshViewDocumentsList;

  private LinkedFragmentFilesViewBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listViewDocumentsList,
      @NonNull SwipeRefreshLayout swipeToRefreshViewDocumentsList) {
    this.rootView = rootView;
    this.listViewDocumentsList = listViewDocumentsList;
    this.swipeToRefreshViewDocumentsList = swipeToRefreshViewDocumentsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedFragmentFilesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root receives matching layout parameters. The
   * root is attached by hand when attachToParent is true, and that case requires a non-null
   * parent.
   */
  @NonNull
  public static LinkedFragmentFilesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linked_fragment_files_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedFragmentFilesViewBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the refresh layout, so if both are absent the error names the
    // list's ID. The root is cast to FrameLayout only after both are found.
    missingId: {
      id = R.id.listViewDocumentsList;
      ListView listViewDocumentsList = rootView.findViewById(id);
      if (listViewDocumentsList == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshViewDocumentsList;
      SwipeRefreshLayout swipeToRefreshViewDocumentsList = rootView.findViewById(id);
      if (swipeToRefreshViewDocumentsList == null) {
        break missingId;
      }

      return new LinkedFragmentFilesViewBinding((FrameLayout) rootView, listViewDocumentsList,
          swipeToRefreshViewDocumentsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
