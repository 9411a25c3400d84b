/*
 * Wraps the root FrameLayout of the comparative balance-sheet layout with no child references.
 * inflate builds the layout and passes its root to bind, which only checks it for null and casts
 * it.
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

public final class BalanceSheetComperativeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BalanceSheetComperativeFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceSheetComperativeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceSheetComperativeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_sheet_comperative_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceSheetComperativeFragmentBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, and with no child lookups nothing else would
    // touch rootView, so this check is what makes a null argument fail here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-FrameLayout root makes this cast throw ClassCastException.
    return new BalanceSheetComperativeFragmentBinding((FrameLayout) rootView);
  }
}
