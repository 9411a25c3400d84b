/*
 * Both inflate overloads read the fragment_settings_field_item layout and pass its root to bind.
 * bind finds a RecyclerView under rv_settingsField and a MaterialTextView under textViewHeading,
 * then builds the instance with the root cast to ConstraintLayout. The binding holds the
 * RecyclerView but attaches no adapter or layout manager to it.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the layout file {@code fragment_settings_field_item.xml}.
 * The purpose of this class is to provide easy access to the views in the layout file.
 * It also includes a reference to the root view of the layout file.
 */
public final class FragmentSettingsFieldItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSettingsField;

  @NonNull
  public final MaterialTextView textViewHeading;

  private FragmentSettingsFieldItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSettingsField, @NonNull MaterialTextView textViewHeading) {
    this.rootView = rootView;
    this.rvSettingsField = rvSettingsField;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the flag is applied by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_field_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFieldItemBinding bind(@NonNull View rootView) {
    // Records the id in progress so a failed lookup is reported by name; if rv_settingsField is
    // missing, textViewHeading is not searched and the message names rv_settingsField.
    int id;
    missingId: {
      id = R.id.rv_settingsField;
      RecyclerView rvSettingsField = (RecyclerView) rootView.findViewById(id);
      if (rvSettingsField == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      MaterialTextView textViewHeading = (MaterialTextView) rootView.findViewById(id);
      if (textViewHeading == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here instead.
      return new FragmentSettingsFieldItemBinding((ConstraintLayout) rootView, rvSettingsField,
          textViewHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
