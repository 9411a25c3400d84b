/*
 * Binds the currmul_currency_multiplier_list_item layout, a ConstraintLayout root with four
 * MaterialTextView children. inflate builds the tree, and bind resolves the four children by id in
 * a fixed order: textView82, then the country, currency name and symbol views. The first absent
 * child ends the lookup, and its resource name is reported in a NullPointerException. When all
 * four exist, they are stored with the root in a binding whose fields never change.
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
import com.google.android.material.textview.MaterialTextView;

public final class CurrmulCurrencyMultiplierListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textView82;

  @NonNull
  public final MaterialTextView textViewCurrencyMultiplierListItemCountry;

  @NonNull
  public final MaterialTextView textViewCurrencyMultiplierListItemCurrencyName;

  @NonNull
  public final MaterialTextView textViewCurrencyMultiplierListItemSymbol;

  private CurrmulCurrencyMultiplierListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textView82,
      @NonNull MaterialTextView textViewCurrencyMultiplierListItemCountry,
      @NonNull MaterialTextView textViewCurrencyMultiplierListItemCurrencyName,
      @NonNull MaterialTextView textViewCurrencyMultiplierListItemSymbol) {
    this.rootView = rootView;
    this.textView82 = textView82;
    this.textViewCurrencyMultiplierListItemCountry = textViewCurrencyMultiplierListItemCountry;
    this.textViewCurrencyMultiplierListItemCurrencyName = textViewCurrencyMultiplierListItemCurrencyName;
    this.textViewCurrencyMultiplierListItemSymbol = textViewCurrencyMultiplierListItemSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrmulCurrencyMultiplierListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so the return value is the item's root. A
   * true attachToParent then adds the root to parent, which must be non-null.
   */
  @NonNull
  public static CurrmulCurrencyMultiplierListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.currmul_currency_multiplier_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched for in the whole subtree below rootView, so a duplicate id there yields
   * whichever match findViewById reaches first.
   */
  @NonNull
  public static CurrmulCurrencyMultiplierListItemBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.textView82;
      MaterialTextView textView82 = rootView.findViewById(id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.textViewCurrencyMultiplierListItemCountry;
      MaterialTextView textViewCurrencyMultiplierListItemCountry = rootView.findViewById(id);
      if (textViewCurrencyMultiplierListItemCountry == null) {
        break missingId;
      }

      id = R.id.textViewCurrencyMultiplierListItemCurrencyName;
      MaterialTextView textViewCurrencyMultiplierListItemCurrencyName = rootView.findViewById(id);
      if (textViewCurrencyMultiplierListItemCurrencyName == null) {
        break missingId;
      }

      id = R.id.textViewCurrencyMultiplierListItemSymbol;
      MaterialTextView textViewCurrencyMultiplierListItemSymbol = rootView.findViewById(id);
      if (textViewCurrencyMultiplierListItemSymbol == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a missing child is reported
      // before a wrong root type could surface as ClassCastException.
      return new CurrmulCurrencyMultiplierListItemBinding((ConstraintLayout) rootView, textView82,
          textViewCurrencyMultiplierListItemCountry, textViewCurrencyMultiplierListItemCurrencyName,
          textViewCurrencyMultiplierListItemSymbol);
    }
    // For example, with only the symbol view absent, the first three lookups succeed and id ends
    // as R.id.textViewCurrencyMultiplierListItemSymbol, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
