/*
 * Gives typed access to the four text views of the exp_expense_code_list_item_picker layout. The
 * flow matches the other item binding: inflate builds the layout unattached, optionally adds it to
 * a parent, then calls bind. bind resolves each ID in turn and throws on the first one missing.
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
import com.google.android.material.textview.MaterialTextView;

public final class ExpExpenseCodeListItemPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textViewExpenseListPickerDescription;

  @NonNull
  public final MaterialTextView textViewExpensePickerBillable;

  @NonNull
  public final MaterialTextView textViewExpensePickerExpenseId;

  @NonNull
  public final MaterialTextView textViewExpenseSuggested;

  /**
   * Private, so instances come only from bind, once all four text views have been located.
   */
  private ExpExpenseCodeListItemPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textViewExpenseListPickerDescription,
      @NonNull MaterialTextView textViewExpensePickerBillable,
      @NonNull MaterialTextView textViewExpensePickerExpenseId,
      @NonNull MaterialTextView textViewExpenseSuggested) {
    this.rootView = rootView;
    this.textViewExpenseListPickerDescription = textViewExpenseListPickerDescription;
    this.textViewExpensePickerBillable = textViewExpensePickerBillable;
    this.textViewExpensePickerExpenseId = textViewExpensePickerExpenseId;
    this.textViewExpenseSuggested = textViewExpenseSuggested;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpExpenseCodeListItemPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved, and the caller is responsible
    // for adding the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpExpenseCodeListItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root rather than the parent. The parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.exp_expense_code_list_item_picker, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpExpenseCodeListItemPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every missing view breaks out of this block with id set to the ID that failed, which the
    // code after the block reports.
    missingId: {
      id = R.id.textViewExpenseListPickerDescription;
      MaterialTextView textViewExpenseListPickerDescription = rootView.findViewById(id);
      if (textViewExpenseListPickerDescription == null) {
        break missingId;
      }

      id = R.id.textViewExpensePickerBillable;
      MaterialTextView textViewExpensePickerBillable = rootView.findViewById(id);
      if (textViewExpensePickerBillable == null) {
        break missingId;
      }

      id = R.id.textViewExpensePickerExpenseId;
      MaterialTextView textViewExpensePickerExpenseId = rootView.findViewById(id);
      if (textViewExpensePickerExpenseId == null) {
        break missingId;
      }

      id = R.id.textViewExpenseSuggested;
      MaterialTextView textViewExpenseSuggested = rootView.findViewById(id);
      if (textViewExpenseSuggested == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or a
      // ClassCastException is thrown instead.
      return new ExpExpenseCodeListItemPickerBinding((ConstraintLayout) rootView,
          textViewExpenseListPickerDescription, textViewExpensePickerBillable,
          textViewExpensePickerExpenseId, textViewExpenseSuggested);
    }
    // The numeric ID is turned back into its resource name, so the exception message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
