/*
 * Gives callers the six text views of the money-owed list item as typed, non-null fields. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each required child by ID
 * and calls the private constructor only when all are present; otherwise it throws, naming the
 * first missing ID.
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

public final class MoneyOwedListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView labelMoneyOwedAge;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final MaterialTextView textViewAge;

  @NonNull
  public final MaterialTextView textViewBalance;

  @NonNull
  public final MaterialTextView textViewClientID;

  @NonNull
  public final MaterialTextView textViewClientName;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private MoneyOwedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView labelMoneyOwedAge, @NonNull MaterialTextView textView14,
      @NonNull MaterialTextView textViewAge, @NonNull MaterialTextView textViewBalance,
      @NonNull MaterialTextView textViewClientID, @NonNull MaterialTextView textViewClientName) {
    this.rootView = rootView;
    this.labelMoneyOwedAge = labelMoneyOwedAge;
    this.textView14 = textView14;
    this.textViewAge = textViewAge;
    this.textViewBalance = textViewBalance;
    this.textViewClientID = textViewClientID;
    this.textViewClientName = textViewClientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static MoneyOwedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyOwedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the parent only supplies
    // layout parameters. If attachToParent is true and parent is null, the call fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.money_owed_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyOwedListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, so if both textViewAge and textViewClientName are absent, the
    // message names textViewAge.
    missingId: {
      id = R.id.labelMoneyOwedAge;
      MaterialTextView labelMoneyOwedAge = rootView.findViewById(id);
      if (labelMoneyOwedAge == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textViewAge;
      MaterialTextView textViewAge = rootView.findViewById(id);
      if (textViewAge == null) {
        break missingId;
      }

      id = R.id.textViewBalance;
      MaterialTextView textViewBalance = rootView.findViewById(id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = R.id.textViewClientID;
      MaterialTextView textViewClientID = rootView.findViewById(id);
      if (textViewClientID == null) {
        break missingId;
      }

      id = R.id.textViewClientName;
      MaterialTextView textViewClientName = rootView.findViewById(id);
      if (textViewClientName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new MoneyOwedListItemBinding((ConstraintLayout) rootView, labelMoneyOwedAge, textView14,
          textViewAge, textViewBalance, textViewClientID, textViewClientName);
    }
    // getResourceName turns the integer ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
