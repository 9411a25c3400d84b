/*
 * Holds typed references to the views of the pto_infobar layout: a card root, a guideline, a
 * detail image, a progress bar, and a label and value text pair. Callers either inflate the layout
 * through one of the two inflate methods or wrap an already inflated view with bind, and both
 * paths end in bind. bind checks every required child before the constructor runs and throws on
 * the first one that is missing, so every public field is non-null once an instance exists.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PtoInfobarBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the root. bind assigns the cast root view to both this field and rootView.
   */
  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imageViewPtoInfoBarTotalHoursDetail;

  @NonNull
  public final ProgressBar pBPtoInfoBar;

  @NonNull
  public final MaterialTextView textViewPtoInfobarHoursLabel;

  @NonNull
  public final TextView textViewPtoInfobarHoursValue;

  private PtoInfobarBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView2,
      @NonNull Guideline guideline7, @NonNull ImageView imageViewPtoInfoBarTotalHoursDetail,
      @NonNull ProgressBar pBPtoInfoBar, @NonNull MaterialTextView textViewPtoInfobarHoursLabel,
      @NonNull TextView textViewPtoInfobarHoursValue) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.guideline7 = guideline7;
    this.imageViewPtoInfoBarTotalHoursDetail = imageViewPtoInfoBarTotalHoursDetail;
    this.pBPtoInfoBar = pBPtoInfoBar;
    this.textViewPtoInfobarHoursLabel = textViewPtoInfobarHoursLabel;
    this.textViewPtoInfobarHoursValue = textViewPtoInfobarHoursValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoInfobarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoInfobarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. A given parent only supplies layout params, and attaching is done by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pto_infobar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoInfobarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException rather than the missing-view message.
      MaterialCardView cardView2 = (MaterialCardView) rootView;

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(R.id.guideline7);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.imageViewPtoInfoBarTotalHoursDetail;
      ImageView imageViewPtoInfoBarTotalHoursDetail = rootView.findViewById(R.id.imageViewPtoInfoBarTotalHoursDetail);
      if (imageViewPtoInfoBarTotalHoursDetail == null) {
        break missingId;
      }

      id = R.id.pBPtoInfoBar;
      ProgressBar pBPtoInfoBar = rootView.findViewById(R.id.pBPtoInfoBar);
      if (pBPtoInfoBar == null) {
        break missingId;
      }

      id = R.id.textViewPtoInfobarHoursLabel;
      MaterialTextView textViewPtoInfobarHoursLabel = rootView.findViewById(R.id.textViewPtoInfobarHoursLabel);
      if (textViewPtoInfobarHoursLabel == null) {
        break missingId;
      }

      id = R.id.textViewPtoInfobarHoursValue;
      TextView textViewPtoInfobarHoursValue = rootView.findViewById(R.id.textViewPtoInfobarHoursValue);
      if (textViewPtoInfobarHoursValue == null) {
        break missingId;
      }

      return new PtoInfobarBinding((MaterialCardView) rootView, cardView2, guideline7,
          imageViewPtoInfoBarTotalHoursDetail, pBPtoInfoBar, textViewPtoInfobarHoursLabel,
          textViewPtoInfobarHoursValue);
    }
    // Turns the int left in id into a name of the form package:id/entry. For example, a missing
    // guideline yields a message ending in id/guideline7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
