/*
 * Binds the notif_list_item layout, a FrameLayout root holding an inner FrameLayout, two
 * ShapeableImageViews and two MaterialTextViews. inflate builds the tree and passes it to bind,
 * which looks up the five children in a fixed order and builds the instance only when all of them
 * are found. The first absent id stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class NotifListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id beneath the root, held separately from rootView.
   */
  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final ShapeableImageView imageViewNotificationListItem;

  @NonNull
  public final ShapeableImageView readUnReadIcon;

  @NonNull
  public final MaterialTextView textViewProjectListItem;

  @NonNull
  public final MaterialTextView tvDurationLabel;

  /**
   * Private so that only bind creates instances, after checking each child for null.
   */
  private NotifListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout5,
      @NonNull ShapeableImageView imageViewNotificationListItem,
      @NonNull ShapeableImageView readUnReadIcon,
      @NonNull MaterialTextView textViewProjectListItem, @NonNull MaterialTextView tvDurationLabel) {
    this.rootView = rootView;
    this.frameLayout5 = frameLayout5;
    this.imageViewNotificationListItem = imageViewNotificationListItem;
    this.readUnReadIcon = readUnReadIcon;
    this.textViewProjectListItem = textViewProjectListItem;
    this.tvDurationLabel = tvDurationLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching waits for the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notif_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifListItemBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that the error path can name the failing view.
    int id;
    // A break from any lookup skips the return. For example, if readUnReadIcon is absent, the
    // search stops there, the two text views are never looked up, and the message names
    // readUnReadIcon.
    missingId: {
      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = rootView.findViewById(id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.imageViewNotificationListItem;
      ShapeableImageView imageViewNotificationListItem = rootView.findViewById(id);
      if (imageViewNotificationListItem == null) {
        break missingId;
      }

      id = R.id.readUnReadIcon;
      ShapeableImageView readUnReadIcon = rootView.findViewById(id);
      if (readUnReadIcon == null) {
        break missingId;
      }

      id = R.id.textViewProjectListItem;
      MaterialTextView textViewProjectListItem = rootView.findViewById(id);
      if (textViewProjectListItem == null) {
        break missingId;
      }

      // The last required child; passing this check means all five were found.
      id = R.id.tvDurationLabel;
      MaterialTextView tvDurationLabel = rootView.findViewById(id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new NotifListItemBinding((FrameLayout) rootView, frameLayout5,
          imageViewNotificationListItem, readUnReadIcon, textViewProjectListItem, tvDurationLabel);
    }
    // Turns the int id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
