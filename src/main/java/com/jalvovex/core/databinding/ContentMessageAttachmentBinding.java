/*
 * Binds a layout with a ConstraintLayout root and one FrameLayout child, the attachment container,
 * found by id. Unlike the root-as-container bindings, here the container is a separate view inside
 * the root. bind throws a NullPointerException naming the id if that child is missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ContentMessageAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fLMessageAttachmentContainer;

  private ContentMessageAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fLMessageAttachmentContainer) {
    this.rootView = rootView;
    this.fLMessageAttachmentContainer = fLMessageAttachmentContainer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMessageAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMessageAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the ConstraintLayout root is what bind casts. When
    // attachToParent is true, addView adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_message_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMessageAttachmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fLMessageAttachmentContainer;
      // findViewById searches the root and its descendants, so the container may sit at any depth
      // under the root.
      FrameLayout fLMessageAttachmentContainer = rootView.findViewById(id);
      if (fLMessageAttachmentContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ContentMessageAttachmentBinding((ConstraintLayout) rootView,
          fLMessageAttachmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
