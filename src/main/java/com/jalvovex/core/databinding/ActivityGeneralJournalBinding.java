/*
 * Gives typed access to the single toolbar of R.layout.activity_general_journal, with static
 * factories that inflate that layout or bind an existing view of it; each overload without a
 * component passes DataBindingUtil.getDefaultComponent().
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public abstract class ActivityGeneralJournalBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected ActivityGeneralJournalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGeneralJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root, while false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityGeneralJournalBinding>inflateInternal(inflater, R.layout.activity_general_journal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGeneralJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root view.
    return ViewDataBinding.<ActivityGeneralJournalBinding>inflateInternal(inflater, R.layout.activity_general_journal, null, false, component);
  }

  public static ActivityGeneralJournalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGeneralJournalBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.activity_general_journal, since the result is cast to
    // this type.
    return (ActivityGeneralJournalBinding)bind(component, view, R.layout.activity_general_journal);
  }
}
