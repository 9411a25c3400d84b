/*
 * Gives typed access to the views of the proj_fragment_phases_list layout, whose root is a
 * CoordinatorLayout. inflate creates the tree and passes its root to bind. bind looks up seven
 * children and only then builds the instance: a frame, a shapeable image, a RecyclerView, a
 * SwipeRefreshLayout and three Material text views. Any absent child stops bind with a
 * NullPointerException naming its ID, so no partly filled instance is returned.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ProjFragmentPhasesListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutParentProject;

  @NonNull
  public final ShapeableImageView imageViewParentPhaseListHasChildren;

  @NonNull
  public final RecyclerView recyclerViewProjectPhases;

  /**
   * This view is required like the others; bind only checks that it exists and does not check what
   * it contains.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshParentPhaseListHasChildren;

  @NonNull
  public final MaterialTextView textViewParentPhaseListItemClient;

  @NonNull
  public final MaterialTextView textViewParentPhaseListItemDisplay;

  @NonNull
  public final MaterialTextView textViewParentPhaseListItemManager;

  /**
   * Private and reached only from bind, which has already null-checked every argument.
   */
  private ProjFragmentPhasesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameLayoutParentProject,
      @NonNull ShapeableImageView imageViewParentPhaseListHasChildren,
      @NonNull RecyclerView recyclerViewProjectPhases,
      @NonNull SwipeRefreshLayout swipeRefreshParentPhaseListHasChildren,
      @NonNull MaterialTextView textViewParentPhaseListItemClient,
      @NonNull MaterialTextView textViewParentPhaseListItemDisplay,
      @NonNull MaterialTextView textViewParentPhaseListItemManager) {
    this.rootView = rootView;
    this.frameLayoutParentProject = frameLayoutParentProject;
    this.imageViewParentPhaseListHasChildren = imageViewParentPhaseListHasChildren;
    this.recyclerViewProjectPhases = recyclerViewProjectPhases;
    this.swipeRefreshParentPhaseListHasChildren = swipeRefreshParentPhaseListHasChildren;
    this.textViewParentPhaseListItemClient = textViewParentPhaseListItemClient;
    this.textViewParentPhaseListItemDisplay = textViewParentPhaseListItemDisplay;
    this.textViewParentPhaseListItemManager = textViewParentPhaseListItemManager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjFragmentPhasesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjFragmentPhasesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout parameters without attachment. addView below attaches the
    // root on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.proj_fragment_phases_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjFragmentPhasesListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Each break jumps past the return to the throw. id is reassigned before each lookup, so at
    // the throw it holds the ID last searched.
    missingId: {
      id = R.id.frameLayoutParentProject;
      FrameLayout frameLayoutParentProject = rootView.findViewById(id);
      if (frameLayoutParentProject == null) {
        break missingId;
      }

      id = R.id.imageViewParentPhaseListHasChildren;
      ShapeableImageView imageViewParentPhaseListHasChildren = rootView.findViewById(id);
      if (imageViewParentPhaseListHasChildren == null) {
        break missingId;
      }

      id = R.id.recyclerViewProjectPhases;
      RecyclerView recyclerViewProjectPhases = rootView.findViewById(id);
      if (recyclerViewProjectPhases == null) {
        break missingId;
      }

      id = R.id.swipeRefreshParentPhaseListHasChildren;
      // The type of this variable fixes findViewById's result type. A view with this ID of another
      // class therefore throws ClassCastException here, not the missing-view error.
      SwipeRefreshLayout swipeRefreshParentPhaseListHasChildren = rootView.findViewById(id);
      if (swipeRefreshParentPhaseListHasChildren == null) {
        break missingId;
      }

      id = R.id.textViewParentPhaseListItemClient;
      MaterialTextView textViewParentPhaseListItemClient = rootView.findViewById(id);
      if (textViewParentPhaseListItemClient == null) {
        break missingId;
      }

      id = R.id.textViewParentPhaseListItemDisplay;
      MaterialTextView textViewParentPhaseListItemDisplay = rootView.findViewById(id);
      if (textViewParentPhaseListItemDisplay == null) {
        break missingId;
      }

      id = R.id.textViewParentPhaseListItemManager;
      MaterialTextView textViewParentPhaseListItemManager = rootView.findViewById(id);
      if (textViewParentPhaseListItemManager == null) {
        break missingId;
      }

      // The root is cast after every lookup succeeds; a root that is not a CoordinatorLayout
      // throws ClassCastException.
      return new ProjFragmentPhasesListBinding((CoordinatorLayout) rootView,
          frameLayoutParentProject, imageViewParentPhaseListHasChildren, recyclerViewProjectPhases,
          swipeRefreshParentPhaseListHasChildren, textViewParentPhaseListItemClient,
          textViewParentPhaseListItemDisplay, textViewParentPhaseListItemManager);
    }
    // If the first six views are present and textViewParentPhaseListItemManager is absent, id is
    // R.id.textViewParentPhaseListItemManager here. getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
