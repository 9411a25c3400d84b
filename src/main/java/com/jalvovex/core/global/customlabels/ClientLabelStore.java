/*
 * Label store for the Client module. getCustomLabel accepts only the listed names and returns each
 * name's stored caption, title-cased, under the Client module code.
 */
package com.jalvovex.core.global.customlabels;

import android.content.Context;

import androidx.annotation.StringDef;

import com.jalvovex.core.global.Enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ClientLabelStore extends BaseModuleLabelStore {
    /**
     * Each value is both the key suffix that is looked up and the default text when nothing is
     * stored.
     */
    public static final String FEDID = "Fed ID";
    public static final String ZIP = "Zip";
    public static final String STATE = "State";
    public static final String MAIN_CONTACT_PHONE = "Main Contact Phone";
    public static final String MAIN_CONTACT_FAX = "Main Contact Fax";
    public static final String PHONE = "Phone";
    public static final String MOBILE = "Mobile";
    public static final String FAX = "Fax";
    /**
     * Example: with nothing stored, getCustomLabel(ZIP_LABEL) returns "Zip Label"; a stored
     * "postal code" comes back as "Postal Code".
     */
    public static final String ZIP_LABEL = "Zip Label";
    public static final String STATE_LABEL = "State Label";


    /**
     * Lint-only check that a caller passes one of these ten constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FEDID, ZIP, STATE,
                MAIN_CONTACT_PHONE, MAIN_CONTACT_FAX, PHONE,
                MOBILE, FAX, ZIP_LABEL, STATE_LABEL
    })
    public @interface ClientCustomLabelName { }
    public ClientLabelStore(Context context) {
        super(context);
        this.module = Enums.ModuleNames.Client;
    }

    @Override
    public String getCustomLabel(@ClientCustomLabelName String labelName) {
        return super.getCustomLabel(labelName);
    }


}
