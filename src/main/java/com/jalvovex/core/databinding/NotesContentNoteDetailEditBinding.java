/*
 * Holds typed references to the views of the notes_content_note_detail_edit layout, whose root is
 * a ScrollView. Both inflate overloads build the view tree and hand it to bind, and bind can also
 * be called on a view inflated elsewhere. bind looks up each required child by id in a fixed order
 * and calls the private constructor only after every lookup succeeds. The first id that finds
 * nothing ends the search with a NullPointerException naming that id, so a returned instance never
 * holds a null view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NotesContentNoteDetailEditBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view object that bind received, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CoreSpinnerDialogView datePickerNotesEditDate;

  @NonNull
  public final TextInputEditText editTextNoteDetailDescription;

  @NonNull
  public final CoreSpinnerDialogView selectionViewCRMType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadsCompact;

  @NonNull
  public final CoreSpinnerDialogView selectionViewNotesEditNoteType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewNotesEditRecordedBy;

  @NonNull
  public final TextInputLayout textInputLayoutNoteDescription;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewNoteDetailCreatedBy;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private NotesContentNoteDetailEditBinding(@NonNull ScrollView rootView,
      @NonNull CoreSpinnerDialogView datePickerNotesEditDate,
      @NonNull TextInputEditText editTextNoteDetailDescription,
      @NonNull CoreSpinnerDialogView selectionViewCRMType,
      @NonNull CoreSpinnerDialogView selectionViewLeadsCompact,
      @NonNull CoreSpinnerDialogView selectionViewNotesEditNoteType,
      @NonNull CoreSpinnerDialogView selectionViewNotesEditRecordedBy,
      @NonNull TextInputLayout textInputLayoutNoteDescription, @NonNull TextView textView3,
      @NonNull TextView textViewNoteDetailCreatedBy) {
    this.rootView = rootView;
    this.datePickerNotesEditDate = datePickerNotesEditDate;
    this.editTextNoteDetailDescription = editTextNoteDetailDescription;
    this.selectionViewCRMType = selectionViewCRMType;
    this.selectionViewLeadsCompact = selectionViewLeadsCompact;
    this.selectionViewNotesEditNoteType = selectionViewNotesEditNoteType;
    this.selectionViewNotesEditRecordedBy = selectionViewNotesEditRecordedBy;
    this.textInputLayoutNoteDescription = textInputLayoutNoteDescription;
    this.textView3 = textView3;
    this.textViewNoteDetailCreatedBy = textViewNoteDetailCreatedBy;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scrolling methods
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static NotesContentNoteDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesContentNoteDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the root's layout params are built for it;
    // attachToRoot is always false, and attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.notes_content_note_detail_edit, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesContentNoteDetailEditBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Each break skips the return and falls through to the error path below. Reaching the end of
    // the block means all nine children were found.
    missingId: {
      id = R.id.datePickerNotesEditDate;
      CoreSpinnerDialogView datePickerNotesEditDate = rootView.findViewById(id);
      if (datePickerNotesEditDate == null) {
        break missingId;
      }

      id = R.id.editTextNoteDetailDescription;
      TextInputEditText editTextNoteDetailDescription = rootView.findViewById(id);
      if (editTextNoteDetailDescription == null) {
        break missingId;
      }

      // This id and the one for selectionViewLeadsCompact come from another package's R class, not
      // this module's, so the layout must declare views with those shared ids.
      id = com.bqecore.R.id.selectionViewCRMType;
      CoreSpinnerDialogView selectionViewCRMType = rootView.findViewById(id);
      if (selectionViewCRMType == null) {
        break missingId;
      }

      id = com.bqecore.R.id.selectionViewLeadsCompact;
      CoreSpinnerDialogView selectionViewLeadsCompact = rootView.findViewById(id);
      if (selectionViewLeadsCompact == null) {
        break missingId;
      }

      id = R.id.selectionViewNotesEditNoteType;
      CoreSpinnerDialogView selectionViewNotesEditNoteType = rootView.findViewById(id);
      if (selectionViewNotesEditNoteType == null) {
        break missingId;
      }

      id = R.id.selectionViewNotesEditRecordedBy;
      CoreSpinnerDialogView selectionViewNotesEditRecordedBy = rootView.findViewById(id);
      if (selectionViewNotesEditRecordedBy == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNoteDescription;
      TextInputLayout textInputLayoutNoteDescription = rootView.findViewById(id);
      if (textInputLayoutNoteDescription == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewNoteDetailCreatedBy;
      TextView textViewNoteDetailCreatedBy = rootView.findViewById(id);
      if (textViewNoteDetailCreatedBy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView; it runs only after
      // every lookup has succeeded.
      return new NotesContentNoteDetailEditBinding((ScrollView) rootView, datePickerNotesEditDate,
          editTextNoteDetailDescription, selectionViewCRMType, selectionViewLeadsCompact,
          selectionViewNotesEditNoteType, selectionViewNotesEditRecordedBy,
          textInputLayoutNoteDescription, textView3, textViewNoteDetailCreatedBy);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if
    // editTextNoteDetailDescription is absent, the search stops there, none of the seven later
    // views is looked up, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
