/*
 * Binds the custom_field_ui layout: a LinearLayout root, a TextView and a FrameLayout, all
 * required. bind checks the views in declaration order. The root also serves as
 * customFieldContainer, so getRoot() and that field return the same object.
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

public final class CustomFieldUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonOpenInvoiceList;

  @NonNull
  public final LinearLayout customFieldContainer;

  @NonNull
  public final FrameLayout frameLayoutCustomFields;

  private CustomFieldUiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonOpenInvoiceList, @NonNull LinearLayout customFieldContainer,
      @NonNull FrameLayout frameLayoutCustomFields) {
    this.rootView = rootView;
    this.buttonOpenInvoiceList = buttonOpenInvoiceList;
    this.customFieldContainer = customFieldContainer;
    this.frameLayoutCustomFields = frameLayoutCustomFields;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_field_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldUiBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById, so a break reports the first view not found. The
    // TextView is checked before the FrameLayout.
    missingId: {
      id = R.id.buttonOpenInvoiceList;
      TextView buttonOpenInvoiceList = (TextView) rootView.findViewById(id);
      if (buttonOpenInvoiceList == null) {
        break missingId;
      }

      // The root view itself is the custom field container.
      LinearLayout customFieldContainer = (LinearLayout) rootView;

      // If the TextView was found, the root has already been cast above. A root that is not a
      // LinearLayout therefore fails with ClassCastException before this lookup runs.
      id = R.id.frameLayoutCustomFields;
      FrameLayout frameLayoutCustomFields = (FrameLayout) rootView.findViewById(id);
      if (frameLayoutCustomFields == null) {
        break missingId;
      }

      return new CustomFieldUiBinding((LinearLayout) rootView, buttonOpenInvoiceList,
          customFieldContainer, frameLayoutCustomFields);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
