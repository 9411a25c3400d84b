/*
 * Base for the per-module label stores: each subclass sets module in its constructor. Both lookups
 * then read the shared caption preferences under "<module code>::<name>" and title-case the
 * result.
 */
package com.jalvovex.core.global.customlabels;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalvovex.core.global.Enums;

import org.apache.commons.lang3.text.WordUtils;

public abstract class BaseModuleLabelStore extends LabelStore {
    protected Enums.ModuleNames module;


    public BaseModuleLabelStore(Context context) {

        super(context);
    }


    public String getMainLabel() {
        if (this.module != null) {
            // Example: a stored "CLIENT LIST" becomes "client list" and then "Client List"; with
            // no stored value, the enum name of the module is used.
            return WordUtils.capitalizeFully(prefs.getString(module.getCode() + DELIMITER + CAPTION, module.toString()).toLowerCase());
        }
        return null;
    }

    protected String getCustomLabel(@NonNull String labelName) {
        if (this.module != null) {
            return WordUtils.capitalizeFully(prefs.getString(module.getCode() + DELIMITER + labelName, labelName).toLowerCase());
        }
        // A subclass that never set module gets null here.
        return null;
    }

}
