/*
 * Binds one dashboard note list item, a ConstraintLayout root, to typed fields for its attachment
 * image, four text views and a top FrameLayout. inflate creates the tree detached and hands its
 * root to bind. bind finds the six children in field order, stops at the first absent one and
 * throws with its resource name, and otherwise builds the object through the private constructor.
 * Every field is final and non-null once an instance exists.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DashboardNoteListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewNoteAttachment;

  @NonNull
  public final TextView textViewNoteWidgetCreated;

  @NonNull
  public final TextView textViewNoteWidgetCreatedBy;

  @NonNull
  public final TextView textViewNoteWidgetDesciption;

  @NonNull
  public final TextView textViewNoteWidgetType;

  /**
   * vgTop is a FrameLayout; the lookup under its id requires that class or a subclass.
   */
  @NonNull
  public final FrameLayout vgTop;

  private DashboardNoteListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewNoteAttachment,
      @NonNull TextView textViewNoteWidgetCreated, @NonNull TextView textViewNoteWidgetCreatedBy,
      @NonNull TextView textViewNoteWidgetDesciption, @NonNull TextView textViewNoteWidgetType,
      @NonNull FrameLayout vgTop) {
    this.rootView = rootView;
    this.imageViewNoteAttachment = imageViewNoteAttachment;
    this.textViewNoteWidgetCreated = textViewNoteWidgetCreated;
    this.textViewNoteWidgetCreatedBy = textViewNoteWidgetCreatedBy;
    this.textViewNoteWidgetDesciption = textViewNoteWidgetDesciption;
    this.textViewNoteWidgetType = textViewNoteWidgetType;
    this.vgTop = vgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardNoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is then added with addView;
    // with false, parent, if given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dashboard_note_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardNoteListItemBinding bind(@NonNull View rootView) {
    // The lookups run in the same order as the fields and id is updated before each, so if
    // imageViewNoteAttachment and vgTop are both missing, the message names only
    // imageViewNoteAttachment, the first one tried.
    int id = R.id.imageViewNoteAttachment;
    missingId: {
      ShapeableImageView imageViewNoteAttachment = rootView.findViewById(id);
      if (imageViewNoteAttachment == null) {
        break missingId;
      }

      id = R.id.textViewNoteWidgetCreated;
      TextView textViewNoteWidgetCreated = rootView.findViewById(id);
      if (textViewNoteWidgetCreated == null) {
        break missingId;
      }

      id = R.id.textViewNoteWidgetCreatedBy;
      TextView textViewNoteWidgetCreatedBy = rootView.findViewById(id);
      if (textViewNoteWidgetCreatedBy == null) {
        break missingId;
      }

      id = R.id.textViewNoteWidgetDesciption;
      TextView textViewNoteWidgetDesciption = rootView.findViewById(id);
      if (textViewNoteWidgetDesciption == null) {
        break missingId;
      }

      id = R.id.textViewNoteWidgetType;
      TextView textViewNoteWidgetType = rootView.findViewById(id);
      if (textViewNoteWidgetType == null) {
        break missingId;
      }

      id = R.id.vgTop;
      // The result is cast to FrameLayout on assignment, so a view of another class with this id
      // throws ClassCastException instead of reaching the null check.
      FrameLayout vgTop = rootView.findViewById(id);
      if (vgTop == null) {
        break missingId;
      }

      // Reached only after all six checks pass; the root cast requires a ConstraintLayout.
      return new DashboardNoteListItemBinding((ConstraintLayout) rootView, imageViewNoteAttachment,
          textViewNoteWidgetCreated, textViewNoteWidgetCreatedBy, textViewNoteWidgetDesciption,
          textViewNoteWidgetType, vgTop);
    }
    // Thrown as NullPointerException, with the message built from the resource name of the first
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
