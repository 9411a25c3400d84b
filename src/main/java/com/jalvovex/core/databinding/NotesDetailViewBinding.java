/*
 * Binds the notes_detail_view layout, whose root is a SwipeRefreshLayout, to typed fields. inflate
 * builds the tree and passes it to bind, which resolves each child id in turn and creates the
 * instance only when all of them are found. The first id not found ends the search and is reported
 * by resource name in a NullPointerException. swipeRefreshLayoutDetail is never looked up by id:
 * it is the root itself, so it and getRoot return the same object.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class NotesDetailViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final MaterialTextView materialTextView30;

  @NonNull
  public final MaterialTextView materialTextView31;

  @NonNull
  public final MaterialTextView materialTextView32;

  @NonNull
  public final MaterialTextView notesDetailDate;

  @NonNull
  public final MaterialTextView notesDetailDescription;

  @NonNull
  public final MaterialTextView notesDetailNoteType;

  @NonNull
  public final MaterialTextView notesDetailReportedBy;

  /**
   * Same object as rootView, so a refresh listener or refreshing state set through either affects
   * the one layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView textView87;

  @NonNull
  public final View view44;

  /**
   * Private so that only bind creates instances, and only with every view present.
   */
  private NotesDetailViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Guideline guideline40, @NonNull MaterialTextView materialTextView30,
      @NonNull MaterialTextView materialTextView31, @NonNull MaterialTextView materialTextView32,
      @NonNull MaterialTextView notesDetailDate, @NonNull MaterialTextView notesDetailDescription,
      @NonNull MaterialTextView notesDetailNoteType,
      @NonNull MaterialTextView notesDetailReportedBy,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail, @NonNull MaterialTextView textView87,
      @NonNull View view44) {
    this.rootView = rootView;
    this.guideline40 = guideline40;
    this.materialTextView30 = materialTextView30;
    this.materialTextView31 = materialTextView31;
    this.materialTextView32 = materialTextView32;
    this.notesDetailDate = notesDetailDate;
    this.notesDetailDescription = notesDetailDescription;
    this.notesDetailNoteType = notesDetailNoteType;
    this.notesDetailReportedBy = notesDetailReportedBy;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textView87 = textView87;
    this.view44 = view44;
  }

  /**
   * Returns the root typed as SwipeRefreshLayout, the same instance held in
   * swipeRefreshLayoutDetail.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is deferred to the explicit
    // addView.
    View root = inflater.inflate(R.layout.notes_detail_view, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass both
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesDetailViewBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so that the error path knows which id failed.
    int id;
    missingId: {
      id = R.id.guideline40;
      Guideline guideline40 = rootView.findViewById(id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.materialTextView30;
      MaterialTextView materialTextView30 = rootView.findViewById(id);
      if (materialTextView30 == null) {
        break missingId;
      }

      id = R.id.materialTextView31;
      MaterialTextView materialTextView31 = rootView.findViewById(id);
      if (materialTextView31 == null) {
        break missingId;
      }

      id = R.id.materialTextView32;
      MaterialTextView materialTextView32 = rootView.findViewById(id);
      if (materialTextView32 == null) {
        break missingId;
      }

      // The layout ids here are snake_case while the fields are camelCase, so this lookup uses
      // R.id.notes_detail_date for the notesDetailDate field.
      id = R.id.notes_detail_date;
      MaterialTextView notesDetailDate = rootView.findViewById(id);
      if (notesDetailDate == null) {
        break missingId;
      }

      id = R.id.notes_detail_description;
      MaterialTextView notesDetailDescription = rootView.findViewById(id);
      if (notesDetailDescription == null) {
        break missingId;
      }

      id = R.id.notes_detail_note_type;
      MaterialTextView notesDetailNoteType = rootView.findViewById(id);
      if (notesDetailNoteType == null) {
        break missingId;
      }

      id = R.id.notes_detail_reported_by;
      MaterialTextView notesDetailReportedBy = rootView.findViewById(id);
      if (notesDetailReportedBy == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for. A root of any other type throws
      // ClassCastException here, before textView87 and view44 are looked up.
      SwipeRefreshLayout swipeRefreshLayoutDetail = (SwipeRefreshLayout) rootView;

      id = R.id.textView87;
      MaterialTextView textView87 = rootView.findViewById(id);
      if (textView87 == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this id is accepted.
      id = R.id.view44;
      View view44 = rootView.findViewById(id);
      if (view44 == null) {
        break missingId;
      }

      // This cast repeats the one made for swipeRefreshLayoutDetail, so it cannot fail once that
      // one has passed.
      return new NotesDetailViewBinding((SwipeRefreshLayout) rootView, guideline40,
          materialTextView30, materialTextView31, materialTextView32, notesDetailDate,
          notesDetailDescription, notesDetailNoteType, notesDetailReportedBy,
          swipeRefreshLayoutDetail, textView87, view44);
    }
    // Converts the failing int id to its resource name so that the exception names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
