/*
 * Wraps the custom-field layout in typed fields. The layout has a FrameLayout root with a backdrop
 * ConstraintLayout, a RecyclerView for the fields, a guideline, an image, a progress bar and an
 * issue text view. inflate produces the view tree and passes it to bind, which finds the six
 * children by id one after another. bind builds the holder only when every child is present. The
 * first missing child stops the search, and its resource name goes into a NullPointerException
 * message.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCustomFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout customFieldsBackDrop;

  @NonNull
  public final RecyclerView customFieldsRv;

  /**
   * The guideline is looked up and kept like any other child, so taking it out of the layout makes
   * bind throw even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageViewCustomFields;

  @NonNull
  public final ProgressBar pbCustomFields;

  @NonNull
  public final MaterialTextView tvIssueTextCustomField;

  private FragmentCustomFieldBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout customFieldsBackDrop, @NonNull RecyclerView customFieldsRv,
      @NonNull Guideline guideline4, @NonNull ImageView imageViewCustomFields,
      @NonNull ProgressBar pbCustomFields, @NonNull MaterialTextView tvIssueTextCustomField) {
    this.rootView = rootView;
    this.customFieldsBackDrop = customFieldsBackDrop;
    this.customFieldsRv = customFieldsRv;
    this.guideline4 = guideline4;
    this.imageViewCustomFields = imageViewCustomFields;
    this.pbCustomFields = pbCustomFields;
    this.tvIssueTextCustomField = tvIssueTextCustomField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves the view detached. parent, if given, only shapes its layout
    // parameters until addView runs below.
    View root = inflater.inflate(R.layout.fragment_custom_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomFieldBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the exception message after it can use whichever id was
    // assigned last.
    int id;
    missingId: {
      // The lookups run in the order of the constructor's parameters. For example, if only the
      // progress bar is absent, the first four lookups succeed and the message names
      // pbCustomFields.
      id = R.id.customFieldsBackDrop;
      ConstraintLayout customFieldsBackDrop = rootView.findViewById(id);
      if (customFieldsBackDrop == null) {
        break missingId;
      }

      id = R.id.customFieldsRv;
      RecyclerView customFieldsRv = rootView.findViewById(id);
      if (customFieldsRv == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imageViewCustomFields;
      ImageView imageViewCustomFields = rootView.findViewById(id);
      if (imageViewCustomFields == null) {
        break missingId;
      }

      id = R.id.pbCustomFields;
      ProgressBar pbCustomFields = rootView.findViewById(id);
      if (pbCustomFields == null) {
        break missingId;
      }

      id = R.id.tvIssueTextCustomField;
      MaterialTextView tvIssueTextCustomField = rootView.findViewById(id);
      if (tvIssueTextCustomField == null) {
        break missingId;
      }

      // All six children were found, so the root is cast to FrameLayout. Any other root type
      // throws ClassCastException here.
      return new FragmentCustomFieldBinding((FrameLayout) rootView, customFieldsBackDrop,
          customFieldsRv, guideline4, imageViewCustomFields, pbCustomFields, tvIssueTextCustomField);
    }
    // This is reached only through a break, so id names the first child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
