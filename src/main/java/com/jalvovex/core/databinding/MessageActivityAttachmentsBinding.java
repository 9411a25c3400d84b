/*
 * Binds the message_activity_attachments layout, a CoordinatorLayout root, to its toolbar. inflate
 * builds the layout and always passes the root to bind. bind finds the toolbar and returns a
 * holder, or throws if the toolbar id is missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class MessageActivityAttachmentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private MessageActivityAttachmentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_activity_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityAttachmentsBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only ever hold the toolbar id when the exception is built.
    int id;
    missingId: {
      // Taken from com.bqecore.R, not com.jalvovex.core.R.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after the
      // toolbar was found.
      return new MessageActivityAttachmentsBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
