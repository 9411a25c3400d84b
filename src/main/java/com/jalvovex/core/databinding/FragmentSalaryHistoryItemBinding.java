/*
 * Both inflate overloads read the fragment_salary_history_item layout and hand its root to bind.
 * bind finds each of the three text views by id in a fixed order, and only then calls the private
 * constructor. bind can also be used on a view inflated some other way. The finished object simply
 * keeps references to views that stay owned by their hierarchy.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the layout file {@code fragment_salary_history_item.xml}.
 * The purpose of this class is to provide easy access to the views in the layout file.
 * It also includes a reference to the root view of the layout file.
 */
public final class FragmentSalaryHistoryItemBinding implements ViewBinding {
  /**
   * This is the view bind was given, cast to ConstraintLayout only after every lookup succeeds, so
   * a root of another type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewSalaryAmount;

  @NonNull
  public final TextView textViewSalaryDate;

  @NonNull
  public final MaterialTextView textViewSalaryHistory;

  private FragmentSalaryHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewSalaryAmount, @NonNull TextView textViewSalaryDate,
      @NonNull MaterialTextView textViewSalaryHistory) {
    this.rootView = rootView;
    this.textViewSalaryAmount = textViewSalaryAmount;
    this.textViewSalaryDate = textViewSalaryDate;
    this.textViewSalaryHistory = textViewSalaryHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalaryHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalaryHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand lets the parent supply layout params during
    // inflation while attachment follows the caller's flag; with attachToParent true the parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_salary_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalaryHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a break leaves the id of the missing view; if
    // textViewSalaryDate is absent, the amount lookup passes, the date lookup breaks, and the
    // message names textViewSalaryDate without the third view being checked.
    int id;
    missingId: {
      id = R.id.textViewSalaryAmount;
      TextView textViewSalaryAmount = (TextView) rootView.findViewById(id);
      if (textViewSalaryAmount == null) {
        break missingId;
      }

      id = R.id.textViewSalaryDate;
      TextView textViewSalaryDate = (TextView) rootView.findViewById(id);
      if (textViewSalaryDate == null) {
        break missingId;
      }

      id = R.id.textViewSalaryHistory;
      MaterialTextView textViewSalaryHistory = (MaterialTextView) rootView.findViewById(id);
      if (textViewSalaryHistory == null) {
        break missingId;
      }

      return new FragmentSalaryHistoryItemBinding((ConstraintLayout) rootView, textViewSalaryAmount,
          textViewSalaryDate, textViewSalaryHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
