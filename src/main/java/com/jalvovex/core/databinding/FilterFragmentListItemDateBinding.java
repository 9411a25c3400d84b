/*
 * Binds the filter_fragment_list_item_date layout: inflate builds the tree and hands it to bind,
 * which resolves switchUseFilter, the caption and the from and to date text views under the root
 * and keeps them in final fields. getRoot returns the FrameLayout root. Only bind calls the
 * private constructor, and only once all four lookups have found a view, so an instance is either
 * complete or never created.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentListItemDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchMaterial switchUseFilter;

  @NonNull
  public final MaterialTextView textViewFilterCaption;

  @NonNull
  public final MaterialTextView textViewFromDate;

  /**
   * A plain TextView while textViewFromDate is a MaterialTextView; each lookup in bind is typed to
   * match, so changing either view's class in the layout means changing its field.
   */
  @NonNull
  public final TextView textViewToDate;

  private FilterFragmentListItemDateBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchMaterial switchUseFilter, @NonNull MaterialTextView textViewFilterCaption,
      @NonNull MaterialTextView textViewFromDate, @NonNull TextView textViewToDate) {
    this.rootView = rootView;
    this.switchUseFilter = switchUseFilter;
    this.textViewFilterCaption = textViewFilterCaption;
    this.textViewFromDate = textViewFromDate;
    this.textViewToDate = textViewToDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentListItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentListItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own FrameLayout root, using the parent only for
    // layout params; attaching is a separate step below.
    View root = inflater.inflate(R.layout.filter_fragment_list_item_date, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentListItemDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The checks stop at the first missing child, so when the switch and the to-date view are
      // both absent only switchUseFilter is reported.
      id = R.id.switchUseFilter;
      SwitchMaterial switchUseFilter = rootView.findViewById(id);
      if (switchUseFilter == null) {
        break missingId;
      }

      id = R.id.textViewFilterCaption;
      MaterialTextView textViewFilterCaption = rootView.findViewById(id);
      if (textViewFilterCaption == null) {
        break missingId;
      }

      id = R.id.textViewFromDate;
      MaterialTextView textViewFromDate = rootView.findViewById(id);
      if (textViewFromDate == null) {
        break missingId;
      }

      id = R.id.textViewToDate;
      // The result is assigned to TextView; a view with this id that is not a TextView fails with
      // ClassCastException rather than the missing-view error.
      TextView textViewToDate = rootView.findViewById(id);
      if (textViewToDate == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other top view type throws ClassCastException here.
      return new FilterFragmentListItemDateBinding((FrameLayout) rootView, switchUseFilter,
          textViewFilterCaption, textViewFromDate, textViewToDate);
    }
    // getResourceName turns the id back into a name of the form package:id/textViewToDate for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
