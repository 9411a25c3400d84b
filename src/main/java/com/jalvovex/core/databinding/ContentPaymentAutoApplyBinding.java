/*
 * Binds the content_payment_auto_apply layout to typed references: a button, an amount-applied
 * text field, its TextInputLayout and a text view. inflate creates the view tree and delegates to
 * bind. bind looks up each required child by ID in a fixed order and builds the binding only if
 * all four are found; otherwise it throws with the resource name of the first missing ID. The
 * fields are final, so a binding stays tied to the view tree it was built from.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ContentPaymentAutoApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAutoApply;

  @NonNull
  public final TextInputEditText editTextPaymentAutoApplyAmountApplied;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditDesc;

  @NonNull
  public final MaterialTextView textView4;

  private ContentPaymentAutoApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAutoApply,
      @NonNull TextInputEditText editTextPaymentAutoApplyAmountApplied,
      @NonNull TextInputLayout textInputLayoutActivityEditDesc,
      @NonNull MaterialTextView textView4) {
    this.rootView = rootView;
    this.buttonAutoApply = buttonAutoApply;
    this.editTextPaymentAutoApplyAmountApplied = editTextPaymentAutoApplyAmountApplied;
    this.textInputLayoutActivityEditDesc = textInputLayoutActivityEditDesc;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentAutoApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentAutoApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets the root take parent's
    // layout params while being attached only once. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_payment_auto_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentAutoApplyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // The labeled block is left with break on the first null lookup. Its end is only reached
    // through the return, so the code after the block runs only for a missing view.
    missingId: {
      id = com.bqecore.R.id.buttonAutoApply;
      MaterialButton buttonAutoApply = rootView.findViewById(id);
      if (buttonAutoApply == null) {
        break missingId;
      }

      id = R.id.editTextPaymentAutoApplyAmountApplied;
      TextInputEditText editTextPaymentAutoApplyAmountApplied = rootView.findViewById(id);
      if (editTextPaymentAutoApplyAmountApplied == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditDesc;
      TextInputLayout textInputLayoutActivityEditDesc = rootView.findViewById(id);
      if (textInputLayoutActivityEditDesc == null) {
        break missingId;
      }

      id = R.id.textView4;
      MaterialTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException even when all four children exist.
      return new ContentPaymentAutoApplyBinding((ConstraintLayout) rootView, buttonAutoApply,
          editTextPaymentAutoApplyAmountApplied, textInputLayoutActivityEditDesc, textView4);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string. For example,
    // an absent amount field yields its full resource name after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
