/*
 * Fills the fragment_list view holder from an inflated tree. mapBindings collects seven views into
 * slots; the constructor passes slots 1 to 6 to the base fields and keeps the root
 * CoordinatorLayout from slot 0 in a private field. The layout has no variables and no observed
 * values, so the dirty-flag cycle only schedules one pass, and executeBindings in that pass just
 * clears the flag.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class BindingImpl extends Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids cover slots 1 to 6. Slot 0 is the root, which is found through its tag instead.
    sViewsWithIds.put(R.id.toolbarSelectionList, 1);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
    sViewsWithIds.put(R.id.rvList, 3);
    sViewsWithIds.put(com.bqecore.R.id.hrSalaryEmptyInclude, 4);
    sViewsWithIds.put(com.bqecore.R.id.imageViewEmptyDashboardWidget, 5);
    sViewsWithIds.put(com.bqecore.R.id.textViewEmptyDashboardWidget, 6);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  public BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, numbered 0 to 6, one for each indexed view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The value 0 means no observable fields are tracked, which is why onFieldChange below has no
    // cases to handle.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the root's binding tag after capture, then ties this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and setting it is enough to make hasPendingBindings true until the
        // pass runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to push into views. Clearing the flags is all that is needed, and
      // afterwards hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
