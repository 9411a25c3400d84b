/*
 * Binds one visit list row: its ConstraintLayout root, a guideline, and the status, address,
 * from-to and hours-spent text views. A row comes either from inflate, which inflates the
 * visit_list_item layout and hands the root to bind, or from bind on a row that is already
 * inflated. bind resolves the ids in field order and stops at the first one missing, throwing
 * NullPointerException with that id's resource name. A returned binding therefore has every field
 * set.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class VisitListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * VisitStatus starts with a capital letter, matching its id, and callers must use it as spelled.
   */
  @NonNull
  public final MaterialTextView VisitStatus;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final MaterialTextView textViewVisitListItemAddress;

  @NonNull
  public final MaterialTextView textViewVisitListItemFromTo;

  @NonNull
  public final MaterialTextView textViewVisitListItemHoursSpent;

  private VisitListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView VisitStatus, @NonNull Guideline guideline14,
      @NonNull MaterialTextView textViewVisitListItemAddress,
      @NonNull MaterialTextView textViewVisitListItemFromTo,
      @NonNull MaterialTextView textViewVisitListItemHoursSpent) {
    this.rootView = rootView;
    this.VisitStatus = VisitStatus;
    this.guideline14 = guideline14;
    this.textViewVisitListItemAddress = textViewVisitListItemAddress;
    this.textViewVisitListItemFromTo = textViewVisitListItemFromTo;
    this.textViewVisitListItemHoursSpent = textViewVisitListItemHoursSpent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params for that parent
    // without adding it. Attaching is then left to the caller.
    View root = inflater.inflate(R.layout.visit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitListItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return and falls through to the throw. id then
    // holds the failed lookup's id; for example, it is R.id.guideline14 when only the guideline is
    // absent.
    missingId: {
      id = R.id.VisitStatus;
      MaterialTextView VisitStatus = rootView.findViewById(id);
      if (VisitStatus == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = rootView.findViewById(id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.textViewVisitListItemAddress;
      MaterialTextView textViewVisitListItemAddress = rootView.findViewById(id);
      if (textViewVisitListItemAddress == null) {
        break missingId;
      }

      id = R.id.textViewVisitListItemFromTo;
      MaterialTextView textViewVisitListItemFromTo = rootView.findViewById(id);
      if (textViewVisitListItemFromTo == null) {
        break missingId;
      }

      id = R.id.textViewVisitListItemHoursSpent;
      MaterialTextView textViewVisitListItemHoursSpent = rootView.findViewById(id);
      if (textViewVisitListItemHoursSpent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a root of another type throws
      // ClassCastException only after every id has been found.
      return new VisitListItemBinding((ConstraintLayout) rootView, VisitStatus, guideline14,
          textViewVisitListItemAddress, textViewVisitListItemFromTo, textViewVisitListItemHoursSpent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
