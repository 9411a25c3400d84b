/*
 * Binds the views of the widget_header_dashboard layout to typed fields, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the layout and passes its root
 * to bind. bind can also be called directly on a view that was inflated elsewhere. It finds each
 * required child by id, throws as soon as one is absent, and otherwise returns a holder whose
 * fields never change.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class WidgetHeaderDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText etWidgetTitle;

  @NonNull
  public final ImageView imageViewMarginQuickFilter;

  @NonNull
  public final FrameLayout layout1;

  @NonNull
  public final MaterialTextView tvWidgetTitle;

  private WidgetHeaderDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText etWidgetTitle, @NonNull ImageView imageViewMarginQuickFilter,
      @NonNull FrameLayout layout1, @NonNull MaterialTextView tvWidgetTitle) {
    this.rootView = rootView;
    this.etWidgetTitle = etWidgetTitle;
    this.imageViewMarginQuickFilter = imageViewMarginQuickFilter;
    this.layout1 = layout1;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout params,
    // so whatever later adds the root decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply the root's layout params
    // while leaving attachment to the next step. A null parent must not be combined with
    // attachToParent true, because addView would then be called on null.
    View root = inflater.inflate(R.layout.widget_header_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHeaderDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.etWidgetTitle;
      TextInputEditText etWidgetTitle = rootView.findViewById(id);
      if (etWidgetTitle == null) {
        break missingId;
      }

      id = com.bqecore.R.id.imageViewMarginQuickFilter;
      ImageView imageViewMarginQuickFilter = rootView.findViewById(id);
      if (imageViewMarginQuickFilter == null) {
        break missingId;
      }

      // The root itself becomes layout1, so this cast throws ClassCastException when the root is
      // not a FrameLayout, and layout1 and getRoot() return the same object.
      FrameLayout layout1 = (FrameLayout) rootView;

      id = R.id.tvWidgetTitle;
      MaterialTextView tvWidgetTitle = rootView.findViewById(id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      return new WidgetHeaderDashboardBinding((FrameLayout) rootView, etWidgetTitle,
          imageViewMarginQuickFilter, layout1, tvWidgetTitle);
    }
    // id still holds the last id assigned. For example, if etWidgetTitle is found but
    // imageViewMarginQuickFilter is not, the message names imageViewMarginQuickFilter and
    // tvWidgetTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
