/*
 * Binds the spinner_dropdown_single_line_material layout, where the inflated root is itself the
 * only TextView; inflate builds it and bind wraps it without searching for children.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

/**
 * This class contains a group of ids that you can access instead of
 * searching for them manually.
 */
public final class SpinnerDropdownSingleLineMaterialBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, so changes through either field reach one view.
   */
  @NonNull
  public final TextView dropDownTextView1;

  private SpinnerDropdownSingleLineMaterialBinding(@NonNull TextView rootView,
      @NonNull TextView dropDownTextView1) {
    this.rootView = rootView;
    this.dropDownTextView1 = dropDownTextView1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownSingleLineMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownSingleLineMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the TextView itself rather than the parent, and the
    // view is then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_dropdown_single_line_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownSingleLineMaterialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields come from this single cast, which fails with ClassCastException for a root that
    // is not a TextView.
    TextView dropDownTextView1 = (TextView) rootView;

    return new SpinnerDropdownSingleLineMaterialBinding((TextView) rootView, dropDownTextView1);
  }
}
