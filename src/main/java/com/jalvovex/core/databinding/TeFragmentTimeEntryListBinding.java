/*
 * Binds the two views of the te_fragment_time_entry_list layout, a FloatingActionButton and a
 * ViewPager under a CoordinatorLayout root, to typed fields. inflate inflates that layout and
 * passes the root to bind. bind looks up both ids and throws with the missing id's resource name
 * if either one is absent.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TeFragmentTimeEntryListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ViewPager viewPagerTimeEntryLists;

  private TeFragmentTimeEntryListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ViewPager viewPagerTimeEntryLists) {
    this.rootView = rootView;
    this.fab = fab;
    this.viewPagerTimeEntryLists = viewPagerTimeEntryLists;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentTimeEntryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentTimeEntryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that inflate returns the new root, not parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.te_fragment_time_entry_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentTimeEntryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The id for fab comes from another package's resources, while the ViewPager's id is the
      // module's own, so the layout must use exactly that id.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.viewPagerTimeEntryLists;
      ViewPager viewPagerTimeEntryLists = rootView.findViewById(id);
      if (viewPagerTimeEntryLists == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a CoordinatorLayout.
      return new TeFragmentTimeEntryListBinding((CoordinatorLayout) rootView, fab,
          viewPagerTimeEntryLists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
