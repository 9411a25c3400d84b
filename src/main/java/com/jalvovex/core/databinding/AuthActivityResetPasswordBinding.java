/*
 * Holds typed references to the reset-password layout's eleven views: two buttons, three text
 * fields with their three input layouts, a tick-mark image, a text view and a toolbar. The two
 * inflate methods build the tree from R.layout.auth_activity_reset_password and pass the root to
 * bind. Bind looks up each view in turn and hands them all to the private constructor. On the
 * first absent view it throws, naming that view's resource, so a returned instance never has a
 * null field.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class AuthActivityResetPasswordBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot hands back this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonChanegPasswordCancel;

  @NonNull
  public final MaterialButton buttonResetPassword;

  /**
   * editTextChangePassword, editTextChangeReEnterPassword and editTextTemporarycode are the input
   * fields. textInputLayoutChangePasswordPassword, textInputLayoutChangePasswordReEnterPassword
   * and textInputLayouttemporary are separate fields bound to their own ids.
   */
  @NonNull
  public final TextInputEditText editTextChangePassword;

  @NonNull
  public final TextInputEditText editTextChangeReEnterPassword;

  @NonNull
  public final TextInputEditText editTextTemporarycode;

  @NonNull
  public final ImageView imageViewChangePasswordTickMark;

  @NonNull
  public final MaterialTextView materialTextView3;

  @NonNull
  public final TextInputLayout textInputLayoutChangePasswordPassword;

  @NonNull
  public final TextInputLayout textInputLayoutChangePasswordReEnterPassword;

  @NonNull
  public final TextInputLayout textInputLayouttemporary;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only from bind after all eleven lookups return non-null views. The argument order here
   * must match the order in the new expression at the end of bind.
   */
  private AuthActivityResetPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonChanegPasswordCancel,
      @NonNull MaterialButton buttonResetPassword,
      @NonNull TextInputEditText editTextChangePassword,
      @NonNull TextInputEditText editTextChangeReEnterPassword,
      @NonNull TextInputEditText editTextTemporarycode,
      @NonNull ImageView imageViewChangePasswordTickMark,
      @NonNull MaterialTextView materialTextView3,
      @NonNull TextInputLayout textInputLayoutChangePasswordPassword,
      @NonNull TextInputLayout textInputLayoutChangePasswordReEnterPassword,
      @NonNull TextInputLayout textInputLayouttemporary, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonChanegPasswordCancel = buttonChanegPasswordCancel;
    this.buttonResetPassword = buttonResetPassword;
    this.editTextChangePassword = editTextChangePassword;
    this.editTextChangeReEnterPassword = editTextChangeReEnterPassword;
    this.editTextTemporarycode = editTextTemporarycode;
    this.imageViewChangePasswordTickMark = imageViewChangePasswordTickMark;
    this.materialTextView3 = materialTextView3;
    this.textInputLayoutChangePasswordPassword = textInputLayoutChangePasswordPassword;
    this.textInputLayoutChangePasswordReEnterPassword = textInputLayoutChangePasswordReEnterPassword;
    this.textInputLayouttemporary = textInputLayouttemporary;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is neither attached nor
   * given layout parameters from a parent.
   */
  @NonNull
  public static AuthActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added to parent afterwards,
   * which needs parent to be non-null. With a parent and false, the inflater can still derive
   * layout parameters for the root.
   */
  @NonNull
  public static AuthActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eleven lookups run in declaration order through findViewById, which searches rootView and
   * its descendants. Each null result breaks out with id pointing at the view that failed,
   * skipping every later check.
   */
  @NonNull
  public static AuthActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonChanegPasswordCancel;
      MaterialButton buttonChanegPasswordCancel = rootView.findViewById(id);
      if (buttonChanegPasswordCancel == null) {
        break missingId;
      }

      id = R.id.buttonResetPassword;
      MaterialButton buttonResetPassword = rootView.findViewById(id);
      if (buttonResetPassword == null) {
        break missingId;
      }

      id = R.id.editTextChangePassword;
      TextInputEditText editTextChangePassword = rootView.findViewById(id);
      if (editTextChangePassword == null) {
        break missingId;
      }

      id = R.id.editTextChangeReEnterPassword;
      TextInputEditText editTextChangeReEnterPassword = rootView.findViewById(id);
      if (editTextChangeReEnterPassword == null) {
        break missingId;
      }

      id = R.id.editTextTemporarycode;
      TextInputEditText editTextTemporarycode = rootView.findViewById(id);
      if (editTextTemporarycode == null) {
        break missingId;
      }

      // The inferred type of findViewById is enforced at this assignment; a non-ImageView under
      // this id throws ClassCastException rather than reaching the null check.
      id = R.id.imageViewChangePasswordTickMark;
      ImageView imageViewChangePasswordTickMark = rootView.findViewById(id);
      if (imageViewChangePasswordTickMark == null) {
        break missingId;
      }

      id = R.id.materialTextView3;
      MaterialTextView materialTextView3 = rootView.findViewById(id);
      if (materialTextView3 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutChangePasswordPassword;
      TextInputLayout textInputLayoutChangePasswordPassword = rootView.findViewById(id);
      if (textInputLayoutChangePasswordPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutChangePasswordReEnterPassword;
      TextInputLayout textInputLayoutChangePasswordReEnterPassword = rootView.findViewById(id);
      if (textInputLayoutChangePasswordReEnterPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayouttemporary;
      TextInputLayout textInputLayouttemporary = rootView.findViewById(id);
      if (textInputLayouttemporary == null) {
        break missingId;
      }

      // Unlike the ten ids above, this one comes from the other R class, which the toolbar lookups
      // in the sibling bindings also use.
      id = com.bqecore.R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven views were found; the cast requires the layout root to be a CoordinatorLayout.
      return new AuthActivityResetPasswordBinding((CoordinatorLayout) rootView,
          buttonChanegPasswordCancel, buttonResetPassword, editTextChangePassword,
          editTextChangeReEnterPassword, editTextTemporarycode, imageViewChangePasswordTickMark,
          materialTextView3, textInputLayoutChangePasswordPassword,
          textInputLayoutChangePasswordReEnterPassword, textInputLayouttemporary, toolbar);
    }
    // For example, if every view but textInputLayouttemporary is found, id still holds that id and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
