/*
 * Binds the address_list_item_address layout: a LinearLayout root with four ImageViews, a
 * ConstraintLayout pane, a check box, two RecyclerViews and two MaterialTextViews. The inflate
 * methods create the tree and hand it to bind. bind resolves all ten children by ID in declaration
 * order and builds the holder only when every one is found, so each public field of a returned
 * binding is non-null. The first child that is missing is named in a NullPointerException.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class AddressListItemAddressBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, the view to be placed in a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteAddress;

  @NonNull
  public final ImageView editAddress;

  /**
   * Typed as ConstraintLayout even though its name says frame layout; the lookup in bind assigns
   * to ConstraintLayout, so the view with this ID must be one.
   */
  @NonNull
  public final ConstraintLayout frameLayoutAddressListItemLocationPane;

  /**
   * imageView6 and imageView7 keep the numbered names of their IDs; the code gives them no other
   * meaning.
   */
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  /**
   * The field's camel-case name comes from the snake-case ID make_address_default used in bind.
   */
  @NonNull
  public final AppCompatCheckBox makeAddressDefault;

  @NonNull
  public final RecyclerView recyclerViewAddressListItemEmails;

  @NonNull
  public final RecyclerView recyclerViewAddressListItemPhones;

  @NonNull
  public final MaterialTextView textViewAddressListItemAddressName;

  @NonNull
  public final MaterialTextView textViewAddressListItemStreetAddress;

  /**
   * Private, so instances come only from bind after its null checks. Four ImageView arguments sit
   * in this list, and the two RecyclerViews and two text views also share types, so a swapped pair
   * would compile and quietly bind the wrong views.
   */
  private AddressListItemAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteAddress, @NonNull ImageView editAddress,
      @NonNull ConstraintLayout frameLayoutAddressListItemLocationPane,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull AppCompatCheckBox makeAddressDefault,
      @NonNull RecyclerView recyclerViewAddressListItemEmails,
      @NonNull RecyclerView recyclerViewAddressListItemPhones,
      @NonNull MaterialTextView textViewAddressListItemAddressName,
      @NonNull MaterialTextView textViewAddressListItemStreetAddress) {
    this.rootView = rootView;
    this.deleteAddress = deleteAddress;
    this.editAddress = editAddress;
    this.frameLayoutAddressListItemLocationPane = frameLayoutAddressListItemLocationPane;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.makeAddressDefault = makeAddressDefault;
    this.recyclerViewAddressListItemEmails = recyclerViewAddressListItemEmails;
    this.recyclerViewAddressListItemPhones = recyclerViewAddressListItemPhones;
    this.textViewAddressListItemAddressName = textViewAddressListItemAddressName;
    this.textViewAddressListItemStreetAddress = textViewAddressListItemStreetAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the LinearLayout root for bind; the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.address_list_item_address, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListItemAddressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow declaration order, so if deleteAddress and editAddress were both missing,
      // only deleteAddress would be reported.
      id = R.id.deleteAddress;
      ImageView deleteAddress = rootView.findViewById(id);
      if (deleteAddress == null) {
        break missingId;
      }

      id = R.id.editAddress;
      ImageView editAddress = rootView.findViewById(id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.frameLayoutAddressListItemLocationPane;
      ConstraintLayout frameLayoutAddressListItemLocationPane = rootView.findViewById(id);
      if (frameLayoutAddressListItemLocationPane == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      // The ID is snake case while the field is camel case; renaming either side means updating
      // this lookup too.
      id = R.id.make_address_default;
      AppCompatCheckBox makeAddressDefault = rootView.findViewById(id);
      if (makeAddressDefault == null) {
        break missingId;
      }

      id = R.id.recyclerViewAddressListItemEmails;
      RecyclerView recyclerViewAddressListItemEmails = rootView.findViewById(id);
      if (recyclerViewAddressListItemEmails == null) {
        break missingId;
      }

      id = R.id.recyclerViewAddressListItemPhones;
      RecyclerView recyclerViewAddressListItemPhones = rootView.findViewById(id);
      if (recyclerViewAddressListItemPhones == null) {
        break missingId;
      }

      id = R.id.textViewAddressListItemAddressName;
      MaterialTextView textViewAddressListItemAddressName = rootView.findViewById(id);
      if (textViewAddressListItemAddressName == null) {
        break missingId;
      }

      id = R.id.textViewAddressListItemStreetAddress;
      MaterialTextView textViewAddressListItemStreetAddress = rootView.findViewById(id);
      if (textViewAddressListItemStreetAddress == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AddressListItemAddressBinding((LinearLayout) rootView, deleteAddress, editAddress,
          frameLayoutAddressListItemLocationPane, imageView6, imageView7, makeAddressDefault,
          recyclerViewAddressListItemEmails, recyclerViewAddressListItemPhones,
          textViewAddressListItemAddressName, textViewAddressListItemStreetAddress);
    }
    // id holds the failed lookup's ID; for example, if only the check box is missing, the five
    // earlier lookups pass and the message ends in id/make_address_default.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
