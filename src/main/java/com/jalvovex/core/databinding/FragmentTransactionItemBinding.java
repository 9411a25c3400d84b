/*
 * Binds the transaction item layout to a LinearLayout and seven MaterialTextView fields. inflate
 * builds the view tree from the layout resource and then calls bind. bind looks up each child in
 * the alphabetical order of the field names and builds the binding only when all eight are
 * present. Otherwise it throws a NullPointerException carrying the first absent id's resource
 * name. The object only holds the references, with the ConstraintLayout root returned by getRoot.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * The private constructor is reachable only from bind, so every instance has all eight children
 * checked as non-null; the final fields then keep those exact views.
 */
public final class FragmentTransactionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound and checked like the text views, so its absence alone is enough to make bind fail.
   */
  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final MaterialTextView textViewTransactionDetailAmount;

  @NonNull
  public final MaterialTextView textViewTransactionDetailDate;

  @NonNull
  public final MaterialTextView textViewTransactionDetailDisplayProject;

  @NonNull
  public final MaterialTextView textViewTransactionDetailNumber;

  @NonNull
  public final MaterialTextView textViewTransactionDetailStatus;

  @NonNull
  public final MaterialTextView textViewTransactionRefNumber;

  @NonNull
  public final MaterialTextView textViewVendorCredit;

  private FragmentTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout15,
      @NonNull MaterialTextView textViewTransactionDetailAmount,
      @NonNull MaterialTextView textViewTransactionDetailDate,
      @NonNull MaterialTextView textViewTransactionDetailDisplayProject,
      @NonNull MaterialTextView textViewTransactionDetailNumber,
      @NonNull MaterialTextView textViewTransactionDetailStatus,
      @NonNull MaterialTextView textViewTransactionRefNumber,
      @NonNull MaterialTextView textViewVendorCredit) {
    this.rootView = rootView;
    this.linearLayout15 = linearLayout15;
    this.textViewTransactionDetailAmount = textViewTransactionDetailAmount;
    this.textViewTransactionDetailDate = textViewTransactionDetailDate;
    this.textViewTransactionDetailDisplayProject = textViewTransactionDetailDisplayProject;
    this.textViewTransactionDetailNumber = textViewTransactionDetailNumber;
    this.textViewTransactionDetailStatus = textViewTransactionDetailStatus;
    this.textViewTransactionRefNumber = textViewTransactionRefNumber;
    this.textViewVendorCredit = textViewVendorCredit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes a null parent and false, so the root has no layout params
    // from a parent until one is supplied later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; when attachToParent is true the view is added
    // by addView, which needs a non-null parent or throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every id in this method comes from com.jalvovex.core.R. Lookups go through rootView and
      // all its descendants, matching the first view with each id.
      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = rootView.findViewById(id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailAmount;
      MaterialTextView textViewTransactionDetailAmount = rootView.findViewById(id);
      if (textViewTransactionDetailAmount == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailDate;
      MaterialTextView textViewTransactionDetailDate = rootView.findViewById(id);
      if (textViewTransactionDetailDate == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailDisplayProject;
      MaterialTextView textViewTransactionDetailDisplayProject = rootView.findViewById(id);
      if (textViewTransactionDetailDisplayProject == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailNumber;
      MaterialTextView textViewTransactionDetailNumber = rootView.findViewById(id);
      if (textViewTransactionDetailNumber == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailStatus;
      MaterialTextView textViewTransactionDetailStatus = rootView.findViewById(id);
      if (textViewTransactionDetailStatus == null) {
        break missingId;
      }

      id = R.id.textViewTransactionRefNumber;
      MaterialTextView textViewTransactionRefNumber = rootView.findViewById(id);
      if (textViewTransactionRefNumber == null) {
        break missingId;
      }

      // Last check. If, say, only textViewTransactionRefNumber and textViewVendorCredit were
      // missing, the search would already have stopped at textViewTransactionRefNumber, so this
      // line would not run.
      id = R.id.textViewVendorCredit;
      MaterialTextView textViewVendorCredit = rootView.findViewById(id);
      if (textViewVendorCredit == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The cast then requires the
      // layout's root to be a ConstraintLayout, or ClassCastException is thrown.
      return new FragmentTransactionItemBinding((ConstraintLayout) rootView, linearLayout15,
          textViewTransactionDetailAmount, textViewTransactionDetailDate,
          textViewTransactionDetailDisplayProject, textViewTransactionDetailNumber,
          textViewTransactionDetailStatus, textViewTransactionRefNumber, textViewVendorCredit);
    }
    // Runs only after a break; getResourceName converts the id held at that moment into its full
    // resource name, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
