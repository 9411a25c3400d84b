/*
 * Holds the eight id-tagged views of the time card page as public final fields: three
 * RecyclerViews, an empty-state layout, the add-entry button and its container, a card, and a
 * plain View. The static inflate overloads pass R.layout.time_card_fragment to inflateInternal,
 * and the bind overloads pass it to ViewDataBinding.bind. Both supply the default
 * DataBindingComponent when the caller gives none. The protected constructor is the only place the
 * fields are set.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed view holder for R.layout.time_card_fragment: the date header, the rows and the totals of
 * one time card page.
 */
public abstract class TimeCardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addEntry;

  @NonNull
  public final LinearLayout addEntryContainer;

  @NonNull
  public final LinearLayout emptyLayoutTimeCard;

  @NonNull
  public final MaterialCardView materialCardView3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvTCItems;

  @NonNull
  public final RecyclerView rvTCItemsBottomTotal;

  /**
   * Typed as View, so callers get no widget-specific methods through it.
   */
  @NonNull
  public final View selectionGapperViewTimeCard;

  /**
   * Parameters are in field-name order; a subclass casts each of its looked-up views into the
   * matching position.
   */
  protected TimeCardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addEntry, LinearLayout addEntryContainer, LinearLayout emptyLayoutTimeCard,
      MaterialCardView materialCardView3, RecyclerView recyclerView, RecyclerView rvTCItems,
      RecyclerView rvTCItemsBottomTotal, View selectionGapperViewTimeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEntry = addEntry;
    this.addEntryContainer = addEntryContainer;
    this.emptyLayoutTimeCard = emptyLayoutTimeCard;
    this.materialCardView3 = materialCardView3;
    this.recyclerView = recyclerView;
    this.rvTCItems = rvTCItems;
    this.rvTCItemsBottomTotal = rvTCItemsBottomTotal;
    this.selectionGapperViewTimeCard = selectionGapperViewTimeCard;
  }

  @NonNull
  public static TimeCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TimeCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimeCardFragmentBinding>inflateInternal(inflater, R.layout.time_card_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TimeCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TimeCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no layout params from a parent and
    // the caller must add it to a container.
    return ViewDataBinding.<TimeCardFragmentBinding>inflateInternal(inflater, R.layout.time_card_fragment, null, false, component);
  }

  public static TimeCardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TimeCardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view belongs to time_card_fragment, since the lookup is keyed
    // by that layout id.
    return (TimeCardFragmentBinding)bind(component, view, R.layout.time_card_fragment);
  }
}
