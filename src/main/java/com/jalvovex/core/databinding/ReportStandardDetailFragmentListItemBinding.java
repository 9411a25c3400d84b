/*
 * Gives typed access to a list row with a name text, a description text and an options image under
 * a LinearLayout root. inflate builds one row from the layout and passes it to bind. bind checks
 * description, name and options in that order and throws a NullPointerException naming the first
 * missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class ReportStandardDetailFragmentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textViewReportDesc;

  @NonNull
  public final MaterialTextView textViewReportName;

  /**
   * Typed as ImageView: the view with id textViewReportOptions must be an ImageView, or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView textViewReportOptions;

  private ReportStandardDetailFragmentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textViewReportDesc, @NonNull MaterialTextView textViewReportName,
      @NonNull ImageView textViewReportOptions) {
    this.rootView = rootView;
    this.textViewReportDesc = textViewReportDesc;
    this.textViewReportName = textViewReportName;
    this.textViewReportOptions = textViewReportOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportStandardDetailFragmentListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportStandardDetailFragmentListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params for the row; attaching happens separately
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.report_standard_detail_fragment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportStandardDetailFragmentListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description is checked before the name, so a layout missing both reports
      // textViewReportDesc.
      id = R.id.textViewReportDesc;
      MaterialTextView textViewReportDesc = rootView.findViewById(id);
      if (textViewReportDesc == null) {
        break missingId;
      }

      id = R.id.textViewReportName;
      MaterialTextView textViewReportName = rootView.findViewById(id);
      if (textViewReportName == null) {
        break missingId;
      }

      id = R.id.textViewReportOptions;
      ImageView textViewReportOptions = rootView.findViewById(id);
      if (textViewReportOptions == null) {
        break missingId;
      }

      return new ReportStandardDetailFragmentListItemBinding((LinearLayout) rootView,
          textViewReportDesc, textViewReportName, textViewReportOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
