/*
 * Gives typed access to the dash_fragment_dash_board_content layout: a CoordinatorLayout root
 * holding a card, a ViewPager, a ConstraintLayout, a TabLayout and a TextView. inflate creates the
 * tree from the layout resource and passes it to bind. bind checks the five children in
 * declaration order and throws on the first one that is absent. The holder keeps no state beyond
 * those final references.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class DashFragmentDashBoardContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cdView;

  /**
   * container is a ViewPager found by id, not the root; the root is only reachable through
   * getRoot.
   */
  @NonNull
  public final ViewPager container;

  @NonNull
  public final ConstraintLayout dashboardContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textViewDashBoardContentCurrentDashBoardName;

  private DashFragmentDashBoardContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cdView, @NonNull ViewPager container,
      @NonNull ConstraintLayout dashboardContainer, @NonNull TabLayout tabs,
      @NonNull TextView textViewDashBoardContentCurrentDashBoardName) {
    this.rootView = rootView;
    this.cdView = cdView;
    this.container = container;
    this.dashboardContainer = dashboardContainer;
    this.tabs = tabs;
    this.textViewDashBoardContentCurrentDashBoardName = textViewDashBoardContentCurrentDashBoardName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashFragmentDashBoardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashFragmentDashBoardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching, when asked, happens as a separate step,
    // so the binding is created the same way in both cases.
    View root = inflater.inflate(R.layout.dash_fragment_dash_board_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashFragmentDashBoardContentBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first one is
    // reported, cdView before container and so on.
    missingId: {
      MaterialCardView cdView = rootView.findViewById(R.id.cdView);
      if (cdView == null) {
        id = R.id.cdView;
        break missingId;
      }
      ViewPager container = rootView.findViewById(R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }
      ConstraintLayout dashboardContainer = rootView.findViewById(R.id.dashboardContainer);
      if (dashboardContainer == null) {
        id = R.id.dashboardContainer;
        break missingId;
      }
      // This id comes from com.bqecore.R, not com.jalvovex.core.R. The layout must use that id, and it
      // is the one reported if the view is absent.
      TabLayout tabs = rootView.findViewById(com.bqecore.R.id.tabs);
      if (tabs == null) {
        id = com.bqecore.R.id.tabs;
        break missingId;
      }
      TextView textViewDashBoardContentCurrentDashBoardName = rootView.findViewById(R.id.textViewDashBoardContentCurrentDashBoardName);
      if (textViewDashBoardContentCurrentDashBoardName == null) {
        id = R.id.textViewDashBoardContentCurrentDashBoardName;
        break missingId;
      }
      // Reaching here means all five lookups returned non-null; the cast still requires the layout
      // root to be a CoordinatorLayout.
      return new DashFragmentDashBoardContentBinding((CoordinatorLayout) rootView, cdView, container,
          dashboardContainer, tabs, textViewDashBoardContentCurrentDashBoardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never receive a partly
    // populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
