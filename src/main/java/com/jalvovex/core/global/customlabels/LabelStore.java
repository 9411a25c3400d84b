/*
 * Stores custom captions and masks in two private preference files, keyed "<entry type or module
 * code>::<name>", and reads them back with defaults. insert and insertMask write synchronously and
 * report success. Most caption getters title-case what they read, while masks come back exactly as
 * stored. clearAll empties only the caption file.
 */
package com.jalvovex.core.global.customlabels;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.auxilary.CustomLabelModel;

import org.apache.commons.lang3.text.WordUtils;

public class LabelStore {
    private static final String PREFS_NAME = "custom_label_store";
    private static final String PREFS_NAME_MASK = "custom_label_masks";
    protected static final String DELIMITER = "::";
    protected static final String CAPTION = "Caption";

    protected SharedPreferences prefs;
    protected SharedPreferences prefsMask;
    /**
     * Both editors are created once and reused by every insert; each commit writes whatever edits
     * are pending.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences.Editor editorMask;


    public LabelStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = prefs.edit();
        this.prefsMask = context.getSharedPreferences(PREFS_NAME_MASK, Context.MODE_PRIVATE);
        this.editorMask = prefsMask.edit();
    }

    public static void clearAll(Context mContext) {
        SharedPreferences prefsCLearAll = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The mask file is not cleared here.
        prefsCLearAll.edit().clear().commit();
    }

    public boolean insert(CustomLabelModel model) {
        // The key uses the model's entry type, while the getters use module.getCode(), so the two
        // must match for a saved caption to be found.
        editor.putString(model.getEntryType() + DELIMITER + model.getName(), model.getCaption());
        return editor.commit();
    }
    public boolean insertMask(CustomLabelModel model) {
        editorMask.putString(model.getEntryType() + DELIMITER + model.getName(), model.getMask());
        return editorMask.commit();
    }

    public String getMainLabelFor(Enums.ModuleNames module) {
        // Example: a stored "TIME ENTRIES" comes back as "Time Entries"; when the key is missing,
        // the enum name is title-cased instead.
        return WordUtils.capitalizeFully(prefs.getString(module.getCode()  + DELIMITER + CAPTION, module.toString()));
    }

    //The CRM define name is passed in as the main label key; the default caption is
    //the name of the module in the enum
    public String getMainLabelForCRM(String key, Enums.ModuleNames module) {
        return WordUtils.capitalizeFully(prefs.getString(key, module.toString()));
    }
    public String getMainLabelFor(Enums.ModuleNames module, String name) {
        // Returns "" when nothing is stored, not the name.
        return WordUtils.capitalizeFully(prefs.getString(module.getCode()  + DELIMITER + name, ""));
    }

    public String getMaskFor(Enums.ModuleNames module, String name) {
        // Returned raw, with no case change; "" when nothing is stored.
        return prefsMask.getString(module.getCode()  + DELIMITER + name, "");
    }
    /**
     * Unlike getCustomLabel, the stored text is returned unchanged, and a null module gives null.
     */
    protected String getLabelForModuleAndName(Enums.ModuleNames module, @NonNull String labelName) {
        if (module != null) {
            return prefs.getString(module.getCode() + DELIMITER + labelName, labelName);
        }
        return null;
    }
}
