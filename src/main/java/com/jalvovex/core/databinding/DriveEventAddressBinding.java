/*
 * Gives typed access to the drive_event_address layout: a ConstraintLayout root with an image and
 * three text views, one of which shows the drive event's address string. bind looks up the four
 * children by id in a fixed order and builds the binding only if all are present; otherwise the
 * first missing id is named in a NullPointerException. inflate creates the layout, optionally
 * attaches it, and hands the root to bind.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding (used to easily access views) generated for the drive_event_address layout resource file.
 */
public final class DriveEventAddressBinding implements ViewBinding {

    // View we just inflated.
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * AppCompatImageView found by id image; required, like every child here.
     */
    @NonNull
    public final AppCompatImageView image;

    /**
     * Text view found by id materialTextView39.
     */
    @NonNull
    public final MaterialTextView materialTextView39;

    /**
     * Text view found by id textViewDriveLocation; separate from the address text view below.
     */
    @NonNull
    public final MaterialTextView textViewDriveLocation;

    // Displays drive event address string.
    @NonNull
    public final MaterialTextView textViewDriveLocationAddress;

    /**
     * Only bind calls this, with four views that have already passed their null checks. Three
     * parameters are MaterialTextView, so their order must match the call in bind.
     */
    private DriveEventAddressBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppCompatImageView image, @NonNull MaterialTextView materialTextView39,
                                     @NonNull MaterialTextView textViewDriveLocation,
                                     @NonNull MaterialTextView textViewDriveLocationAddress) {
        this.rootView = rootView;
        this.image = image;
        this.materialTextView39 = materialTextView39;
        this.textViewDriveLocation = textViewDriveLocation;
        this.textViewDriveLocationAddress = textViewDriveLocationAddress;
    }

    /**
     * Returns the ConstraintLayout under which all four children were found.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is not attached anywhere.
     */
    @NonNull
    public static DriveEventAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent throws NullPointerException at parent.addView.
     */
    @NonNull
    public static DriveEventAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.drive_event_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast before construction throws
     * ClassCastException.
     */
    @NonNull
    public static DriveEventAddressBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Every failed null check breaks out here to the throw after the block.
        missingId:
        {
            // Lookups run in this order, so with several views missing, only the first (starting
            // with the image) is reported.
            id = R.id.image;
            AppCompatImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.materialTextView39;
            MaterialTextView materialTextView39 = rootView.findViewById(id);
            if (materialTextView39 == null) {
                break missingId;
            }

            id = R.id.textViewDriveLocation;
            MaterialTextView textViewDriveLocation = rootView.findViewById(id);
            if (textViewDriveLocation == null) {
                break missingId;
            }

            id = R.id.textViewDriveLocationAddress;
            MaterialTextView textViewDriveLocationAddress = rootView.findViewById(id);
            if (textViewDriveLocationAddress == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded.
            return new DriveEventAddressBinding((ConstraintLayout) rootView, image,
                    materialTextView39, textViewDriveLocation, textViewDriveLocationAddress);
        }
        // Builds the message from the resource name of the last assigned id, which is the one that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
