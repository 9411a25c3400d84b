/*
 * Label store for the TimeEntry module. getCustomLabel accepts the five listed names and returns
 * each one's stored caption, title-cased, under the TimeEntry module code.
 */
package com.jalvovex.core.global.customlabels;

import android.content.Context;

import androidx.annotation.StringDef;

import com.jalvovex.core.global.Enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TimeEntryLabelStore extends BaseModuleLabelStore {
    /**
     * With nothing stored this comes back as "B-hrs": a hyphen is not a word break, so only the
     * first letter is raised. COMP_TIME gives "C-time" the same way.
     */
    public static final String CLIENT_HOURS = "B-Hrs";
    public static final String COMP_TIME = "C-Time";
    public static final String FLAG1 = "Flag1";
    public static final String FLAG2 = "Flag2";
    public static final String FLAG3 = "Flag3";


    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CLIENT_HOURS, COMP_TIME, FLAG1, FLAG2, FLAG3})
    public @interface TimeEntryCustomLabelName {}

    public TimeEntryLabelStore(Context context) {

        super(context);
        this.module = Enums.ModuleNames.TimeEntry;
    }

    @Override
    public String getCustomLabel(@TimeEntryCustomLabelName String labelName) {
        return super.getCustomLabel(labelName);
    }



}
