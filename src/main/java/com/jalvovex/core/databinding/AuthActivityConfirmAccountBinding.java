/*
 * Holds typed references to the views of the confirm-account layout, so callers reach them without
 * repeated lookups. An instance comes only from inflate or bind. Inflate builds the tree from
 * R.layout.auth_activity_confirm_account and hands its root to bind. Bind finds each required view
 * by id and passes them to the private constructor. It throws rather than return a partly filled
 * object, so every public field is non-null once an instance exists.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class AuthActivityConfirmAccountBinding implements ViewBinding {
  /**
   * The same view that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button6;

  @NonNull
  public final MaterialButton buttonConfirmAccountResendEmail;

  @NonNull
  public final TextInputEditText editTextConfirmAccountEmail;

  @NonNull
  public final TextInputLayout textInputLayoutConfirmAccountCode;

  @NonNull
  public final TextInputLayout textInputLayoutConfirmAccountEmail;

  @NonNull
  public final MaterialTextView textView32;

  @NonNull
  public final TextInputEditText textViewConfirmAccountCode;

  @NonNull
  public final MaterialToolbar toolbar;

  private AuthActivityConfirmAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton button6, @NonNull MaterialButton buttonConfirmAccountResendEmail,
      @NonNull TextInputEditText editTextConfirmAccountEmail,
      @NonNull TextInputLayout textInputLayoutConfirmAccountCode,
      @NonNull TextInputLayout textInputLayoutConfirmAccountEmail,
      @NonNull MaterialTextView textView32, @NonNull TextInputEditText textViewConfirmAccountCode,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button6 = button6;
    this.buttonConfirmAccountResendEmail = buttonConfirmAccountResendEmail;
    this.editTextConfirmAccountEmail = editTextConfirmAccountEmail;
    this.textInputLayoutConfirmAccountCode = textInputLayoutConfirmAccountCode;
    this.textInputLayoutConfirmAccountEmail = textInputLayoutConfirmAccountEmail;
    this.textView32 = textView32;
    this.textViewConfirmAccountCode = textViewConfirmAccountCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent.
   */
  @NonNull
  public static AuthActivityConfirmAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching and adds the root by hand afterwards. Because
   * addView is called on parent, parent may be null only when attachToParent is false. A non-null
   * parent still lets the inflater derive layout parameters for the root even when it is not
   * attached.
   */
  @NonNull
  public static AuthActivityConfirmAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_activity_confirm_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight views in a fixed order; findViewById searches rootView and its descendants.
   * If an id exists but holds a view of another type, the assignment throws ClassCastException
   * rather than breaking out.
   */
  @NonNull
  public static AuthActivityConfirmAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button6;
      MaterialButton button6 = rootView.findViewById(id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.buttonConfirmAccountResendEmail;
      MaterialButton buttonConfirmAccountResendEmail = rootView.findViewById(id);
      if (buttonConfirmAccountResendEmail == null) {
        break missingId;
      }

      id = R.id.editTextConfirmAccountEmail;
      TextInputEditText editTextConfirmAccountEmail = rootView.findViewById(id);
      if (editTextConfirmAccountEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutConfirmAccountCode;
      TextInputLayout textInputLayoutConfirmAccountCode = rootView.findViewById(id);
      if (textInputLayoutConfirmAccountCode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutConfirmAccountEmail;
      TextInputLayout textInputLayoutConfirmAccountEmail = rootView.findViewById(id);
      if (textInputLayoutConfirmAccountEmail == null) {
        break missingId;
      }

      id = R.id.textView32;
      MaterialTextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textViewConfirmAccountCode;
      TextInputEditText textViewConfirmAccountCode = rootView.findViewById(id);
      if (textViewConfirmAccountCode == null) {
        break missingId;
      }

      // This id comes from com.bqecore.R, not from com.jalvovex.core.R like the others; pointing it at
      // the other R class would look up a different id.
      id = com.bqecore.R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's root to be a
      // CoordinatorLayout.
      return new AuthActivityConfirmAccountBinding((CoordinatorLayout) rootView, button6,
          buttonConfirmAccountResendEmail, editTextConfirmAccountEmail,
          textInputLayoutConfirmAccountCode, textInputLayoutConfirmAccountEmail, textView32,
          textViewConfirmAccountCode, toolbar);
    }
    // For example, if only buttonConfirmAccountResendEmail is absent, id still holds its id when
    // the break fires. The message then ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
