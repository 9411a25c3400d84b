/*
 * Inflates filter_content_filter, whose whole content is a single FrameLayout. bind needs no id
 * lookups: it casts the root and stores it twice, as the private root and as the public
 * contentFilter, so both refer to the same view.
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

public final class FilterContentFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFilter;

  private FilterContentFilterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFilter) {
    this.rootView = rootView;
    this.contentFilter = contentFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterContentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterContentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_content_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterContentFilterBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only checks are this null guard, which throws with the
    // message rootView, and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout contentFilter = (FrameLayout) rootView;

    return new FilterContentFilterBinding((FrameLayout) rootView, contentFilter);
  }
}
