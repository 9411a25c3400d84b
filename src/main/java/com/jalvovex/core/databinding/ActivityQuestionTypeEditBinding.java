/*
 * Declares what the question type edit layout's binding exposes: its views as final fields, the
 * bindable edit model, and static factories that either inflate the layout or attach to a view
 * already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_question_type_edit, and the returned subclass supplies these views through the
 * protected constructor. Callers hand over the model through setEditModel, which a subclass must
 * implement.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionTypeEditViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityQuestionTypeEditBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton buttonAddResponse;

    @NonNull
    public final TextInputEditText etHrQuestionTypeEditName;

    @NonNull
    public final FlexboxLayout flexStatus;

    @NonNull
    public final RadioGroup questionTypeGroup;

    @NonNull
    public final MaterialRadioButton rbFixedResponse;

    @NonNull
    public final MaterialRadioButton rbFreeFormResponse;

    @NonNull
    public final RecyclerView rvResponses;

    @NonNull
    public final TextInputLayout tilHrQuestionTypeEditName;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The model is protected and written by the subclass's setEditModel. getEditModel reads it
     * back and returns null until a model is set.
     */
    @Bindable
    protected QuestionTypeEditViewModel mEditModel;

    /**
     * _localFieldCount is the number of observables the subclass watches. The views arrive already
     * resolved from the layout, and each is stored once in a final field.
     */
    protected ActivityQuestionTypeEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton buttonAddResponse, TextInputEditText etHrQuestionTypeEditName,
        FlexboxLayout flexStatus, RadioGroup questionTypeGroup, MaterialRadioButton rbFixedResponse,
        MaterialRadioButton rbFreeFormResponse, RecyclerView rvResponses,
        TextInputLayout tilHrQuestionTypeEditName, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAddResponse = buttonAddResponse;
        this.etHrQuestionTypeEditName = etHrQuestionTypeEditName;
        this.flexStatus = flexStatus;
        this.questionTypeGroup = questionTypeGroup;
        this.rbFixedResponse = rbFixedResponse;
        this.rbFreeFormResponse = rbFreeFormResponse;
        this.rvResponses = rvResponses;
        this.tilHrQuestionTypeEditName = tilHrQuestionTypeEditName;
        this.toolbar = toolbar;
    }

    /**
     * This is abstract because an implementation must also mark the binding dirty and request a
     * rebind, not just store the reference.
     */
    public abstract void setEditModel(@Nullable QuestionTypeEditViewModel editModel);

    @Nullable
    public QuestionTypeEditViewModel getEditModel() {
        return mEditModel;
    }

    @NonNull
    public static ActivityQuestionTypeEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component, which may be null, and then inflates with no parent
        // and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This varient should be used by manually managed
     * {@link ViewDataBinding}s. Modern frameworks take care of setting the
     * binding's contents, and will not need to use this method.
     */
    @NonNull
    @Deprecated
    public static ActivityQuestionTypeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root view is left detached, and the
        // caller must add it to a window or container.
        return ViewDataBinding.<ActivityQuestionTypeEditBinding>inflateInternal(inflater, R.layout.activity_question_type_edit, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityQuestionTypeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // When attachToRoot is true the inflated root is added to root. Either way the binding is
        // returned.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This varient should be used by manually managed
     * {@link ViewDataBinding}s. Modern frameworks take care of setting the
     * binding's contents, and will not need to use this method.
     */
    @NonNull
    @Deprecated
    public static ActivityQuestionTypeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityQuestionTypeEditBinding>inflateInternal(inflater, R.layout.activity_question_type_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityQuestionTypeEditBinding bind(@NonNull View view) {
        // Intended for a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This varient should be used by manually managed
     * {@link ViewDataBinding}s. Modern frameworks take care of setting the
     * binding's contents, and will not need to use this method.
     */
    @NonNull
    @Deprecated
    public static ActivityQuestionTypeEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view came from activity_question_type_edit, because the
        // layout id decides which binding class is created.
        return (ActivityQuestionTypeEditBinding)bind(bindingComponent, view, R.layout.activity_question_type_edit);
    }
}
