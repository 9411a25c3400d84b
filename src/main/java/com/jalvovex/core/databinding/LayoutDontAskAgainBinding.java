/*
 * Wraps an inflated layout whose root is a ConstraintLayout holding one checkbox and one warning
 * text view, so callers reach both as fields instead of repeating lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind performs each lookup once and fails fast if the
 * layout lacks a required child.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutDontAskAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbDontAsk;

  @NonNull
  public final MaterialTextView textViewConfirmationWarning;

  private LayoutDontAskAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbDontAsk, @NonNull MaterialTextView textViewConfirmationWarning) {
    this.rootView = rootView;
    this.cbDontAsk = cbDontAsk;
    this.textViewConfirmationWarning = textViewConfirmationWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDontAskAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDontAskAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent lets the inflater use the parent's layout
    // params without attaching, so attachment below happens only on request. If attachToParent is
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_dont_ask_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDontAskAgainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbDontAsk;
      MaterialCheckBox cbDontAsk = (MaterialCheckBox) rootView.findViewById(id);
      if (cbDontAsk == null) {
        break missingId;
      }

      id = R.id.textViewConfirmationWarning;
      MaterialTextView textViewConfirmationWarning = (MaterialTextView) rootView.findViewById(id);
      if (textViewConfirmationWarning == null) {
        break missingId;
      }

      return new LayoutDontAskAgainBinding((ConstraintLayout) rootView, cbDontAsk,
          textViewConfirmationWarning);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // missing view. For example, if both children are absent, it reports cbDontAsk, because that
    // check runs first and the second lookup never happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
