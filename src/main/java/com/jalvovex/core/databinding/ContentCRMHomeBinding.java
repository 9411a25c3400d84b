/*
 * Wraps the content_c_r_m_home layout in a binding that holds only its ConstraintLayout root.
 * inflate builds the tree, and bind checks for null and casts the root without looking up any
 * children.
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

public final class ContentCRMHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentCRMHomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCRMHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCRMHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.content_c_r_m_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCRMHomeBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this explicit check is what turns a null root into an
    // exception naming rootView instead of a binding wrapping null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ContentCRMHomeBinding((ConstraintLayout) rootView);
  }
}
