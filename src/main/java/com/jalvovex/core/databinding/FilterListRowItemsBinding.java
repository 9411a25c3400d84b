/*
 * Binds the filter_list_row_items layout: a ConstraintLayout root with one ImageView and three
 * LinearLayout groups. inflate builds the tree and hands it to bind. bind checks the four IDs in
 * order and returns a binding only if all of them are found; otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class FilterListRowItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewFilterItem;

  @NonNull
  public final LinearLayout vgFilterItem01;

  @NonNull
  public final LinearLayout vgFilterItem02;

  @NonNull
  public final LinearLayout vgFilterItem03;

  /**
   * Private; bind is the only caller and passes four views it has already checked.
   */
  private FilterListRowItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewFilterItem, @NonNull LinearLayout vgFilterItem01,
      @NonNull LinearLayout vgFilterItem02, @NonNull LinearLayout vgFilterItem03) {
    this.rootView = rootView;
    this.imageViewFilterItem = imageViewFilterItem;
    this.vgFilterItem01 = vgFilterItem01;
    this.vgFilterItem02 = vgFilterItem02;
    this.vgFilterItem03 = vgFilterItem03;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without layout params from a parent.
   */
  @NonNull
  public static FilterListRowItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; a parent only shapes the root's layout params. attachToParent
   * true with a null parent fails at addView.
   */
  @NonNull
  public static FilterListRowItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_list_row_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListRowItemsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The lookup order decides which ID gets reported. If both vgFilterItem01 and vgFilterItem03
    // are absent, the break happens at vgFilterItem01 and vgFilterItem03 is never looked up.
    missingId: {
      id = R.id.imageViewFilterItem;
      ImageView imageViewFilterItem = rootView.findViewById(id);
      if (imageViewFilterItem == null) {
        break missingId;
      }

      id = R.id.vgFilterItem01;
      LinearLayout vgFilterItem01 = rootView.findViewById(id);
      if (vgFilterItem01 == null) {
        break missingId;
      }

      id = R.id.vgFilterItem02;
      LinearLayout vgFilterItem02 = rootView.findViewById(id);
      if (vgFilterItem02 == null) {
        break missingId;
      }

      id = R.id.vgFilterItem03;
      LinearLayout vgFilterItem03 = rootView.findViewById(id);
      if (vgFilterItem03 == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once all four children exist.
      return new FilterListRowItemsBinding((ConstraintLayout) rootView, imageViewFilterItem,
          vgFilterItem01, vgFilterItem02, vgFilterItem03);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
