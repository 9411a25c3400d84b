/*
 * Binds one note list row: a FrameLayout root with an inner FrameLayout, an attachment image,
 * date, description and type text views, and a LinearLayout group. inflate produces the row, and
 * bind resolves the six children in a set order. It constructs the binding only when none is
 * missing. A missing view stops the lookup at once, and its resource name goes into the thrown
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class NoteNoteListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final ImageView imageViewNoteAttachment;

  @NonNull
  public final TextView textViewNoteListItemDate;

  @NonNull
  public final TextView textViewNoteListItemDesciption;

  @NonNull
  public final TextView textViewNotesListItemType;

  @NonNull
  public final LinearLayout vgNotesListItem;

  /**
   * Private, so each public field has passed bind's null check.
   */
  private NoteNoteListItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout7, @NonNull ImageView imageViewNoteAttachment,
      @NonNull TextView textViewNoteListItemDate, @NonNull TextView textViewNoteListItemDesciption,
      @NonNull TextView textViewNotesListItemType, @NonNull LinearLayout vgNotesListItem) {
    this.rootView = rootView;
    this.frameLayout7 = frameLayout7;
    this.imageViewNoteAttachment = imageViewNoteAttachment;
    this.textViewNoteListItemDate = textViewNoteListItemDate;
    this.textViewNoteListItemDesciption = textViewNoteListItemDesciption;
    this.textViewNotesListItemType = textViewNotesListItemType;
    this.vgNotesListItem = vgNotesListItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteNoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation. For example, inflate(inflater, list,
    // false) uses list for layout parameters but leaves the row detached.
    View root = inflater.inflate(R.layout.note_note_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteNoteListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frameLayout7;
      FrameLayout frameLayout7 = rootView.findViewById(id);
      if (frameLayout7 == null) {
        break missingId;
      }

      id = R.id.imageViewNoteAttachment;
      ImageView imageViewNoteAttachment = rootView.findViewById(id);
      if (imageViewNoteAttachment == null) {
        break missingId;
      }

      id = R.id.textViewNoteListItemDate;
      TextView textViewNoteListItemDate = rootView.findViewById(id);
      if (textViewNoteListItemDate == null) {
        break missingId;
      }

      // Fourth of six checks: reaching it means frameLayout7, the image and the date were all
      // found.
      id = R.id.textViewNoteListItemDesciption;
      TextView textViewNoteListItemDesciption = rootView.findViewById(id);
      if (textViewNoteListItemDesciption == null) {
        break missingId;
      }

      id = R.id.textViewNotesListItemType;
      TextView textViewNotesListItemType = rootView.findViewById(id);
      if (textViewNotesListItemType == null) {
        break missingId;
      }

      // vgNotesListItem is checked last, so it is reported only when the five views before it are
      // present.
      id = R.id.vgNotesListItem;
      LinearLayout vgNotesListItem = rootView.findViewById(id);
      if (vgNotesListItem == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a different root type throws ClassCastException here.
      return new NoteNoteListItemBinding((FrameLayout) rootView, frameLayout7,
          imageViewNoteAttachment, textViewNoteListItemDate, textViewNoteListItemDesciption,
          textViewNotesListItemType, vgNotesListItem);
    }
    // Resolves the last value assigned to id, which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
