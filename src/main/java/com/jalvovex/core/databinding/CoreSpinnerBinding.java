/*
 * Wraps an inflated core_spinner layout so callers reach its children through final fields instead
 * of repeated lookups. The root is a FrameLayout that holds two text input layouts with their edit
 * texts and a progress bar. The two inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id, stops at the first one that is absent and throws with that id's
 * resource name. Otherwise it builds the binding through the private constructor, and the
 * binding's fields never change afterwards.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds references to the views of the core spinner layout.
 */
@SuppressWarnings("FieldCanBeLocal")
public final class CoreSpinnerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextInputEditText editTextSpinner;

  public final TextInputEditText editTextSpinnerActingView;

  /**
   * Refers to the same FrameLayout as rootView, because bind stores the root itself here rather
   * than looking up a child.
   */
  public final FrameLayout linearLayoutSpinner;

  public final ProgressBar progressCoreSpinner;

  public final TextInputLayout textInputLayoutSpinner;

  public final TextInputLayout textInputLayoutSpinnerActingView;

  private CoreSpinnerBinding(FrameLayout rootView,
      TextInputEditText editTextSpinner,
      TextInputEditText editTextSpinnerActingView,
      FrameLayout linearLayoutSpinner,
      ProgressBar progressCoreSpinner,
      TextInputLayout textInputLayoutSpinner,
      TextInputLayout textInputLayoutSpinnerActingView) {
    this.rootView = rootView;
    this.editTextSpinner = editTextSpinner;
    this.editTextSpinnerActingView = editTextSpinnerActingView;
    this.linearLayoutSpinner = linearLayoutSpinner;
    this.progressCoreSpinner = progressCoreSpinner;
    this.textInputLayoutSpinner = textInputLayoutSpinner;
    this.textInputLayoutSpinnerActingView = textInputLayoutSpinnerActingView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the view is built without any container.
   */
  public static CoreSpinnerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so it returns the layout's own root
   * rather than the parent. Attaching is then done by hand with addView when asked, and a true
   * attachToParent with a null parent throws NullPointerException.
   */
  public static CoreSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      @SuppressWarnings("SameParameterValue") boolean attachToParent) {
    @SuppressWarnings("UnnecessaryLocalVariable")
    View root = inflater.inflate(R.layout.core_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root itself, because it is cast to FrameLayout and stored both as
   * the root and as linearLayoutSpinner. Children are checked in a fixed order, so when several
   * are missing the error names the earliest one in that order.
   */
  public static CoreSpinnerBinding bind(View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = com.bqecore.R.id.editTextSpinner;
      TextInputEditText editTextSpinner = rootView.findViewById(id);
      if (editTextSpinner == null) {
        break missingId;
      }

      id = R.id.editTextSpinnerActingView;
      TextInputEditText editTextSpinnerActingView = rootView.findViewById(id);
      if (editTextSpinnerActingView == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root cannot be missing, so this step
      // leaves id unchanged.
      FrameLayout linearLayoutSpinner = (FrameLayout) rootView;

      id = R.id.progressCoreSpinner;
      ProgressBar progressCoreSpinner = rootView.findViewById(id);
      if (progressCoreSpinner == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSpinner;
      TextInputLayout textInputLayoutSpinner = rootView.findViewById(id);
      if (textInputLayoutSpinner == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSpinnerActingView;
      TextInputLayout textInputLayoutSpinnerActingView = rootView.findViewById(id);
      if (textInputLayoutSpinnerActingView == null) {
        break missingId;
      }

      return new CoreSpinnerBinding((FrameLayout) rootView, editTextSpinner,
          editTextSpinnerActingView, linearLayoutSpinner, progressCoreSpinner,
          textInputLayoutSpinner, textInputLayoutSpinnerActingView);
    }
    // This point is reached only through a break, so id holds the lookup that just returned null.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
