/*
 * Turns the sign-in layout into an object holding typed references to its views. Both inflate
 * overloads build the view tree from the layout resource, optionally add it to a parent, and pass
 * the root to bind. bind can also be called on a tree that already exists. It looks up nine
 * required children by id and then either wraps them with the root in final fields or throws an
 * exception naming the first child it could not find, so a partly filled binding is never
 * returned.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class AuthSignInActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextInputEditText editTextLoginPassword;

  @NonNull
  public final TextInputEditText editTextLoginUsername;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final TextInputLayout textInputLayoutLoginPassword;

  @NonNull
  public final TextInputLayout textInputLayoutLoginUsername;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * and cast it to its declared type.
   */
  private AuthSignInActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton button2, @NonNull MaterialButton buttonLogin,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull TextInputEditText editTextLoginPassword,
      @NonNull TextInputEditText editTextLoginUsername,
      @NonNull MaterialTextView materialTextView,
      @NonNull TextInputLayout textInputLayoutLoginPassword,
      @NonNull TextInputLayout textInputLayoutLoginUsername,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button2 = button2;
    this.buttonLogin = buttonLogin;
    this.constraintLayout = constraintLayout;
    this.editTextLoginPassword = editTextLoginPassword;
    this.editTextLoginUsername = editTextLoginUsername;
    this.materialTextView = materialTextView;
    this.textInputLayoutLoginPassword = textInputLayoutLoginPassword;
    this.textInputLayoutLoginUsername = textInputLayoutLoginUsername;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSignInActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build layout parameters for, and the
    // layout_ attributes on the file's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSignInActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent without attaching lets it build layout parameters of the
    // parent's kind for the root. Attaching is done separately because an attaching inflate
    // returns the parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.auth_sign_in_activity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSignInActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break at any null lookup jumps past this block with id still holding the failed id; the
    // return at the block's end is the only way out with a binding.
    missingId: {
      id = R.id.button2;
      // findViewById searches rootView and its descendants. If the view with this id is not a
      // MaterialButton, the cast throws ClassCastException instead of the missing-view error.
      MaterialButton button2 = (MaterialButton) rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_login;
      MaterialButton buttonLogin = (MaterialButton) rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      // This id and the toolbar id are read from com.bqecore.R, not com.jalvovex.core.R. Moving either
      // view's id changes which class must declare it.
      id = com.bqecore.R.id.editText_login_password;
      TextInputEditText editTextLoginPassword = (TextInputEditText) rootView.findViewById(id);
      if (editTextLoginPassword == null) {
        break missingId;
      }

      id = R.id.editText_login_username;
      TextInputEditText editTextLoginUsername = (TextInputEditText) rootView.findViewById(id);
      if (editTextLoginUsername == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView materialTextView = (MaterialTextView) rootView.findViewById(id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutLoginPassword;
      TextInputLayout textInputLayoutLoginPassword = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayoutLoginPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutLoginUsername;
      TextInputLayout textInputLayoutLoginUsername = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayoutLoginUsername == null) {
        break missingId;
      }

      id = com.bqecore.R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView itself must be a CoordinatorLayout, or this cast throws ClassCastException even
      // though every child lookup passed.
      return new AuthSignInActivityBinding((CoordinatorLayout) rootView, button2, buttonLogin,
          constraintLayout, editTextLoginPassword, editTextLoginUsername, materialTextView,
          textInputLayoutLoginPassword, textInputLayoutLoginUsername, toolbar);
    }
    // getResourceName gives the id in full package:type/entry form. Lookups run in field order, so
    // if both button_login and toolbar are absent, only button_login is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
