/*
 * Holds typed references to the views of the addr_condensed_address_row_with_communication layout:
 * a ConstraintLayout root, two ImageViews and four MaterialTextViews. Both inflate methods end in
 * bind, and bind can also be called on a view tree that already exists. bind resolves every child
 * by ID before it builds the holder. A returned binding therefore never has a null field, and a
 * missing child throws instead.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class AddrCondensedAddressRowWithCommunicationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAddressEmail;

  @NonNull
  public final ImageView imageViewAddressPhone;

  @NonNull
  public final MaterialTextView textView5;

  @NonNull
  public final MaterialTextView textView6;

  @NonNull
  public final MaterialTextView textViewAddressCondensedAddressLine;

  @NonNull
  public final MaterialTextView textViewAddressCondensedDescription;

  private AddrCondensedAddressRowWithCommunicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewAddressEmail, @NonNull ImageView imageViewAddressPhone,
      @NonNull MaterialTextView textView5, @NonNull MaterialTextView textView6,
      @NonNull MaterialTextView textViewAddressCondensedAddressLine,
      @NonNull MaterialTextView textViewAddressCondensedDescription) {
    this.rootView = rootView;
    this.imageViewAddressEmail = imageViewAddressEmail;
    this.imageViewAddressPhone = imageViewAddressPhone;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textViewAddressCondensedAddressLine = textViewAddressCondensedAddressLine;
    this.textViewAddressCondensedDescription = textViewAddressCondensedDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddrCondensedAddressRowWithCommunicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddrCondensedAddressRowWithCommunicationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflated root itself is returned and can be
    // bound; the parent only supplies matching layout parameters.
    View root = inflater.inflate(R.layout.addr_condensed_address_row_with_communication, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddrCondensedAddressRowWithCommunicationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageViewAddressEmail;
      ImageView imageViewAddressEmail = rootView.findViewById(id);
      if (imageViewAddressEmail == null) {
        break missingId;
      }

      id = R.id.imageViewAddressPhone;
      ImageView imageViewAddressPhone = rootView.findViewById(id);
      if (imageViewAddressPhone == null) {
        break missingId;
      }

      id = R.id.textView5;
      MaterialTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      MaterialTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textViewAddressCondensedAddressLine;
      MaterialTextView textViewAddressCondensedAddressLine = rootView.findViewById(id);
      if (textViewAddressCondensedAddressLine == null) {
        break missingId;
      }

      id = R.id.textViewAddressCondensedDescription;
      MaterialTextView textViewAddressCondensedDescription = rootView.findViewById(id);
      if (textViewAddressCondensedDescription == null) {
        break missingId;
      }

      // The cast requires the bound tree's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new AddrCondensedAddressRowWithCommunicationBinding((ConstraintLayout) rootView,
          imageViewAddressEmail, imageViewAddressPhone, textView5, textView6,
          textViewAddressCondensedAddressLine, textViewAddressCondensedDescription);
    }
    // id still holds the last ID tried, which is the missing one; if only textView6 is absent, the
    // four earlier lookups succeed and the message ends in id/textView6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
