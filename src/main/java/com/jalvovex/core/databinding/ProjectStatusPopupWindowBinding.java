/*
 * Wraps the project status popup layout, a card holding five text views, and exposes each text
 * view as a final field. Either inflate method builds the view tree and hands its root to bind.
 * bind finds each text view by id and calls the private constructor only when all five exist, so a
 * returned binding never holds a null view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ProjectStatusPopupWindowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView popupActive;

  @NonNull
  public final MaterialTextView popupCancelled;

  @NonNull
  public final MaterialTextView popupCompleted;

  @NonNull
  public final MaterialTextView popupHold;

  @NonNull
  public final MaterialTextView popupInactive;

  private ProjectStatusPopupWindowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView popupActive, @NonNull MaterialTextView popupCancelled,
      @NonNull MaterialTextView popupCompleted, @NonNull MaterialTextView popupHold,
      @NonNull MaterialTextView popupInactive) {
    this.rootView = rootView;
    this.popupActive = popupActive;
    this.popupCancelled = popupCancelled;
    this.popupCompleted = popupCompleted;
    this.popupHold = popupHold;
    this.popupInactive = popupInactive;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectStatusPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectStatusPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching, because with true the
    // inflater returns the parent instead of the card, and bind needs the card itself. Passing
    // parent still lets the layout parameters be computed for it.
    View root = inflater.inflate(R.layout.project_status_popup_window, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectStatusPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id it just
    // searched. The exception below therefore names the first missing view in lookup order.
    missingId: {
      id = R.id.popupActive;
      MaterialTextView popupActive = rootView.findViewById(id);
      if (popupActive == null) {
        break missingId;
      }

      id = R.id.popupCancelled;
      MaterialTextView popupCancelled = rootView.findViewById(id);
      if (popupCancelled == null) {
        break missingId;
      }

      id = R.id.popupCompleted;
      MaterialTextView popupCompleted = rootView.findViewById(id);
      if (popupCompleted == null) {
        break missingId;
      }

      id = R.id.popupHold;
      MaterialTextView popupHold = rootView.findViewById(id);
      if (popupHold == null) {
        break missingId;
      }

      id = R.id.popupInactive;
      MaterialTextView popupInactive = rootView.findViewById(id);
      if (popupInactive == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView. Any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new ProjectStatusPopupWindowBinding((MaterialCardView) rootView, popupActive,
          popupCancelled, popupCompleted, popupHold, popupInactive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
