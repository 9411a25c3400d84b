/*
 * Binds the timer_notif layout, whose root is a FrameLayout, to an image view and two text views
 * looked up by ID. Each inflate path leads to bind, and bind throws a NullPointerException naming
 * the first of the three IDs it cannot find, so no field of a returned binding is null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class TimerNotifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textViewTimerNotificationNumber;

  @NonNull
  public final TextView textViewTimerNotificationText;

  private TimerNotifBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView5,
      @NonNull TextView textViewTimerNotificationNumber,
      @NonNull TextView textViewTimerNotificationText) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.textViewTimerNotificationNumber = textViewTimerNotificationNumber;
    this.textViewTimerNotificationText = textViewTimerNotificationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it. With false the
    // root stays detached, but its layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.timer_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerNotifBinding bind(@NonNull View rootView) {
    // Each failed check breaks out with id holding that view's ID, which the code after the block
    // turns into a resource name.
    int id;
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.textViewTimerNotificationNumber;
      TextView textViewTimerNotificationNumber = rootView.findViewById(id);
      if (textViewTimerNotificationNumber == null) {
        break missingId;
      }

      id = R.id.textViewTimerNotificationText;
      TextView textViewTimerNotificationText = rootView.findViewById(id);
      if (textViewTimerNotificationText == null) {
        break missingId;
      }

      // The FrameLayout cast is not guarded by the ID checks, so a root of another type gives a
      // ClassCastException.
      return new TimerNotifBinding((FrameLayout) rootView, imageView5,
          textViewTimerNotificationNumber, textViewTimerNotificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
