/*
 * Wraps the dashboard_empty_view layout, whose FrameLayout root holds a linear container with an
 * image and a text view. The layout is used both on its own through inflate and as an include
 * bound by other holders, such as the current-opportunities widget. bind treats the root as one of
 * the exposed views and looks up the remaining three by id, throwing with the name of the first
 * one absent.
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
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class DashboardEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView. It is taken straight from the root rather than found by id, so it
   * needs no lookup.
   */
  @NonNull
  public final FrameLayout emptyLayoutDashboard;

  @NonNull
  public final LinearLayout emptyLinearlayoutDashboardWidget;

  @NonNull
  public final ImageView imageViewEmptyDashboardWidget;

  @NonNull
  public final TextView textViewEmptyDashboardWidget;

  private DashboardEmptyViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyLayoutDashboard,
      @NonNull LinearLayout emptyLinearlayoutDashboardWidget,
      @NonNull ImageView imageViewEmptyDashboardWidget,
      @NonNull TextView textViewEmptyDashboardWidget) {
    this.rootView = rootView;
    this.emptyLayoutDashboard = emptyLayoutDashboard;
    this.emptyLinearlayoutDashboardWidget = emptyLinearlayoutDashboardWidget;
    this.imageViewEmptyDashboardWidget = imageViewEmptyDashboardWidget;
    this.textViewEmptyDashboardWidget = textViewEmptyDashboardWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When another holder binds this layout as an include, this method is skipped and bind
    // receives the included root directly.
    View root = inflater.inflate(R.layout.dashboard_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root that is not a FrameLayout fails with
      // ClassCastException, never with the missing-view message.
      FrameLayout emptyLayoutDashboard = (FrameLayout) rootView;

      // These ids come from com.bqecore.R. findViewById compares int values, so each view in the
      // layout must carry that same value to be found.
      id = com.bqecore.R.id.emptyLinearlayoutDashboardWidget;
      LinearLayout emptyLinearlayoutDashboardWidget = rootView.findViewById(id);
      if (emptyLinearlayoutDashboardWidget == null) {
        break missingId;
      }

      id = com.bqecore.R.id.imageViewEmptyDashboardWidget;
      ImageView imageViewEmptyDashboardWidget = rootView.findViewById(id);
      if (imageViewEmptyDashboardWidget == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewEmptyDashboardWidget;
      TextView textViewEmptyDashboardWidget = rootView.findViewById(id);
      if (textViewEmptyDashboardWidget == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot and emptyLayoutDashboard return the same FrameLayout.
      return new DashboardEmptyViewBinding((FrameLayout) rootView, emptyLayoutDashboard,
          emptyLinearlayoutDashboardWidget, imageViewEmptyDashboardWidget,
          textViewEmptyDashboardWidget);
    }
    // Reached only through break; id names whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
