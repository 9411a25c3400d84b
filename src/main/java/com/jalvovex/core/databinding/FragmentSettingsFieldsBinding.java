/*
 * Both inflate overloads read the fragment_settings_fields layout and pass its root to bind. bind
 * looks up a card, a RecyclerView and a text view by id, then uses the root itself as
 * vgTripFilterFrag. Because of that, vgTripFilterFrag and getRoot() return the same
 * ConstraintLayout.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the layout file {@code fragment_settings_fields.xml}.
 * The purpose of this class is to provide easy access to the views in the layout file.
 * It also includes a reference to the root view of the layout file.
 */
public final class FragmentSettingsFieldsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardTripFilterSelection;

  @NonNull
  public final RecyclerView rvFields;

  @NonNull
  public final MaterialTextView tvFilterApplied;

  /**
   * Not a child view: bind stores the root here, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout vgTripFilterFrag;

  private FragmentSettingsFieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardTripFilterSelection, @NonNull RecyclerView rvFields,
      @NonNull MaterialTextView tvFilterApplied, @NonNull ConstraintLayout vgTripFilterFrag) {
    this.rootView = rootView;
    this.cardTripFilterSelection = cardTripFilterSelection;
    this.rvFields = rvFields;
    this.tvFilterApplied = tvFilterApplied;
    this.vgTripFilterFrag = vgTripFilterFrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_settings_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFieldsBinding bind(@NonNull View rootView) {
    // Holds the id under search so the exception can name the first missing view; a layout lacking
    // rv_fields passes the card lookup, breaks at rv_fields, and tvFilterApplied is never checked.
    int id;
    missingId: {
      // The card and tvFilterApplied ids come from com.bqecore.R, while rv_fields comes from
      // com.jalvovex.core.R. The layout must carry ids from both tables.
      id = com.bqecore.R.id.cardTripFilterSelection;
      MaterialCardView cardTripFilterSelection = (MaterialCardView) rootView.findViewById(id);
      if (cardTripFilterSelection == null) {
        break missingId;
      }

      id = R.id.rv_fields;
      RecyclerView rvFields = (RecyclerView) rootView.findViewById(id);
      if (rvFields == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tvFilterApplied;
      MaterialTextView tvFilterApplied = (MaterialTextView) rootView.findViewById(id);
      if (tvFilterApplied == null) {
        break missingId;
      }

      // Assigned without a lookup, so no missing-id break can happen here; a root of another type
      // throws ClassCastException at this cast, after all three lookups have succeeded.
      ConstraintLayout vgTripFilterFrag = (ConstraintLayout) rootView;

      // The root goes in twice, as rootView and again as vgTripFilterFrag.
      return new FragmentSettingsFieldsBinding((ConstraintLayout) rootView, cardTripFilterSelection,
          rvFields, tvFilterApplied, vgTripFilterFrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
