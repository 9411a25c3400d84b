/*
 * Binds the notes list screen, whose FrameLayout root holds a ListView and a SwipeRefreshLayout,
 * to two typed fields. The inflate overloads feed bind, which requires both children and throws,
 * naming whichever is missing first.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class NoteFragmentNotesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listViewNotes;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshNoteList;

  private NoteFragmentNotesListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listViewNotes, @NonNull SwipeRefreshLayout swipeToRefreshNoteList) {
    this.rootView = rootView;
    this.listViewNotes = listViewNotes;
    this.swipeToRefreshNoteList = swipeToRefreshNoteList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteFragmentNotesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteFragmentNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated FrameLayout is returned as-is because attachToRoot is false. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.note_fragment_notes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteFragmentNotesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // listViewNotes is checked first, so it is the one reported when both views are absent.
      id = R.id.listViewNotes;
      ListView listViewNotes = rootView.findViewById(id);
      if (listViewNotes == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshNoteList;
      SwipeRefreshLayout swipeToRefreshNoteList = rootView.findViewById(id);
      if (swipeToRefreshNoteList == null) {
        break missingId;
      }

      // Both views passed the null check; only the cast of the root to FrameLayout can still fail.
      return new NoteFragmentNotesListBinding((FrameLayout) rootView, listViewNotes,
          swipeToRefreshNoteList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here signals a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
