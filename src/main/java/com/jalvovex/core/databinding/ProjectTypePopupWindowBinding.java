/*
 * Binds the project type popup layout, a CardView root holding a plain TextView and a
 * MaterialTextView, so callers reach both through final fields. inflate builds the tree and passes
 * its root to bind, which returns a binding only when both views are found.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class ProjectTypePopupWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView popupMain;

  @NonNull
  public final MaterialTextView popupStandard;

  private ProjectTypePopupWindowBinding(@NonNull CardView rootView, @NonNull TextView popupMain,
      @NonNull MaterialTextView popupStandard) {
    this.rootView = rootView;
    this.popupMain = popupMain;
    this.popupStandard = popupStandard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectTypePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectTypePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so the returned view is the card itself. Any attaching is
    // done by hand below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.project_type_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectTypePopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // The lookup that fails leaves its id in id, so the message reports popupMain when both views
    // are absent.
    missingId: {
      id = R.id.popupMain;
      TextView popupMain = rootView.findViewById(id);
      if (popupMain == null) {
        break missingId;
      }

      id = R.id.popupStandard;
      MaterialTextView popupStandard = rootView.findViewById(id);
      if (popupStandard == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after both lookups have
      // passed.
      return new ProjectTypePopupWindowBinding((CardView) rootView, popupMain, popupStandard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
