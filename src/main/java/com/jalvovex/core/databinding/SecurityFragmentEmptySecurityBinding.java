/*
 * Wraps the empty-security layout, whose root is a FrameLayout with no child views looked up, so
 * the binding holds only the root.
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

public final class SecurityFragmentEmptySecurityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SecurityFragmentEmptySecurityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityFragmentEmptySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityFragmentEmptySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with no children to find, bind still runs, so the root's type is checked by its cast.
    View root = inflater.inflate(R.layout.security_fragment_empty_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityFragmentEmptySecurityBinding bind(@NonNull View rootView) {
    // With no ids to look up, the only check is on the passed view itself, which throws with the
    // message rootView when it is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SecurityFragmentEmptySecurityBinding((FrameLayout) rootView);
  }
}
