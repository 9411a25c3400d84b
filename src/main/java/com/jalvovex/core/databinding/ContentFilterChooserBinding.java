/*
 * Binds a layout whose only referenced view is its FrameLayout root, exposed both through getRoot
 * and as filterChooserContainer.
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

import java.util.Objects;

public final class ContentFilterChooserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout filterChooserContainer;

  private ContentFilterChooserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout filterChooserContainer) {
    this.rootView = rootView;
    this.filterChooserContainer = filterChooserContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFilterChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFilterChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout root, not the parent, is returned and cast in
    // bind. Attaching, when asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_filter_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFilterChooserBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit test is the only null check. It throws
    // NullPointerException carrying the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // The container is the root itself, so filterChooserContainer and getRoot return one object. A
    // non-FrameLayout root throws ClassCastException.
    FrameLayout filterChooserContainer = (FrameLayout) rootView;
    return new ContentFilterChooserBinding((FrameLayout) rootView, filterChooserContainer);
  }
}
