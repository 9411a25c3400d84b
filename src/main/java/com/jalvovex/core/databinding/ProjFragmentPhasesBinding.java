/*
 * Gives typed access to the views of the proj_fragment_phases layout, rooted in a LinearLayout.
 * inflate builds the tree and passes its root to bind. bind must find all nine children before the
 * private constructor runs: two frames, a RecyclerView, a plain and two shapeable image views, and
 * three Material text views. A returned instance therefore has every field non-null, and getRoot
 * returns the LinearLayout that holds them.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ProjFragmentPhasesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final RecyclerView frameLayoutSubPhaseContainer;

  @NonNull
  public final ImageView imageViewPhaseDelete;

  @NonNull
  public final ShapeableImageView imageViewPhaseListHasChildren;

  @NonNull
  public final ShapeableImageView imageViewProjectListHasAttachment;

  @NonNull
  public final FrameLayout itemselection;

  @NonNull
  public final MaterialTextView textViewPhaseListItemClient;

  @NonNull
  public final MaterialTextView textViewPhaseListItemDisplay;

  @NonNull
  public final MaterialTextView textViewPhaseListItemManager;

  /**
   * Private: instances come only from bind, after every argument has passed its null check.
   */
  private ProjFragmentPhasesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout2, @NonNull RecyclerView frameLayoutSubPhaseContainer,
      @NonNull ImageView imageViewPhaseDelete,
      @NonNull ShapeableImageView imageViewPhaseListHasChildren,
      @NonNull ShapeableImageView imageViewProjectListHasAttachment,
      @NonNull FrameLayout itemselection, @NonNull MaterialTextView textViewPhaseListItemClient,
      @NonNull MaterialTextView textViewPhaseListItemDisplay,
      @NonNull MaterialTextView textViewPhaseListItemManager) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.frameLayoutSubPhaseContainer = frameLayoutSubPhaseContainer;
    this.imageViewPhaseDelete = imageViewPhaseDelete;
    this.imageViewPhaseListHasChildren = imageViewPhaseListHasChildren;
    this.imageViewProjectListHasAttachment = imageViewProjectListHasAttachment;
    this.itemselection = itemselection;
    this.textViewPhaseListItemClient = textViewPhaseListItemClient;
    this.textViewPhaseListItemDisplay = textViewPhaseListItemDisplay;
    this.textViewPhaseListItemManager = textViewPhaseListItemManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjFragmentPhasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjFragmentPhasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so a non-null parent supplies layout parameters. When
    // attachToParent is true, addView below attaches the root and fails with NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.proj_fragment_phases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjFragmentPhasesBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this block to the throw below, skipping the return. id is set
    // before each lookup, so it names the view last tried.
    missingId: {
      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frameLayoutSubPhaseContainer;
      // findViewById infers its return type from this variable. A view with this ID that is not a
      // RecyclerView therefore throws ClassCastException at this assignment rather than being
      // reported as missing.
      RecyclerView frameLayoutSubPhaseContainer = rootView.findViewById(id);
      if (frameLayoutSubPhaseContainer == null) {
        break missingId;
      }

      id = R.id.imageViewPhaseDelete;
      ImageView imageViewPhaseDelete = rootView.findViewById(id);
      if (imageViewPhaseDelete == null) {
        break missingId;
      }

      id = R.id.imageViewPhaseListHasChildren;
      ShapeableImageView imageViewPhaseListHasChildren = rootView.findViewById(id);
      if (imageViewPhaseListHasChildren == null) {
        break missingId;
      }

      id = R.id.imageViewProjectListHasAttachment;
      ShapeableImageView imageViewProjectListHasAttachment = rootView.findViewById(id);
      if (imageViewProjectListHasAttachment == null) {
        break missingId;
      }

      id = R.id.itemselection;
      FrameLayout itemselection = rootView.findViewById(id);
      if (itemselection == null) {
        break missingId;
      }

      id = R.id.textViewPhaseListItemClient;
      MaterialTextView textViewPhaseListItemClient = rootView.findViewById(id);
      if (textViewPhaseListItemClient == null) {
        break missingId;
      }

      id = R.id.textViewPhaseListItemDisplay;
      MaterialTextView textViewPhaseListItemDisplay = rootView.findViewById(id);
      if (textViewPhaseListItemDisplay == null) {
        break missingId;
      }

      id = R.id.textViewPhaseListItemManager;
      MaterialTextView textViewPhaseListItemManager = rootView.findViewById(id);
      if (textViewPhaseListItemManager == null) {
        break missingId;
      }

      // The root is cast after all nine lookups, so a root that is not a LinearLayout but holds
      // every child throws ClassCastException here.
      return new ProjFragmentPhasesBinding((LinearLayout) rootView, frameLayout2,
          frameLayoutSubPhaseContainer, imageViewPhaseDelete, imageViewPhaseListHasChildren,
          imageViewProjectListHasAttachment, itemselection, textViewPhaseListItemClient,
          textViewPhaseListItemDisplay, textViewPhaseListItemManager);
    }
    // For example, if frameLayout2 and frameLayoutSubPhaseContainer are found but
    // imageViewPhaseDelete is not, id is R.id.imageViewPhaseDelete and the six later views are
    // never searched. When several views are missing, only the earliest in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
