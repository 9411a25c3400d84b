/*
 * Label store for the ExpenseCode module. getCustomLabel takes one of three tax names and returns
 * its stored caption, title-cased, or the name itself.
 */
package com.jalvovex.core.global.customlabels;

import android.content.Context;

import androidx.annotation.StringDef;

import com.jalvovex.core.global.Enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ExpenseLabelStore extends BaseModuleLabelStore {
    public static final String TAX1 = "Tax1";
    public static final String TAX2 = "Tax2";
    public static final String TAX3 = "Tax3";

    //Tax I, II and III

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TAX1, TAX2, TAX3})
    public @interface ExpenseCustomLabelName {}

    public ExpenseLabelStore(Context context) {

        super(context);
        // The tax names match ActivityLabelStore's, but they are read under the ExpenseCode module
        // code, so each module keeps its own captions.
        this.module = Enums.ModuleNames.ExpenseCode;
    }

    @Override
    public String getCustomLabel(@ExpenseCustomLabelName String labelName) {
        return super.getCustomLabel(labelName);
    }



}
