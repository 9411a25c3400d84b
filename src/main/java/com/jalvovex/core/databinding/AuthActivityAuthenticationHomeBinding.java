/*
 * Binds the authentication home screen, a ConstraintLayout root holding an image, sign-in and
 * sign-up buttons and three text views. Both inflate overloads end in bind, which resolves each
 * child by id. It either returns a fully filled instance or throws for the first missing view.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class AuthActivityAuthenticationHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCore;

  /**
   * Both buttons are found through the snake_case ids sign_in_text_label and sign_up_text_label,
   * unlike the camelCase ids of the other views. Renaming those ids means changing these lookups
   * in bind.
   */
  @NonNull
  public final MaterialButton signInTextLabel;

  @NonNull
  public final MaterialButton signUpTextLabel;

  @NonNull
  public final MaterialTextView textViewLoginDemoLogin;

  @NonNull
  public final MaterialTextView textViewVersion;

  @NonNull
  public final MaterialTextView textViewVersionLeft;

  private AuthActivityAuthenticationHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCore, @NonNull MaterialButton signInTextLabel,
      @NonNull MaterialButton signUpTextLabel, @NonNull MaterialTextView textViewLoginDemoLogin,
      @NonNull MaterialTextView textViewVersion, @NonNull MaterialTextView textViewVersionLeft) {
    this.rootView = rootView;
    this.imageViewCore = imageViewCore;
    this.signInTextLabel = signInTextLabel;
    this.signUpTextLabel = signUpTextLabel;
    this.textViewLoginDemoLogin = textViewLoginDemoLogin;
    this.textViewVersion = textViewVersion;
    this.textViewVersionLeft = textViewVersionLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form: no parent, so the root's layout_ attributes do not become layout params.
   */
  @NonNull
  public static AuthActivityAuthenticationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthActivityAuthenticationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root. addView
    // below attaches the root when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.auth_activity_authentication_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and each stores its id first. For example, if both version text
   * views are absent, id is R.id.textViewVersion at the break, so only that name appears in the
   * message.
   */
  @NonNull
  public static AuthActivityAuthenticationHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewCore;
      ImageView imageViewCore = rootView.findViewById(id);
      if (imageViewCore == null) {
        break missingId;
      }

      id = R.id.sign_in_text_label;
      MaterialButton signInTextLabel = rootView.findViewById(id);
      if (signInTextLabel == null) {
        break missingId;
      }

      id = R.id.sign_up_text_label;
      MaterialButton signUpTextLabel = rootView.findViewById(id);
      if (signUpTextLabel == null) {
        break missingId;
      }

      id = R.id.textViewLoginDemoLogin;
      MaterialTextView textViewLoginDemoLogin = rootView.findViewById(id);
      if (textViewLoginDemoLogin == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      MaterialTextView textViewVersion = rootView.findViewById(id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.textViewVersionLeft;
      MaterialTextView textViewVersionLeft = rootView.findViewById(id);
      if (textViewVersionLeft == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, else it throws ClassCastException.
      return new AuthActivityAuthenticationHomeBinding((ConstraintLayout) rootView, imageViewCore,
          signInTextLabel, signUpTextLabel, textViewLoginDemoLogin, textViewVersion,
          textViewVersionLeft);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
