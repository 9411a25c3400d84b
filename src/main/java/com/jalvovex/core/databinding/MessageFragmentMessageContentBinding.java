/*
 * Binds the message_fragment_message_content layout, a CoordinatorLayout root, to an AppBarLayout,
 * a ViewPager, a FloatingActionButton and a TabLayout. inflate parses the layout detached, may add
 * it to a parent, and always finishes in bind. bind checks the four ids in order, and either
 * builds the instance or throws naming the first missing one. The ids come from two different R
 * classes.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class MessageFragmentMessageContentBinding implements ViewBinding {
  /**
   * getRoot() returns this CoordinatorLayout for the caller to display.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TabLayout tabs;

  private MessageFragmentMessageContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewPager container, @NonNull FloatingActionButton fab,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.fab = fab;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays detached without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView, never by the inflater; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.message_fragment_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentMessageContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // appbar and container are searched before fab and tabs, so a layout missing views from both
      // groups reports only the earlier one.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // fab and tabs use ids from com.bqecore.R, while appbar and container use com.jalvovex.core.R.
      // The layout must declare each id from the matching class.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only once all four views are found.
      return new MessageFragmentMessageContentBinding((CoordinatorLayout) rootView, appbar,
          container, fab, tabs);
    }
    // For example, if appbar and container are found but no view has com.bqecore.R.id.fab, tabs is
    // never searched and the message names the fab resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
