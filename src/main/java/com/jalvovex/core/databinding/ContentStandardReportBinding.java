/*
 * Binds the content_standard_report layout, whose root is a SwipeRefreshLayout wrapping a
 * RecyclerView. The root appears twice, through getRoot and as
 * swipeToRefreshStandardReportsDetail. Only the RecyclerView needs an ID lookup, which bind
 * performs before casting the root.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ContentStandardReportBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewStandardReportsDetailList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshStandardReportsDetail;

  private ContentStandardReportBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerViewStandardReportsDetailList,
      @NonNull SwipeRefreshLayout swipeToRefreshStandardReportsDetail) {
    this.rootView = rootView;
    this.recyclerViewStandardReportsDetailList = recyclerViewStandardReportsDetailList;
    this.swipeToRefreshStandardReportsDetail = swipeToRefreshStandardReportsDetail;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStandardReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStandardReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_standard_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStandardReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup. If the RecyclerView is missing, the break skips construction and
      // the error names this ID.
      id = R.id.recyclerViewStandardReportsDetailList;
      RecyclerView recyclerViewStandardReportsDetailList = rootView.findViewById(id);
      if (recyclerViewStandardReportsDetailList == null) {
        break missingId;
      }

      // The root is reused as the refresh field, so both references are the same object. A root of
      // another type throws ClassCastException here.
      SwipeRefreshLayout swipeToRefreshStandardReportsDetail = (SwipeRefreshLayout) rootView;

      return new ContentStandardReportBinding((SwipeRefreshLayout) rootView,
          recyclerViewStandardReportsDetailList, swipeToRefreshStandardReportsDetail);
    }
    // Reached only through the break above, so the message always names the RecyclerView's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
