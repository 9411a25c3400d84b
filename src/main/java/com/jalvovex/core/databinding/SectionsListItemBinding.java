/*
 * Gives typed access to the drag handle, navigate icon and two text views of a sections list item.
 * inflate builds the layout, optionally adds it to a parent, and hands its root to bind. bind
 * resolves the four ids in field order and returns a binding only if all exist. The
 * textViewQuestionText id is also used by the rules list item binding; each binding searches only
 * under its own root.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class SectionsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageDragItem;

  @NonNull
  public final ImageView imageViewNavigate;

  @NonNull
  public final MaterialTextView textViewQuestionText;

  @NonNull
  public final MaterialTextView textViewQuestionType;

  /**
   * Private; instances come only from bind, after every argument has been checked for null.
   */
  private SectionsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageDragItem, @NonNull ImageView imageViewNavigate,
      @NonNull MaterialTextView textViewQuestionText, @NonNull MaterialTextView textViewQuestionType) {
    this.rootView = rootView;
    this.imageDragItem = imageDragItem;
    this.imageViewNavigate = imageViewNavigate;
    this.textViewQuestionText = textViewQuestionText;
    this.textViewQuestionType = textViewQuestionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the inflated view itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.sections_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The drag handle is looked up first, so a layout missing it reports this id even if others
      // are missing too.
      id = R.id.imageDragItem;
      ImageView imageDragItem = rootView.findViewById(id);
      if (imageDragItem == null) {
        break missingId;
      }

      id = R.id.imageViewNavigate;
      ImageView imageViewNavigate = rootView.findViewById(id);
      if (imageViewNavigate == null) {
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

      // All four lookups succeeded; the cast requires a ConstraintLayout root.
      return new SectionsListItemBinding((ConstraintLayout) rootView, imageDragItem,
          imageViewNavigate, textViewQuestionText, textViewQuestionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
