/*
 * Gives typed access to a two-field list row made of a LinearLayout root with first-name and
 * last-name text views. inflate creates the row from its layout resource and hands the root to
 * bind; bind looks up both text views by id and returns the binding only when both exist,
 * otherwise it throws naming the one not found.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class AutocompeleteEmploeeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textViewACEmployeeListItemFirstName;

  @NonNull
  public final MaterialTextView textViewACEmployeeListItemLastName;

  /**
   * Only bind calls this, after both text views have been found and cast.
   */
  private AutocompeleteEmploeeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textViewACEmployeeListItemFirstName,
      @NonNull MaterialTextView textViewACEmployeeListItemLastName) {
    this.rootView = rootView;
    this.textViewACEmployeeListItemFirstName = textViewACEmployeeListItemFirstName;
    this.textViewACEmployeeListItemLastName = textViewACEmployeeListItemLastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompeleteEmploeeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompeleteEmploeeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching happens afterwards, so bind
    // always gets the row's root.
    View root = inflater.inflate(R.layout.autocompelete_emploee_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompeleteEmploeeListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The first-name view is checked first. If both views are absent, only the first-name id is
    // reported.
    missingId: {
      id = R.id.textViewACEmployeeListItemFirstName;
      MaterialTextView textViewACEmployeeListItemFirstName = (MaterialTextView) rootView.findViewById(id);
      if (textViewACEmployeeListItemFirstName == null) {
        break missingId;
      }

      id = R.id.textViewACEmployeeListItemLastName;
      MaterialTextView textViewACEmployeeListItemLastName = (MaterialTextView) rootView.findViewById(id);
      if (textViewACEmployeeListItemLastName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new AutocompeleteEmploeeListItemBinding((LinearLayout) rootView,
          textViewACEmployeeListItemFirstName, textViewACEmployeeListItemLastName);
    }
    // Converts the failed id into its full resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
