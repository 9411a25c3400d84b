/*
 * Binds the calender_item layout, exposing its two MaterialTextViews calProvider and tvCalender
 * under a ConstraintLayout root. inflate builds the layout and calls bind. bind finds both views
 * in order, then builds the holder, or throws a NullPointerException naming the first one absent.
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
import com.google.android.material.textview.MaterialTextView;

public final class CalenderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView calProvider;

  @NonNull
  public final MaterialTextView tvCalender;

  private CalenderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView calProvider, @NonNull MaterialTextView tvCalender) {
    this.rootView = rootView;
    this.calProvider = calProvider;
    this.tvCalender = tvCalender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalenderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalenderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand only when asked, as the other inflate paths in
    // these bindings do.
    View root = inflater.inflate(R.layout.calender_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalenderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so the view may sit at any depth
      // of the layout.
      MaterialTextView calProvider = rootView.findViewById(R.id.calProvider);
      if (calProvider == null) {
        id = R.id.calProvider;
        break missingId;
      }
      // Checked only after calProvider was found, so with both missing the error names
      // calProvider.
      MaterialTextView tvCalender = rootView.findViewById(R.id.tvCalender);
      if (tvCalender == null) {
        id = R.id.tvCalender;
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new CalenderItemBinding((ConstraintLayout) rootView, calProvider, tvCalender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
