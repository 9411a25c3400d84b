/*
 * Binds the vendor list screen's layout to typed fields for its floating action button, its list
 * and its swipe-to-refresh container. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind, which can also be called directly on a root that already
 * exists. Because every path ends in bind, a layout missing any of the three views fails the same
 * way, before a binding object is created.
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

public final class VendFragmentVendorListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView vendorList;

  @NonNull
  public final SwipeRefreshLayout vendorSwipeToRefreshList;

  private VendFragmentVendorListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ListView vendorList,
      @NonNull SwipeRefreshLayout vendorSwipeToRefreshList) {
    this.rootView = rootView;
    this.fab = fab;
    this.vendorList = vendorList;
    this.vendorSwipeToRefreshList = vendorSwipeToRefreshList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendFragmentVendorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendFragmentVendorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from that parent without
    // attaching the view, and attaching is then done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.vend_fragment_vendor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendFragmentVendorListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // This id comes from com.bqecore.R, not com.jalvovex.core.R, so the layout's button must carry
      // that id.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.vendor_list;
      ListView vendorList = (ListView) rootView.findViewById(id);
      if (vendorList == null) {
        break missingId;
      }

      id = R.id.vendor_swipe_to_refresh_list;
      SwipeRefreshLayout vendorSwipeToRefreshList = (SwipeRefreshLayout) rootView.findViewById(id);
      if (vendorSwipeToRefreshList == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout, and any other root type
      // throws ClassCastException here.
      return new VendFragmentVendorListBinding((FrameLayout) rootView, fab, vendorList,
          vendorSwipeToRefreshList);
    }
    // Only a break reaches this point, so id holds the first absent view in lookup order; for
    // example, when the button is found but vendor_list is not, the message names vendor_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
