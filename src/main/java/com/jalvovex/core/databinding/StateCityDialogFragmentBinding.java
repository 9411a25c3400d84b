/*
 * Binds the state_city_dialog_fragment layout, a LinearLayout holding one
 * MaterialAutoCompleteTextView, so callers can reach that field without their own lookup. Inflate
 * creates the tree and bind finds the field by id, casts the root and either returns the binding
 * or throws naming the missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * This class contains a group of ids that you can access instead of
 * searching for them manually.
 */
public final class StateCityDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found with findViewById, so it may sit at any depth under the root.
   */
  @NonNull
  public final MaterialAutoCompleteTextView textViewCustom;

  private StateCityDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialAutoCompleteTextView textViewCustom) {
    this.rootView = rootView;
    this.textViewCustom = textViewCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateCityDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateCityDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and appended to parent only when attachToParent is true; that path
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.state_city_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateCityDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewCustom;
      MaterialAutoCompleteTextView textViewCustom = rootView.findViewById(id);
      if (textViewCustom == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new StateCityDialogFragmentBinding((LinearLayout) rootView, textViewCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
