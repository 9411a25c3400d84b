/*
 * Binds custom_field_detail_type_text, a LinearLayout root that holds a hint text view and a value
 * text view. inflate builds the tree and passes it to bind, which finds the hint view and then the
 * value view by id. bind throws with the first missing id's name; otherwise it wraps the root and
 * both children.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class CustomFieldDetailTypeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textViewCustomFieldHint;

  @NonNull
  public final TextView textViewCustomFieldValue;

  private CustomFieldDetailTypeTextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textViewCustomFieldHint,
      @NonNull TextView textViewCustomFieldValue) {
    this.rootView = rootView;
    this.textViewCustomFieldHint = textViewCustomFieldHint;
    this.textViewCustomFieldValue = textViewCustomFieldValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldDetailTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the root is returned, then attaches it only when asked; a true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static CustomFieldDetailTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_field_detail_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, hint first, so when both views are absent the message names
   * R.id.textViewCustomFieldHint.
   */
  @NonNull
  public static CustomFieldDetailTypeTextBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.textViewCustomFieldHint;
      MaterialTextView textViewCustomFieldHint = rootView.findViewById(id);
      if (textViewCustomFieldHint == null) {
        break missingId;
      }

      id = R.id.textViewCustomFieldValue;
      TextView textViewCustomFieldValue = rootView.findViewById(id);
      if (textViewCustomFieldValue == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A non-LinearLayout root therefore
      // throws ClassCastException, but only once the id checks have passed.
      return new CustomFieldDetailTypeTextBinding((LinearLayout) rootView, textViewCustomFieldHint,
          textViewCustomFieldValue);
    }
    // id is the lookup that just failed; for example, a missing value view leaves it at
    // R.id.textViewCustomFieldValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
