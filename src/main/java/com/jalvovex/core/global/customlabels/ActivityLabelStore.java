/*
 * Label store for the Activity module: getCustomLabel accepts one of three tax names and returns
 * that name's stored caption for the Activity module, title-cased, or the name itself when nothing
 * is stored.
 */
package com.jalvovex.core.global.customlabels;

import android.content.Context;

import androidx.annotation.StringDef;

import com.jalvovex.core.global.Enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ActivityLabelStore extends BaseModuleLabelStore {
    public static final String TAX_1 = "Tax1";
    public static final String TAX_2 = "Tax2";
    public static final String TAX_3 = "Tax3";

    /**
     * Source retention, so only lint checks callers; nothing is enforced at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TAX_1, TAX_2, TAX_3})
    public @interface ActivityCustomLabelName { }


    public ActivityLabelStore(Context context) {
        super(context);
        // Without this the base lookups return null.
        this.module = Enums.ModuleNames.Activity;
    }

    @Override
    public String getCustomLabel(@ActivityCustomLabelName String labelName) {
        return super.getCustomLabel(labelName);
    }



}
