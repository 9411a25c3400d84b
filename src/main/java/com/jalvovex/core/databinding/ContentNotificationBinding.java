/*
 * Binds a layout with no referenced children, so the binding only exposes its ConstraintLayout
 * root.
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

import java.util.Objects;

public final class ContentNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentNotificationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. Attaching, when
    // requested, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.content_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationBinding bind(@NonNull View rootView) {
    // With no child lookups, this check plus the cast below are the only validation. A null root
    // throws NullPointerException with the message rootView. A non-ConstraintLayout root throws
    // ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ContentNotificationBinding((ConstraintLayout) rootView);
  }
}
