/*
 * Gives typed, non-null references to the children of the dash_nav_header_dash_board layout. Both
 * inflate overloads inflate that layout and finish in bind, and code that already holds an
 * inflated root can call bind directly. bind finds all seven required children under the root
 * before it builds the object, and throws otherwise, so every public field of an existing instance
 * points at a real view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class DashNavHeaderDashBoardBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and every public field was found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ImageViewMutipleCompany;

  @NonNull
  public final ImageView notificationList;

  @NonNull
  public final TextView textViewNavEmail;

  @NonNull
  public final TextView textViewNavInitials;

  @NonNull
  public final TextView textViewNavMessagesCount;

  @NonNull
  public final TextView textViewNavUserFullName;

  @NonNull
  public final View view15;

  private DashNavHeaderDashBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ImageViewMutipleCompany, @NonNull ImageView notificationList,
      @NonNull TextView textViewNavEmail, @NonNull TextView textViewNavInitials,
      @NonNull TextView textViewNavMessagesCount, @NonNull TextView textViewNavUserFullName,
      @NonNull View view15) {
    this.rootView = rootView;
    this.ImageViewMutipleCompany = ImageViewMutipleCompany;
    this.notificationList = notificationList;
    this.textViewNavEmail = textViewNavEmail;
    this.textViewNavInitials = textViewNavInitials;
    this.textViewNavMessagesCount = textViewNavMessagesCount;
    this.textViewNavUserFullName = textViewNavUserFullName;
    this.view15 = view15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashNavHeaderDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashNavHeaderDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the root's
    // layout params and inflate returns the inflated view rather than the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.dash_nav_header_dash_board, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashNavHeaderDashBoardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first required view not
    // found, and the code after the block reports that one.
    missingId: {
      id = R.id.ImageViewMutipleCompany;
      ImageView ImageViewMutipleCompany = rootView.findViewById(id);
      if (ImageViewMutipleCompany == null) {
        break missingId;
      }

      // Only this id comes from com.bqecore.R; the other lookups use this module's R.
      id = com.bqecore.R.id.notification_list;
      ImageView notificationList = rootView.findViewById(id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.textViewNavEmail;
      TextView textViewNavEmail = rootView.findViewById(id);
      if (textViewNavEmail == null) {
        break missingId;
      }

      id = R.id.textViewNavInitials;
      TextView textViewNavInitials = rootView.findViewById(id);
      if (textViewNavInitials == null) {
        break missingId;
      }

      id = R.id.textViewNavMessagesCount;
      TextView textViewNavMessagesCount = rootView.findViewById(id);
      if (textViewNavMessagesCount == null) {
        break missingId;
      }

      id = R.id.textViewNavUserFullName;
      TextView textViewNavUserFullName = rootView.findViewById(id);
      if (textViewNavUserFullName == null) {
        break missingId;
      }

      id = R.id.view15;
      View view15 = rootView.findViewById(id);
      if (view15 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DashNavHeaderDashBoardBinding((ConstraintLayout) rootView,
          ImageViewMutipleCompany, notificationList, textViewNavEmail, textViewNavInitials,
          textViewNavMessagesCount, textViewNavUserFullName, view15);
    }
    // Reached only by a break: if the two image views are found but textViewNavEmail is not, id
    // still equals R.id.textViewNavEmail and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
