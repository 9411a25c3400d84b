/*
 * Wraps the inflated address-editing layout, whose root is a NestedScrollView, and holds direct
 * references to its text fields, input layouts, labels, add icons and containers. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated view to
 * bind. Both paths end in bind, which looks up each child by id and hands them all to the private
 * constructor. bind stops at the first id it cannot find and throws, so an instance exists only
 * when every listed view was found. The object keeps no state beyond these final references.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddressListItemEditAddressBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText editTextAddressEditListItemAddressName;

  @NonNull
  public final TextInputEditText editTextAddressEditListItemStreet1;

  @NonNull
  public final TextInputEditText editTextAddressEditListItemStreet2;

  @NonNull
  public final TextInputEditText editTextAddressEditListItemZip;

  @NonNull
  public final FrameLayout frameLayoutAddressEditCommunicationsContainer;

  @NonNull
  public final ImageView imageViewAddCity;

  @NonNull
  public final ImageView imageViewAddCountry;

  @NonNull
  public final ImageView imageViewAddState;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * Declared as FrameLayout despite its name. bind assigns the lookup to this type, so the view
   * under this id must be a FrameLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final FrameLayout linearLayoutCity;

  @NonNull
  public final LinearLayout linearLayoutCountry;

  /**
   * Also a FrameLayout, with the same type rule as linearLayoutCity.
   */
  @NonNull
  public final FrameLayout linearLayoutState;

  @NonNull
  public final TextView stateLabel;

  @NonNull
  public final TextInputLayout textInputLayout15;

  @NonNull
  public final TextInputLayout textInputLayout16;

  @NonNull
  public final TextInputLayout textInputLayout17;

  @NonNull
  public final TextView textViewAddressEditCity;

  @NonNull
  public final TextView textViewAddressEditCountry;

  @NonNull
  public final TextView textViewAddressEditState;

  @NonNull
  public final TextInputLayout tilZip;

  private AddressListItemEditAddressBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText editTextAddressEditListItemAddressName,
      @NonNull TextInputEditText editTextAddressEditListItemStreet1,
      @NonNull TextInputEditText editTextAddressEditListItemStreet2,
      @NonNull TextInputEditText editTextAddressEditListItemZip,
      @NonNull FrameLayout frameLayoutAddressEditCommunicationsContainer,
      @NonNull ImageView imageViewAddCity, @NonNull ImageView imageViewAddCountry,
      @NonNull ImageView imageViewAddState, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull FrameLayout linearLayoutCity,
      @NonNull LinearLayout linearLayoutCountry, @NonNull FrameLayout linearLayoutState,
      @NonNull TextView stateLabel, @NonNull TextInputLayout textInputLayout15,
      @NonNull TextInputLayout textInputLayout16, @NonNull TextInputLayout textInputLayout17,
      @NonNull TextView textViewAddressEditCity, @NonNull TextView textViewAddressEditCountry,
      @NonNull TextView textViewAddressEditState, @NonNull TextInputLayout tilZip) {
    this.rootView = rootView;
    this.editTextAddressEditListItemAddressName = editTextAddressEditListItemAddressName;
    this.editTextAddressEditListItemStreet1 = editTextAddressEditListItemStreet1;
    this.editTextAddressEditListItemStreet2 = editTextAddressEditListItemStreet2;
    this.editTextAddressEditListItemZip = editTextAddressEditListItemZip;
    this.frameLayoutAddressEditCommunicationsContainer = frameLayoutAddressEditCommunicationsContainer;
    this.imageViewAddCity = imageViewAddCity;
    this.imageViewAddCountry = imageViewAddCountry;
    this.imageViewAddState = imageViewAddState;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayoutCity = linearLayoutCity;
    this.linearLayoutCountry = linearLayoutCountry;
    this.linearLayoutState = linearLayoutState;
    this.stateLabel = stateLabel;
    this.textInputLayout15 = textInputLayout15;
    this.textInputLayout16 = textInputLayout16;
    this.textInputLayout17 = textInputLayout17;
    this.textViewAddressEditCity = textViewAddressEditCity;
    this.textViewAddressEditCountry = textViewAddressEditCountry;
    this.textViewAddressEditState = textViewAddressEditState;
    this.tilZip = tilZip;
  }

  /**
   * Returns the same view that bind received, narrowed to NestedScrollView so callers need no
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout_ attributes on the root are not turned
   * into layout params. Use the three-argument form when the view will go into a container.
   */
  @NonNull
  public static AddressListItemEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the inflater returns the layout root itself rather
   * than the parent; the parent, when given, still supplies layout params. Attaching is then done
   * by hand with addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static AddressListItemEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_list_item_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of rootView by id in a fixed order inside the labeled block missingId;
   * findViewById also matches rootView itself as well as any descendant. Each step stores the id
   * before the lookup, so a break leaves id holding the first id that was not found. Example: if
   * only the Street2 field is absent, the name and Street1 lookups pass, id becomes
   * R.id.editTextAddressEditListItemStreet2, and the message ends with that resource name in
   * package:id/entry form.
   */
  @NonNull
  public static AddressListItemEditAddressBinding bind(@NonNull View rootView) {
    int id;
    // The label and the String local declared after the block share the name missingId. Java keeps
    // labels apart from variables, so they do not clash.
    missingId: {
      id = R.id.editTextAddressEditListItemAddressName;
      TextInputEditText editTextAddressEditListItemAddressName = rootView.findViewById(id);
      if (editTextAddressEditListItemAddressName == null) {
        break missingId;
      }

      id = R.id.editTextAddressEditListItemStreet1;
      TextInputEditText editTextAddressEditListItemStreet1 = rootView.findViewById(id);
      if (editTextAddressEditListItemStreet1 == null) {
        break missingId;
      }

      id = R.id.editTextAddressEditListItemStreet2;
      TextInputEditText editTextAddressEditListItemStreet2 = rootView.findViewById(id);
      if (editTextAddressEditListItemStreet2 == null) {
        break missingId;
      }

      id = R.id.editTextAddressEditListItemZip;
      TextInputEditText editTextAddressEditListItemZip = rootView.findViewById(id);
      if (editTextAddressEditListItemZip == null) {
        break missingId;
      }

      id = R.id.frameLayoutAddressEditCommunicationsContainer;
      FrameLayout frameLayoutAddressEditCommunicationsContainer = rootView.findViewById(id);
      if (frameLayoutAddressEditCommunicationsContainer == null) {
        break missingId;
      }

      // These three image ids come from a second R class written with its full package name, not
      // from the imported R. The ids must be defined there, and the views must sit under rootView.
      id = com.bqecore.R.id.imageViewAddCity;
      ImageView imageViewAddCity = rootView.findViewById(id);
      if (imageViewAddCity == null) {
        break missingId;
      }

      id = com.bqecore.R.id.imageViewAddCountry;
      ImageView imageViewAddCountry = rootView.findViewById(id);
      if (imageViewAddCountry == null) {
        break missingId;
      }

      id = com.bqecore.R.id.imageViewAddState;
      ImageView imageViewAddState = rootView.findViewById(id);
      if (imageViewAddState == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCity;
      FrameLayout linearLayoutCity = rootView.findViewById(id);
      if (linearLayoutCity == null) {
        break missingId;
      }

      id = R.id.linearLayoutCountry;
      LinearLayout linearLayoutCountry = rootView.findViewById(id);
      if (linearLayoutCountry == null) {
        break missingId;
      }

      id = R.id.linearLayoutState;
      FrameLayout linearLayoutState = rootView.findViewById(id);
      if (linearLayoutState == null) {
        break missingId;
      }

      id = R.id.stateLabel;
      TextView stateLabel = rootView.findViewById(id);
      if (stateLabel == null) {
        break missingId;
      }

      id = R.id.textInputLayout15;
      TextInputLayout textInputLayout15 = rootView.findViewById(id);
      if (textInputLayout15 == null) {
        break missingId;
      }

      id = R.id.textInputLayout16;
      TextInputLayout textInputLayout16 = rootView.findViewById(id);
      if (textInputLayout16 == null) {
        break missingId;
      }

      id = R.id.textInputLayout17;
      TextInputLayout textInputLayout17 = rootView.findViewById(id);
      if (textInputLayout17 == null) {
        break missingId;
      }

      id = R.id.textViewAddressEditCity;
      TextView textViewAddressEditCity = rootView.findViewById(id);
      if (textViewAddressEditCity == null) {
        break missingId;
      }

      id = R.id.textViewAddressEditCountry;
      TextView textViewAddressEditCountry = rootView.findViewById(id);
      if (textViewAddressEditCountry == null) {
        break missingId;
      }

      id = R.id.textViewAddressEditState;
      TextView textViewAddressEditState = rootView.findViewById(id);
      if (textViewAddressEditState == null) {
        break missingId;
      }

      id = R.id.tilZip;
      TextInputLayout tilZip = rootView.findViewById(id);
      if (tilZip == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The cast throws ClassCastException
      // when the passed view is not a NestedScrollView.
      return new AddressListItemEditAddressBinding((NestedScrollView) rootView,
          editTextAddressEditListItemAddressName, editTextAddressEditListItemStreet1,
          editTextAddressEditListItemStreet2, editTextAddressEditListItemZip,
          frameLayoutAddressEditCommunicationsContainer, imageViewAddCity, imageViewAddCountry,
          imageViewAddState, linearLayout7, linearLayout8, linearLayoutCity, linearLayoutCountry,
          linearLayoutState, stateLabel, textInputLayout15, textInputLayout16, textInputLayout17,
          textViewAddressEditCity, textViewAddressEditCountry, textViewAddressEditState, tilZip);
    }
    // Turns the numeric id left by the failed step into its resource name for the message. An id
    // unknown to these resources would make getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here at bind time, as a NullPointerException carrying that name,
    // rather than as a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
