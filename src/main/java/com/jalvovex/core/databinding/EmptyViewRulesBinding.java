/*
 * Binds the empty_view_rules layout: the root FrameLayout plus a LinearLayout, an ImageView and a
 * MaterialTextView located beneath it. inflate turns the layout into a view tree and calls bind,
 * which resolves the three children and returns a binding only if all are present. A missing child
 * stops the process with a NullPointerException that names the unresolved id. Every path to an
 * instance goes through bind, so the public fields are non-null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class EmptyViewRulesBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; emptyLayoutDashboard refers to the same FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout emptyLayoutDashboard;

    /**
     * Looked up through com.bqecore.R rather than this module's R.
     */
    @NonNull
    public final LinearLayout emptyLinearlayoutDashboardWidget;

    @NonNull
    public final ImageView imageViewEmptyDashboardWidget;

    @NonNull
    public final MaterialTextView textViewEmptyList;

    /**
     * Called only from bind, after each child has been checked for null.
     */
    private EmptyViewRulesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyLayoutDashboard,
            @NonNull LinearLayout emptyLinearlayoutDashboardWidget, @NonNull ImageView imageViewEmptyDashboardWidget,
            @NonNull MaterialTextView textViewEmptyList) {
        this.rootView = rootView;
        this.emptyLayoutDashboard = emptyLayoutDashboard;
        this.emptyLinearlayoutDashboardWidget = emptyLinearlayoutDashboardWidget;
        this.imageViewEmptyDashboardWidget = imageViewEmptyDashboardWidget;
        this.textViewEmptyList = textViewEmptyList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the returned root has no parent until a caller adds
     * it.
     */
    @NonNull
    public static EmptyViewRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation; addView attaches the root when
     * attachToParent is true, and parent must be non-null in that case.
     */
    @NonNull
    public static EmptyViewRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_view_rules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of the root to FrameLayout throws ClassCastException for any other root type,
     * before the lookups start.
     */
    @NonNull
    public static EmptyViewRulesBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be named in the exception.
        FrameLayout emptyLayoutDashboard = (FrameLayout) rootView;

        int id;
        // The two dashboard-widget ids come from com.bqecore.R and textViewEmptyList from
        // com.jalvovex.core.R; all three are searched in the same tree. The first one missing stops the
        // lookups.
        missingId: {
            id = com.bqecore.R.id.emptyLinearlayoutDashboardWidget;
            LinearLayout emptyLinearlayoutDashboardWidget = rootView.findViewById(com.bqecore.R.id.emptyLinearlayoutDashboardWidget);
            if (emptyLinearlayoutDashboardWidget == null) {
                break missingId;
            }

            id = com.bqecore.R.id.imageViewEmptyDashboardWidget;
            ImageView imageViewEmptyDashboardWidget = rootView.findViewById(com.bqecore.R.id.imageViewEmptyDashboardWidget);
            if (imageViewEmptyDashboardWidget == null) {
                break missingId;
            }

            // textViewEmptyList is checked last, so it is named in the message only when both
            // dashboard-widget views were found.
            id = R.id.textViewEmptyList;
            MaterialTextView textViewEmptyList = rootView.findViewById(R.id.textViewEmptyList);
            if (textViewEmptyList == null) {
                break missingId;
            }

            return new EmptyViewRulesBinding((FrameLayout) rootView, emptyLayoutDashboard,
                    emptyLinearlayoutDashboardWidget, imageViewEmptyDashboardWidget, textViewEmptyList);
        }
        // id holds whichever value was assigned just before the failing lookup, and
        // getResourceName turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
