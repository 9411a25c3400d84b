/*
 * Binds the filter_fragment_filter_spinner layout to typed fields: inflate builds the view tree
 * and hands it to bind, which finds the hint, linearLayoutFilterField and value children under the
 * root and keeps them. getRoot returns the FrameLayout at the top. The constructor is private and
 * only bind calls it, after null-checking every child, so an instance never exists with a child
 * missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentFilterSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView hint;

  @NonNull
  public final LinearLayout linearLayoutFilterField;

  @NonNull
  public final TextView value;

  private FilterFragmentFilterSpinnerBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView hint, @NonNull LinearLayout linearLayoutFilterField,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.hint = hint;
    this.linearLayoutFilterField = linearLayoutFilterField;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, and the add happens just below only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filter_fragment_filter_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterSpinnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.hint;
      MaterialTextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.linearLayoutFilterField;
      LinearLayout linearLayoutFilterField = rootView.findViewById(id);
      if (linearLayoutFilterField == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root type fails
      // here with ClassCastException.
      return new FilterFragmentFilterSpinnerBinding((FrameLayout) rootView, hint,
          linearLayoutFilterField, value);
    }
    // When several children are absent, only the first one checked is named: with hint and value
    // both missing, the message ends in a name of the form package:id/hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
