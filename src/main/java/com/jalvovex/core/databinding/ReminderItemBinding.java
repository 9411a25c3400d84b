/*
 * Binds the reminder_item layout: a ConstraintLayout root with eight required views, including a
 * nested RecyclerView and a LinearLayout. The two inflate overloads create the view tree and
 * delegate to bind, which resolves the eight IDs in a fixed order and builds the binding only when
 * all are found. An instance only caches references; the class sets no text, image, adapter or
 * listener on any of these views.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ReminderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final ShapeableImageView imageViewNotificationListItem;

  @NonNull
  public final ImageView readUnReadIcon;

  @NonNull
  public final LinearLayout recyclerViewLinearLayout;

  @NonNull
  public final MaterialTextView reminderDetails;

  /**
   * This class gives the nested RecyclerView no adapter or layout manager, so it shows no rows
   * until the caller sets both.
   */
  @NonNull
  public final RecyclerView remindersMoreDetails;

  @NonNull
  public final MaterialTextView textViewReminderType;

  /**
   * Typed as plain TextView, unlike the two MaterialTextView fields, so any TextView subclass
   * carrying this ID satisfies the lookup; for those two fields, a plain TextView under their ID
   * would throw ClassCastException in bind.
   */
  @NonNull
  public final TextView viewMore;

  /**
   * Private, so an instance can only come from bind, which has already checked that none of these
   * arguments is null.
   */
  private ReminderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout4, @NonNull ShapeableImageView imageViewNotificationListItem,
      @NonNull ImageView readUnReadIcon, @NonNull LinearLayout recyclerViewLinearLayout,
      @NonNull MaterialTextView reminderDetails, @NonNull RecyclerView remindersMoreDetails,
      @NonNull MaterialTextView textViewReminderType, @NonNull TextView viewMore) {
    this.rootView = rootView;
    this.frameLayout4 = frameLayout4;
    this.imageViewNotificationListItem = imageViewNotificationListItem;
    this.readUnReadIcon = readUnReadIcon;
    this.recyclerViewLinearLayout = recyclerViewLinearLayout;
    this.reminderDetails = reminderDetails;
    this.remindersMoreDetails = remindersMoreDetails;
    this.textViewReminderType = textViewReminderType;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the item root itself; attachment, when
    // requested, is a separate addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.reminder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if frameLayout4,
      // imageViewNotificationListItem and readUnReadIcon exist but recyclerViewLinearLayout does
      // not, the break leaves id at R.id.recyclerViewLinearLayout and the remaining four IDs are
      // never searched.
      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = rootView.findViewById(id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.imageViewNotificationListItem;
      ShapeableImageView imageViewNotificationListItem = rootView.findViewById(id);
      if (imageViewNotificationListItem == null) {
        break missingId;
      }

      id = R.id.readUnReadIcon;
      ImageView readUnReadIcon = rootView.findViewById(id);
      if (readUnReadIcon == null) {
        break missingId;
      }

      id = R.id.recyclerViewLinearLayout;
      LinearLayout recyclerViewLinearLayout = rootView.findViewById(id);
      if (recyclerViewLinearLayout == null) {
        break missingId;
      }

      id = R.id.reminderDetails;
      MaterialTextView reminderDetails = rootView.findViewById(id);
      if (reminderDetails == null) {
        break missingId;
      }

      id = R.id.remindersMoreDetails;
      RecyclerView remindersMoreDetails = rootView.findViewById(id);
      if (remindersMoreDetails == null) {
        break missingId;
      }

      id = R.id.textViewReminderType;
      MaterialTextView textViewReminderType = rootView.findViewById(id);
      if (textViewReminderType == null) {
        break missingId;
      }

      id = R.id.viewMore;
      TextView viewMore = rootView.findViewById(id);
      if (viewMore == null) {
        break missingId;
      }

      return new ReminderItemBinding((ConstraintLayout) rootView, frameLayout4,
          imageViewNotificationListItem, readUnReadIcon, recyclerViewLinearLayout, reminderDetails,
          remindersMoreDetails, textViewReminderType, viewMore);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the exception
    // names the missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
