/*
 * Holds typed references to the views of the company_list_item layout so that callers do not have
 * to look them up again. Either inflate overload inflates the layout and passes the root to bind.
 * bind finds each child by ID, stops at the first one that is absent, and otherwise builds the
 * instance through the private constructor. bind can also be called on a view that was inflated
 * elsewhere, but that view must be a MaterialCardView because bind casts it without a check.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CompanyListItemBinding implements ViewBinding {
  /**
   * The card at the top of the layout, returned by getRoot; this is the view to add to a parent or
   * hand to a list.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton companyLoginButton;

  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final MaterialTextView trialEndDate;

  @NonNull
  public final MaterialTextView trialStartDate;

  @NonNull
  public final MaterialTextView tvCompanyName;

  private CompanyListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton companyLoginButton, @NonNull Guideline guideline27,
      @NonNull MaterialTextView trialEndDate, @NonNull MaterialTextView trialStartDate,
      @NonNull MaterialTextView tvCompanyName) {
    this.rootView = rootView;
    this.companyLoginButton = companyLoginButton;
    this.guideline27 = guideline27;
    this.trialEndDate = trialEndDate;
    this.trialStartDate = trialStartDate;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the card will sit inside one.
   */
  @NonNull
  public static CompanyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout params during inflation. The root is attached
   * afterwards, and only if attachToParent is true, so passing true with a null parent fails at
   * addView.
   */
  @NonNull
  public static CompanyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.company_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block with id still holding the lookup that failed, so the code after
    // the block can name it. For example, if guideline27 is absent, id equals R.id.guideline27
    // when the throw is reached.
    missingId: {
      id = R.id.companyLoginButton;
      MaterialButton companyLoginButton = rootView.findViewById(id);
      if (companyLoginButton == null) {
        break missingId;
      }

      id = R.id.guideline27;
      Guideline guideline27 = rootView.findViewById(id);
      if (guideline27 == null) {
        break missingId;
      }

      id = R.id.trialEndDate;
      MaterialTextView trialEndDate = rootView.findViewById(id);
      if (trialEndDate == null) {
        break missingId;
      }

      id = R.id.trialStartDate;
      MaterialTextView trialStartDate = rootView.findViewById(id);
      if (trialStartDate == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      MaterialTextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new CompanyListItemBinding((MaterialCardView) rootView, companyLoginButton,
          guideline27, trialEndDate, trialStartDate, tvCompanyName);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
