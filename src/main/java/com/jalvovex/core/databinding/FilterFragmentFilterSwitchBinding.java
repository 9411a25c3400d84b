/*
 * Binds the filter_fragment_filter_switch layout: inflate builds the tree and passes it to bind,
 * which looks up linearLayoutFilterField and the SwitchMaterial switchOption under the root and
 * stores both. getRoot returns the FrameLayout root. The private constructor is reached only from
 * bind after both lookups succeed, so both fields are never null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FilterFragmentFilterSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutFilterField;

  @NonNull
  public final SwitchMaterial switchOption;

  private FilterFragmentFilterSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayoutFilterField, @NonNull SwitchMaterial switchOption) {
    this.rootView = rootView;
    this.linearLayoutFilterField = linearLayoutFilterField;
    this.switchOption = switchOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root; the parent is used only for
    // layout params, and attaching is done below when asked.
    View root = inflater.inflate(R.layout.filter_fragment_filter_switch, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The container is checked before the switch, so when both are missing the error names
      // linearLayoutFilterField.
      id = R.id.linearLayoutFilterField;
      LinearLayout linearLayoutFilterField = rootView.findViewById(id);
      if (linearLayoutFilterField == null) {
        break missingId;
      }

      id = R.id.switchOption;
      SwitchMaterial switchOption = rootView.findViewById(id);
      if (switchOption == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other top view type fails with ClassCastException.
      return new FilterFragmentFilterSwitchBinding((FrameLayout) rootView, linearLayoutFilterField,
          switchOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
