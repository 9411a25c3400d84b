/*
 * Binds one free-form list item layout, a ConstraintLayout with a question label, a
 * TextInputLayout and its answer field, to typed fields. inflate creates the item and passes its
 * root to bind. bind requires all three views and throws a NullPointerException naming the first
 * ID it cannot find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each instance wraps one inflated item view. Binding another item view always yields a separate
 * instance, because bind constructs a new one every time.
 */
public final class FreeFormListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextReviewAnswer;

  @NonNull
  public final TextInputLayout textInputLayoutQuestionnotes;

  @NonNull
  public final MaterialTextView textViewQuestion;

  /**
   * Private, so the three views always come from bind's checked lookups. The constructor only
   * stores them.
   */
  private FreeFormListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextReviewAnswer,
      @NonNull TextInputLayout textInputLayoutQuestionnotes,
      @NonNull MaterialTextView textViewQuestion) {
    this.rootView = rootView;
    this.editTextReviewAnswer = editTextReviewAnswer;
    this.textInputLayoutQuestionnotes = textInputLayoutQuestionnotes;
    this.textViewQuestion = textViewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeFormListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeFormListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent while
    // leaving it unattached. attachToParent true adds the root immediately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.free_form_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeFormListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order answer field, layout, question. If both the answer field and the
      // question are missing, only editTextReviewAnswer is reported.
      id = R.id.editTextReviewAnswer;
      TextInputEditText editTextReviewAnswer = rootView.findViewById(id);
      if (editTextReviewAnswer == null) {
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

      // The cast requires a ConstraintLayout root; another root type throws a ClassCastException
      // here.
      return new FreeFormListItemBinding((ConstraintLayout) rootView, editTextReviewAnswer,
          textInputLayoutQuestionnotes, textViewQuestion);
    }
    // The failed lookup's ID becomes its full resource name, for example one ending in
    // id/textViewQuestion when only the question label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
