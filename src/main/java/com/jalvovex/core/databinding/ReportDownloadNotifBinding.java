/*
 * Gives typed access to the title and subtitle text views of a report download notification layout
 * rooted in a FrameLayout. inflate loads the layout and forwards its root to bind. bind resolves
 * the subtitle first, then the title, and builds the holder only when both exist.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ReportDownloadNotifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewReportNotificationSubTitle;

  @NonNull
  public final TextView textViewReportNotificationTitle;

  private ReportDownloadNotifBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewReportNotificationSubTitle,
      @NonNull TextView textViewReportNotificationTitle) {
    this.rootView = rootView;
    this.textViewReportNotificationSubTitle = textViewReportNotificationSubTitle;
    this.textViewReportNotificationTitle = textViewReportNotificationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDownloadNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDownloadNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's layout params
    // without adding it; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.report_download_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDownloadNotifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The subtitle is checked before the title, so when both are missing the exception names the
      // subtitle id.
      id = R.id.textViewReportNotificationSubTitle;
      TextView textViewReportNotificationSubTitle = rootView.findViewById(id);
      if (textViewReportNotificationSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewReportNotificationTitle;
      TextView textViewReportNotificationTitle = rootView.findViewById(id);
      if (textViewReportNotificationTitle == null) {
        break missingId;
      }

      return new ReportDownloadNotifBinding((FrameLayout) rootView,
          textViewReportNotificationSubTitle, textViewReportNotificationTitle);
    }
    // Reached only through a break, when id holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
