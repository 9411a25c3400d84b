/*
 * Binds the trips info bar layout, whose root is a MaterialCardView holding three guidelines and
 * three pairs of title and description text views. The inflate overloads build the layout and pass
 * its root to bind. bind resolves each child by id in a fixed order and stops at the first one
 * that is missing, throwing NullPointerException with that id's resource name. Every reference is
 * final, so callers reach the views through the fields without any further lookups.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class InfobarTripsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline9;

  /**
   * Refers to the same object as rootView, not to a child, because it is the root cast to
   * MaterialCardView.
   */
  @NonNull
  public final MaterialCardView infoBarPto;

  @NonNull
  public final TextView infobarDescription1;

  @NonNull
  public final MaterialTextView infobarDescription2;

  @NonNull
  public final TextView infobarDescription3;

  @NonNull
  public final MaterialTextView textViewInfobar1;

  @NonNull
  public final MaterialTextView textViewInfobar2;

  @NonNull
  public final MaterialTextView textViewInfobar3;

  private InfobarTripsBinding(@NonNull MaterialCardView rootView, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline9,
      @NonNull MaterialCardView infoBarPto, @NonNull TextView infobarDescription1,
      @NonNull MaterialTextView infobarDescription2, @NonNull TextView infobarDescription3,
      @NonNull MaterialTextView textViewInfobar1, @NonNull MaterialTextView textViewInfobar2,
      @NonNull MaterialTextView textViewInfobar3) {
    this.rootView = rootView;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.infoBarPto = infoBarPto;
    this.infobarDescription1 = infobarDescription1;
    this.infobarDescription2 = infobarDescription2;
    this.infobarDescription3 = infobarDescription3;
    this.textViewInfobar1 = textViewInfobar1;
    this.textViewInfobar2 = textViewInfobar2;
    this.textViewInfobar3 = textViewInfobar3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfobarTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfobarTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.infobar_trips, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfobarTripsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order and each one assigns id first, so if both guideline11 and
    // textViewInfobar2 are absent, the message names guideline11, the earlier one.
    missingId: {
      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(R.id.guideline10);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(R.id.guideline11);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(R.id.guideline9);
      if (guideline9 == null) {
        break missingId;
      }

      // The root needs no lookup, so id is left unchanged. A root that is not a MaterialCardView
      // throws ClassCastException here instead of reaching the error message below.
      MaterialCardView infoBarPto = (MaterialCardView) rootView;

      id = com.bqecore.R.id.infobarDescription1;
      // Declared as plain TextView, like infobarDescription3, while the other texts are
      // MaterialTextView. The assignment casts the result of findViewById to the declared type, so
      // a widget of an incompatible type throws ClassCastException.
      TextView infobarDescription1 = rootView.findViewById(com.bqecore.R.id.infobarDescription1);
      if (infobarDescription1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription2;
      MaterialTextView infobarDescription2 = rootView.findViewById(com.bqecore.R.id.infobarDescription2);
      if (infobarDescription2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription3;
      TextView infobarDescription3 = rootView.findViewById(com.bqecore.R.id.infobarDescription3);
      if (infobarDescription3 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar1;
      MaterialTextView textViewInfobar1 = rootView.findViewById(com.bqecore.R.id.textViewInfobar1);
      if (textViewInfobar1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar2;
      MaterialTextView textViewInfobar2 = rootView.findViewById(com.bqecore.R.id.textViewInfobar2);
      if (textViewInfobar2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar3;
      MaterialTextView textViewInfobar3 = rootView.findViewById(com.bqecore.R.id.textViewInfobar3);
      if (textViewInfobar3 == null) {
        break missingId;
      }

      return new InfobarTripsBinding((MaterialCardView) rootView, guideline10, guideline11, guideline9,
          infoBarPto, infobarDescription1, infobarDescription2, infobarDescription3,
          textViewInfobar1, textViewInfobar2, textViewInfobar3);
    }
    // Reached only through a break, after id has been set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
