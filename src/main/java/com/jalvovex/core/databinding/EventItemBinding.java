/*
 * Holds typed references to the views of the event_item layout. These are a SwipeRevealLayout, a
 * LinearLayout named back, two text views named for create and delete, and a container with text
 * views for the event name, project, description, start and end. A dot separator text view and a
 * repeat image view complete the set. The constructor only stores the views in public final
 * fields. The inflate and bind overloads pass the event_item layout id to the base class, with
 * either an explicit component or DataBindingUtil's default one.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class EventItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout back;

    @NonNull
    public final ConstraintLayout containerEventItem;

    @NonNull
    public final MaterialTextView eventDotSeperator;

    @NonNull
    public final ImageView imageViewEventRepeat;

    @NonNull
    public final SwipeRevealLayout swipeToLeftLayout;

    @NonNull
    public final TextView textViewEventListItemCreate;

    @NonNull
    public final TextView textViewEventListItemDelete;

    @NonNull
    public final MaterialTextView tvDescriptionEvent;

    @NonNull
    public final MaterialTextView tvEndEvent;

    @NonNull
    public final MaterialTextView tvEventName;

    @NonNull
    public final MaterialTextView tvProjectEvent;

    @NonNull
    public final MaterialTextView tvStartEvent;

    protected EventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout back, ConstraintLayout containerEventItem,
            MaterialTextView eventDotSeperator, ImageView imageViewEventRepeat,
            SwipeRevealLayout swipeToLeftLayout, TextView textViewEventListItemCreate,
            TextView textViewEventListItemDelete, MaterialTextView tvDescriptionEvent,
            MaterialTextView tvEndEvent, MaterialTextView tvEventName,
            MaterialTextView tvProjectEvent, MaterialTextView tvStartEvent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.containerEventItem = containerEventItem;
        this.eventDotSeperator = eventDotSeperator;
        this.imageViewEventRepeat = imageViewEventRepeat;
        this.swipeToLeftLayout = swipeToLeftLayout;
        this.textViewEventListItemCreate = textViewEventListItemCreate;
        this.textViewEventListItemDelete = textViewEventListItemDelete;
        this.tvDescriptionEvent = tvDescriptionEvent;
        this.tvEndEvent = tvEndEvent;
        this.tvEventName = tvEventName;
        this.tvProjectEvent = tvProjectEvent;
        this.tvStartEvent = tvStartEvent;
    }

    /**
     * With attachToRoot true the row is added to root; with false, root only supplies layout
     * parameters. A list adapter usually passes false and lets the list attach the row.
     */
    @NonNull
    public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EventItemBinding>inflateInternal(inflater, R.layout.event_item, root, attachToRoot, component);
    }

    /**
     * Same as the overload taking a root, with a null root and attachToRoot false.
     */
    @NonNull
    public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<EventItemBinding>inflateInternal(inflater, R.layout.event_item, null, false, component);
    }

    /**
     * Builds the binding for a view that was already inflated from event_item, using the default
     * component. The cast assumes that layout.
     */
    public static EventItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (EventItemBinding)bind(component, view, R.layout.event_item);
    }
}
