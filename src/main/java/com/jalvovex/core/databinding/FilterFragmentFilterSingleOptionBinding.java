/*
 * Binds the filter_fragment_filter_single_option layout, rooted in a LinearLayout, to an image
 * view, a progress bar, a RecyclerView and a text view. The inflate overloads inflate that layout
 * and pass the root to bind, which finds each child by id in a fixed order. Only when all four are
 * found does it construct the binding; the first missing one triggers a NullPointerException
 * carrying its resource name.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentFilterSingleOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFilterSingleOption;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the view is bound here; its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView recyclerViewChoosedItems;

  @NonNull
  public final MaterialTextView textViewFilterSingleOption;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FilterFragmentFilterSingleOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewFilterSingleOption, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewChoosedItems,
      @NonNull MaterialTextView textViewFilterSingleOption) {
    this.rootView = rootView;
    this.imageViewFilterSingleOption = imageViewFilterSingleOption;
    this.progressBar = progressBar;
    this.recyclerViewChoosedItems = recyclerViewChoosedItems;
    this.textViewFilterSingleOption = textViewFilterSingleOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterSingleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterSingleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; it is added to the parent only when
    // attachToParent is true, and a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_fragment_filter_single_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterSingleOptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The order here fixes which id the error names: with both progressBar and
    // recyclerViewChoosedItems absent, progressBar is reported.
    missingId: {
      id = R.id.imageViewFilterSingleOption;
      ImageView imageViewFilterSingleOption = rootView.findViewById(id);
      if (imageViewFilterSingleOption == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewChoosedItems;
      RecyclerView recyclerViewChoosedItems = rootView.findViewById(id);
      if (recyclerViewChoosedItems == null) {
        break missingId;
      }

      id = R.id.textViewFilterSingleOption;
      MaterialTextView textViewFilterSingleOption = rootView.findViewById(id);
      if (textViewFilterSingleOption == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FilterFragmentFilterSingleOptionBinding((LinearLayout) rootView,
          imageViewFilterSingleOption, progressBar, recyclerViewChoosedItems,
          textViewFilterSingleOption);
    }
    // Converts the id left by the failed step into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
