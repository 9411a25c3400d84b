/*
 * Binds the note detail edit screen, a CoordinatorLayout root holding a toolbar and an included
 * content layout. bind finds the included view, wraps it in its own
 * NotesContentNoteDetailEditBinding, then finds the toolbar. It throws, naming the first ID it
 * cannot find.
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

public final class NotesActivityNoteDetailEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a view, so the included layout's children are reached through it.
   */
  @NonNull
  public final NotesContentNoteDetailEditBinding include;

  @NonNull
  public final Toolbar toolbar;

  private NotesActivityNoteDetailEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NotesContentNoteDetailEditBinding include, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.include = include;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesActivityNoteDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesActivityNoteDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notes_activity_note_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesActivityNoteDetailEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include;
      // Looked up as a plain View because its children are bound by the nested class in the next
      // step.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so anything the nested bind raises comes ahead of a
      // missing-toolbar error.
      NotesContentNoteDetailEditBinding binding_include = NotesContentNoteDetailEditBinding.bind(include);

      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Only the root is cast here; include was already wrapped by the nested bind.
      return new NotesActivityNoteDetailEditBinding((CoordinatorLayout) rootView, binding_include,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
