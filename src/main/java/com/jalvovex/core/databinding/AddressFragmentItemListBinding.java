/*
 * Binds the address_fragment_item_list layout, a ConstraintLayout root holding one MaterialButton
 * and one RecyclerView. Both inflate methods route into bind. bind looks up the button first and
 * then the list, and builds the holder only when both are found. A returned binding therefore has
 * non-null fields, and the first missing view is named in a NullPointerException.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;

public final class AddressFragmentItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddressEditListAddress;

  /**
   * Named after its ID, rVAddressAddEditList, as it stands; it is the only list this binding
   * exposes.
   */
  @NonNull
  public final RecyclerView rVAddressAddEditList;

  private AddressFragmentItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddressEditListAddress,
      @NonNull RecyclerView rVAddressAddEditList) {
    this.rootView = rootView;
    this.buttonAddressEditListAddress = buttonAddressEditListAddress;
    this.rVAddressAddEditList = rVAddressAddEditList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressFragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root has no layout parameters until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressFragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the ConstraintLayout root is what bind receives;
    // attachment, if requested, is done next through addView.
    View root = inflater.inflate(R.layout.address_fragment_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressFragmentItemListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The button is checked before the list, so if both are missing only
      // buttonAddressEditListAddress is reported.
      id = R.id.buttonAddressEditListAddress;
      MaterialButton buttonAddressEditListAddress = rootView.findViewById(id);
      if (buttonAddressEditListAddress == null) {
        break missingId;
      }

      id = R.id.rVAddressAddEditList;
      RecyclerView rVAddressAddEditList = rootView.findViewById(id);
      if (rVAddressAddEditList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the tree's root; a different root type throws
      // ClassCastException.
      return new AddressFragmentItemListBinding((ConstraintLayout) rootView,
          buttonAddressEditListAddress, rVAddressAddEditList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
