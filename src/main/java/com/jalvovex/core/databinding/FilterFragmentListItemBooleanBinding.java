/*
 * Binds the filter_fragment_list_item_boolean layout: inflate builds the tree and passes it to
 * bind, which resolves imageViewOnOff, the SwitchMaterial switchUseFilter and the caption text
 * view under the root and stores them. getRoot returns the FrameLayout root. bind is the only
 * caller of the private constructor and calls it only after all three lookups succeed, so none of
 * the fields is null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentListItemBooleanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewOnOff;

  @NonNull
  public final SwitchMaterial switchUseFilter;

  @NonNull
  public final MaterialTextView textViewFilterCaption;

  /**
   * Private, so bind is the only way to build one and each argument has already passed a null
   * check.
   */
  private FilterFragmentListItemBooleanBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewOnOff, @NonNull SwitchMaterial switchUseFilter,
      @NonNull MaterialTextView textViewFilterCaption) {
    this.rootView = rootView;
    this.imageViewOnOff = imageViewOnOff;
    this.switchUseFilter = switchUseFilter;
    this.textViewFilterCaption = textViewFilterCaption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentListItemBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentListItemBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's own root; the parent only
    // supplies layout params and is attached below when asked.
    View root = inflater.inflate(R.layout.filter_fragment_list_item_boolean, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentListItemBooleanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Checks run in this order and stop at the first null, so when the image and the caption are
      // both missing, the error names imageViewOnOff.
      id = R.id.imageViewOnOff;
      ImageView imageViewOnOff = rootView.findViewById(id);
      if (imageViewOnOff == null) {
        break missingId;
      }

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

      // The cast requires the top view to be a FrameLayout; another root type throws
      // ClassCastException.
      return new FilterFragmentListItemBooleanBinding((FrameLayout) rootView, imageViewOnOff,
          switchUseFilter, textViewFilterCaption);
    }
    // The name comes back as package:id/switchUseFilter, for example, so the message names the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
