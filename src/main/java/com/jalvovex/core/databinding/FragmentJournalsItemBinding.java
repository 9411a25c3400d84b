/*
 * Gives typed access to a layout of five MaterialTextView children under a ConstraintLayout root.
 * inflate produces the tree and hands it to bind. bind resolves each child by this module's ids in
 * a fixed order and builds the instance only after every lookup succeeds. The fields are final and
 * assigned once, so a binding always refers to the tree it was built from. To bind an existing
 * view, call bind directly.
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

public final class FragmentJournalsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textViewIncidentDate;

  @NonNull
  public final MaterialTextView textViewIncidentLocation;

  @NonNull
  public final MaterialTextView textViewIncidentStatus;

  @NonNull
  public final MaterialTextView textViewIncidentType;

  @NonNull
  public final MaterialTextView textViewSeparator;

  private FragmentJournalsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textViewIncidentDate,
      @NonNull MaterialTextView textViewIncidentLocation,
      @NonNull MaterialTextView textViewIncidentStatus,
      @NonNull MaterialTextView textViewIncidentType,
      @NonNull MaterialTextView textViewSeparator) {
    this.rootView = rootView;
    this.textViewIncidentDate = textViewIncidentDate;
    this.textViewIncidentLocation = textViewIncidentLocation;
    this.textViewIncidentStatus = textViewIncidentStatus;
    this.textViewIncidentType = textViewIncidentType;
    this.textViewSeparator = textViewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJournalsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no container: the view gets no parent layout parameters until something adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJournalsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added to the parent at most once, by the addView below
    // and only when asked.
    View root = inflater.inflate(R.layout.fragment_journals_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJournalsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. That order decides which id is reported
      // when more than one child is missing.
      id = R.id.textViewIncidentDate;
      MaterialTextView textViewIncidentDate = rootView.findViewById(id);
      if (textViewIncidentDate == null) {
        break missingId;
      }

      id = R.id.textViewIncidentLocation;
      MaterialTextView textViewIncidentLocation = rootView.findViewById(id);
      if (textViewIncidentLocation == null) {
        break missingId;
      }

      id = R.id.textViewIncidentStatus;
      MaterialTextView textViewIncidentStatus = rootView.findViewById(id);
      if (textViewIncidentStatus == null) {
        break missingId;
      }

      id = R.id.textViewIncidentType;
      MaterialTextView textViewIncidentType = rootView.findViewById(id);
      if (textViewIncidentType == null) {
        break missingId;
      }

      id = R.id.textViewSeparator;
      MaterialTextView textViewSeparator = rootView.findViewById(id);
      if (textViewSeparator == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new FragmentJournalsItemBinding((ConstraintLayout) rootView, textViewIncidentDate,
          textViewIncidentLocation, textViewIncidentStatus, textViewIncidentType,
          textViewSeparator);
    }
    // getResourceName turns the int id back into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
