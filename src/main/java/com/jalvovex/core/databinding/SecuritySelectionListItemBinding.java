/*
 * Gives typed access to the name text view of a security selection list item, whose root is a
 * FrameLayout. inflate builds the layout, and bind checks for that single id. Only a layout
 * containing it yields a binding, and the root must be a FrameLayout for the cast in the
 * constructor call.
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
import com.google.android.material.textview.MaterialTextView;

public final class SecuritySelectionListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null on every instance, since bind throws before construction when the id is missing.
   */
  @NonNull
  public final MaterialTextView textViewSecurityListitemName;

  private SecuritySelectionListItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView textViewSecurityListitemName) {
    this.rootView = rootView;
    this.textViewSecurityListitemName = textViewSecurityListitemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecuritySelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item is left detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecuritySelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.security_selection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecuritySelectionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewSecurityListitemName;
      MaterialTextView textViewSecurityListitemName = rootView.findViewById(id);
      if (textViewSecurityListitemName == null) {
        break missingId;
      }

      return new SecuritySelectionListItemBinding((FrameLayout) rootView,
          textViewSecurityListitemName);
    }
    // Only reachable by the break above, so id is always textViewSecurityListitemName's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
