/*
 * Binds the custom_selection_view_layout: a LinearLayout root with an error TextView, a hint
 * AppCompatTextView, a value MaterialTextView and a divider View. The inflate overloads create the
 * root and pass it to bind. bind looks up the four children in that order and builds the binding
 * only when all four are present.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class CustomSelectionViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewSelectionViewError;

  @NonNull
  public final AppCompatTextView textViewSelectionViewHint;

  @NonNull
  public final MaterialTextView textViewSelectionViewTextValue;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the binding.
   */
  @NonNull
  public final View viewSelectionViewDivider;

  private CustomSelectionViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewSelectionViewError,
      @NonNull AppCompatTextView textViewSelectionViewHint,
      @NonNull MaterialTextView textViewSelectionViewTextValue,
      @NonNull View viewSelectionViewDivider) {
    this.rootView = rootView;
    this.textViewSelectionViewError = textViewSelectionViewError;
    this.textViewSelectionViewHint = textViewSelectionViewHint;
    this.textViewSelectionViewTextValue = textViewSelectionViewTextValue;
    this.viewSelectionViewDivider = viewSelectionViewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSelectionViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSelectionViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so only the parent's layout params are used. addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_selection_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSelectionViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If both the hint and the divider were missing, the break
    // after the hint lookup reports the hint, and the divider is never searched.
    missingId: {
      id = R.id.textViewSelectionViewError;
      TextView textViewSelectionViewError = (TextView) rootView.findViewById(id);
      if (textViewSelectionViewError == null) {
        break missingId;
      }

      id = R.id.textViewSelectionViewHint;
      AppCompatTextView textViewSelectionViewHint = (AppCompatTextView) rootView.findViewById(id);
      if (textViewSelectionViewHint == null) {
        break missingId;
      }

      id = R.id.textViewSelectionViewTextValue;
      MaterialTextView textViewSelectionViewTextValue = (MaterialTextView) rootView.findViewById(id);
      if (textViewSelectionViewTextValue == null) {
        break missingId;
      }

      id = R.id.viewSelectionViewDivider;
      // No cast is needed here because the field is a plain View.
      View viewSelectionViewDivider = rootView.findViewById(id);
      if (viewSelectionViewDivider == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type throws ClassCastException only after all
      // four children were found.
      return new CustomSelectionViewLayoutBinding((LinearLayout) rootView,
          textViewSelectionViewError, textViewSelectionViewHint, textViewSelectionViewTextValue,
          viewSelectionViewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
