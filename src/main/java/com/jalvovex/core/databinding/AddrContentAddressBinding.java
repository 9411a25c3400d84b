/*
 * Holds typed references to the views of the addr_content_address layout, whose root is a
 * ScrollView. The layout carries six text inputs, a FrameLayout container, two RecyclerViews, a
 * CountrySelectionView and six numbered TextInputLayouts. The inflate methods create the tree and
 * pass it to bind. bind checks all sixteen children by ID before it builds the holder, so every
 * public field of a returned binding is non-null. The fields are final and set once in the private
 * constructor, so a binding always points at the views of the one tree it was built from.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.selectiondialog.CountrySelectionView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddrContentAddressBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ScrollView; callers that add the content to a screen use this
   * root, not any of the child fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText editTextAddressEditListItemAddressName;

  @NonNull
  public final TextInputEditText editTextAddressEditListItemCity;

  @NonNull
  public final TextInputEditText editTextAddressEditListItemState;

  @NonNull
  public final TextInputEditText editTextAddressEditListItemStreet1;

  @NonNull
  public final TextInputEditText editTextAddressEditListItemStreet2;

  @NonNull
  public final TextInputEditText editTextAddressEditListItemZip;

  @NonNull
  public final FrameLayout frameLayoutAddressEditCommunicationsContainer;

  @NonNull
  public final RecyclerView recyclerViewAddressEditListItemEmails;

  @NonNull
  public final RecyclerView recyclerViewAddressEditListItemPhones;

  /**
   * Typed as the project's own CountrySelectionView; bind only proves that a view with this ID
   * exists, and its assignment here also requires that view to be of this class.
   */
  @NonNull
  public final CountrySelectionView selectionViewCountry;

  /**
   * The six TextInputLayout fields keep the numbered names of their IDs, 8 through 13; nothing in
   * this code ties a given number to a given edit text.
   */
  @NonNull
  public final TextInputLayout textInputLayout10;

  @NonNull
  public final TextInputLayout textInputLayout11;

  @NonNull
  public final TextInputLayout textInputLayout12;

  @NonNull
  public final TextInputLayout textInputLayout13;

  @NonNull
  public final TextInputLayout textInputLayout8;

  @NonNull
  public final TextInputLayout textInputLayout9;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * The argument order must match bind's call, where textInputLayout10 to 13 come before 8 and 9.
   * Many arguments share a type, so a swapped pair would still compile but would bind the wrong
   * views.
   */
  private AddrContentAddressBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextAddressEditListItemAddressName,
      @NonNull TextInputEditText editTextAddressEditListItemCity,
      @NonNull TextInputEditText editTextAddressEditListItemState,
      @NonNull TextInputEditText editTextAddressEditListItemStreet1,
      @NonNull TextInputEditText editTextAddressEditListItemStreet2,
      @NonNull TextInputEditText editTextAddressEditListItemZip,
      @NonNull FrameLayout frameLayoutAddressEditCommunicationsContainer,
      @NonNull RecyclerView recyclerViewAddressEditListItemEmails,
      @NonNull RecyclerView recyclerViewAddressEditListItemPhones,
      @NonNull CountrySelectionView selectionViewCountry, @NonNull TextInputLayout textInputLayout10,
      @NonNull TextInputLayout textInputLayout11, @NonNull TextInputLayout textInputLayout12,
      @NonNull TextInputLayout textInputLayout13, @NonNull TextInputLayout textInputLayout8,
      @NonNull TextInputLayout textInputLayout9) {
    this.rootView = rootView;
    this.editTextAddressEditListItemAddressName = editTextAddressEditListItemAddressName;
    this.editTextAddressEditListItemCity = editTextAddressEditListItemCity;
    this.editTextAddressEditListItemState = editTextAddressEditListItemState;
    this.editTextAddressEditListItemStreet1 = editTextAddressEditListItemStreet1;
    this.editTextAddressEditListItemStreet2 = editTextAddressEditListItemStreet2;
    this.editTextAddressEditListItemZip = editTextAddressEditListItemZip;
    this.frameLayoutAddressEditCommunicationsContainer = frameLayoutAddressEditCommunicationsContainer;
    this.recyclerViewAddressEditListItemEmails = recyclerViewAddressEditListItemEmails;
    this.recyclerViewAddressEditListItemPhones = recyclerViewAddressEditListItemPhones;
    this.selectionViewCountry = selectionViewCountry;
    this.textInputLayout10 = textInputLayout10;
    this.textInputLayout11 = textInputLayout11;
    this.textInputLayout12 = textInputLayout12;
    this.textInputLayout13 = textInputLayout13;
    this.textInputLayout8 = textInputLayout8;
    this.textInputLayout9 = textInputLayout9;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddrContentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no layout parameters until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddrContentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the ScrollView itself rather than
    // the parent; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.addr_content_address, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws from addView; callers must pass a real
      // parent to request attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddrContentAddressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in declaration order: the edit texts first, then the container, the two lists,
      // the country view and the numbered layouts. When several views are missing, that order
      // decides which ID is reported.
      id = R.id.editTextAddressEditListItemAddressName;
      TextInputEditText editTextAddressEditListItemAddressName = rootView.findViewById(id);
      if (editTextAddressEditListItemAddressName == null) {
        break missingId;
      }

      id = R.id.editTextAddressEditListItemCity;
      TextInputEditText editTextAddressEditListItemCity = rootView.findViewById(id);
      if (editTextAddressEditListItemCity == null) {
        break missingId;
      }

      id = R.id.editTextAddressEditListItemState;
      TextInputEditText editTextAddressEditListItemState = rootView.findViewById(id);
      if (editTextAddressEditListItemState == null) {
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
      // findViewById searches the whole tree under rootView, so this container may sit at any
      // depth inside the ScrollView.
      FrameLayout frameLayoutAddressEditCommunicationsContainer = rootView.findViewById(id);
      if (frameLayoutAddressEditCommunicationsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewAddressEditListItemEmails;
      RecyclerView recyclerViewAddressEditListItemEmails = rootView.findViewById(id);
      if (recyclerViewAddressEditListItemEmails == null) {
        break missingId;
      }

      id = R.id.recyclerViewAddressEditListItemPhones;
      RecyclerView recyclerViewAddressEditListItemPhones = rootView.findViewById(id);
      if (recyclerViewAddressEditListItemPhones == null) {
        break missingId;
      }

      id = R.id.selectionViewCountry;
      // A view that has this ID but is not a CountrySelectionView does not reach the missing-view
      // branch; its assignment here throws ClassCastException instead.
      CountrySelectionView selectionViewCountry = rootView.findViewById(id);
      if (selectionViewCountry == null) {
        break missingId;
      }

      id = R.id.textInputLayout10;
      TextInputLayout textInputLayout10 = rootView.findViewById(id);
      if (textInputLayout10 == null) {
        break missingId;
      }

      id = R.id.textInputLayout11;
      TextInputLayout textInputLayout11 = rootView.findViewById(id);
      if (textInputLayout11 == null) {
        break missingId;
      }

      id = R.id.textInputLayout12;
      TextInputLayout textInputLayout12 = rootView.findViewById(id);
      if (textInputLayout12 == null) {
        break missingId;
      }

      id = R.id.textInputLayout13;
      TextInputLayout textInputLayout13 = rootView.findViewById(id);
      if (textInputLayout13 == null) {
        break missingId;
      }

      id = R.id.textInputLayout8;
      TextInputLayout textInputLayout8 = rootView.findViewById(id);
      if (textInputLayout8 == null) {
        break missingId;
      }

      id = R.id.textInputLayout9;
      TextInputLayout textInputLayout9 = rootView.findViewById(id);
      if (textInputLayout9 == null) {
        break missingId;
      }

      // The cast requires the tree's top view to be a ScrollView; binding a tree with another root
      // type throws ClassCastException.
      return new AddrContentAddressBinding((ScrollView) rootView,
          editTextAddressEditListItemAddressName, editTextAddressEditListItemCity,
          editTextAddressEditListItemState, editTextAddressEditListItemStreet1,
          editTextAddressEditListItemStreet2, editTextAddressEditListItemZip,
          frameLayoutAddressEditCommunicationsContainer, recyclerViewAddressEditListItemEmails,
          recyclerViewAddressEditListItemPhones, selectionViewCountry, textInputLayout10,
          textInputLayout11, textInputLayout12, textInputLayout13, textInputLayout8,
          textInputLayout9);
    }
    // id holds the ID whose lookup failed; for example, if the Street2 and Zip fields were both
    // absent, the Street2 lookup breaks first and only editTextAddressEditListItemStreet2 is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
