/*
 * Holds typed references into the dash_fragment_workflow_list layout. Under a FrameLayout root sit
 * an empty-state image and text, a LinearLayout background, a SwipeRefreshLayout and a
 * RecyclerView. inflate turns the layout resource into views and hands the root to bind, which
 * finds the five children by id in a fixed order and throws on the first absent one. Callers reach
 * the root through getRoot and the children through the public final fields.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class DashFragmentWorkflowListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is non-null once construction finishes, because bind rejects a missing view
   * before calling the constructor.
   */
  @NonNull
  public final ImageView imageViewEmptyList;

  @NonNull
  public final LinearLayout llLayoutDashBoardWidgetBackGround;

  @NonNull
  public final RecyclerView rvLayoutDashBoardWidget;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDashBoardWidget;

  @NonNull
  public final TextView textViewEmptyList;

  private DashFragmentWorkflowListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewEmptyList,
      @NonNull LinearLayout llLayoutDashBoardWidgetBackGround,
      @NonNull RecyclerView rvLayoutDashBoardWidget,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDashBoardWidget,
      @NonNull TextView textViewEmptyList) {
    this.rootView = rootView;
    this.imageViewEmptyList = imageViewEmptyList;
    this.llLayoutDashBoardWidgetBackGround = llLayoutDashBoardWidgetBackGround;
    this.rvLayoutDashBoardWidget = rvLayoutDashBoardWidget;
    this.swipeRefreshLayoutDashBoardWidget = swipeRefreshLayoutDashBoardWidget;
    this.textViewEmptyList = textViewEmptyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashFragmentWorkflowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashFragmentWorkflowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps inflation and attachment separate; the root is added to parent below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dash_fragment_workflow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashFragmentWorkflowListBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error message.
    int id;
    // Labelled block: a break jumps to the resource-name lookup after it, while success returns
    // from within.
    missingId: {
      ImageView imageViewEmptyList = rootView.findViewById(R.id.imageViewEmptyList);
      if (imageViewEmptyList == null) {
        id = R.id.imageViewEmptyList;
        break missingId;
      }
      LinearLayout llLayoutDashBoardWidgetBackGround = rootView.findViewById(R.id.llLayoutDashBoardWidgetBackGround);
      if (llLayoutDashBoardWidgetBackGround == null) {
        id = R.id.llLayoutDashBoardWidgetBackGround;
        break missingId;
      }
      // findViewById searches the whole subtree under the root, so the list is found however
      // deeply it is nested.
      RecyclerView rvLayoutDashBoardWidget = rootView.findViewById(R.id.rvLayoutDashBoardWidget);
      if (rvLayoutDashBoardWidget == null) {
        id = R.id.rvLayoutDashBoardWidget;
        break missingId;
      }
      SwipeRefreshLayout swipeRefreshLayoutDashBoardWidget = rootView.findViewById(R.id.swipeRefreshLayoutDashBoardWidget);
      if (swipeRefreshLayoutDashBoardWidget == null) {
        id = R.id.swipeRefreshLayoutDashBoardWidget;
        break missingId;
      }
      TextView textViewEmptyList = rootView.findViewById(R.id.textViewEmptyList);
      if (textViewEmptyList == null) {
        id = R.id.textViewEmptyList;
        break missingId;
      }
      // Only reached with every lookup non-null; the root must be a FrameLayout or the cast
      // throws.
      return new DashFragmentWorkflowListBinding((FrameLayout) rootView, imageViewEmptyList,
          llLayoutDashBoardWidgetBackGround, rvLayoutDashBoardWidget,
          swipeRefreshLayoutDashBoardWidget, textViewEmptyList);
    }
    // Turns the int id into a readable name; for example, a missing textViewEmptyList, checked
    // last, is reported only after the other four are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
