/*
 * Wraps the notif_fragment_notification layout: a LinearLayout root with two MaterialTextViews
 * bound to the ids content and id. bind finds them in that order and throws a NullPointerException
 * naming the first one that is absent. Instances come only from bind, so both fields are non-null.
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

public final class NotifFragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView content;

  @NonNull
  public final MaterialTextView id;

  private NotifFragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView content, @NonNull MaterialTextView id) {
    this.rootView = rootView;
    this.content = content;
    this.id = id;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifFragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifFragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.notif_fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifFragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before each lookup so that a break leaves the failing id in place for the message.
      id = R.id.content;
      MaterialTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.id;
      // The result is stored in id_ because the name id is already taken by the int that records
      // the current lookup.
      MaterialTextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NotifFragmentNotificationBinding((LinearLayout) rootView, content, id_);
    }
    // Reports the absent view by resource name rather than by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
