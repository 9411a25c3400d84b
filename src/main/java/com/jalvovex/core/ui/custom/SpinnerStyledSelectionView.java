/*
 * Abstract picker view, styled like a spinner, that shows the name of a chosen entity, keeps its
 * guid and tells listeners when a selection dialog picks an entity or closes. The constructor
 * reads the display flags, list title, module and employee type from XML attributes.
 * onFinishInflate, which runs later, applies those flags and the hint to the inherited label and
 * divider views and makes the view its own click listener. A dialog reports back through
 * onEntityChoosed or onEntityChoosedCloseListener. Both pull focus back to this view and then call
 * the optional listener. Subclasses supply setDefaultHint, which is used when no hint is set.
 */
package com.jalvovex.core.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.custom.selectiondialog.OnEntityChoosedCloseListener;

public abstract class SpinnerStyledSelectionView extends BasePickerView
        implements OnEntityChoosedListener, OnEntityChoosedCloseListener {


    /**
     * Title read from the listTitle attribute; it is null when the attribute is absent.
     */
    protected String listTitle;

    /**
     * Both values come from integer attributes passed through fromCode, with 0 as the default when
     * the attribute is missing.
     */
    protected Enums.ModuleNames fromModule;
    protected Enums.EmployeeType employeeType;

    /**
     * Both flags default to true and are only read once, in onFinishInflate.
     */
    private boolean showText;
    /**
     * When true (the default) the divider is made visible; when false it is removed with GONE.
     */
    private boolean hideBottomDrawable;

    /**
     * Written only by setSelection, so it holds the guid of the last entity chosen or set in code.
     */
    private String guid;
    protected String billingContact_Id;

    private String name;

    private OnSelectionDoneListener onSelectionDoneListener;
    private OnDialogCloseListener onDialogCloseListener;


    public SpinnerStyledSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context) {
        // Load attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SpinnerStyledSelectionView, 0, 0);

        // The finally block recycles the TypedArray even if a fromCode conversion throws.
        try {
            showText = a.getBoolean(R.styleable.SpinnerStyledSelectionView_showText, true);
            hideBottomDrawable = a.getBoolean(R.styleable.SpinnerStyledSelectionView_hideBottomDrawable, true);
            listTitle = a.getString(R.styleable.SpinnerStyledSelectionView_listTitle);
            fromModule = Enums.ModuleNames.fromCode(a.getInteger(R.styleable.SpinnerStyledSelectionView_fromModule, 0));
            employeeType = Enums.EmployeeType.fromCode(a.getInteger(R.styleable.SpinnerStyledSelectionView_employeeType, 0));

        } finally {
            a.recycle();
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (showText) {
            tvHintLabel.setVisibility(View.VISIBLE);
        } else {
            tvHintLabel.setVisibility(View.GONE);
        }
        if (hideBottomDrawable) {
            viewDivider.setVisibility(View.VISIBLE);
        } else {
            viewDivider.setVisibility(View.GONE);
        }

        // A hint from XML is used twice: as the label text and as the placeholder shown while no
        // name is displayed.
        if (hint != null) {

            tvHintLabel.setText(hint);
            tvDisplayText.setHint(hint);

        }
        // Set defaultHint if no hint is set in xml
        else {

            setDefaultHint();
        }
        // Taps land in onClick below, which only forwards to BasePickerView.
        setOnClickListener(this);
    }


    public String getGuid() {
        return guid;
    }

    public String getBilllingContact_Id() {
        return billingContact_Id;
    }

    public String getName() {
        return name;
    }

    public Enums.ModuleNames getFromModule() {
        return fromModule;
    }

    public Enums.EmployeeType getEmployeeType() {
        return employeeType;
    }

    public void setFromModule(Enums.ModuleNames moduleName) {
        fromModule = moduleName;
    }

    public void setEmployeeType(Enums.EmployeeType employeeType) {
        this.employeeType = employeeType;
    }

    public void setBilllingContact_Id(String billingContactGuid) {
        billingContact_Id = billingContactGuid;
    }

    protected abstract void setDefaultHint();


    /**
     * Sets selection based on Guid and name
     *
     * @param guid  Guid of selected text
     * @param name  Text to be shown
     */
    public void setSelection(String guid, String name) {

        // A null name is displayed as an empty string but stored as null, so getName still returns
        // null afterwards.
        this.guid = guid;
        tvDisplayText.setText(name == null ? "" : name);
        this.name = name;
        // Making a selection clears any error shown earlier on the view.
        clearError();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onEntityChoosed(String guid, String name, Integer type) {
        setSelection(guid, name);
        // Move focus to this view
        this.getParent().requestChildFocus(SpinnerStyledSelectionView.this, SpinnerStyledSelectionView.this);
        // The listener runs after setSelection, so getGuid and getName already return the new
        // values inside the callback.
        if (onSelectionDoneListener != null) onSelectionDoneListener.onSelectionDone(guid, name, type);
    }




    @Override
    public void onEntityChoosedCloseListener() {
        // Requests the same focus as after a choice, but leaves guid and name as they were.
        this.getParent().requestChildFocus(SpinnerStyledSelectionView.this, SpinnerStyledSelectionView.this);
        if (onDialogCloseListener != null) onDialogCloseListener.onDialogClose();
    }

    public void setOnSelectionDoneListener(OnSelectionDoneListener listener) {

        onSelectionDoneListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        onDialogCloseListener = listener;
    }


    /**
     * Called when the selection dialog reports that it closed.
     */
    public interface OnDialogCloseListener {
        void onDialogClose();
    }

    /**
     * Receives the same guid, name and type that onEntityChoosed got, after the view has stored
     * them.
     */
    public interface OnSelectionDoneListener {
        void onSelectionDone(String guid, String name, Integer type);
    }

}
