/*
 * Inflates or wraps a list row layout and exposes its six text views, for date received,
 * description, project, status, number and type, behind a LinearLayout root. Every path ends in
 * bind, which throws an exception naming the first missing id rather than returning a partly
 * filled binding.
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

public final class SubmittalListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvDateReceived;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvProject;

  @NonNull
  public final MaterialTextView tvStatus;

  @NonNull
  public final MaterialTextView tvSubNo;

  @NonNull
  public final MaterialTextView tvType;

  /**
   * Only bind calls this, after all six lookups succeed, so no field is ever null.
   */
  private SubmittalListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvDateReceived, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvProject, @NonNull MaterialTextView tvStatus,
      @NonNull MaterialTextView tvSubNo, @NonNull MaterialTextView tvType) {
    this.rootView = rootView;
    this.tvDateReceived = tvDateReceived;
    this.tvDescription = tvDescription;
    this.tvProject = tvProject;
    this.tvStatus = tvStatus;
    this.tvSubNo = tvSubNo;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmittalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmittalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the row while the attach step
    // stays with the code below; with attachToParent false the row is returned unattached for the
    // caller to add.
    View root = inflater.inflate(R.layout.submittal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmittalListItemBinding bind(@NonNull View rootView) {
    // Holds the most recently requested id, so when a lookup breaks out of the block the message
    // below reports that exact view; tvDateReceived is checked first and tvType last.
    int id;
    missingId: {
      id = R.id.tvDateReceived;
      MaterialTextView tvDateReceived = rootView.findViewById(id);
      if (tvDateReceived == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvProject;
      MaterialTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      MaterialTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubNo;
      MaterialTextView tvSubNo = rootView.findViewById(id);
      if (tvSubNo == null) {
        break missingId;
      }

      id = R.id.tvType;
      MaterialTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new SubmittalListItemBinding((LinearLayout) rootView, tvDateReceived, tvDescription,
          tvProject, tvStatus, tvSubNo, tvType);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
