/*
 * Gives typed access to the group name text view of a LinearLayout-rooted list row. inflate builds
 * the row and passes it to bind, which finds reportGroupName or throws a NullPointerException
 * naming it.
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

public final class ReportStandardGroupFragmentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView reportGroupName;

  private ReportStandardGroupFragmentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView reportGroupName) {
    this.rootView = rootView;
    this.reportGroupName = reportGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportStandardGroupFragmentListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportStandardGroupFragmentListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_standard_group_fragment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportStandardGroupFragmentListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, id always names reportGroupName when the block is left by the
      // break.
      id = R.id.reportGroupName;
      MaterialTextView reportGroupName = rootView.findViewById(id);
      if (reportGroupName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ReportStandardGroupFragmentListItemBinding((LinearLayout) rootView, reportGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
