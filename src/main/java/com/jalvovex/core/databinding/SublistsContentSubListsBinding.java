/*
 * Binds the sublists_content_sub_lists layout, whose root FrameLayout is the only bound view; bind
 * casts the given view and returns a binding with no child lookups.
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

/**
 * This class contains a group of ids that you can access instead of
 * searching for them manually.
 */
public final class SublistsContentSubListsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, made public under its layout id.
   */
  @NonNull
  public final FrameLayout flSublistContainer;

  private SublistsContentSubListsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSublistContainer) {
    this.rootView = rootView;
    this.flSublistContainer = flSublistContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublistsContentSubListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublistsContentSubListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.sublists_content_sub_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublistsContentSubListsBinding bind(@NonNull View rootView) {
    // Explicit null check, because this bind performs no lookups that would fail earlier.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException when the root is not a FrameLayout.
    FrameLayout flSublistContainer = (FrameLayout) rootView;

    return new SublistsContentSubListsBinding((FrameLayout) rootView, flSublistContainer);
  }
}
