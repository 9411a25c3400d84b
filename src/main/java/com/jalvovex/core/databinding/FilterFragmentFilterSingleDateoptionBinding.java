/*
 * Maps the filter_fragment_filter_single_dateoption layout onto a LinearLayout root and six typed
 * children, among them a CoreSpinnerView and two CustomDatePickerView instances. The inflate
 * overloads create the view tree from that layout and give its root to bind, which checks each id
 * in a fixed order before calling the private constructor. A failed lookup aborts with
 * NullPointerException naming the absent view, so a binding that exists always holds all six
 * views.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.CustomDatePickerView;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentFilterSingleDateoptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CoreSpinnerView, so the view in the layout under this id must be that class or a
   * subclass. Otherwise assigning the findViewById result in bind throws ClassCastException.
   */
  @NonNull
  public final CoreSpinnerView coreSpinnerViewFilterDate;

  @NonNull
  public final Guideline guideline35;

  @NonNull
  public final ImageView imageViewFilterSingleEnumOption;

  @NonNull
  public final CustomDatePickerView selectionViewFilterTypeDateFrom;

  @NonNull
  public final CustomDatePickerView selectionViewFilterTypeDateTo;

  @NonNull
  public final MaterialTextView textViewFilterSingleEnumOption;

  /**
   * Receives views already proven non-null by bind; the root is stored separately and returned by
   * getRoot.
   */
  private FilterFragmentFilterSingleDateoptionBinding(@NonNull LinearLayout rootView,
      @NonNull CoreSpinnerView coreSpinnerViewFilterDate, @NonNull Guideline guideline35,
      @NonNull ImageView imageViewFilterSingleEnumOption,
      @NonNull CustomDatePickerView selectionViewFilterTypeDateFrom,
      @NonNull CustomDatePickerView selectionViewFilterTypeDateTo,
      @NonNull MaterialTextView textViewFilterSingleEnumOption) {
    this.rootView = rootView;
    this.coreSpinnerViewFilterDate = coreSpinnerViewFilterDate;
    this.guideline35 = guideline35;
    this.imageViewFilterSingleEnumOption = imageViewFilterSingleEnumOption;
    this.selectionViewFilterTypeDateFrom = selectionViewFilterTypeDateFrom;
    this.selectionViewFilterTypeDateTo = selectionViewFilterTypeDateTo;
    this.textViewFilterSingleEnumOption = textViewFilterSingleEnumOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterSingleDateoptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterSingleDateoptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the inflated root, not the parent, is what
    // bind receives. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.filter_fragment_filter_single_dateoption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterSingleDateoptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step records the id before searching, so whichever step breaks out leaves the matching
    // id behind for the message.
    missingId: {
      id = R.id.coreSpinnerViewFilterDate;
      CoreSpinnerView coreSpinnerViewFilterDate = rootView.findViewById(id);
      if (coreSpinnerViewFilterDate == null) {
        break missingId;
      }

      id = R.id.guideline35;
      Guideline guideline35 = rootView.findViewById(id);
      if (guideline35 == null) {
        break missingId;
      }

      id = R.id.imageViewFilterSingleEnumOption;
      ImageView imageViewFilterSingleEnumOption = rootView.findViewById(id);
      if (imageViewFilterSingleEnumOption == null) {
        break missingId;
      }

      // The From picker is checked before the To picker; if both are missing, the exception names
      // selectionViewFilterTypeDateFrom.
      id = R.id.selectionViewFilterTypeDateFrom;
      CustomDatePickerView selectionViewFilterTypeDateFrom = rootView.findViewById(id);
      if (selectionViewFilterTypeDateFrom == null) {
        break missingId;
      }

      id = R.id.selectionViewFilterTypeDateTo;
      CustomDatePickerView selectionViewFilterTypeDateTo = rootView.findViewById(id);
      if (selectionViewFilterTypeDateTo == null) {
        break missingId;
      }

      id = R.id.textViewFilterSingleEnumOption;
      MaterialTextView textViewFilterSingleEnumOption = rootView.findViewById(id);
      if (textViewFilterSingleEnumOption == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException when bind is given a view of
      // another type, even though every child was found.
      return new FilterFragmentFilterSingleDateoptionBinding((LinearLayout) rootView,
          coreSpinnerViewFilterDate, guideline35, imageViewFilterSingleEnumOption,
          selectionViewFilterTypeDateFrom, selectionViewFilterTypeDateTo,
          textViewFilterSingleEnumOption);
    }
    // Builds the text from the resource name of the failed id, such as package:id/guideline35 when
    // the guideline is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
