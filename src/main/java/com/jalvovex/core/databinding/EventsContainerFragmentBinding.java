/*
 * Holds typed references to the views of the events_container_fragment layout. These are a
 * ConstraintLayout, a FloatingActionButton, two FrameLayouts, left and right image views, a time
 * label and a ViewPager2. The constructor stores each view once in a public final field. Every
 * inflate and bind overload reaches the base class with the events_container_fragment layout id,
 * using DataBindingUtil's default component unless one is passed in.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class EventsContainerFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout14;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FrameLayout frameLayoutMainCalendar;

    @NonNull
    public final ImageView imgLeft;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final FrameLayout securityCalendar;

    @NonNull
    public final TextView tvTimeLabel;

    @NonNull
    public final ViewPager2 viewPagerTimeEntryLists;

    protected EventsContainerFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout constraintLayout14,
            FloatingActionButton fab, FrameLayout frameLayoutMainCalendar, ImageView imgLeft,
            ImageView imgRight, FrameLayout securityCalendar, TextView tvTimeLabel,
            ViewPager2 viewPagerTimeEntryLists) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout14 = constraintLayout14;
        this.fab = fab;
        this.frameLayoutMainCalendar = frameLayoutMainCalendar;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.securityCalendar = securityCalendar;
        this.tvTimeLabel = tvTimeLabel;
        this.viewPagerTimeEntryLists = viewPagerTimeEntryLists;
    }

    /**
     * attachToRoot is passed through: with true the layout is added to root, and with false root
     * only supplies layout parameters.
     */
    @NonNull
    public static EventsContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventsContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EventsContainerFragmentBinding>inflateInternal(inflater, R.layout.events_container_fragment, root, attachToRoot, component);
    }

    /**
     * Same as the overload taking a root, with a null root and attachToRoot false. The caller
     * attaches the returned root view.
     */
    @NonNull
    public static EventsContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventsContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<EventsContainerFragmentBinding>inflateInternal(inflater, R.layout.events_container_fragment, null, false, component);
    }

    /**
     * Builds the binding for a view already inflated from events_container_fragment. The cast to
     * EventsContainerFragmentBinding assumes the view matches that layout.
     */
    public static EventsContainerFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventsContainerFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (EventsContainerFragmentBinding)bind(component, view, R.layout.events_container_fragment);
    }
}
