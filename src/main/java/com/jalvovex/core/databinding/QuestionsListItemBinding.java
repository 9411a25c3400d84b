/*
 * Wraps one inflated copy of the questions_list_item layout and exposes its checkbox and two text
 * views as final fields. Both inflate overloads pass their result to bind. bind looks up each view
 * by ID and stops at the first one that is absent; only when all three are found does it call the
 * private constructor, so every instance holds non-null references. Callers either inflate a fresh
 * tree or call bind on a root view they already hold.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class QuestionsListItemBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout so getRoot can return the concrete type; bind casts the root to
   * it, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox imageViewSelectedAssignmentTabRules;

  @NonNull
  public final MaterialTextView textViewQuestionText;

  @NonNull
  public final MaterialTextView textViewQuestionType;

  private QuestionsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox imageViewSelectedAssignmentTabRules,
      @NonNull MaterialTextView textViewQuestionText,
      @NonNull MaterialTextView textViewQuestionType) {
    this.rootView = rootView;
    this.imageViewSelectedAssignmentTabRules = imageViewSelectedAssignmentTabRules;
    this.textViewQuestionText = textViewQuestionText;
    this.textViewQuestionType = textViewQuestionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the layout root itself, not the parent, and that
    // root is what bind needs; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.questions_list_item, parent, false);
    // Attachment is done by hand after inflation, so passing true with a null parent fails here
    // with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsListItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the last ID tried can still be read after a break.
    int id;
    // Each step assigns id just before findViewById, so after a break id names the first view not
    // found and the later lookups never run.
    missingId: {
      id = R.id.imageViewSelectedAssignmentTabRules;
      MaterialCheckBox imageViewSelectedAssignmentTabRules = rootView.findViewById(id);
      if (imageViewSelectedAssignmentTabRules == null) {
        break missingId;
      }

      id = R.id.textViewQuestionText;
      MaterialTextView textViewQuestionText = rootView.findViewById(id);
      if (textViewQuestionText == null) {
        break missingId;
      }

      id = R.id.textViewQuestionType;
      MaterialTextView textViewQuestionType = rootView.findViewById(id);
      if (textViewQuestionType == null) {
        break missingId;
      }

      return new QuestionsListItemBinding((ConstraintLayout) rootView,
          imageViewSelectedAssignmentTabRules, textViewQuestionText, textViewQuestionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
