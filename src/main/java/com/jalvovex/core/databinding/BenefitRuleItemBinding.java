/*
 * Binds a benefit rule row made of a ConstraintLayout root, a remove icon and a rule name text
 * view. inflate creates the row from its layout resource and passes the root to bind. bind looks
 * up both children by id and returns them with the root, or throws with the resource name of the
 * first one not found.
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
import com.google.android.material.textview.MaterialTextView;

public final class BenefitRuleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewRemoveRule;

  @NonNull
  public final MaterialTextView textViewBenefitRuleName;

  /**
   * Only bind calls this, after both lookups succeed, so neither field is ever null.
   */
  private BenefitRuleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewRemoveRule,
      @NonNull MaterialTextView textViewBenefitRuleName) {
    this.rootView = rootView;
    this.imageViewRemoveRule = imageViewRemoveRule;
    this.textViewBenefitRuleName = textViewBenefitRuleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the row fitting layout parameters and
    // still returns the row's root.
    View root = inflater.inflate(R.layout.benefit_rule_item, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitRuleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The remove icon is looked up before the name text view, so if both are missing only the
    // icon's id is reported.
    missingId: {
      id = R.id.imageViewRemoveRule;
      ImageView imageViewRemoveRule = (ImageView) rootView.findViewById(id);
      if (imageViewRemoveRule == null) {
        break missingId;
      }

      id = R.id.textViewBenefitRuleName;
      MaterialTextView textViewBenefitRuleName = (MaterialTextView) rootView.findViewById(id);
      if (textViewBenefitRuleName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a ConstraintLayout.
      return new BenefitRuleItemBinding((ConstraintLayout) rootView, imageViewRemoveRule,
          textViewBenefitRuleName);
    }
    // The failed id is resolved to its resource name and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
