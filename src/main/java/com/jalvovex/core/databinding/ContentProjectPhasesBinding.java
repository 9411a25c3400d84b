/*
 * Binds the content_project_phases layout, whose root FrameLayout is exposed twice: through
 * getRoot and as the fLProjectPhases field. No child lookups take place, so bind only checks for
 * null and casts.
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

public final class ContentProjectPhasesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fLProjectPhases;

  private ContentProjectPhasesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fLProjectPhases) {
    this.rootView = rootView;
    this.fLProjectPhases = fLProjectPhases;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProjectPhasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProjectPhasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_project_phases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProjectPhasesBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and would
    // produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as fLProjectPhases, so both references point to the same view.
    FrameLayout fLProjectPhases = (FrameLayout) rootView;

    return new ContentProjectPhasesBinding((FrameLayout) rootView, fLProjectPhases);
  }
}
