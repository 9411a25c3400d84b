/*
 * Binds the location rationale layout, whose root is a CardView, to two buttons, an image, two
 * text views and one untyped View. The inflate overloads create the tree and delegate to bind.
 * bind finds each child by id in a fixed order and throws a NullPointerException naming the first
 * that is absent. Some of these ids come from a second R class, so the layout must carry ids from
 * both classes.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ContentLocationRationaleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonLocationDoNotGrantPermission;

  @NonNull
  public final Button buttonLocationGrantPermission;

  @NonNull
  public final ImageView dashToolBarIcon;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDatabaseUpgradeMsg;

  /**
   * Held only as a plain View, so any widget type with this id satisfies bind without a cast.
   */
  @NonNull
  public final View view4;

  /**
   * Private, so instances are built only by bind after all six children are found.
   */
  private ContentLocationRationaleBinding(@NonNull CardView rootView,
      @NonNull Button buttonLocationDoNotGrantPermission,
      @NonNull Button buttonLocationGrantPermission, @NonNull ImageView dashToolBarIcon,
      @NonNull TextView textView2, @NonNull TextView tvDatabaseUpgradeMsg, @NonNull View view4) {
    this.rootView = rootView;
    this.buttonLocationDoNotGrantPermission = buttonLocationDoNotGrantPermission;
    this.buttonLocationGrantPermission = buttonLocationGrantPermission;
    this.dashToolBarIcon = dashToolBarIcon;
    this.textView2 = textView2;
    this.tvDatabaseUpgradeMsg = tvDatabaseUpgradeMsg;
    this.view4 = view4;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLocationRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLocationRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CardView root is returned for bind. A true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.content_location_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLocationRationaleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null. For example, if the image is absent, both buttons are found,
    // id stays at R.id.dashToolBarIcon, and the three later views are never searched.
    missingId: {
      id = R.id.buttonLocationDoNotGrantPermission;
      Button buttonLocationDoNotGrantPermission = rootView.findViewById(id);
      if (buttonLocationDoNotGrantPermission == null) {
        break missingId;
      }

      // This id, and the two text view ids below, come from the second R class. They resolve only
      // if the layout's views use exactly those integers.
      id = com.bqecore.R.id.buttonLocationGrantPermission;
      Button buttonLocationGrantPermission = rootView.findViewById(id);
      if (buttonLocationGrantPermission == null) {
        break missingId;
      }

      id = R.id.dashToolBarIcon;
      ImageView dashToolBarIcon = rootView.findViewById(id);
      if (dashToolBarIcon == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tvDatabaseUpgradeMsg;
      TextView tvDatabaseUpgradeMsg = rootView.findViewById(id);
      if (tvDatabaseUpgradeMsg == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Assumes the layout root is a CardView; any other root throws ClassCastException.
      return new ContentLocationRationaleBinding((CardView) rootView,
          buttonLocationDoNotGrantPermission, buttonLocationGrantPermission, dashToolBarIcon,
          textView2, tvDatabaseUpgradeMsg, view4);
    }
    // Reached only by break. The message names whichever id was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
