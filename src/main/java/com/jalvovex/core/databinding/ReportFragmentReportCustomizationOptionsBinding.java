/*
 * Gives typed access to a FrameLayout-rooted layout with an empty-list image and text, an
 * emptyOptionsView LinearLayout and a main container LinearLayout. inflate builds the layout and
 * passes its root to bind. bind takes the root as emptyLayoutGeneralList, then checks the four
 * child ids in order and throws a NullPointerException for the first absent one. Callers read the
 * views through the final public fields.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class ReportFragmentReportCustomizationOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a child lookup: bind assigns the root FrameLayout here, so this field and
   * getRoot() return the same object and it can never be missing.
   */
  @NonNull
  public final FrameLayout emptyLayoutGeneralList;

  @NonNull
  public final LinearLayout emptyOptionsView;

  @NonNull
  public final ImageView imageViewEmptyList;

  @NonNull
  public final LinearLayout linearLayoutMainContainer;

  @NonNull
  public final MaterialTextView textViewEmptyList;

  private ReportFragmentReportCustomizationOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyLayoutGeneralList, @NonNull LinearLayout emptyOptionsView,
      @NonNull ImageView imageViewEmptyList, @NonNull LinearLayout linearLayoutMainContainer,
      @NonNull MaterialTextView textViewEmptyList) {
    this.rootView = rootView;
    this.emptyLayoutGeneralList = emptyLayoutGeneralList;
    this.emptyOptionsView = emptyOptionsView;
    this.imageViewEmptyList = imageViewEmptyList;
    this.linearLayoutMainContainer = linearLayoutMainContainer;
    this.textViewEmptyList = textViewEmptyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFragmentReportCustomizationOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFragmentReportCustomizationOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.report_fragment_report_customization_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFragmentReportCustomizationOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no presence check, so id is not set for it; the first id the message can
      // name is emptyOptionsView.
      final FrameLayout emptyLayoutGeneralList = (FrameLayout) rootView;

      id = R.id.emptyOptionsView;
      LinearLayout emptyOptionsView = rootView.findViewById(id);
      if (emptyOptionsView == null) {
        break missingId;
      }

      id = R.id.imageViewEmptyList;
      ImageView imageViewEmptyList = rootView.findViewById(id);
      if (imageViewEmptyList == null) {
        break missingId;
      }

      id = R.id.linearLayoutMainContainer;
      LinearLayout linearLayoutMainContainer = rootView.findViewById(id);
      if (linearLayoutMainContainer == null) {
        break missingId;
      }

      id = R.id.textViewEmptyList;
      // The view must be a MaterialTextView; a plain TextView with this id makes the assignment
      // throw ClassCastException rather than the missing-view exception.
      MaterialTextView textViewEmptyList = rootView.findViewById(id);
      if (textViewEmptyList == null) {
        break missingId;
      }

      return new ReportFragmentReportCustomizationOptionsBinding((FrameLayout) rootView,
          emptyLayoutGeneralList, emptyOptionsView, imageViewEmptyList, linearLayoutMainContainer,
          textViewEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
