/*
 * Label store for the Company module. getCustomLabel accepts the four listed names and returns
 * each one's stored caption, title-cased, under the Company module code.
 */
package com.jalvovex.core.global.customlabels;

import android.content.Context;

import androidx.annotation.StringDef;

import com.jalvovex.core.global.Enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CompanyLabelStore extends BaseModuleLabelStore {
    /**
     * Equals LabelStore.CAPTION, so this reads the same key as getMainLabel, but it falls back to
     * "Caption" instead of the module name.
     */
    public static final String COMPANY_CUSTOM_LABEL = "Caption";
    public static final String INVOICE_CUSTOM_LABEL = "Invoice";
    /**
     * With nothing stored this returns "Main Service Tax (mst)": title-casing only raises a letter
     * that follows whitespace, and here "(" comes before "mst".
     */
    public static final String MST = "Main Service Tax (MST)";
    public static final String MET = "Main Expense Tax (MET)";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({COMPANY_CUSTOM_LABEL, INVOICE_CUSTOM_LABEL, MST, MET})
    public @interface CompanyCustomLabelName {}

    //MET - Main Expense Tax
    //MST - Main Service Tax

    public CompanyLabelStore(Context context) {

        super(context);
        this.module = Enums.ModuleNames.Company;
    }

    @Override
    public String getCustomLabel(@CompanyCustomLabelName String labelName) {
        return super.getCustomLabel(labelName);
    }



}
