/*
 * Binds the content_time_card layout, a single ConstraintLayout that serves as both getRoot and
 * timeCardContainer. bind needs no lookups; it only checks for null and casts.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ContentTimeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout timeCardContainer;

  private ContentTimeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout timeCardContainer) {
    this.rootView = rootView;
    this.timeCardContainer = timeCardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that addView below attaches it only when asked, and only once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_time_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTimeCardBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout timeCardContainer = (ConstraintLayout) rootView;

    return new ContentTimeCardBinding((ConstraintLayout) rootView, timeCardContainer);
  }
}
