/*
 * Holds the views of one timer row whose root is a LinearLayout: a Chronometer, an image and two
 * text views. inflate produces the row and defers to bind, which finds each child by id, reuses
 * the root as topAppWidgetContainer, and throws naming the first id it could not find.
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

public final class AppWidgetTimersListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometerTimerWidget;

  @NonNull
  public final ImageView imgTimerWidget;

  /**
   * Same object as rootView; bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout topAppWidgetContainer;

  @NonNull
  public final TextView widgetActivity;

  @NonNull
  public final TextView widgetProject;

  private AppWidgetTimersListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometerTimerWidget, @NonNull ImageView imgTimerWidget,
      @NonNull LinearLayout topAppWidgetContainer, @NonNull TextView widgetActivity,
      @NonNull TextView widgetProject) {
    this.rootView = rootView;
    this.chronometerTimerWidget = chronometerTimerWidget;
    this.imgTimerWidget = imgTimerWidget;
    this.topAppWidgetContainer = topAppWidgetContainer;
    this.widgetActivity = widgetActivity;
    this.widgetProject = widgetProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetTimersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetTimersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row root. Attaching with addView
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.app_widget_timers_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the chronometer, image, activity and project views in that order. The root is not
   * looked up, so no id is stored for it and it can never be the one reported missing.
   */
  @NonNull
  public static AppWidgetTimersListItemBinding bind(@NonNull View rootView) {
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

      // The root view itself is the top container.
      LinearLayout topAppWidgetContainer = (LinearLayout) rootView;

      // After the root step, id still holds R.id.imgTimerWidget. That is harmless because the cast
      // above cannot break out, and this line overwrites id before the next check.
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

      return new AppWidgetTimersListItemBinding((LinearLayout) rootView, chronometerTimerWidget,
          imgTimerWidget, topAppWidgetContainer, widgetActivity, widgetProject);
    }
    // Builds the message from the resource name of the id that failed, which getResourceName
    // resolves in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
