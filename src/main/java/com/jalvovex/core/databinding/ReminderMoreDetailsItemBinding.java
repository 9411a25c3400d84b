/*
 * Binds the reminder_more_details_item layout, a LinearLayout root with one required TextView.
 * inflate creates the tree, and bind checks for the TextView before returning the binding; getRoot
 * returns that root so it can be placed in a container.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ReminderMoreDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewReminderDetailType;

  private ReminderMoreDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewReminderDetailType) {
    this.rootView = rootView;
    this.textViewReminderDetailType = textViewReminderDetailType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderMoreDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderMoreDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here; adding to it is left to the
    // attachToParent check, so the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.reminder_more_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderMoreDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewReminderDetailType;
      TextView textViewReminderDetailType = rootView.findViewById(id);
      if (textViewReminderDetailType == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException even
      // though the TextView was found.
      return new ReminderMoreDetailsItemBinding((LinearLayout) rootView,
          textViewReminderDetailType);
    }
    // Reached only when the single lookup fails, so the message always names
    // textViewReminderDetailType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
