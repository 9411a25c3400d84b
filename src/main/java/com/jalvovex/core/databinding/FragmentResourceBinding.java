/*
 * Binds the fragment_resource layout: a CoordinatorLayout root holding an AppBarLayout, a Toolbar,
 * a RecyclerView and a FragmentContainerView. inflate builds the view tree and hands it to bind,
 * which looks up each child by id and constructs the binding only once all four are found. Three
 * of the ids come from com.bqecore.R and one from this module's R.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentResourceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout3;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final RecyclerView rvResourceHorrizontal;

  @NonNull
  public final Toolbar toolbar;

  private FragmentResourceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout3, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull RecyclerView rvResourceHorrizontal, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout3 = appBarLayout3;
    this.fragmentContainerView = fragmentContainerView;
    this.rvResourceHorrizontal = rvResourceHorrizontal;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build layout params from it
    // without adding the view. The view is added afterwards only on request.
    View root = inflater.inflate(R.layout.fragment_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // Each break skips the return and falls through to the throw, with id still holding the last
    // lookup tried. Example: if appBarLayout3 is found but fragment_container_view is not, id
    // holds R.id.fragment_container_view and the message names that entry.
    missingId: {
      id = com.bqecore.R.id.appBarLayout3;
      AppBarLayout appBarLayout3 = rootView.findViewById(com.bqecore.R.id.appBarLayout3);
      if (appBarLayout3 == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = rootView.findViewById(R.id.fragment_container_view);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = com.bqecore.R.id.rvResourceHorrizontal;
      RecyclerView rvResourceHorrizontal = rootView.findViewById(com.bqecore.R.id.rvResourceHorrizontal);
      if (rvResourceHorrizontal == null) {
        break missingId;
      }

      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(com.bqecore.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast assumes the inflated root is a
      // CoordinatorLayout.
      return new FragmentResourceBinding((CoordinatorLayout) rootView, appBarLayout3,
          fragmentContainerView, rvResourceHorrizontal, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view and does not show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
