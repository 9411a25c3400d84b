/*
 * Binds custom_field_te_el_ui, a LinearLayout root that holds a MaterialTextView and a
 * FrameLayout. inflate creates the tree and passes it to bind. bind resolves buttonOpenInvoiceList
 * and then frameLayoutCustomFields by id and throws with the first absent id's name. Otherwise it
 * builds the binding, with customFieldContainer set to the root itself.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class CustomFieldTeElUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView buttonOpenInvoiceList;

  /**
   * Holds the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout customFieldContainer;

  @NonNull
  public final FrameLayout frameLayoutCustomFields;

  private CustomFieldTeElUiBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView buttonOpenInvoiceList,
      @NonNull LinearLayout customFieldContainer,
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
  public static CustomFieldTeElUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the inflater returns the root, then adds it to parent only when
   * attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static CustomFieldTeElUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_field_te_el_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in a fixed order, so when several are missing the first one in that
   * order is the one reported.
   */
  @NonNull
  public static CustomFieldTeElUiBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.buttonOpenInvoiceList;
      MaterialTextView buttonOpenInvoiceList = rootView.findViewById(id);
      if (buttonOpenInvoiceList == null) {
        break missingId;
      }

      // No id lookup is needed because the root is reused. A root of another type throws
      // ClassCastException here, before frameLayoutCustomFields is looked up.
      LinearLayout customFieldContainer = (LinearLayout) rootView;

      id = R.id.frameLayoutCustomFields;
      FrameLayout frameLayoutCustomFields = rootView.findViewById(id);
      if (frameLayoutCustomFields == null) {
        break missingId;
      }

      return new CustomFieldTeElUiBinding((LinearLayout) rootView, buttonOpenInvoiceList,
          customFieldContainer, frameLayoutCustomFields);
    }
    // Reached only by a break. For example, if buttonOpenInvoiceList exists but the frame does
    // not, the message names R.id.frameLayoutCustomFields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
