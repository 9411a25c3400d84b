/*
 * Binds the verification-code layout: a ConstraintLayout root holding two MaterialButtons, one
 * TextInputEditText, three MaterialTextViews and a Guideline, each exposed as a final field.
 * inflate builds the tree and passes its root to bind. bind looks up the seven children in turn
 * and constructs the binding only when all are found; otherwise it throws with the resource name
 * of the first one missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class ContentVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmitCode;

  @NonNull
  public final TextInputEditText editTextLoginPassword;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final MaterialTextView textView1;

  @NonNull
  public final MaterialTextView textViewLoginDemoLogin;

  /**
   * Typed as MaterialButton despite the textView prefix, so the layout element must be a
   * MaterialButton or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton textViewResendCode;

  @NonNull
  public final MaterialTextView textViewSecurityQuestions;

  /**
   * Reached only through bind, after every view has been found non-null.
   */
  private ContentVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSubmitCode, @NonNull TextInputEditText editTextLoginPassword,
      @NonNull Guideline guideline15, @NonNull MaterialTextView textView1,
      @NonNull MaterialTextView textViewLoginDemoLogin, @NonNull MaterialButton textViewResendCode,
      @NonNull MaterialTextView textViewSecurityQuestions) {
    this.rootView = rootView;
    this.buttonSubmitCode = buttonSubmitCode;
    this.editTextLoginPassword = editTextLoginPassword;
    this.guideline15 = guideline15;
    this.textView1 = textView1;
    this.textViewLoginDemoLogin = textViewLoginDemoLogin;
    this.textViewResendCode = textViewResendCode;
    this.textViewSecurityQuestions = textViewSecurityQuestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches after inflation so bind receives the layout root rather than parent; parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ContentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVerificationCodeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the first view that was not found.
    int id;
    missingId: {
      // IDs come from two R classes, com.bqecore.R and com.jalvovex.core.R. Each must still name a view
      // inside this inflated layout, or bind() fails on that ID.
      id = com.bqecore.R.id.buttonSubmitCode;
      MaterialButton buttonSubmitCode = rootView.findViewById(id);
      if (buttonSubmitCode == null) {
        break missingId;
      }

      id = com.bqecore.R.id.editText_login_password;
      TextInputEditText editTextLoginPassword = rootView.findViewById(id);
      if (editTextLoginPassword == null) {
        break missingId;
      }

      // guideline15 and textViewLoginDemoLogin use this module's R and the other five use
      // com.bqecore.R; moving an ID to the other class changes the integer that is searched for.
      id = R.id.guideline15;
      Guideline guideline15 = rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textView1;
      MaterialTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewLoginDemoLogin;
      MaterialTextView textViewLoginDemoLogin = rootView.findViewById(id);
      if (textViewLoginDemoLogin == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewResendCode;
      MaterialButton textViewResendCode = rootView.findViewById(id);
      if (textViewResendCode == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewSecurityQuestions;
      MaterialTextView textViewSecurityQuestions = rootView.findViewById(id);
      if (textViewSecurityQuestions == null) {
        break missingId;
      }

      // All seven children are non-null here; the cast requires the root to be a ConstraintLayout.
      return new ContentVerificationCodeBinding((ConstraintLayout) rootView, buttonSubmitCode,
          editTextLoginPassword, guideline15, textView1, textViewLoginDemoLogin,
          textViewResendCode, textViewSecurityQuestions);
    }
    // For example, if textViewResendCode is absent, the first five lookups pass, the sixth breaks
    // with id set to com.bqecore.R.id.textViewResendCode, and the message names that resource;
    // textViewSecurityQuestions is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
