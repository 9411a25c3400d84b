/*
 * Wraps the notes_notetype_list_item layout: a FrameLayout root holding one MaterialTextView.
 * inflate creates the tree and bind looks up that text view, throwing a NullPointerException with
 * the id's resource name if it is absent.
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
import com.google.android.material.textview.MaterialTextView;

public final class NotesNotetypeListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView textNotesListitemNotesType;

  private NotesNotetypeListItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView textNotesListitemNotesType) {
    this.rootView = rootView;
    this.textNotesListitemNotesType = textNotesListitemNotesType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesNotetypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesNotetypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.notes_notetype_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesNotetypeListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so its absence is the only way bind reaches the error
      // path.
      id = R.id.text_Notes_listitem_NotesType;
      MaterialTextView textNotesListitemNotesType = rootView.findViewById(id);
      if (textNotesListitemNotesType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new NotesNotetypeListItemBinding((FrameLayout) rootView, textNotesListitemNotesType);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
