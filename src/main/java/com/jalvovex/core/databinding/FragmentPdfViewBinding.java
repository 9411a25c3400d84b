/*
 * Holds the views of the fragment_pdf_view layout: an image view, previous and next buttons and a
 * guideline. A concrete subclass finds these views and passes them to the protected constructor.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_pdf_view. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentPdfViewBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline46;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final PhotoView photoViewSinglePagePdf;

  @NonNull
  public final MaterialButton previous;

  /**
   * Each view field is final and assigned once here; _localFieldCount is passed straight to
   * ViewDataBinding, which sizes its observed-field tracking from it.
   */
  protected FragmentPdfViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline46, MaterialButton next, PhotoView photoViewSinglePagePdf,
      MaterialButton previous) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline46 = guideline46;
    this.next = next;
    this.photoViewSinglePagePdf = photoViewSinglePagePdf;
    this.previous = previous;
  }

  @NonNull
  public static FragmentPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at call time, so setting a new default
    // later does not affect bindings already created.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot false, root only provides layout parameters
    // and the returned binding's root is not added to it.
    return ViewDataBinding.<FragmentPdfViewBinding>inflateInternal(inflater, R.layout.fragment_pdf_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the inflated root gets no parent layout parameters until the
    // caller adds it to a container.
    return ViewDataBinding.<FragmentPdfViewBinding>inflateInternal(inflater, R.layout.fragment_pdf_view, null, false, component);
  }

  public static FragmentPdfViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPdfViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_pdf_view layout, since bind looks up
    // the binding type by that layout id.
    return (FragmentPdfViewBinding)bind(component, view, R.layout.fragment_pdf_view);
  }
}
