/*
 * Holds a typed reference to the single line chart in the dashboard line chart layout, whose root
 * is a LinearLayout. inflate builds the view tree and hands the root to bind, which must find the
 * chart before the private constructor runs, so the field is never null in a built instance.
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
import com.github.mikephil.charting.charts.LineChart;

public final class DashboardLinechartWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lineChartPerformance;

  private DashboardLinechartWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart lineChartPerformance) {
    this.rootView = rootView;
    this.lineChartPerformance = lineChartPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardLinechartWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardLinechartWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the root is added to it by hand
    // after inflating with attach set to false.
    View root = inflater.inflate(R.layout.dashboard_linechart_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardLinechartWidgetBinding bind(@NonNull View rootView) {
    int id = R.id.lineChartPerformance;
    missingId: {
      LineChart lineChartPerformance = rootView.findViewById(id);
      if (lineChartPerformance == null) {
        break missingId;
      }

      return new DashboardLinechartWidgetBinding((LinearLayout) rootView, lineChartPerformance);
    }
    // Reached only when the chart lookup fails; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
