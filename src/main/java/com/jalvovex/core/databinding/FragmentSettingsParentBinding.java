/*
 * Both inflate overloads read the fragment_settings_parent layout and pass its root to bind. bind
 * finds a FrameLayout under dashboard_content_container and a BottomNavigationView under
 * navigationView, then builds the instance with the root cast to ConstraintLayout. The binding
 * exposes the container and the navigation view but does not connect them to each other.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A view binding class for the layout file {@code fragment_settings_parent.xml}.
 * The purpose of this class is to provide easy access to the views in the layout file.
 * It also includes a reference to the root view of the layout file.
 */
public final class FragmentSettingsParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dashboardContentContainer;

  @NonNull
  public final BottomNavigationView navigationView;

  private FragmentSettingsParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dashboardContentContainer,
      @NonNull BottomNavigationView navigationView) {
    this.rootView = rootView;
    this.dashboardContentContainer = dashboardContentContainer;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below applies attachToParent, so a true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsParentBinding bind(@NonNull View rootView) {
    // Holds the id being searched; if dashboard_content_container is absent, the block is left at
    // once, navigationView is not checked, and the message names the container id.
    int id;
    missingId: {
      id = R.id.dashboard_content_container;
      FrameLayout dashboardContentContainer = (FrameLayout) rootView.findViewById(id);
      if (dashboardContentContainer == null) {
        break missingId;
      }

      id = R.id.navigationView;
      BottomNavigationView navigationView = (BottomNavigationView) rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FragmentSettingsParentBinding((ConstraintLayout) rootView,
          dashboardContentContainer, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
