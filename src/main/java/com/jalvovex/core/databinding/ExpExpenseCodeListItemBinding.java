/*
 * Gives typed access to the seven child views of the exp_expense_code_list_item layout, so callers
 * read fields instead of repeating ID lookups. Each inflate overload builds the layout without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * every child by ID and either builds the holder or throws, naming the first ID it could not find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ExpExpenseCodeListItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dotSeperator;

  @NonNull
  public final ShapeableImageView imageViewExpList;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialTextView textViewExpenseListCode;

  @NonNull
  public final MaterialTextView textViewExpenseListCostRate;

  @NonNull
  public final MaterialTextView textViewExpenseListExpenseId;

  @NonNull
  public final MaterialTextView textViewExpenseListSubCode;

  /**
   * Private, so the only way to get an instance is through bind, after every child view has been
   * found non-null.
   */
  private ExpExpenseCodeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dotSeperator, @NonNull ShapeableImageView imageViewExpList,
      @NonNull LinearLayout linearLayout, @NonNull MaterialTextView textViewExpenseListCode,
      @NonNull MaterialTextView textViewExpenseListCostRate,
      @NonNull MaterialTextView textViewExpenseListExpenseId,
      @NonNull MaterialTextView textViewExpenseListSubCode) {
    this.rootView = rootView;
    this.dotSeperator = dotSeperator;
    this.imageViewExpList = imageViewExpList;
    this.linearLayout = linearLayout;
    this.textViewExpenseListCode = textViewExpenseListCode;
    this.textViewExpenseListCostRate = textViewExpenseListCostRate;
    this.textViewExpenseListExpenseId = textViewExpenseListExpenseId;
    this.textViewExpenseListSubCode = textViewExpenseListSubCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpExpenseCodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters have nothing to resolve against, and the
    // caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpExpenseCodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, while
    // a non-null parent still supplies layout parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.exp_expense_code_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpExpenseCodeListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // being searched. For example, if imageViewExpList is absent, id equals R.id.imageViewExpList
    // when the break runs, and the exception message names that resource. Code after the block
    // runs only on such a failure.
    missingId: {
      id = R.id.dot_seperator;
      MaterialTextView dotSeperator = rootView.findViewById(id);
      if (dotSeperator == null) {
        break missingId;
      }

      id = R.id.imageViewExpList;
      ShapeableImageView imageViewExpList = rootView.findViewById(id);
      if (imageViewExpList == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textViewExpenseListCode;
      MaterialTextView textViewExpenseListCode = rootView.findViewById(id);
      if (textViewExpenseListCode == null) {
        break missingId;
      }

      id = R.id.textViewExpenseListCostRate;
      MaterialTextView textViewExpenseListCostRate = rootView.findViewById(id);
      if (textViewExpenseListCostRate == null) {
        break missingId;
      }

      id = R.id.textViewExpenseListExpenseId;
      MaterialTextView textViewExpenseListExpenseId = rootView.findViewById(id);
      if (textViewExpenseListExpenseId == null) {
        break missingId;
      }

      id = R.id.textViewExpenseListSubCode;
      MaterialTextView textViewExpenseListSubCode = rootView.findViewById(id);
      if (textViewExpenseListSubCode == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // rather than the missing-view exception.
      return new ExpExpenseCodeListItemBinding((ConstraintLayout) rootView, dotSeperator,
          imageViewExpList, linearLayout, textViewExpenseListCode, textViewExpenseListCostRate,
          textViewExpenseListExpenseId, textViewExpenseListSubCode);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
