/*
 * Binds the spinner_dropdown_single_line layout, whose root is the one TextView it contains, so
 * bind does no child lookups and only casts the view it is given.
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
public final class SpinnerDropdownSingleLineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView as rootView, published under its layout id.
   */
  @NonNull
  public final TextView dropDownTextView1;

  private SpinnerDropdownSingleLineBinding(@NonNull TextView rootView,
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
  public static SpinnerDropdownSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards only on request, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_dropdown_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownSingleLineBinding bind(@NonNull View rootView) {
    // Null is rejected here explicitly, since no findViewById call would hit it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView dropDownTextView1 = (TextView) rootView;

    return new SpinnerDropdownSingleLineBinding((TextView) rootView, dropDownTextView1);
  }
}
