/*
 * Binds the sign-up layout's root and eleven required children to typed, final fields. inflate
 * builds the tree from the layout resource, optionally adds it to a parent and then calls bind,
 * which is also usable on an existing tree. bind checks the children one at a time in field order
 * and stops at the first absent one, throwing with its resource name, so callers get either a
 * complete binding or an exception.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AuthSignUpActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button3;

  @NonNull
  public final MaterialButton button4;

  @NonNull
  public final TextInputEditText editTextSignUpEmail;

  @NonNull
  public final TextInputEditText editTextSignUpName;

  @NonNull
  public final TextInputEditText editTextSignUpPhone;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final CoreSpinnerDialogView selectionViewSignUpCountry;

  @NonNull
  public final TextInputLayout textInputLayoutSignUpEmail;

  @NonNull
  public final TextInputLayout textInputLayoutSignUpName;

  @NonNull
  public final TextInputLayout textInputLayoutSignUpPhone;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, after each view has been found and cast, so every field is non-null
   * for the life of the object.
   */
  private AuthSignUpActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton button3, @NonNull MaterialButton button4,
      @NonNull TextInputEditText editTextSignUpEmail,
      @NonNull TextInputEditText editTextSignUpName,
      @NonNull TextInputEditText editTextSignUpPhone, @NonNull ScrollView scrollView2,
      @NonNull CoreSpinnerDialogView selectionViewSignUpCountry,
      @NonNull TextInputLayout textInputLayoutSignUpEmail,
      @NonNull TextInputLayout textInputLayoutSignUpName,
      @NonNull TextInputLayout textInputLayoutSignUpPhone, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button3 = button3;
    this.button4 = button4;
    this.editTextSignUpEmail = editTextSignUpEmail;
    this.editTextSignUpName = editTextSignUpName;
    this.editTextSignUpPhone = editTextSignUpPhone;
    this.scrollView2 = scrollView2;
    this.selectionViewSignUpCountry = selectionViewSignUpCountry;
    this.textInputLayoutSignUpEmail = textInputLayoutSignUpEmail;
    this.textInputLayoutSignUpName = textInputLayoutSignUpName;
    this.textInputLayoutSignUpPhone = textInputLayoutSignUpPhone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSignUpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root is detached and carries
    // no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSignUpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the inflater always returns the layout
    // root itself. The root is added to the parent afterwards when asked.
    View root = inflater.inflate(R.layout.auth_sign_up_activity, parent, false);
    // Calling with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSignUpActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Example: if scrollView2 is missing, the five earlier lookups succeed, id is set to
    // R.id.scrollView2, the break skips the rest, and the later views are never searched for.
    missingId: {
      id = R.id.button3;
      MaterialButton button3 = (MaterialButton) rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      MaterialButton button4 = (MaterialButton) rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.editTextSignUpEmail;
      TextInputEditText editTextSignUpEmail = (TextInputEditText) rootView.findViewById(id);
      if (editTextSignUpEmail == null) {
        break missingId;
      }

      id = R.id.editTextSignUpName;
      TextInputEditText editTextSignUpName = (TextInputEditText) rootView.findViewById(id);
      if (editTextSignUpName == null) {
        break missingId;
      }

      id = R.id.editTextSignUpPhone;
      TextInputEditText editTextSignUpPhone = (TextInputEditText) rootView.findViewById(id);
      if (editTextSignUpPhone == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = (ScrollView) rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.selectionViewSignUpCountry;
      // The view with this id must be a CoreSpinnerDialogView or a subclass of it, or the cast
      // throws ClassCastException.
      CoreSpinnerDialogView selectionViewSignUpCountry = (CoreSpinnerDialogView) rootView.findViewById(id);
      if (selectionViewSignUpCountry == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSignUpEmail;
      TextInputLayout textInputLayoutSignUpEmail = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayoutSignUpEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSignUpName;
      TextInputLayout textInputLayoutSignUpName = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayoutSignUpName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSignUpPhone;
      TextInputLayout textInputLayoutSignUpPhone = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayoutSignUpPhone == null) {
        break missingId;
      }

      // Unlike the other ids here, this one comes from com.bqecore.R. The field is typed as the
      // appcompat Toolbar, so a MaterialToolbar with this id is accepted too.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root's own type is checked only here, by a cast to CoordinatorLayout.
      return new AuthSignUpActivityBinding((CoordinatorLayout) rootView, button3, button4,
          editTextSignUpEmail, editTextSignUpName, editTextSignUpPhone, scrollView2,
          selectionViewSignUpCountry, textInputLayoutSignUpEmail, textInputLayoutSignUpName,
          textInputLayoutSignUpPhone, toolbar);
    }
    // The exception is a NullPointerException carrying the full resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
