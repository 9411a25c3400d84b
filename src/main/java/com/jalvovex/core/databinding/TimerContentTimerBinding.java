/*
 * Wraps the timer_content_timer layout, whose RelativeLayout root holds one FrameLayout,
 * timerDetailContainer. Both inflate overloads end in bind, which looks the container up by id and
 * keeps both views, or throws a NullPointerException naming the id when the container is absent.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class TimerContentTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout timerDetailContainer;

  private TimerContentTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout timerDetailContainer) {
    this.rootView = rootView;
    this.timerDetailContainer = timerDetailContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerContentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerContentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root that bind
    // expects; the next lines attach it only when asked.
    View root = inflater.inflate(R.layout.timer_content_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerContentTimerBinding bind(@NonNull View rootView) {
    // The looked-up id is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.timer_detail_container;
      FrameLayout timerDetailContainer = rootView.findViewById(id);
      if (timerDetailContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new TimerContentTimerBinding((RelativeLayout) rootView, timerDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
