/*
 * Binds the content_resend_verification_code layout under a ConstraintLayout root: a resend
 * button, an image, three radio buttons for call, email and SMS inside a RadioGroup, and two text
 * views. bind resolves the eight children by ID one at a time. It stops at the first one not found
 * and throws with its resource name, and constructs the binding only when all are found. The radio
 * buttons and their group are held as separate fields.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class ContentResendVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonResendCode;

  @NonNull
  public final ImageView imageViewCore;

  @NonNull
  public final MaterialRadioButton rbCall;

  @NonNull
  public final MaterialRadioButton rbEmail;

  @NonNull
  public final MaterialRadioButton rbSms;

  @NonNull
  public final RadioGroup rgVerificationMethod;

  @NonNull
  public final MaterialTextView textView1;

  @NonNull
  public final MaterialTextView textViewLoginDemoLogin;

  private ContentResendVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonResendCode, @NonNull ImageView imageViewCore,
      @NonNull MaterialRadioButton rbCall, @NonNull MaterialRadioButton rbEmail,
      @NonNull MaterialRadioButton rbSms, @NonNull RadioGroup rgVerificationMethod,
      @NonNull MaterialTextView textView1, @NonNull MaterialTextView textViewLoginDemoLogin) {
    this.rootView = rootView;
    this.buttonResendCode = buttonResendCode;
    this.imageViewCore = imageViewCore;
    this.rbCall = rbCall;
    this.rbEmail = rbEmail;
    this.rbSms = rbSms;
    this.rgVerificationMethod = rgVerificationMethod;
    this.textView1 = textView1;
    this.textViewLoginDemoLogin = textViewLoginDemoLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentResendVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentResendVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params for the root. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.content_resend_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentResendVerificationCodeBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so it is the value the error message reports.
    int id;
    missingId: {
      // IDs come from two R classes, com.bqecore.R and the module's own R. Each constant must
      // match the ID used in the layout, or the lookup returns null and bind throws.
      id = com.bqecore.R.id.buttonResendCode;
      MaterialButton buttonResendCode = rootView.findViewById(id);
      if (buttonResendCode == null) {
        break missingId;
      }

      id = R.id.imageViewCore;
      ImageView imageViewCore = rootView.findViewById(id);
      if (imageViewCore == null) {
        break missingId;
      }

      // The three radio buttons are looked up individually, not through the group, so each must
      // carry its own ID in the layout.
      id = R.id.rbCall;
      MaterialRadioButton rbCall = rootView.findViewById(id);
      if (rbCall == null) {
        break missingId;
      }

      id = R.id.rbEmail;
      MaterialRadioButton rbEmail = rootView.findViewById(id);
      if (rbEmail == null) {
        break missingId;
      }

      id = R.id.rbSms;
      MaterialRadioButton rbSms = rootView.findViewById(id);
      if (rbSms == null) {
        break missingId;
      }

      // If the group is absent but all three radio buttons exist, bind still fails here and names
      // the resource for rg_verificationMethod.
      id = com.bqecore.R.id.rg_verificationMethod;
      RadioGroup rgVerificationMethod = rootView.findViewById(id);
      if (rgVerificationMethod == null) {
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

      // Construction happens only after all eight lookups succeed, so no field of a returned
      // binding is null.
      return new ContentResendVerificationCodeBinding((ConstraintLayout) rootView, buttonResendCode,
          imageViewCore, rbCall, rbEmail, rbSms, rgVerificationMethod, textView1,
          textViewLoginDemoLogin);
    }
    // For example, if rbEmail is absent, id still holds R.id.rbEmail at the break, and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
