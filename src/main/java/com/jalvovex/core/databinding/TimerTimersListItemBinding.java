/*
 * Binds one row of the timers list, the timer_timers_list_item layout, to twelve child views: a
 * front and a back panel, a swipe layout, a CustomChronometer, a pause image and seven text views.
 * Callers either inflate the row through inflate or pass an existing root to bind; both paths
 * reach bind. bind looks the views up in a fixed order and throws a NullPointerException naming
 * the first missing ID. The root must be a ConstraintLayout, and it is cast only after every
 * lookup has passed.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.CustomChronometer;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind through the private constructor, and each public field refers to a
 * view inside the root held in rootView.
 */
public final class TimerTimersListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final CustomChronometer chronometerTimerListItem;

  @NonNull
  public final ConstraintLayout front;

  @NonNull
  public final ShapeableImageView imageViewTimerListItemPause;

  @NonNull
  public final SwipeRevealLayout swipeToLeftLayout;

  @NonNull
  public final TextView textViewTimerListItemActivityID;

  @NonNull
  public final TextView textViewTimerListItemCreate;

  @NonNull
  public final TextView textViewTimerListItemDelete;

  @NonNull
  public final TextView textViewTimerListItemDescription;

  @NonNull
  public final TextView textViewTimerListItemEmployee;

  @NonNull
  public final TextView textViewTimerListItemProjectID;

  @NonNull
  public final TextView textViewTimerListItemReset;

  /**
   * Parameter order matches the lookup order in bind, and the constructor stores the references
   * without checking them.
   */
  private TimerTimersListItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout back,
      @NonNull CustomChronometer chronometerTimerListItem, @NonNull ConstraintLayout front,
      @NonNull ShapeableImageView imageViewTimerListItemPause,
      @NonNull SwipeRevealLayout swipeToLeftLayout,
      @NonNull TextView textViewTimerListItemActivityID,
      @NonNull TextView textViewTimerListItemCreate, @NonNull TextView textViewTimerListItemDelete,
      @NonNull TextView textViewTimerListItemDescription,
      @NonNull TextView textViewTimerListItemEmployee,
      @NonNull TextView textViewTimerListItemProjectID,
      @NonNull TextView textViewTimerListItemReset) {
    this.rootView = rootView;
    this.back = back;
    this.chronometerTimerListItem = chronometerTimerListItem;
    this.front = front;
    this.imageViewTimerListItemPause = imageViewTimerListItemPause;
    this.swipeToLeftLayout = swipeToLeftLayout;
    this.textViewTimerListItemActivityID = textViewTimerListItemActivityID;
    this.textViewTimerListItemCreate = textViewTimerListItemCreate;
    this.textViewTimerListItemDelete = textViewTimerListItemDelete;
    this.textViewTimerListItemDescription = textViewTimerListItemDescription;
    this.textViewTimerListItemEmployee = textViewTimerListItemEmployee;
    this.textViewTimerListItemProjectID = textViewTimerListItemProjectID;
    this.textViewTimerListItemReset = textViewTimerListItemReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerTimersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerTimersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies the root's layout params here. The row joins parent only
    // through the addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.timer_timers_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerTimersListItemBinding bind(@NonNull View rootView) {
    // On a failed check, control breaks to the code after the block with id still set to the ID
    // just tried.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chronometerTimerListItem;
      // findViewById returns a generic type that is assigned straight to CustomChronometer, so a
      // view of another class under this ID fails with a ClassCastException rather than the
      // missing-view message.
      CustomChronometer chronometerTimerListItem = rootView.findViewById(id);
      if (chronometerTimerListItem == null) {
        break missingId;
      }

      // back, front and swipeToLeftLayout are each found by their own ID; none of them is assumed
      // to be the root.
      id = R.id.front;
      ConstraintLayout front = rootView.findViewById(id);
      if (front == null) {
        break missingId;
      }

      id = R.id.imageViewTimerListItemPause;
      ShapeableImageView imageViewTimerListItemPause = rootView.findViewById(id);
      if (imageViewTimerListItemPause == null) {
        break missingId;
      }

      id = R.id.swipeToLeftLayout;
      SwipeRevealLayout swipeToLeftLayout = rootView.findViewById(id);
      if (swipeToLeftLayout == null) {
        break missingId;
      }

      // The seven text views that follow are all plain TextView and differ only by ID.
      id = R.id.textViewTimerListItemActivityID;
      TextView textViewTimerListItemActivityID = rootView.findViewById(id);
      if (textViewTimerListItemActivityID == null) {
        break missingId;
      }

      id = R.id.textViewTimerListItemCreate;
      TextView textViewTimerListItemCreate = rootView.findViewById(id);
      if (textViewTimerListItemCreate == null) {
        break missingId;
      }

      id = R.id.textViewTimerListItemDelete;
      TextView textViewTimerListItemDelete = rootView.findViewById(id);
      if (textViewTimerListItemDelete == null) {
        break missingId;
      }

      id = R.id.textViewTimerListItemDescription;
      TextView textViewTimerListItemDescription = rootView.findViewById(id);
      if (textViewTimerListItemDescription == null) {
        break missingId;
      }

      id = R.id.textViewTimerListItemEmployee;
      TextView textViewTimerListItemEmployee = rootView.findViewById(id);
      if (textViewTimerListItemEmployee == null) {
        break missingId;
      }

      id = R.id.textViewTimerListItemProjectID;
      TextView textViewTimerListItemProjectID = rootView.findViewById(id);
      if (textViewTimerListItemProjectID == null) {
        break missingId;
      }

      id = R.id.textViewTimerListItemReset;
      TextView textViewTimerListItemReset = rootView.findViewById(id);
      if (textViewTimerListItemReset == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the ConstraintLayout cast of the root is not
      // covered by the ID checks.
      return new TimerTimersListItemBinding((ConstraintLayout) rootView, back,
          chronometerTimerListItem, front, imageViewTimerListItemPause, swipeToLeftLayout,
          textViewTimerListItemActivityID, textViewTimerListItemCreate, textViewTimerListItemDelete,
          textViewTimerListItemDescription, textViewTimerListItemEmployee,
          textViewTimerListItemProjectID, textViewTimerListItemReset);
    }
    // For example, if textViewTimerListItemDelete is the only absent view, the seven earlier
    // lookups succeed, id stays at R.id.textViewTimerListItemDelete, and the message ends with
    // id/textViewTimerListItemDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
