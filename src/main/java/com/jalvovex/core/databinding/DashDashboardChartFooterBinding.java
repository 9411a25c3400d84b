/*
 * Inflates or wraps the dash_dashboard_chart_footer layout and hands back typed references to its
 * LinearLayout root and its single MaterialTextView. Both inflate overloads lead into bind, which
 * looks the text view up by id. If the view is found, bind builds the holder; if not, it throws
 * with the missing id's resource name.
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

public final class DashDashboardChartFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textviewiewTimeentryListPagerDateFooter;

  /**
   * Private, so every instance comes from bind after the text view lookup has succeeded.
   */
  private DashDashboardChartFooterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textviewiewTimeentryListPagerDateFooter) {
    this.rootView = rootView;
    this.textviewiewTimeentryListPagerDateFooter = textviewiewTimeentryListPagerDateFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashDashboardChartFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashDashboardChartFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // view detached until the explicit addView below.
    View root = inflater.inflate(R.layout.dash_dashboard_chart_footer, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashDashboardChartFooterBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error message.
    int id;
    missingId: {
      MaterialTextView textviewiewTimeentryListPagerDateFooter = rootView.findViewById(R.id.textviewiew_timeentry_list_pager_date_footer);
      if (textviewiewTimeentryListPagerDateFooter == null) {
        id = R.id.textviewiew_timeentry_list_pager_date_footer;
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DashDashboardChartFooterBinding((LinearLayout) rootView,
          textviewiewTimeentryListPagerDateFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
