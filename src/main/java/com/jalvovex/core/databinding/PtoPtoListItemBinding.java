/*
 * Gives typed access to one pto_pto_list_item row: an ImageView and five MaterialTextView fields
 * for hours, the hours symbol, a memo, a start date and a status, under a ConstraintLayout root.
 * Both inflate overloads pass the inflated root to bind. bind looks each child up by id in
 * declaration order and throws on the first that is absent, so a built instance always has all six
 * views.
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

public final class PtoPtoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTEList;

  @NonNull
  public final MaterialTextView textViewPtoHours;

  @NonNull
  public final MaterialTextView textViewPtoHoursSymbol;

  @NonNull
  public final MaterialTextView textViewPtoListMemo;

  @NonNull
  public final MaterialTextView textViewPtoStartDate;

  @NonNull
  public final MaterialTextView textViewPtoStatus;

  private PtoPtoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTEList, @NonNull MaterialTextView textViewPtoHours,
      @NonNull MaterialTextView textViewPtoHoursSymbol,
      @NonNull MaterialTextView textViewPtoListMemo, @NonNull MaterialTextView textViewPtoStartDate,
      @NonNull MaterialTextView textViewPtoStatus) {
    this.rootView = rootView;
    this.imageViewTEList = imageViewTEList;
    this.textViewPtoHours = textViewPtoHours;
    this.textViewPtoHoursSymbol = textViewPtoHoursSymbol;
    this.textViewPtoListMemo = textViewPtoListMemo;
    this.textViewPtoStartDate = textViewPtoStartDate;
    this.textViewPtoStatus = textViewPtoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoPtoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so layout attributes on the root that need a parent's LayoutParams
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoPtoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the root receive layout params built by that
    // parent, while the caller decides when it is added. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.pto_pto_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoPtoListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewTEList;
      ImageView imageViewTEList = rootView.findViewById(R.id.imageViewTEList);
      if (imageViewTEList == null) {
        break missingId;
      }

      id = R.id.textViewPtoHours;
      MaterialTextView textViewPtoHours = rootView.findViewById(R.id.textViewPtoHours);
      if (textViewPtoHours == null) {
        break missingId;
      }

      // The lookup id is textViewPto_hours_symbol while the field is textViewPtoHoursSymbol.
      // Renaming the id in the layout means changing both the id assignment and the lookup.
      id = R.id.textViewPto_hours_symbol;
      MaterialTextView textViewPtoHoursSymbol = rootView.findViewById(R.id.textViewPto_hours_symbol);
      if (textViewPtoHoursSymbol == null) {
        break missingId;
      }

      id = R.id.textViewPtoListMemo;
      MaterialTextView textViewPtoListMemo = rootView.findViewById(R.id.textViewPtoListMemo);
      if (textViewPtoListMemo == null) {
        break missingId;
      }

      id = R.id.textViewPtoStartDate;
      MaterialTextView textViewPtoStartDate = rootView.findViewById(R.id.textViewPtoStartDate);
      if (textViewPtoStartDate == null) {
        break missingId;
      }

      id = R.id.textViewPtoStatus;
      MaterialTextView textViewPtoStatus = rootView.findViewById(R.id.textViewPtoStatus);
      if (textViewPtoStatus == null) {
        break missingId;
      }

      // The cast happens only after all six lookups pass, so a root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new PtoPtoListItemBinding((ConstraintLayout) rootView, imageViewTEList,
          textViewPtoHours, textViewPtoHoursSymbol, textViewPtoListMemo, textViewPtoStartDate,
          textViewPtoStatus);
    }
    // For example, if every lookup before textViewPtoStatus succeeds and that one fails, id still
    // holds R.id.textViewPtoStatus and the message ends in id/textViewPtoStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
