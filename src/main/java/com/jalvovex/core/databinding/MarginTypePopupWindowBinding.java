/*
 * Binds the margin_type_popup_window layout, a MaterialCardView that holds three
 * MaterialTextViews. inflate creates the tree, and bind resolves popupBillableMargin,
 * popupBilledMargin and popupOnGoing in that order. bind throws NullPointerException with the
 * resource name of the first missing view.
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

public final class MarginTypePopupWindowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView popupBillableMargin;

  @NonNull
  public final MaterialTextView popupBilledMargin;

  @NonNull
  public final MaterialTextView popupOnGoing;

  private MarginTypePopupWindowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView popupBillableMargin,
      @NonNull MaterialTextView popupBilledMargin,
      @NonNull MaterialTextView popupOnGoing) {
    this.rootView = rootView;
    this.popupBillableMargin = popupBillableMargin;
    this.popupBilledMargin = popupBilledMargin;
    this.popupOnGoing = popupOnGoing;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginTypePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout parameters. addView runs afterwards when attachToParent
   * is true, which therefore needs a non-null parent.
   */
  @NonNull
  public static MarginTypePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.margin_type_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginTypePopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each findViewById, leaving this labelled block by break
    // carries the failing ID out. Falling through to the return never reaches the throw below.
    missingId: {
      id = R.id.popupBillableMargin;
      MaterialTextView popupBillableMargin = rootView.findViewById(id);
      if (popupBillableMargin == null) {
        break missingId;
      }

      id = R.id.popupBilledMargin;
      MaterialTextView popupBilledMargin = rootView.findViewById(id);
      if (popupBilledMargin == null) {
        break missingId;
      }

      id = R.id.popupOnGoing;
      MaterialTextView popupOnGoing = rootView.findViewById(id);
      if (popupOnGoing == null) {
        break missingId;
      }

      // All three text views have been found, so the cast of the root to MaterialCardView is the
      // last check. A root of another type throws ClassCastException here.
      return new MarginTypePopupWindowBinding((MaterialCardView) rootView, popupBillableMargin,
          popupBilledMargin, popupOnGoing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
