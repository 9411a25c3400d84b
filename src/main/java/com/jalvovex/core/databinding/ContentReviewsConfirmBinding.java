/*
 * Binds the content_reviews_confirm layout: a ConstraintLayout holding a memo input field, its
 * TextInputLayout wrapper and a title text view. inflate creates the tree and calls bind. bind
 * looks up the three children in order and either constructs the binding or throws
 * NullPointerException naming the first missing ID.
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

public final class ContentReviewsConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextReviewMemo;

  @NonNull
  public final TextInputLayout textInputLayoutReviewMemo;

  @NonNull
  public final MaterialTextView textViewReviewTitleMessage;

  private ContentReviewsConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextReviewMemo,
      @NonNull TextInputLayout textInputLayoutReviewMemo,
      @NonNull MaterialTextView textViewReviewTitleMessage) {
    this.rootView = rootView;
    this.editTextReviewMemo = editTextReviewMemo;
    this.textInputLayoutReviewMemo = textInputLayoutReviewMemo;
    this.textViewReviewTitleMessage = textViewReviewTitleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReviewsConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReviewsConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and only then added to parent if requested, so addView
    // runs at most once. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.content_reviews_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReviewsConfirmBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so on failure it holds the ID that was not found.
    int id;
    missingId: {
      // The edit text and its TextInputLayout are each looked up from the root, not one from the
      // other. Both must be found for the binding to exist.
      id = R.id.editTextReviewMemo;
      TextInputEditText editTextReviewMemo = rootView.findViewById(id);
      if (editTextReviewMemo == null) {
        break missingId;
      }

      id = R.id.textInputLayoutReviewMemo;
      TextInputLayout textInputLayoutReviewMemo = rootView.findViewById(id);
      if (textInputLayoutReviewMemo == null) {
        break missingId;
      }

      id = R.id.textViewReviewTitleMessage;
      MaterialTextView textViewReviewTitleMessage = rootView.findViewById(id);
      if (textViewReviewTitleMessage == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all lookups succeed, so a wrong root type is
      // reported only when every child is present.
      return new ContentReviewsConfirmBinding((ConstraintLayout) rootView, editTextReviewMemo,
          textInputLayoutReviewMemo, textViewReviewTitleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
