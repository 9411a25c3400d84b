/*
 * Binds the listview_loading_footer layout, which exposes no child views, so the binding holds
 * only the inflated root as a plain View.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

import java.util.Objects;

public final class ListviewLoadingFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ListviewLoadingFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewLoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewLoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_loading_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewLoadingFooterBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that rootView is non-null. A null root raises
    // NullPointerException with the message rootView, and the root's type is not checked.
    Objects.requireNonNull(rootView, "rootView");

    return new ListviewLoadingFooterBinding(rootView);
  }
}
