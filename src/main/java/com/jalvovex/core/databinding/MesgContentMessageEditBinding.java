/*
 * Binds the mesg_content_message_edit layout, rooted in a ScrollView, to six final view fields.
 * inflate parses the layout without attaching it, optionally adds the root to a parent, and always
 * finishes in bind. bind searches the root's subtree for each id in declaration order. It either
 * builds the instance or throws on the first view it cannot find, so an instance never holds a
 * null field.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class MesgContentMessageEditBinding implements ViewBinding {
  /**
   * getRoot() returns this ScrollView; the six bound views are found inside it by bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText editTextMessagesBody;

  @NonNull
  public final TextInputEditText editTextMessagesSubject;

  @NonNull
  public final RecyclerView messageAttachmentRecyclerView;

  @NonNull
  public final MultiAutoCompleteTextView multiAutoCompleteTextView1;

  @NonNull
  public final MaterialTextView textViewMessagesTo;

  @NonNull
  public final FrameLayout toParentView;

  private MesgContentMessageEditBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextMessagesBody,
      @NonNull TextInputEditText editTextMessagesSubject,
      @NonNull RecyclerView messageAttachmentRecyclerView,
      @NonNull MultiAutoCompleteTextView multiAutoCompleteTextView1,
      @NonNull MaterialTextView textViewMessagesTo, @NonNull FrameLayout toParentView) {
    this.rootView = rootView;
    this.editTextMessagesBody = editTextMessagesBody;
    this.editTextMessagesSubject = editTextMessagesSubject;
    this.messageAttachmentRecyclerView = messageAttachmentRecyclerView;
    this.multiAutoCompleteTextView1 = multiAutoCompleteTextView1;
    this.textViewMessagesTo = textViewMessagesTo;
    this.toParentView = toParentView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MesgContentMessageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no container to build layout parameters from and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MesgContentMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done with addView rather than by the inflater; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.mesg_content_message_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MesgContentMessageEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.editTextMessagesBody;
      TextInputEditText editTextMessagesBody = rootView.findViewById(id);
      if (editTextMessagesBody == null) {
        break missingId;
      }

      id = R.id.editTextMessagesSubject;
      TextInputEditText editTextMessagesSubject = rootView.findViewById(id);
      if (editTextMessagesSubject == null) {
        break missingId;
      }

      // The resource name here uses underscores while the field uses camel case, so renaming the
      // id in the layout means changing this reference, not the field.
      id = R.id.message_attachment_recycler_view;
      RecyclerView messageAttachmentRecyclerView = rootView.findViewById(id);
      if (messageAttachmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.multiAutoCompleteTextView1;
      // findViewById casts to the assigned type, so a view with this id that is not a
      // MultiAutoCompleteTextView fails with ClassCastException instead of reaching the null
      // check.
      MultiAutoCompleteTextView multiAutoCompleteTextView1 = rootView.findViewById(id);
      if (multiAutoCompleteTextView1 == null) {
        break missingId;
      }

      id = R.id.textViewMessagesTo;
      MaterialTextView textViewMessagesTo = rootView.findViewById(id);
      if (textViewMessagesTo == null) {
        break missingId;
      }

      id = R.id.toParentView;
      FrameLayout toParentView = rootView.findViewById(id);
      if (toParentView == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all six views are found; a root of any other
      // type throws ClassCastException here.
      return new MesgContentMessageEditBinding((ScrollView) rootView, editTextMessagesBody,
          editTextMessagesSubject, messageAttachmentRecyclerView, multiAutoCompleteTextView1,
          textViewMessagesTo, toParentView);
    }
    // Reached only through a break, with id naming the first lookup that returned null; for
    // example, a layout lacking toParentView passes the five earlier checks and reports that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
