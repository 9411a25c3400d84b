/*
 * Gives typed access to the two text views of the onboarding slide page layout, whose root is a
 * relative layout. The inflate overloads build the tree from the layout resource and hand its root
 * to bind. bind looks up the description view and then the title view, and throws naming the first
 * one it cannot find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class OnboardingFragmentOnboardingSlidePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewOnBoardingSlideDesc;

  @NonNull
  public final TextView textViewOnBoardingSlideTitle;

  private OnboardingFragmentOnboardingSlidePageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewOnBoardingSlideDesc,
      @NonNull TextView textViewOnBoardingSlideTitle) {
    this.rootView = rootView;
    this.textViewOnBoardingSlideDesc = textViewOnBoardingSlideDesc;
    this.textViewOnBoardingSlideTitle = textViewOnBoardingSlideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentOnboardingSlidePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentOnboardingSlidePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind needs; parent only lends
    // layout params unless attachToParent asks for addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_fragment_onboarding_slide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentOnboardingSlidePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewOnBoardingSlideDesc;
      TextView textViewOnBoardingSlideDesc = rootView.findViewById(R.id.textViewOnBoardingSlideDesc);
      if (textViewOnBoardingSlideDesc == null) {
        break missingId;
      }

      id = R.id.textViewOnBoardingSlideTitle;
      TextView textViewOnBoardingSlideTitle = rootView.findViewById(R.id.textViewOnBoardingSlideTitle);
      if (textViewOnBoardingSlideTitle == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast throws ClassCastException rather than the
      // missing-view error if the root is not a RelativeLayout.
      return new OnboardingFragmentOnboardingSlidePageBinding((RelativeLayout) rootView,
          textViewOnBoardingSlideDesc, textViewOnBoardingSlideTitle);
    }
    // Example: if only the title is absent, id holds R.id.textViewOnBoardingSlideTitle and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
