/*
 * Gives typed access to an app bar, a ViewPager2 and a tab strip under a CoordinatorLayout root.
 * inflate turns report_fragment_report into views, and bind checks the three children in order.
 * bind either returns a holder whose fields are all non-null or throws a NullPointerException that
 * names the first missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ReportFragmentReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as ViewPager2, so a plain ViewPager with this id would make the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final TabLayout tabsReport;

  private ReportFragmentReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewPager2 container, @NonNull TabLayout tabsReport) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.tabsReport = tabsReport;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFragmentReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All three ids come from this module's R; appbar is checked first, so a layout with none of
      // them reports the appbar id.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager2 container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabsReport;
      TabLayout tabsReport = rootView.findViewById(id);
      if (tabsReport == null) {
        break missingId;
      }

      return new ReportFragmentReportBinding((CoordinatorLayout) rootView, appbar, container,
          tabsReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
