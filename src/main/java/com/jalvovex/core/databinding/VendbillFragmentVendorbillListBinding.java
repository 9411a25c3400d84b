/*
 * Binds the vendor bill list screen's layout to typed fields for its floating action button, its
 * bill list and its swipe-to-refresh container. Both inflate overloads create the view tree from
 * the layout resource and pass the root to bind, which also accepts a root built elsewhere. bind
 * requires all three views and a FrameLayout root, and it throws before creating a binding if
 * either requirement fails.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class VendbillFragmentVendorbillListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView vendorbillList;

  @NonNull
  public final SwipeRefreshLayout vendorbillSwipeToRefreshList;

  private VendbillFragmentVendorbillListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ListView vendorbillList,
      @NonNull SwipeRefreshLayout vendorbillSwipeToRefreshList) {
    this.rootView = rootView;
    this.fab = fab;
    this.vendorbillList = vendorbillList;
    this.vendorbillSwipeToRefreshList = vendorbillSwipeToRefreshList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendbillFragmentVendorbillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendbillFragmentVendorbillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params, and the view is attached by hand
    // afterwards, so attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.vendbill_fragment_vendorbill_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendbillFragmentVendorbillListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // This id comes from com.bqecore.R rather than com.jalvovex.core.R, so the layout's button must
      // use that id.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      // The list and refresh container ids come from this module's R, unlike the button's id
      // above, so the layout needs ids from both resource classes.
      id = R.id.vendorbill_list;
      ListView vendorbillList = (ListView) rootView.findViewById(id);
      if (vendorbillList == null) {
        break missingId;
      }

      id = R.id.vendorbill_swipe_to_refresh_list;
      SwipeRefreshLayout vendorbillSwipeToRefreshList = (SwipeRefreshLayout) rootView.findViewById(id);
      if (vendorbillSwipeToRefreshList == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here, even when all
      // three views were found.
      return new VendbillFragmentVendorbillListBinding((FrameLayout) rootView, fab, vendorbillList,
          vendorbillSwipeToRefreshList);
    }
    // The break leaves id at the failing lookup; for example, if the button and list exist but
    // vendorbill_swipe_to_refresh_list does not, that id's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
