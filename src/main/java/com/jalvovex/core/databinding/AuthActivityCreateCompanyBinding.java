/*
 * Holds typed references to the six views of the create-company layout, including two
 * CoreSpinnerDialogView selectors, a checkbox, a name field and a logo image. Inflate builds the
 * tree from R.layout.auth_activity_create_company and passes its root to bind. Bind resolves every
 * id from the imported R class and either builds an instance with all fields set or throws naming
 * the first absent view. The root must be a ConstraintLayout.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AuthActivityCreateCompanyBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; it is the view given to bind, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBoxSerivceAgreement;

  @NonNull
  public final TextInputEditText editTextCreateCompanyName;

  @NonNull
  public final ImageView imageViewCoreLogo;

  @NonNull
  public final CoreSpinnerDialogView selectionCreateCompanyIndustry;

  @NonNull
  public final CoreSpinnerDialogView selectionViewCreateCompanyCountry;

  @NonNull
  public final TextInputLayout textInputLayoutAuthActivity;

  /**
   * Private so instances come only from bind, which guarantees none of the six views is null.
   */
  private AuthActivityCreateCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBoxSerivceAgreement,
      @NonNull TextInputEditText editTextCreateCompanyName, @NonNull ImageView imageViewCoreLogo,
      @NonNull CoreSpinnerDialogView selectionCreateCompanyIndustry,
      @NonNull CoreSpinnerDialogView selectionViewCreateCompanyCountry,
      @NonNull TextInputLayout textInputLayoutAuthActivity) {
    this.rootView = rootView;
    this.checkBoxSerivceAgreement = checkBoxSerivceAgreement;
    this.editTextCreateCompanyName = editTextCreateCompanyName;
    this.imageViewCoreLogo = imageViewCoreLogo;
    this.selectionCreateCompanyIndustry = selectionCreateCompanyIndustry;
    this.selectionViewCreateCompanyCountry = selectionViewCreateCompanyCountry;
    this.textInputLayoutAuthActivity = textInputLayoutAuthActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static AuthActivityCreateCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only after inflation, and only when attachToParent is true;
   * passing true with a null parent fails at addView. Passing a parent with false still supplies
   * layout parameters without adding the view.
   */
  @NonNull
  public static AuthActivityCreateCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_activity_create_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in declaration order, and the first null ends the search. Later views are not
   * checked, so the error names only one missing view even if several are absent.
   */
  @NonNull
  public static AuthActivityCreateCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkBoxSerivceAgreement;
      MaterialCheckBox checkBoxSerivceAgreement = rootView.findViewById(id);
      if (checkBoxSerivceAgreement == null) {
        break missingId;
      }

      id = R.id.editTextCreateCompanyName;
      TextInputEditText editTextCreateCompanyName = rootView.findViewById(id);
      if (editTextCreateCompanyName == null) {
        break missingId;
      }

      id = R.id.imageViewCoreLogo;
      ImageView imageViewCoreLogo = rootView.findViewById(id);
      if (imageViewCoreLogo == null) {
        break missingId;
      }

      // Both selector lookups rely on findViewById's inferred type; a view of another class under
      // these ids throws ClassCastException at the assignment.
      id = R.id.selectionCreateCompanyIndustry;
      CoreSpinnerDialogView selectionCreateCompanyIndustry = rootView.findViewById(id);
      if (selectionCreateCompanyIndustry == null) {
        break missingId;
      }

      id = R.id.selectionViewCreateCompanyCountry;
      CoreSpinnerDialogView selectionViewCreateCompanyCountry = rootView.findViewById(id);
      if (selectionViewCreateCompanyCountry == null) {
        break missingId;
      }

      id = R.id.textInputLayoutAuthActivity;
      TextInputLayout textInputLayoutAuthActivity = rootView.findViewById(id);
      if (textInputLayoutAuthActivity == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new AuthActivityCreateCompanyBinding((ConstraintLayout) rootView,
          checkBoxSerivceAgreement, editTextCreateCompanyName, imageViewCoreLogo,
          selectionCreateCompanyIndustry, selectionViewCreateCompanyCountry,
          textInputLayoutAuthActivity);
    }
    // id here is whichever view broke the block, for example R.id.imageViewCoreLogo if the first
    // two were found but the logo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
