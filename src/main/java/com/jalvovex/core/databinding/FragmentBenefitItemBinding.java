/*
 * Holds the five text views of the fragment_benefit_item layout under a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind finds each text view by id in a fixed
 * order and throws at the first one absent. The constructor only stores the references, and
 * getRoot returns the root for the caller to place.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentBenefitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Name and type are MaterialTextView, while subtype, units and separator are plain TextView.
   * Each findViewById result is cast to the declared type. If a layout element is changed to an
   * unrelated class, bind fails with ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final MaterialTextView textViewBenefitName;

  @NonNull
  public final TextView textViewBenefitSubtype;

  @NonNull
  public final MaterialTextView textViewBenefitType;

  @NonNull
  public final TextView textViewEarnedUnits;

  @NonNull
  public final TextView textViewSeparator;

  private FragmentBenefitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textViewBenefitName, @NonNull TextView textViewBenefitSubtype,
      @NonNull MaterialTextView textViewBenefitType, @NonNull TextView textViewEarnedUnits,
      @NonNull TextView textViewSeparator) {
    this.rootView = rootView;
    this.textViewBenefitName = textViewBenefitName;
    this.textViewBenefitSubtype = textViewBenefitSubtype;
    this.textViewBenefitType = textViewBenefitType;
    this.textViewEarnedUnits = textViewEarnedUnits;
    this.textViewSeparator = textViewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the layout root, not the parent, is what bind receives.
    // The parent can still supply layout params.
    View root = inflater.inflate(R.layout.fragment_benefit_item, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBenefitItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here with id naming that view. The constructor call then never
    // runs and the exception below is thrown.
    missingId: {
      id = R.id.textViewBenefitName;
      MaterialTextView textViewBenefitName = rootView.findViewById(id);
      if (textViewBenefitName == null) {
        break missingId;
      }

      id = R.id.textViewBenefitSubtype;
      TextView textViewBenefitSubtype = rootView.findViewById(id);
      if (textViewBenefitSubtype == null) {
        break missingId;
      }

      id = R.id.textViewBenefitType;
      MaterialTextView textViewBenefitType = rootView.findViewById(id);
      if (textViewBenefitType == null) {
        break missingId;
      }

      id = R.id.textViewEarnedUnits;
      TextView textViewEarnedUnits = rootView.findViewById(id);
      if (textViewEarnedUnits == null) {
        break missingId;
      }

      id = R.id.textViewSeparator;
      TextView textViewSeparator = rootView.findViewById(id);
      if (textViewSeparator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed.
      return new FragmentBenefitItemBinding((ConstraintLayout) rootView, textViewBenefitName,
          textViewBenefitSubtype, textViewBenefitType, textViewEarnedUnits, textViewSeparator);
    }
    // Example: if textViewSeparator is the only missing view, the first four lookups succeed and
    // the message names the textViewSeparator resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
