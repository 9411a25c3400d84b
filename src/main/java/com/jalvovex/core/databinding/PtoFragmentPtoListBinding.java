/*
 * Binds the pto_fragment_pto_list layout: a FrameLayout root holding a floating action button, a
 * ListView and a SwipeRefreshLayout. inflate creates the tree and bind finds the three views,
 * throwing on the first one that is missing.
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

public final class PtoFragmentPtoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView ptoList;

  @NonNull
  public final SwipeRefreshLayout ptoSwipeToRefershLayout;

  private PtoFragmentPtoListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ListView ptoList,
      @NonNull SwipeRefreshLayout ptoSwipeToRefershLayout) {
    this.rootView = rootView;
    this.fab = fab;
    this.ptoList = ptoList;
    this.ptoSwipeToRefershLayout = ptoSwipeToRefershLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoFragmentPtoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoFragmentPtoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens in the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pto_fragment_pto_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoFragmentPtoListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The fab id is taken from another package's R class, not from this module's R, so the
      // layout must use that id for the button to be found.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.pto_list;
      ListView ptoList = rootView.findViewById(id);
      if (ptoList == null) {
        break missingId;
      }

      id = R.id.pto_swipe_to_refersh_layout;
      SwipeRefreshLayout ptoSwipeToRefershLayout = rootView.findViewById(id);
      if (ptoSwipeToRefershLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed; a different root type
      // throws ClassCastException here.
      return new PtoFragmentPtoListBinding((FrameLayout) rootView, fab, ptoList,
          ptoSwipeToRefershLayout);
    }
    // id still holds whichever of the three ids failed, for example R.id.pto_list if the list is
    // absent, and its name goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
