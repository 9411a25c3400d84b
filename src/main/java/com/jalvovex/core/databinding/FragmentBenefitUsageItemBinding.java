/*
 * Binds the fragment_benefit_usage_item layout, a ConstraintLayout root with four plain TextViews.
 * inflate creates the tree and hands the root to bind. bind finds the four views by id in
 * declaration order and throws a NullPointerException naming the first one absent. Otherwise it
 * constructs a holder whose references never change.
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

public final class FragmentBenefitUsageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewBenefitDescription;

  @NonNull
  public final TextView textViewBenefitTimeUsageFrom;

  @NonNull
  public final TextView textViewBenefitTimeUsageTo;

  @NonNull
  public final TextView textViewBenefitType;

  private FragmentBenefitUsageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewBenefitDescription, @NonNull TextView textViewBenefitTimeUsageFrom,
      @NonNull TextView textViewBenefitTimeUsageTo, @NonNull TextView textViewBenefitType) {
    this.rootView = rootView;
    this.textViewBenefitDescription = textViewBenefitDescription;
    this.textViewBenefitTimeUsageFrom = textViewBenefitTimeUsageFrom;
    this.textViewBenefitTimeUsageTo = textViewBenefitTimeUsageTo;
    this.textViewBenefitType = textViewBenefitType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitUsageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBenefitUsageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root. Attaching, if requested, happens separately
    // below.
    View root = inflater.inflate(R.layout.fragment_benefit_usage_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBenefitUsageItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup jumps past the constructor call with id set to that view's
    // id.
    missingId: {
      id = R.id.textViewBenefitDescription;
      TextView textViewBenefitDescription = rootView.findViewById(id);
      if (textViewBenefitDescription == null) {
        break missingId;
      }

      id = R.id.textViewBenefitTimeUsageFrom;
      TextView textViewBenefitTimeUsageFrom = rootView.findViewById(id);
      if (textViewBenefitTimeUsageFrom == null) {
        break missingId;
      }

      id = R.id.textViewBenefitTimeUsageTo;
      TextView textViewBenefitTimeUsageTo = rootView.findViewById(id);
      if (textViewBenefitTimeUsageTo == null) {
        break missingId;
      }

      id = R.id.textViewBenefitType;
      TextView textViewBenefitType = rootView.findViewById(id);
      if (textViewBenefitType == null) {
        break missingId;
      }

      // The root cast runs only after all four views are found. A non-ConstraintLayout root fails
      // with ClassCastException here.
      return new FragmentBenefitUsageItemBinding((ConstraintLayout) rootView,
          textViewBenefitDescription, textViewBenefitTimeUsageFrom, textViewBenefitTimeUsageTo,
          textViewBenefitType);
    }
    // Example: if textViewBenefitTimeUsageTo is missing, id is R.id.textViewBenefitTimeUsageTo and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
