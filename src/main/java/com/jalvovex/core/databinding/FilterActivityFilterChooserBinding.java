/*
 * Binds a layout with a FrameLayout root that holds six views: two MaterialButtons, a
 * MaterialCardView, a MaterialTextView, an AppCompatSpinner and an AutoCompleteTextView. Both
 * inflate methods end in bind, and an already inflated view can also go straight to bind. bind
 * finds each view by ID in field order, and it constructs the binding only when all six are
 * present. The first missing view stops the search and produces a NullPointerException that names
 * its resource. Every field is final, so one binding always refers to the views of the one
 * hierarchy it was built from.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FilterActivityFilterChooserBinding implements ViewBinding {
    /**
     * Returned by getRoot. The card held in container is a descendant of this root, not the root
     * itself.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton buttonFilterDialogAdd;

    @NonNull
    public final MaterialButton buttonFilterDialogCancel;

    /**
     * Although it may enclose the other views, the card is found by ID like them. The layout must
     * give it the ID container, or bind stops here.
     */
    @NonNull
    public final MaterialCardView container;

    /**
     * This field is typed as MaterialTextView, not an editable field. bind assigns the lookup to
     * that type, so a view of an unrelated class under this ID throws ClassCastException.
     */
    @NonNull
    public final MaterialTextView editText;

    /**
     * The appcompat spinner type is required. A platform Spinner that is not an AppCompatSpinner
     * under this ID fails the assignment in bind.
     */
    @NonNull
    public final AppCompatSpinner spinnerFilterFragmentFilterSelection;

    /**
     * This field is an AutoCompleteTextView, which is a subclass of EditText, so unlike editText
     * it accepts typed input.
     */
    @NonNull
    public final AutoCompleteTextView textViewFilterDialogShowSelected;

    /**
     * The constructor is private, so only bind can supply the six views, after each has been
     * checked for null.
     */
    private FilterActivityFilterChooserBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton buttonFilterDialogAdd, @NonNull MaterialButton buttonFilterDialogCancel,
            @NonNull MaterialCardView container, @NonNull MaterialTextView editText,
            @NonNull AppCompatSpinner spinnerFilterFragmentFilterSelection,
            @NonNull AutoCompleteTextView textViewFilterDialogShowSelected) {
        this.rootView = rootView;
        this.buttonFilterDialogAdd = buttonFilterDialogAdd;
        this.buttonFilterDialogCancel = buttonFilterDialogCancel;
        this.container = container;
        this.editText = editText;
        this.spinnerFilterFragmentFilterSelection = spinnerFilterFragmentFilterSelection;
        this.textViewFilterDialogShowSelected = textViewFilterDialogShowSelected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterActivityFilterChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterActivityFilterChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters to the root. addView attaches it afterward,
        // and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.filter_activity_filter_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six lookups run in order. Example: if both container and
     * spinnerFilterFragmentFilterSelection are missing, the search stops at container, the third
     * check, and the exception names that ID.
     */
    @NonNull
    public static FilterActivityFilterChooserBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.buttonFilterDialogAdd;
            MaterialButton buttonFilterDialogAdd = rootView.findViewById(id);
            if (buttonFilterDialogAdd == null) {
                break missingId;
            }

            id = R.id.buttonFilterDialogCancel;
            MaterialButton buttonFilterDialogCancel = rootView.findViewById(id);
            if (buttonFilterDialogCancel == null) {
                break missingId;
            }

            // The ID constant container comes from this module's R class, like the other five IDs
            // in this method.
            id = R.id.container;
            MaterialCardView container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.editText;
            MaterialTextView editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.spinnerFilterFragmentFilterSelection;
            AppCompatSpinner spinnerFilterFragmentFilterSelection = rootView.findViewById(id);
            if (spinnerFilterFragmentFilterSelection == null) {
                break missingId;
            }

            id = R.id.textViewFilterDialogShowSelected;
            AutoCompleteTextView textViewFilterDialogShowSelected = rootView.findViewById(id);
            if (textViewFilterDialogShowSelected == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The root must still be a FrameLayout
            // for the cast to succeed.
            return new FilterActivityFilterChooserBinding((FrameLayout) rootView, buttonFilterDialogAdd,
                    buttonFilterDialogCancel, container, editText, spinnerFilterFragmentFilterSelection,
                    textViewFilterDialogShowSelected);
        }
        // The ID that failed is turned into its resource name, so the message identifies the
        // missing element by the ID name used in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
