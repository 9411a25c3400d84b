/*
 * Binds content_country_state_city_list. Its root FrameLayout is also exposed as
 * frameLayoutCountryCityState, so getRoot and that field return the same object and bind does no
 * child lookups.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ContentCountryStateCityListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutCountryCityState;

  private ContentCountryStateCityListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutCountryCityState) {
    this.rootView = rootView;
    this.frameLayoutCountryCityState = frameLayoutCountryCityState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCountryStateCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCountryStateCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.content_country_state_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCountryStateCityListBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java. Without it, a null root would pass both casts
    // below and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout frameLayoutCountryCityState = (FrameLayout) rootView;

    return new ContentCountryStateCityListBinding((FrameLayout) rootView,
        frameLayoutCountryCityState);
  }
}
