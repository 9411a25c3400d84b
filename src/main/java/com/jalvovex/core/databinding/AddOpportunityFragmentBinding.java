/*
 * Holds typed references to the views of the add_opportunity_fragment layout, plus the view model
 * that layout is bound to. The static inflate and bind methods build an instance from the layout
 * resource or from an existing view tree by handing over to the data binding library, which
 * supplies the concrete subclass and passes the located views to the constructor. Callers then
 * hand over the view model through setEditModel, which the subclass implements so that it
 * schedules a rebind. getEditModel only reads the stored field.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.AddOpportunityViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract so that the view model setter and the rebinding logic live in a subclass; the view
 * fields below are final and are set once by the constructor, so they stay fixed for the life of
 * the binding.
 */
public abstract class AddOpportunityFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CoreSpinnerDialogView coreSpinnerDialogProject;

    @NonNull
    public final EditText etForecastValue;

    @NonNull
    public final TextInputEditText etOpportunityDescription;

    @NonNull
    public final TextInputEditText etOpportunityLossReason;

    /**
     * In the subclass this field shows and edits the opportunity's opportunityID; it has no
     * separate name value behind it.
     */
    @NonNull
    public final EditText etOpportunityName;

    @NonNull
    public final EditText etOpportunityValue;

    @NonNull
    public final ConstraintLayout moreItemsLeads;

    @NonNull
    public final MaterialTextView moreOptionsLeads;

    @NonNull
    public final MaterialTextView otherDetailsLeads;

    @NonNull
    public final MaterialTextView projectUnLink;

    @NonNull
    public final AppCompatSeekBar seekBarToDoEditPercentComplete;

    @NonNull
    public final FrameLayout seekBarVG;

    @NonNull
    public final CoreSpinnerDialogView selectionViewAssignedBy;

    @NonNull
    public final CoreSpinnerDialogView svExpirationDate;

    @NonNull
    public final CoreSpinnerDialogView svOpportunityCampaign;

    @NonNull
    public final CoreSpinnerDialogView svOpportunityCompitition;

    @NonNull
    public final CoreSpinnerDialogView svOpportunityDate;

    @NonNull
    public final CoreSpinnerDialogView svOpportunityStage;

    /**
     * The only spinner here of the CoreSpinnerView type; every other sv field, as well as the
     * project and assigned-by pickers, is a CoreSpinnerDialogView.
     */
    @NonNull
    public final CoreSpinnerView svOpportunityStatus;

    @NonNull
    public final CoreSpinnerDialogView svOpportunityType;

    @NonNull
    public final CoreSpinnerDialogView svProspect;

    @NonNull
    public final CoreSpinnerDialogView svSalesGoal;

    @NonNull
    public final MaterialTextView textToDoEditPercentComplete;

    @NonNull
    public final TextInputLayout tilForecastValue;

    @NonNull
    public final TextInputLayout tilOpportunityValue;

    @NonNull
    public final TextInputLayout tlOpportunityDescription;

    @NonNull
    public final TextInputLayout tlOpportunityLossReason;

    @NonNull
    public final TextInputLayout tlOpportunityName;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected AddOpportunityViewModel mEditModel;

    /**
     * Receives views the subclass has already located, in this parameter order, and passes the
     * binding component, the root and the count of observed fields to ViewDataBinding. The
     * argument order must match the declaration: many parameters share a type, so a swap would
     * still compile but would wire the wrong views.
     */
    protected AddOpportunityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout,
        CoordinatorLayout coordinatorLayout, CoreSpinnerDialogView coreSpinnerDialogProject, EditText etForecastValue,
        TextInputEditText etOpportunityDescription, TextInputEditText etOpportunityLossReason, EditText etOpportunityName,
        EditText etOpportunityValue, ConstraintLayout moreItemsLeads, MaterialTextView moreOptionsLeads,
        MaterialTextView otherDetailsLeads, MaterialTextView projectUnLink, AppCompatSeekBar seekBarToDoEditPercentComplete,
        FrameLayout seekBarVG, CoreSpinnerDialogView selectionViewAssignedBy, CoreSpinnerDialogView svExpirationDate,
        CoreSpinnerDialogView svOpportunityCampaign, CoreSpinnerDialogView svOpportunityCompitition,
        CoreSpinnerDialogView svOpportunityDate, CoreSpinnerDialogView svOpportunityStage,
        CoreSpinnerView svOpportunityStatus, CoreSpinnerDialogView svOpportunityType,
        CoreSpinnerDialogView svProspect, CoreSpinnerDialogView svSalesGoal,
        MaterialTextView textToDoEditPercentComplete, TextInputLayout tilForecastValue,
        TextInputLayout tilOpportunityValue, TextInputLayout tlOpportunityDescription,
        TextInputLayout tlOpportunityLossReason, TextInputLayout tlOpportunityName, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.coreSpinnerDialogProject = coreSpinnerDialogProject;
        this.etForecastValue = etForecastValue;
        this.etOpportunityDescription = etOpportunityDescription;
        this.etOpportunityLossReason = etOpportunityLossReason;
        this.etOpportunityName = etOpportunityName;
        this.etOpportunityValue = etOpportunityValue;
        this.moreItemsLeads = moreItemsLeads;
        this.moreOptionsLeads = moreOptionsLeads;
        this.otherDetailsLeads = otherDetailsLeads;
        this.projectUnLink = projectUnLink;
        this.seekBarToDoEditPercentComplete = seekBarToDoEditPercentComplete;
        this.seekBarVG = seekBarVG;
        this.selectionViewAssignedBy = selectionViewAssignedBy;
        this.svExpirationDate = svExpirationDate;
        this.svOpportunityCampaign = svOpportunityCampaign;
        this.svOpportunityCompitition = svOpportunityCompitition;
        this.svOpportunityDate = svOpportunityDate;
        this.svOpportunityStage = svOpportunityStage;
        this.svOpportunityStatus = svOpportunityStatus;
        this.svOpportunityType = svOpportunityType;
        this.svProspect = svProspect;
        this.svSalesGoal = svSalesGoal;
        this.textToDoEditPercentComplete = textToDoEditPercentComplete;
        this.tilForecastValue = tilForecastValue;
        this.tilOpportunityValue = tilOpportunityValue;
        this.tlOpportunityDescription = tlOpportunityDescription;
        this.tlOpportunityLossReason = tlOpportunityLossReason;
        this.tlOpportunityName = tlOpportunityName;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the model and request a rebind. Null is accepted, and the next rebind
     * then writes null text into the bound fields.
     */
    public abstract void setEditModel(@Nullable AddOpportunityViewModel editModel);

    /**
     * Returns the last model passed to setEditModel, or null if none has been set.
     */
    @Nullable
    public AddOpportunityViewModel getEditModel() {
        return mEditModel;
    }

    /**
     * Inflates add_opportunity_fragment with the default binding component. When attachToRoot is
     * true the new view is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static AddOpportunityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant that takes an explicit component; inflateInternal inflates the layout and returns
     * the binding for its root view.
     */
    @NonNull
    @Deprecated
    public static AddOpportunityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AddOpportunityFragmentBinding>inflateInternal(inflater, R.layout.add_opportunity_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root is not attached and gets no layout
     * parameters from a container.
     */
    @NonNull
    public static AddOpportunityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same path as the four-argument overload, with a null root and no attaching.
     */
    @NonNull
    @Deprecated
    public static AddOpportunityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AddOpportunityFragmentBinding>inflateInternal(inflater, R.layout.add_opportunity_fragment, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from add_opportunity_fragment instead of inflating a new
     * one.
     */
    public static AddOpportunityFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind is asked for the binding of the add_opportunity_fragment layout id, and the result is
     * cast to this type.
     */
    @Deprecated
    public static AddOpportunityFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (AddOpportunityFragmentBinding)bind(component, view, R.layout.add_opportunity_fragment);
    }
}
