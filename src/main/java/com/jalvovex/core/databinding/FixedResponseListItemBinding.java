/*
 * Binds the fixed_response_list_item layout: a ConstraintLayout root holding a notes input and its
 * layout, a RecyclerView, a question text view and two plain views. inflate builds the tree and
 * bind checks the six IDs in order. bind returns the binding only if all six are found; otherwise
 * it throws a NullPointerException naming the first missing one. The binding only stores the
 * RecyclerView and sets no adapter or layout manager on it.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FixedResponseListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextReviewNotes;

  @NonNull
  public final RecyclerView recyclerViewResponses;

  @NonNull
  public final TextInputLayout textInputLayoutQuestionnotes;

  @NonNull
  public final MaterialTextView textViewQuestion;

  /**
   * Typed as plain View, so any view class with this ID passes; only a missing view can fail its
   * lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Private; bind passes six children, each already null-checked.
   */
  private FixedResponseListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextReviewNotes,
      @NonNull RecyclerView recyclerViewResponses,
      @NonNull TextInputLayout textInputLayoutQuestionnotes,
      @NonNull MaterialTextView textViewQuestion, @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.editTextReviewNotes = editTextReviewNotes;
    this.recyclerViewResponses = recyclerViewResponses;
    this.textInputLayoutQuestionnotes = textInputLayoutQuestionnotes;
    this.textViewQuestion = textViewQuestion;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedResponseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; a non-null parent only supplies layout params. attachToParent
   * true with a null parent fails at addView.
   */
  @NonNull
  public static FixedResponseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fixed_response_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedResponseListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The lookup order is editTextReviewNotes, recyclerViewResponses,
    // textInputLayoutQuestionnotes, textViewQuestion, view, view1. For example, if only view1 is
    // missing, the first five lookups pass and the error names view1.
    missingId: {
      id = R.id.editTextReviewNotes;
      // The assignment casts to TextInputEditText, so a plain EditText with this ID throws
      // ClassCastException before the null check.
      TextInputEditText editTextReviewNotes = rootView.findViewById(id);
      if (editTextReviewNotes == null) {
        break missingId;
      }

      id = R.id.recyclerViewResponses;
      RecyclerView recyclerViewResponses = rootView.findViewById(id);
      if (recyclerViewResponses == null) {
        break missingId;
      }

      id = R.id.textInputLayoutQuestionnotes;
      TextInputLayout textInputLayoutQuestionnotes = rootView.findViewById(id);
      if (textInputLayoutQuestionnotes == null) {
        break missingId;
      }

      id = R.id.textViewQuestion;
      MaterialTextView textViewQuestion = rootView.findViewById(id);
      if (textViewQuestion == null) {
        break missingId;
      }

      id = R.id.view;
      // Unlike the typed lookups above, this one and view1 need no cast, so they can fail only by
      // being absent.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new FixedResponseListItemBinding((ConstraintLayout) rootView, editTextReviewNotes,
          recyclerViewResponses, textInputLayoutQuestionnotes, textViewQuestion, view, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
