/*
 * Wraps the core_spinner_dropdown_item layout, whose root is a single TextView exposed as
 * spinnerItem. inflate builds the view, and bind only checks it for null and casts it, with no
 * child lookups.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

@SuppressWarnings("FieldCanBeLocal")
public final class CoreSpinnerDropdownItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView spinnerItem;

  private CoreSpinnerDropdownItemBinding(TextView rootView, TextView spinnerItem) {
    this.rootView = rootView;
    this.spinnerItem = spinnerItem;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CoreSpinnerDropdownItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the view detached and adds it to parent only when attachToParent is true, which
   * requires a non-null parent.
   */
  public static CoreSpinnerDropdownItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, @SuppressWarnings("SameParameterValue") boolean attachToParent) {
    @SuppressWarnings("UnnecessaryLocalVariable")
    View root = inflater.inflate(R.layout.core_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoreSpinnerDropdownItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The item view is the root itself, so a root that is not a TextView fails here with
    // ClassCastException rather than with a missing-view error.
    TextView spinnerItem = (TextView) rootView;

    return new CoreSpinnerDropdownItemBinding((TextView) rootView, spinnerItem);
  }
}
