/*
 * Binds the dashboard activity layout to a DashboardViewModel. The static table gives each view
 * that has no binding expression a slot in the 30-entry array built by mapBindings, and the
 * constructor hands those views to the base class. executeBindings then copies the view model's
 * date text and navigation header fields into six text views and one tag. Changes reach the views
 * only through mDirtyFlags: setViewModel, invalidateAll and the LiveData observer each set a bit
 * and ask for a rebind. executeBindings reads and clears the bits under the object lock before
 * choosing which views to refresh. The header LiveData is the only observed field; it is
 * registered under local id 0 on each pass, so its later updates come back through onFieldChange.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bqecore.R;

public class DashActivityDashBoardBindingImpl extends DashActivityDashBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its fixed slot in the bindings array. Slots 0 to 6 are taken
        // by the root and the six views that carry binding tags, so numbering here starts at 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(com.jalvovex.core.R.id.dashToolBarIcon, 8);
        sViewsWithIds.put(com.jalvovex.core.R.id.imageViewDashboardBottomsheetUp, 9);
        sViewsWithIds.put(com.jalvovex.core.R.id.bottomsheet, 10);
        sViewsWithIds.put(com.jalvovex.core.R.id.vgDashboard, 11);
        sViewsWithIds.put(com.jalvovex.core.R.id.cardUpdateApp, 12);
        sViewsWithIds.put(com.jalvovex.core.R.id.btnUpdateApp, 13);
        sViewsWithIds.put(com.jalvovex.core.R.id.btnCancelUpdate, 14);
        sViewsWithIds.put(com.jalvovex.core.R.id.dashboard_content_container, 15);
        sViewsWithIds.put(com.jalvovex.core.R.id.nav_view, 16);
        sViewsWithIds.put(com.jalvovex.core.R.id.constraintLayout5, 17);
        sViewsWithIds.put(com.jalvovex.core.R.id.imageViewCalendar, 18);
        sViewsWithIds.put(R.id.notification_list, 19);
        sViewsWithIds.put(com.jalvovex.core.R.id.ImageViewMutipleCompany, 20);
        sViewsWithIds.put(R.id.recyclerViewDrawerNavigation, 21);
        sViewsWithIds.put(com.jalvovex.core.R.id.constraintLayout6, 22);
        sViewsWithIds.put(com.jalvovex.core.R.id.cLCallUs, 23);
        sViewsWithIds.put(com.jalvovex.core.R.id.imgNav, 24);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewNavigationDrawer, 25);
        sViewsWithIds.put(R.id.signOutTextView, 26);
        sViewsWithIds.put(com.jalvovex.core.R.id.imgLogout, 27);
        sViewsWithIds.put(com.jalvovex.core.R.id.view16, 28);
        sViewsWithIds.put(R.id.imgSettings, 29);
    }
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;

    // bit 0: viewModel.navigationHeaderModel, bit 1: viewModel, bit 2: invalidate all
    private long mDirtyFlags = -1L;
    public DashActivityDashBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 30 covers indexes 0 through 29, which the constructor below casts.
        // mapBindings fills each slot with the view it finds for that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private DashActivityDashBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single header LiveData
        // watched under id 0. Each cast below relies on the layout placing that view type at that
        // slot.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[20]
            , (com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (com.google.android.material.navigation.NavigationView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[28]
            );
        // Clears the layout tags on the root and the bound views after mapBindings has read them.
        // textViewNavEmail gets a tag again in executeBindings.
        this.drawerLayout.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textViewNavCompanyName.setTag(null);
        this.textViewNavEmail.setTag(null);
        this.textViewNavInitials.setTag(null);
        this.textViewNavMessagesCount.setTag(null);
        this.textViewNavUserFullName.setTag(null);
        // Stores this binding on the root view, so later lookups of that view's binding find this
        // object.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view, even before a view
        // model is set; in that case all the texts are set from null values.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them. Bit 2 alone passes both checks in
     * executeBindings (0x4 & 0x6 = 0x4 and 0x4 & 0x7 = 0x4), so every view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 18 is accepted; any other id returns false and leaves the binding
     * unchanged. A non-null value that is not a DashboardViewModel makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18: viewModel
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 1, so the pass that follows sees the new instance. Bit 1
     * refreshes both the date and the header, because 0x2 & 0x6 = 0x2 and 0x2 & 0x7 = 0x2.
     * notifyPropertyChanged(18) reports the change to listeners on this binding.
     */
    @Override
    public void setViewModel(@Nullable com.jalvovex.core.DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Routes observer callbacks by local field id. Id 0 is the header LiveData registered in
     * executeBindings; any other id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNavigationHeaderModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.NavigationHeaderModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets only bit 0, so the next pass re-reads the header but skips the date: 0x1 & 0x6 = 0,
     * while 0x1 & 0x7 = 1. Returning true tells the base class a rebind is needed; any fieldId
     * other than 0 is ignored.
     */
    private boolean onChangeViewModelNavigationHeaderModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.NavigationHeaderModel> ViewModelNavigationHeaderModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once so the whole pass works on one instance.
        com.jalvovex.core.DashboardViewModel viewModel = mViewModel;
        java.lang.String viewModelNavigationHeaderModelCompanyName = null;
        java.lang.String viewModelNavigationHeaderModelNotificationCount = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.NavigationHeaderModel> viewModelNavigationHeaderModel = null;
        com.jalvovex.core.ui.NavigationHeaderModel viewModelNavigationHeaderModelValue = null;
        java.lang.String viewModelNavigationHeaderModelUserFullName = null;
        java.lang.String viewModelToday = null;
        java.lang.String viewModelNavigationHeaderModelUserEmail = null;
        java.lang.String viewModelNavigationHeaderModelCompanyGuid = null;
        java.lang.String viewModelNavigationHeaderModelUserInitials = null;

        // Any set bit means the header must be re-read. The date getter runs only for bit 1 or bit
        // 2, so a LiveData-only change leaves viewModelToday null, but it also skips the
        // mboundView2 update below.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.today
                    viewModelToday = viewModel.getToday();
                }

                if (viewModel != null) {
                    // read viewModel.navigationHeaderModel
                    viewModelNavigationHeaderModel = viewModel.getNavigationHeaderModel();
                }
                // Runs even when the LiveData is null. It replaces whatever was registered under
                // id 0 with this LiveData, or with nothing, so the observer follows the current
                // model.
                updateLiveDataRegistration(0, viewModelNavigationHeaderModel);

                if (viewModelNavigationHeaderModel != null) {
                    // read viewModel.navigationHeaderModel.getValue()
                    viewModelNavigationHeaderModelValue = viewModelNavigationHeaderModel.getValue();
                }

                // With no model, no LiveData or no current value, all six header strings stay
                // null, and the header views receive null text and a null tag.
                if (viewModelNavigationHeaderModelValue != null) {
                    // read viewModel.navigationHeaderModel.getValue().getCompanyGuid()
                    viewModelNavigationHeaderModelCompanyGuid = viewModelNavigationHeaderModelValue.getCompanyGuid();
                    // read viewModel.navigationHeaderModel.getValue().getNotificationCount()
                    viewModelNavigationHeaderModelNotificationCount = viewModelNavigationHeaderModelValue.getNotificationCount();
                    // read viewModel.navigationHeaderModel.getValue().getUserFullName()
                    viewModelNavigationHeaderModelUserFullName = viewModelNavigationHeaderModelValue.getUserFullName();
                    // read viewModel.navigationHeaderModel.getValue().getUserEmail()
                    viewModelNavigationHeaderModelUserEmail = viewModelNavigationHeaderModelValue.getUserEmail();
                    // read viewModel.navigationHeaderModel.getValue().getUserInitials()
                    viewModelNavigationHeaderModelUserInitials = viewModelNavigationHeaderModelValue.getUserInitials();
                    // read viewModel.navigationHeaderModel.getValue().getCompanyName()
                    viewModelNavigationHeaderModelCompanyName = viewModelNavigationHeaderModelValue.getCompanyName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelToday);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNavCompanyName, viewModelNavigationHeaderModelCompanyName);
            // The email view's tag holds the company GUID, replacing the null tag set in the
            // constructor.
            this.textViewNavEmail.setTag(viewModelNavigationHeaderModelCompanyGuid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNavEmail, viewModelNavigationHeaderModelUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNavInitials, viewModelNavigationHeaderModelUserInitials);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNavMessagesCount, viewModelNavigationHeaderModelNotificationCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNavUserFullName, viewModelNavigationHeaderModelUserFullName);
        }
    }
}
