/*
 * Binds the timer_widget layout, whose LinearLayout root doubles as topAppWidgetContainer, to a
 * Chronometer, an image, an inner container and three text views. bind looks up six views by ID
 * and throws a NullPointerException naming the first missing one. The root itself is taken without
 * a lookup.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class TimerWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometerTimerWidget;

  @NonNull
  public final ImageView imgTimerWidget;

  @NonNull
  public final TextView timerWidgetEmptyView;

  @NonNull
  public final LinearLayout topAppWidgetContainer;

  @NonNull
  public final LinearLayout vgWidgetContainer;

  @NonNull
  public final TextView widgetActivity;

  @NonNull
  public final TextView widgetProject;

  private TimerWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometerTimerWidget, @NonNull ImageView imgTimerWidget,
      @NonNull TextView timerWidgetEmptyView, @NonNull LinearLayout topAppWidgetContainer,
      @NonNull LinearLayout vgWidgetContainer, @NonNull TextView widgetActivity,
      @NonNull TextView widgetProject) {
    this.rootView = rootView;
    this.chronometerTimerWidget = chronometerTimerWidget;
    this.imgTimerWidget = imgTimerWidget;
    this.timerWidgetEmptyView = timerWidgetEmptyView;
    this.topAppWidgetContainer = topAppWidgetContainer;
    this.vgWidgetContainer = vgWidgetContainer;
    this.widgetActivity = widgetActivity;
    this.widgetProject = widgetProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent directly, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.timer_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerWidgetBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so a break from any check leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.chronometerTimerWidget;
      Chronometer chronometerTimerWidget = rootView.findViewById(id);
      if (chronometerTimerWidget == null) {
        break missingId;
      }

      id = R.id.imgTimerWidget;
      ImageView imgTimerWidget = rootView.findViewById(id);
      if (imgTimerWidget == null) {
        break missingId;
      }

      id = R.id.timerWidgetEmptyView;
      TextView timerWidgetEmptyView = rootView.findViewById(id);
      if (timerWidgetEmptyView == null) {
        break missingId;
      }

      // topAppWidgetContainer is the root cast to LinearLayout, not a child found by ID, so it and
      // getRoot() are one object. Because the cast runs between lookups, a root of another type
      // throws a ClassCastException before the last three views are looked up.
      LinearLayout topAppWidgetContainer = (LinearLayout) rootView;

      id = R.id.vgWidgetContainer;
      LinearLayout vgWidgetContainer = rootView.findViewById(id);
      if (vgWidgetContainer == null) {
        break missingId;
      }

      id = R.id.widgetActivity;
      TextView widgetActivity = rootView.findViewById(id);
      if (widgetActivity == null) {
        break missingId;
      }

      id = R.id.widgetProject;
      TextView widgetProject = rootView.findViewById(id);
      if (widgetProject == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one above and cannot fail once that one has
      // passed.
      return new TimerWidgetBinding((LinearLayout) rootView, chronometerTimerWidget, imgTimerWidget,
          timerWidgetEmptyView, topAppWidgetContainer, vgWidgetContainer, widgetActivity,
          widgetProject);
    }
    // For example, if only widgetProject is missing, the five earlier lookups pass, id is
    // R.id.widgetProject, and the message ends with id/widgetProject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
