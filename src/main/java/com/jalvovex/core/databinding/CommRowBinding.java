/*
 * Binds the comm_row layout to two MaterialTextViews, the communication value and type, under a
 * ConstraintLayout root; both inflate overloads delegate to bind.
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

public final class CommRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialTextView, so the view found for this ID must be one.
   */
  @NonNull
  public final MaterialTextView editTextCommunicationValue;

  @NonNull
  public final MaterialTextView textViewCommunicationType;

  private CommRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView editTextCommunicationValue,
      @NonNull MaterialTextView textViewCommunicationType) {
    this.rootView = rootView;
    this.editTextCommunicationValue = editTextCommunicationValue;
    this.textViewCommunicationType = textViewCommunicationType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.comm_row, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first null; if the value view is missing, id stays
    // R.id.editTextCommunicationValue and the type view is never searched.
    missingId: {
      id = R.id.editTextCommunicationValue;
      MaterialTextView editTextCommunicationValue = rootView.findViewById(id);
      if (editTextCommunicationValue == null) {
        break missingId;
      }

      id = R.id.textViewCommunicationType;
      MaterialTextView textViewCommunicationType = rootView.findViewById(id);
      if (textViewCommunicationType == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new CommRowBinding((ConstraintLayout) rootView, editTextCommunicationValue,
          textViewCommunicationType);
    }
    // The message names the resource, not the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
