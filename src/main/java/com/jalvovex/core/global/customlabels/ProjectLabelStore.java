/*
 * Label store for the Project module. getCustomLabel accepts the five listed names and returns
 * each one's stored caption, title-cased, under the Project module code.
 */
package com.jalvovex.core.global.customlabels;

import android.content.Context;

import androidx.annotation.StringDef;

import com.jalvovex.core.global.Enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProjectLabelStore extends BaseModuleLabelStore {
    public static final String CODE = "Code";
    public static final String PHASE = "Phase";
    /**
     * With nothing stored this comes back as "Po #", since the text is lowercased before each word
     * is capitalized.
     */
    public static final String PO_NUM = "PO #";
    public static final String DUE_DATE = "Due Date";
    /**
     * Same text as ClientLabelStore.STATE_LABEL, but read under the Project code, so it is a
     * separate stored caption.
     */
    public static final String STATE_LABEL = "State Label";


    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CODE, PHASE, PO_NUM, DUE_DATE, STATE_LABEL})
    public @interface ProjectCustomLabelName {}

    public ProjectLabelStore(Context context) {
        super(context);
        this.module = Enums.ModuleNames.Project;
    }

    @Override
    public String getCustomLabel(@ProjectCustomLabelName String labelName) {
        return super.getCustomLabel(labelName);
    }



}
