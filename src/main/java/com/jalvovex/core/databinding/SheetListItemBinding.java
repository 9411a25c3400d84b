/*
 * Binds a layout whose FrameLayout root wraps one RecyclerView. inflate inflates the layout, adds
 * it to a parent only when attachToParent is true, and passes the root to bind. bind finds the
 * RecyclerView by id; if it is absent, bind throws a NullPointerException naming the id instead of
 * returning null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class SheetListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dashboardManageRecyclerView;

  private SheetListItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dashboardManageRecyclerView) {
    this.rootView = rootView;
    this.dashboardManageRecyclerView = dashboardManageRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      // The RecyclerView may sit anywhere under the root, because findViewById searches the whole
      // subtree.
      id = R.id.dashboardManageRecyclerView;
      RecyclerView dashboardManageRecyclerView = rootView.findViewById(id);
      if (dashboardManageRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws a ClassCastException at this
      // cast.
      return new SheetListItemBinding((FrameLayout) rootView, dashboardManageRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
