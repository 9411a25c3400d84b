/*
 * Gives typed access to the check box and text view of the rules list item layout, through the
 * same inflate-then-bind path as the other bindings. bind requires both ids and checks the check
 * box first. The root must be a ConstraintLayout or the cast in the constructor call fails.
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

public final class RulesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a MaterialCheckBox; findViewById returns it typed by the assignment in bind, so a view
   * of another class under this id fails with a ClassCastException.
   */
  @NonNull
  public final MaterialCheckBox imageViewSelectedAssignmentTabRules;

  @NonNull
  public final MaterialTextView textViewQuestionText;

  private RulesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox imageViewSelectedAssignmentTabRules,
      @NonNull MaterialTextView textViewQuestionText) {
    this.rootView = rootView;
    this.imageViewSelectedAssignmentTabRules = imageViewSelectedAssignmentTabRules;
    this.textViewQuestionText = textViewQuestionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout attributes from the layout file are not applied and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rules_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulesListItemBinding bind(@NonNull View rootView) {
    int id;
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

      return new RulesListItemBinding((ConstraintLayout) rootView,
          imageViewSelectedAssignmentTabRules, textViewQuestionText);
    }
    // Reached only through a break, when id holds the first of the two ids not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
