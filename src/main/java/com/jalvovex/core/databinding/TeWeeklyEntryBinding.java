/*
 * Binds a weekly entry card whose root is a MaterialCardView, holding five checkboxes, three
 * ConstraintLayout guidelines and the root a second time as scrollView. bind finds the eight
 * children by id in field order, then reuses the root for scrollView instead of searching for it.
 * Any missing child ends in a NullPointerException that names that id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Every instance comes from bind through the private constructor, and all ten fields are non-null.
 */
public final class TeWeeklyEntryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final MaterialCheckBox checkBox2;

  @NonNull
  public final MaterialCheckBox checkBox3;

  @NonNull
  public final MaterialCheckBox checkBox4;

  @NonNull
  public final MaterialCheckBox checkBox5;

  /**
   * The three guidelines are required just like the checkboxes, so bind fails if any of their ids
   * is absent from the layout.
   */
  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  /**
   * This is the same object as rootView, so getRoot() and scrollView can be used in place of each
   * other.
   */
  @NonNull
  public final MaterialCardView scrollView;

  /**
   * Eight arguments fall into two same-typed runs, checkboxes and guidelines. Within a run, their
   * order must match the call in bind, or the fields get crossed without a compile error.
   */
  private TeWeeklyEntryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCheckBox checkBox, @NonNull MaterialCheckBox checkBox2,
      @NonNull MaterialCheckBox checkBox3, @NonNull MaterialCheckBox checkBox4,
      @NonNull MaterialCheckBox checkBox5, @NonNull Guideline guideline15,
      @NonNull Guideline guideline16, @NonNull Guideline guideline17,
      @NonNull MaterialCardView scrollView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeWeeklyEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeWeeklyEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create fitting layout params, and attaching waits for the
    // flag; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.te_weekly_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeWeeklyEntryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first null. If checkBox3 is absent, checkBox and checkBox2 are found, id
    // holds R.id.checkBox3 at the break, and the guidelines are never searched.
    missingId: {
      id = R.id.checkBox;
      MaterialCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      MaterialCheckBox checkBox2 = rootView.findViewById(id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      MaterialCheckBox checkBox3 = rootView.findViewById(id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.checkBox4;
      MaterialCheckBox checkBox4 = rootView.findViewById(id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.checkBox5;
      MaterialCheckBox checkBox5 = rootView.findViewById(id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = rootView.findViewById(id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = rootView.findViewById(id);
      if (guideline17 == null) {
        break missingId;
      }

      // The root card itself is the scrollView.
      MaterialCardView scrollView = (MaterialCardView) rootView;

      // The cast to MaterialCardView just above already throws ClassCastException for any other
      // root, so this cast of the same object cannot fail.
      return new TeWeeklyEntryBinding((MaterialCardView) rootView, checkBox, checkBox2, checkBox3,
          checkBox4, checkBox5, guideline15, guideline16, guideline17, scrollView);
    }
    // Reached only through a break, and getResourceName turns the held id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
