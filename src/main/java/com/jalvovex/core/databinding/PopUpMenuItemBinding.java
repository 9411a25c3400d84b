/*
 * Wraps R.layout.pop_up_menu_item, whose root is itself a MaterialTextView with no children looked
 * up, so binding is just a null check and a cast of the root.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

public final class PopUpMenuItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private PopUpMenuItemBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachment happens below, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_up_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpMenuItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView, before the cast
    // below is attempted.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is not a MaterialTextView.
    return new PopUpMenuItemBinding((MaterialTextView) rootView);
  }
}
