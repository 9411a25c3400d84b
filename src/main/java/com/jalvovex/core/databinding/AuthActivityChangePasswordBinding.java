/*
 * Binds the change-password screen: a CoordinatorLayout root with an app bar and toolbar, two
 * password fields, their input layouts, a tick-mark image, a text view and two buttons. Callers
 * obtain it by inflating the layout or by handing an inflated view to bind. bind resolves the
 * views one by one in the order the fields are declared. It builds the instance only if each
 * lookup returned a view; otherwise it throws with the name of the first missing id.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class AuthActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout5;

  @NonNull
  public final MaterialButton buttonChanegPasswordCancel;

  @NonNull
  public final MaterialButton buttonChangePasswordActivateAccount;

  @NonNull
  public final TextInputEditText editTextChangePassword;

  @NonNull
  public final TextInputEditText editTextChangeReEnterPassword;

  @NonNull
  public final ImageView imageViewChangePasswordTickMark;

  @NonNull
  public final MaterialTextView materialTextView2;

  @NonNull
  public final TextInputLayout textInputLayoutChangePasswordPassword;

  @NonNull
  public final TextInputLayout textInputLayoutChangePasswordReEnterPassword;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind is its only caller, and it passes only views it has already checked for null.
   */
  private AuthActivityChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout5, @NonNull MaterialButton buttonChanegPasswordCancel,
      @NonNull MaterialButton buttonChangePasswordActivateAccount,
      @NonNull TextInputEditText editTextChangePassword,
      @NonNull TextInputEditText editTextChangeReEnterPassword,
      @NonNull ImageView imageViewChangePasswordTickMark,
      @NonNull MaterialTextView materialTextView2,
      @NonNull TextInputLayout textInputLayoutChangePasswordPassword,
      @NonNull TextInputLayout textInputLayoutChangePasswordReEnterPassword,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout5 = appBarLayout5;
    this.buttonChanegPasswordCancel = buttonChanegPasswordCancel;
    this.buttonChangePasswordActivateAccount = buttonChangePasswordActivateAccount;
    this.editTextChangePassword = editTextChangePassword;
    this.editTextChangeReEnterPassword = editTextChangeReEnterPassword;
    this.imageViewChangePasswordTickMark = imageViewChangePasswordTickMark;
    this.materialTextView2 = materialTextView2;
    this.textInputLayoutChangePasswordPassword = textInputLayoutChangePasswordPassword;
    this.textInputLayoutChangePasswordReEnterPassword = textInputLayoutChangePasswordReEnterPassword;
    this.toolbar = toolbar;
  }

  /**
   * Returns the bound root with its CoordinatorLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no parent-derived layout
   * params.
   */
  @NonNull
  public static AuthActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root and not the parent. The
    // parent, if any, only supplies layout params at this point, and attachToParent true requires
    // it to be non-null for addView.
    View root = inflater.inflate(R.layout.auth_activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first and then searches rootView and its descendants. Example: with the
   * toolbar absent but all other views present, the first nine checks pass. id then holds the
   * toolbar id from the second R class, and the message names it.
   */
  @NonNull
  public static AuthActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout5 = rootView.findViewById(id);
      if (appBarLayout5 == null) {
        break missingId;
      }

      id = R.id.buttonChanegPasswordCancel;
      MaterialButton buttonChanegPasswordCancel = rootView.findViewById(id);
      if (buttonChanegPasswordCancel == null) {
        break missingId;
      }

      id = R.id.buttonChangePasswordActivateAccount;
      MaterialButton buttonChangePasswordActivateAccount = rootView.findViewById(id);
      if (buttonChangePasswordActivateAccount == null) {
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

      id = R.id.imageViewChangePasswordTickMark;
      ImageView imageViewChangePasswordTickMark = rootView.findViewById(id);
      if (imageViewChangePasswordTickMark == null) {
        break missingId;
      }

      id = R.id.materialTextView2;
      MaterialTextView materialTextView2 = rootView.findViewById(id);
      if (materialTextView2 == null) {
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

      // Unlike the other ids, this one is taken from a second R class named by its full package,
      // so the toolbar id must be defined there.
      id = com.bqecore.R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when no check broke out of missingId. Casting rootView to CoordinatorLayout
      // throws ClassCastException for any other root type.
      return new AuthActivityChangePasswordBinding((CoordinatorLayout) rootView, appBarLayout5,
          buttonChanegPasswordCancel, buttonChangePasswordActivateAccount, editTextChangePassword,
          editTextChangeReEnterPassword, imageViewChangePasswordTickMark, materialTextView2,
          textInputLayoutChangePasswordPassword, textInputLayoutChangePasswordReEnterPassword,
          toolbar);
    }
    // Maps the failing id to its resource name. An id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
