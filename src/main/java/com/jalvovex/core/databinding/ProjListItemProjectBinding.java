/*
 * Gives typed access to the views of the proj_list_item_project layout, rooted in a
 * ConstraintLayout. inflate creates the tree and passes the root to bind. bind requires seven
 * children: a frame, a guideline, two shapeable image views and three Material text views. It
 * calls the private constructor only when all are found, so every public field of a returned
 * instance is non-null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ProjListItemProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * A Guideline is a ConstraintLayout helper view, but bind treats it as required like the others,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final ShapeableImageView imageViewProjectListHasAttachment;

  @NonNull
  public final ShapeableImageView imageViewProjectListHasChildren;

  @NonNull
  public final MaterialTextView textViewProjectListItemClient;

  @NonNull
  public final MaterialTextView textViewProjectListItemDisplay;

  @NonNull
  public final MaterialTextView textViewProjectListItemManager;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ProjListItemProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout2, @NonNull Guideline guideline25,
      @NonNull ShapeableImageView imageViewProjectListHasAttachment,
      @NonNull ShapeableImageView imageViewProjectListHasChildren,
      @NonNull MaterialTextView textViewProjectListItemClient,
      @NonNull MaterialTextView textViewProjectListItemDisplay,
      @NonNull MaterialTextView textViewProjectListItemManager) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.guideline25 = guideline25;
    this.imageViewProjectListHasAttachment = imageViewProjectListHasAttachment;
    this.imageViewProjectListHasChildren = imageViewProjectListHasChildren;
    this.textViewProjectListItemClient = textViewProjectListItemClient;
    this.textViewProjectListItemDisplay = textViewProjectListItemDisplay;
    this.textViewProjectListItemManager = textViewProjectListItemManager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjListItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjListItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so a non-null parent only supplies layout parameters.
    // Passing attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.proj_list_item_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjListItemProjectBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // A break from any failed lookup skips the return and lands on the throw below, with id still
    // naming the view just searched.
    missingId: {
      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = rootView.findViewById(id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.imageViewProjectListHasAttachment;
      ShapeableImageView imageViewProjectListHasAttachment = rootView.findViewById(id);
      if (imageViewProjectListHasAttachment == null) {
        break missingId;
      }

      id = R.id.imageViewProjectListHasChildren;
      // The variable's type sets findViewById's result type, so a view with this ID that is not a
      // ShapeableImageView throws ClassCastException here.
      ShapeableImageView imageViewProjectListHasChildren = rootView.findViewById(id);
      if (imageViewProjectListHasChildren == null) {
        break missingId;
      }

      id = R.id.textViewProjectListItemClient;
      MaterialTextView textViewProjectListItemClient = rootView.findViewById(id);
      if (textViewProjectListItemClient == null) {
        break missingId;
      }

      id = R.id.textViewProjectListItemDisplay;
      MaterialTextView textViewProjectListItemDisplay = rootView.findViewById(id);
      if (textViewProjectListItemDisplay == null) {
        break missingId;
      }

      id = R.id.textViewProjectListItemManager;
      MaterialTextView textViewProjectListItemManager = rootView.findViewById(id);
      if (textViewProjectListItemManager == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ProjListItemProjectBinding((ConstraintLayout) rootView, frameLayout2, guideline25,
          imageViewProjectListHasAttachment, imageViewProjectListHasChildren,
          textViewProjectListItemClient, textViewProjectListItemDisplay,
          textViewProjectListItemManager);
    }
    // For example, with frameLayout2 and guideline25 present but imageViewProjectListHasAttachment
    // missing, id is that view's ID and the four later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
