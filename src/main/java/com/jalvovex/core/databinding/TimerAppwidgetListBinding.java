/*
 * Binds the timer_appwidget_list layout: a LinearLayout root holding a TextView and a ListView
 * found by id. inflate creates the tree and hands it to bind, which returns a binding with both
 * views or throws naming the first id absent.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class TimerAppwidgetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both this view and timerWidgetList are required. bind does not link them, for example through
   * setEmptyView.
   */
  @NonNull
  public final TextView timerWidgetEmptyView;

  @NonNull
  public final ListView timerWidgetList;

  private TimerAppwidgetListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timerWidgetEmptyView, @NonNull ListView timerWidgetList) {
    this.rootView = rootView;
    this.timerWidgetEmptyView = timerWidgetEmptyView;
    this.timerWidgetList = timerWidgetList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerAppwidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerAppwidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attachToRoot false gives the root parent-based layout params;
    // attaching is the separate step below.
    View root = inflater.inflate(R.layout.timer_appwidget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerAppwidgetListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both views are absent, the message names timerWidgetEmptyView, because its check runs and
    // breaks first.
    missingId: {
      id = R.id.timerWidgetEmptyView;
      TextView timerWidgetEmptyView = rootView.findViewById(id);
      if (timerWidgetEmptyView == null) {
        break missingId;
      }

      id = R.id.timerWidgetList;
      ListView timerWidgetList = rootView.findViewById(id);
      if (timerWidgetList == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after both lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new TimerAppwidgetListBinding((LinearLayout) rootView, timerWidgetEmptyView,
          timerWidgetList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
