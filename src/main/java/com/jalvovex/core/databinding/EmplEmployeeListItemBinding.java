/*
 * Gives typed access to the row views of the empl_employee_list_item layout: two images, four text
 * views and a FrameLayout named vgImage under a ConstraintLayout root. Each binding is created by
 * bind, directly or through inflate, which checks all seven children before construction, so a
 * binding that exists has every field set. Holding one instance per row lets callers reach these
 * views without calling findViewById again.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class EmplEmployeeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewEmployeeHasAttachment;

  @NonNull
  public final ImageView imageViewEmployeeListItemCall;

  @NonNull
  public final MaterialTextView textViewEmployeeListItemDepartment;

  @NonNull
  public final MaterialTextView textViewEmployeeListItemDisplayAs;

  @NonNull
  public final MaterialTextView textViewEmployeeListItemDotSep;

  @NonNull
  public final MaterialTextView textViewEmployeeListItemTitle;

  @NonNull
  public final FrameLayout vgImage;

  private EmplEmployeeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewEmployeeHasAttachment,
      @NonNull ImageView imageViewEmployeeListItemCall,
      @NonNull MaterialTextView textViewEmployeeListItemDepartment,
      @NonNull MaterialTextView textViewEmployeeListItemDisplayAs,
      @NonNull MaterialTextView textViewEmployeeListItemDotSep,
      @NonNull MaterialTextView textViewEmployeeListItemTitle, @NonNull FrameLayout vgImage) {
    this.rootView = rootView;
    this.imageViewEmployeeHasAttachment = imageViewEmployeeHasAttachment;
    this.imageViewEmployeeListItemCall = imageViewEmployeeListItemCall;
    this.textViewEmployeeListItemDepartment = textViewEmployeeListItemDepartment;
    this.textViewEmployeeListItemDisplayAs = textViewEmployeeListItemDisplayAs;
    this.textViewEmployeeListItemDotSep = textViewEmployeeListItemDotSep;
    this.textViewEmployeeListItemTitle = textViewEmployeeListItemTitle;
    this.vgImage = vgImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmplEmployeeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmplEmployeeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachment is left to the check below,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.empl_employee_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmplEmployeeListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each of the seven lookups below sets id before searching, and a null result breaks out to
    // the throw; if vgImage alone were absent, six lookups would succeed and the message would
    // name vgImage.
    missingId: {
      id = R.id.imageViewEmployeeHasAttachment;
      // findViewById searches the root and its descendants, so the image may sit at any depth;
      // assigning the result to an ImageView fails with ClassCastException if the view with this
      // id is of another type.
      ImageView imageViewEmployeeHasAttachment = rootView.findViewById(id);
      if (imageViewEmployeeHasAttachment == null) {
        break missingId;
      }

      id = R.id.imageViewEmployeeListItemCall;
      ImageView imageViewEmployeeListItemCall = rootView.findViewById(id);
      if (imageViewEmployeeListItemCall == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeListItemDepartment;
      MaterialTextView textViewEmployeeListItemDepartment = rootView.findViewById(id);
      if (textViewEmployeeListItemDepartment == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeListItemDisplayAs;
      MaterialTextView textViewEmployeeListItemDisplayAs = rootView.findViewById(id);
      if (textViewEmployeeListItemDisplayAs == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeListItemDotSep;
      MaterialTextView textViewEmployeeListItemDotSep = rootView.findViewById(id);
      if (textViewEmployeeListItemDotSep == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeListItemTitle;
      MaterialTextView textViewEmployeeListItemTitle = rootView.findViewById(id);
      if (textViewEmployeeListItemTitle == null) {
        break missingId;
      }

      id = R.id.vgImage;
      FrameLayout vgImage = rootView.findViewById(id);
      if (vgImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups, so a wrong root type is reported only
      // once every child was found.
      return new EmplEmployeeListItemBinding((ConstraintLayout) rootView,
          imageViewEmployeeHasAttachment, imageViewEmployeeListItemCall,
          textViewEmployeeListItemDepartment, textViewEmployeeListItemDisplayAs,
          textViewEmployeeListItemDotSep, textViewEmployeeListItemTitle, vgImage);
    }
    // Reached only through a break, with id still holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
