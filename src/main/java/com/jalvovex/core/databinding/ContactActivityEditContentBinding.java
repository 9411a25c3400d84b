/*
 * Gives typed access to the contact edit form in contact_activity_edit_content, whose root is a
 * ScrollView. inflate hands the inflated root to bind. bind looks up 30 child views by ID in the
 * order the fields are declared, stops at the first one missing, and otherwise passes them all to
 * the private constructor. scrollViewContact is not looked up: it is the root itself, cast to
 * ScrollView. Every field is final and set once, so an instance always reflects one inflated view
 * tree. Adding a view to the layout that code needs means adding a field, a constructor parameter
 * and a lookup in bind, in matching order.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContactActivityEditContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast fixes its type, so the layout root must stay a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonProjectAddAddress;

  @NonNull
  public final AppCompatCheckBox checkBoxContactEditIsDefault;

  @NonNull
  public final AppCompatCheckBox checkBoxContactEditIsEmergency;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  /**
   * A spinner whose choices come from whatever adapter the caller sets; nothing in this class
   * fills it.
   */
  @NonNull
  public final AppCompatSpinner contactStatus;

  @NonNull
  public final TextInputEditText editTextContactEditCompany;

  @NonNull
  public final TextInputEditText editTextContactEditDisplayAs;

  @NonNull
  public final TextInputEditText editTextContactEditFirstName;

  @NonNull
  public final TextInputEditText editTextContactEditLastName;

  @NonNull
  public final TextInputEditText editTextContactEditMiddleInitials;

  /**
   * Unlike the other name fields this is an AutoCompleteTextView rather than a TextInputEditText,
   * so it can show a suggestion dropdown once an adapter is set on it.
   */
  @NonNull
  public final AutoCompleteTextView editTextContactEditSalutation;

  /**
   * A FrameLayout, so it can act as a container into which other views are added from code.
   */
  @NonNull
  public final FrameLayout frameLayoutProjectEditAddress;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final ImageView imageViewAddDepartment;

  @NonNull
  public final ImageView imageViewAddTitle;

  @NonNull
  public final LinearLayout linearLayout11;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root instead of a
   * lookup; scrolling through either field affects the same view.
   */
  @NonNull
  public final ScrollView scrollViewContact;

  @NonNull
  public final TextInputLayout textInputLayout19;

  @NonNull
  public final TextInputLayout textInputLayout20;

  @NonNull
  public final TextInputLayout textInputLayoutContactEditDisplayAs;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView textView833;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView textViewDepartment;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilMiddleName;

  /**
   * Typed as plain View, so only View methods are available without a cast; view366 is the same.
   */
  @NonNull
  public final View view36;

  @NonNull
  public final View view366;

  /**
   * Only stores the references. Because it is private, bind is the sole caller, so every field
   * comes from a lookup that succeeded.
   */
  private ContactActivityEditContentBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonProjectAddAddress,
      @NonNull AppCompatCheckBox checkBoxContactEditIsDefault,
      @NonNull AppCompatCheckBox checkBoxContactEditIsEmergency,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout9,
      @NonNull AppCompatSpinner contactStatus,
      @NonNull TextInputEditText editTextContactEditCompany,
      @NonNull TextInputEditText editTextContactEditDisplayAs,
      @NonNull TextInputEditText editTextContactEditFirstName,
      @NonNull TextInputEditText editTextContactEditLastName,
      @NonNull TextInputEditText editTextContactEditMiddleInitials,
      @NonNull AutoCompleteTextView editTextContactEditSalutation,
      @NonNull FrameLayout frameLayoutProjectEditAddress, @NonNull Guideline guideline33,
      @NonNull ImageView imageViewAddDepartment, @NonNull ImageView imageViewAddTitle,
      @NonNull LinearLayout linearLayout11, @NonNull ScrollView scrollViewContact,
      @NonNull TextInputLayout textInputLayout19, @NonNull TextInputLayout textInputLayout20,
      @NonNull TextInputLayout textInputLayoutContactEditDisplayAs, @NonNull TextView textView83,
      @NonNull TextView textView833, @NonNull TextView textView84,
      @NonNull TextView textViewDepartment, @NonNull TextView textViewTitle,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilMiddleName, @NonNull View view36, @NonNull View view366) {
    this.rootView = rootView;
    this.buttonProjectAddAddress = buttonProjectAddAddress;
    this.checkBoxContactEditIsDefault = checkBoxContactEditIsDefault;
    this.checkBoxContactEditIsEmergency = checkBoxContactEditIsEmergency;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout9 = constraintLayout9;
    this.contactStatus = contactStatus;
    this.editTextContactEditCompany = editTextContactEditCompany;
    this.editTextContactEditDisplayAs = editTextContactEditDisplayAs;
    this.editTextContactEditFirstName = editTextContactEditFirstName;
    this.editTextContactEditLastName = editTextContactEditLastName;
    this.editTextContactEditMiddleInitials = editTextContactEditMiddleInitials;
    this.editTextContactEditSalutation = editTextContactEditSalutation;
    this.frameLayoutProjectEditAddress = frameLayoutProjectEditAddress;
    this.guideline33 = guideline33;
    this.imageViewAddDepartment = imageViewAddDepartment;
    this.imageViewAddTitle = imageViewAddTitle;
    this.linearLayout11 = linearLayout11;
    this.scrollViewContact = scrollViewContact;
    this.textInputLayout19 = textInputLayout19;
    this.textInputLayout20 = textInputLayout20;
    this.textInputLayoutContactEditDisplayAs = textInputLayoutContactEditDisplayAs;
    this.textView83 = textView83;
    this.textView833 = textView833;
    this.textView84 = textView84;
    this.textViewDepartment = textViewDepartment;
    this.textViewTitle = textViewTitle;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilMiddleName = tilMiddleName;
    this.view36 = view36;
    this.view366 = view366;
  }

  /**
   * Returns the ScrollView root, which is also what scrollViewContact holds.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ContactActivityEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactActivityEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is added below, and only
    // when attachToParent is true. Passing true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.contact_activity_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactActivityEditContentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this block with id still set to that view's ID, which lets
    // the code after the block name it. On success the block returns, so the throw below is
    // reached only when a lookup fails.
    missingId: {
      // Lookups run in declaration order, so when several views are missing the error names only
      // the earliest. For example, if both textView83 and view36 are absent, the message names
      // textView83 and view36 is never checked.
      id = R.id.buttonProjectAddAddress;
      MaterialButton buttonProjectAddAddress = rootView.findViewById(id);
      if (buttonProjectAddAddress == null) {
        break missingId;
      }

      // Both checkboxes are AppCompatCheckBox and are looked up separately, so a layout that drops
      // either one fails binding.
      id = R.id.checkBoxContactEditIsDefault;
      AppCompatCheckBox checkBoxContactEditIsDefault = rootView.findViewById(id);
      if (checkBoxContactEditIsDefault == null) {
        break missingId;
      }

      id = R.id.checkBoxContactEditIsEmergency;
      AppCompatCheckBox checkBoxContactEditIsEmergency = rootView.findViewById(id);
      if (checkBoxContactEditIsEmergency == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = rootView.findViewById(id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.contactStatus;
      AppCompatSpinner contactStatus = rootView.findViewById(id);
      if (contactStatus == null) {
        break missingId;
      }

      id = R.id.editTextContactEditCompany;
      TextInputEditText editTextContactEditCompany = rootView.findViewById(id);
      if (editTextContactEditCompany == null) {
        break missingId;
      }

      // The DisplayAs edit text and its TextInputLayout wrapper further down are separate lookups,
      // so both IDs must be present.
      id = R.id.editTextContactEditDisplayAs;
      TextInputEditText editTextContactEditDisplayAs = rootView.findViewById(id);
      if (editTextContactEditDisplayAs == null) {
        break missingId;
      }

      id = R.id.editTextContactEditFirstName;
      TextInputEditText editTextContactEditFirstName = rootView.findViewById(id);
      if (editTextContactEditFirstName == null) {
        break missingId;
      }

      id = R.id.editTextContactEditLastName;
      TextInputEditText editTextContactEditLastName = rootView.findViewById(id);
      if (editTextContactEditLastName == null) {
        break missingId;
      }

      id = R.id.editTextContactEditMiddleInitials;
      TextInputEditText editTextContactEditMiddleInitials = rootView.findViewById(id);
      if (editTextContactEditMiddleInitials == null) {
        break missingId;
      }

      id = R.id.editTextContactEditSalutation;
      AutoCompleteTextView editTextContactEditSalutation = rootView.findViewById(id);
      if (editTextContactEditSalutation == null) {
        break missingId;
      }

      id = R.id.frameLayoutProjectEditAddress;
      FrameLayout frameLayoutProjectEditAddress = rootView.findViewById(id);
      if (frameLayoutProjectEditAddress == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.imageViewAddDepartment;
      ImageView imageViewAddDepartment = rootView.findViewById(id);
      if (imageViewAddDepartment == null) {
        break missingId;
      }

      id = R.id.imageViewAddTitle;
      ImageView imageViewAddTitle = rootView.findViewById(id);
      if (imageViewAddTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = rootView.findViewById(id);
      if (linearLayout11 == null) {
        break missingId;
      }

      // The cast runs after the first 17 lookups and before the rest. If the root is not a
      // ScrollView, ClassCastException is thrown here even when later views are missing.
      ScrollView scrollViewContact = (ScrollView) rootView;

      // From here the lookups continue after the root cast, still in field order, with the same
      // break-on-null rule.
      id = R.id.textInputLayout19;
      TextInputLayout textInputLayout19 = rootView.findViewById(id);
      if (textInputLayout19 == null) {
        break missingId;
      }

      id = R.id.textInputLayout20;
      TextInputLayout textInputLayout20 = rootView.findViewById(id);
      if (textInputLayout20 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutContactEditDisplayAs;
      TextInputLayout textInputLayoutContactEditDisplayAs = rootView.findViewById(id);
      if (textInputLayoutContactEditDisplayAs == null) {
        break missingId;
      }

      id = R.id.textView83;
      TextView textView83 = rootView.findViewById(id);
      if (textView83 == null) {
        break missingId;
      }

      id = R.id.textView833;
      TextView textView833 = rootView.findViewById(id);
      if (textView833 == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = rootView.findViewById(id);
      if (textView84 == null) {
        break missingId;
      }

      id = R.id.textViewDepartment;
      TextView textViewDepartment = rootView.findViewById(id);
      if (textViewDepartment == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The three til layouts are checked one after another. A missing tilLastName stops binding
      // before tilMiddleName is looked up.
      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = rootView.findViewById(id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = rootView.findViewById(id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilMiddleName;
      TextInputLayout tilMiddleName = rootView.findViewById(id);
      if (tilMiddleName == null) {
        break missingId;
      }

      // Plain View lookups still fail on null. Any view type with this ID satisfies the check, but
      // the ID must exist in the tree.
      id = R.id.view36;
      View view36 = rootView.findViewById(id);
      if (view36 == null) {
        break missingId;
      }

      id = R.id.view366;
      View view366 = rootView.findViewById(id);
      if (view366 == null) {
        break missingId;
      }

      // The root is cast again here; this always succeeds, because the earlier cast at the
      // scrollViewContact step would already have thrown.
      return new ContactActivityEditContentBinding((ScrollView) rootView, buttonProjectAddAddress,
          checkBoxContactEditIsDefault, checkBoxContactEditIsEmergency, constraintLayout2,
          constraintLayout9, contactStatus, editTextContactEditCompany, editTextContactEditDisplayAs,
          editTextContactEditFirstName, editTextContactEditLastName, editTextContactEditMiddleInitials,
          editTextContactEditSalutation, frameLayoutProjectEditAddress, guideline33,
          imageViewAddDepartment, imageViewAddTitle, linearLayout11, scrollViewContact,
          textInputLayout19, textInputLayout20, textInputLayoutContactEditDisplayAs, textView83,
          textView833, textView84, textViewDepartment, textViewTitle, tilFirstName, tilLastName,
          tilMiddleName, view36, view366);
    }
    // getResourceName turns the failed int ID into a name of the form package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
