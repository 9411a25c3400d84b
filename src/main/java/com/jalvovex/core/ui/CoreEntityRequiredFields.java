/*
 * Collects the view ids of the required fields on the employee and vendor edit screens as int
 * constants, and wraps one chosen id in an instance. The CoreRequiredFieldsDef annotation limits
 * constructor arguments to those four ids.
 */
package com.jalvovex.core.ui;

import android.content.Context;

import androidx.annotation.IntDef;

import com.jalvovex.core.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * List of R.ID's as integers for required fields of a particular entity
 */
public abstract class CoreEntityRequiredFields  {

    /**
     * With SOURCE retention the check runs at build time in lint only; the annotation is dropped
     * from class files, so any int still passes at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ EMPLOYEE_NAME, EMPLOYEE_BILLRATE, EMPLOYEE_PAYRATE, VENDOR_DISPLAYAS })
    public @interface CoreRequiredFieldsDef{}

    public static final int EMPLOYEE_NAME = R.id.textViewEmployeeEditName;
    public static final int EMPLOYEE_BILLRATE = R.id.textViewEmployeeEditBillRate;
    public static final int EMPLOYEE_PAYRATE = R.id.textViewEmployeeEditPayRate;
    public static final int VENDOR_DISPLAYAS = R.id.textViewVendorEditDisplayAs;



    /**
     * Final and set once in the constructor, so an instance always refers to the single field id
     * it was built with.
     */
    private final int reourceID;

    /**
     * Package-private and never assigned in this class, so it stays null unless code in the same
     * package sets it.
     */
    Context context;

    public CoreEntityRequiredFields(@CoreRequiredFieldsDef int resourceID) {
        this.reourceID = resourceID;
    }


}
