/*
 * Binds R.layout.popup_window, a card holding three text views under the IDs popupApprove,
 * popupReject and popupSubmit, to typed fields. Inflation routes through bind, which resolves the
 * three in that order and throws NullPointerException naming the first missing ID. A binding
 * therefore never holds a null action view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;

public final class PopupWindowBinding implements ViewBinding {
  /**
   * Must be a MaterialCardView; bind casts the root without a check.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView popupApprove;

  @NonNull
  public final TextView popupReject;

  @NonNull
  public final TextView popupSubmit;

  private PopupWindowBinding(@NonNull MaterialCardView rootView, @NonNull TextView popupApprove,
      @NonNull TextView popupReject, @NonNull TextView popupSubmit) {
    this.rootView = rootView;
    this.popupApprove = popupApprove;
    this.popupReject = popupReject;
    this.popupSubmit = popupSubmit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; bind always receives the card root.
    View root = inflater.inflate(R.layout.popup_window, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.popupApprove;
      TextView popupApprove = (TextView) rootView.findViewById(id);
      // If popupApprove is absent, popupReject and popupSubmit are never checked, and
      // popupApprove's name is reported.
      if (popupApprove == null) {
        break missingId;
      }

      id = R.id.popupReject;
      TextView popupReject = (TextView) rootView.findViewById(id);
      if (popupReject == null) {
        break missingId;
      }

      id = R.id.popupSubmit;
      TextView popupSubmit = (TextView) rootView.findViewById(id);
      if (popupSubmit == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; a root that is not a card throws
      // ClassCastException here.
      return new PopupWindowBinding((MaterialCardView) rootView, popupApprove, popupReject,
          popupSubmit);
    }
    // Converts the last ID tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
