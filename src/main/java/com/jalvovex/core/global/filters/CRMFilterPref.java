/*
 * Stores, for each of seven modules (leads, campaigns, prospects, opportunities, follow-ups,
 * proposals and quotes), an on/off flag and a list of saved filter entries, all in one private
 * SharedPreferences file. Flags are stored as booleans that read as false until written. They are
 * written with commit, so the setter can report whether the write succeeded. Lists are turned into
 * a JSON string by a new Jackson ObjectMapper, written with apply, and parsed back on each read,
 * optionally keeping only the entries whose use-filter flag is set. The already-used methods read
 * a module's full list and return the filter option models it holds as an array.
 */
package com.jalvovex.core.global.filters;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members and no instance state, so every call opens the preferences file again by
 * name and nothing needs setting up before use.
 */
public class CRMFilterPref {

    /**
     * These key strings identify data already saved on devices; renaming one orphans what users
     * stored under the old name. Flag keys use the shorter com.jalvovex.core.global prefix, and list
     * keys use the filters prefix.
     */
    private static final String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";
    /**
     * Holds the leads list as a single JSON string, so the entries come back in the order they
     * were saved.
     */
    private static final String KEY_LEADS_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_LEADS_FILTER_PREFS";
    /**
     * The name of the one preferences file that all fourteen keys are read from and written to.
     * Because they share it, clearAll resets every module's flag and list together.
     */
    private static final String CRM_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.CRM_FILTER_PREFS_NAME";

    private static final String KEY_SHOULDUSEFILTERS_CAMPAIGNS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS_CAMPAIGNS";
    private static final String KEY_CAMPAIGN_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_CAMPAIGN_FILTER_PREFS";

    private static final String KEY_SHOULD_USE_FILTERS_PROSPECTS = "com.jalvovex.core.global.KEY_SHOULD_USE_FILTERS_PROSPECTS";
    private static final String KEY_PROSPECTS_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_PROSPECTS_FILTER_PREFS";

    private static final String KEY_SHOULD_USE_FILTERS_OPPORTUNITY = "com.jalvovex.core.global.KEY_SHOULD_USE_FILTERS_OPPORTUNITY";
    private static final String KEY_OPPORTUNITY_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_OPPORTUNITY_FILTER_PREFS";

    private static final String KEY_SHOULDUSEFILTERS_FOLLOWUPS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS_FOLLOWUPS";
    private static final String KEY_FOLLOWUP_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_FOLLOWUP_FILTER_PREFS";

    private static final String KEY_SHOULD_USE_FILTERS_PROPOSALS = "com.jalvovex.core.global.KEY_SHOULD_USE_FILTERS_PROPOSALS";
    private static final String KEY_PROPOSAL_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_PROPOSAL_FILTER_PREFS";

    private static final String KEY_SHOULD_USE_FILTERS_QUOTES = "com.jalvovex.core.global.KEY_SHOULD_USE_FILTERS_QUOTES";
    private static final String KEY_QUOTES_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_QUOTES_FILTER_PREFS";

    /**
     * Removes every entry in the shared file and writes synchronously through commit, but throws
     * away commit's success result. Afterwards each flag reads false and each list getter returns
     * null, or an empty list when asked for enabled entries only. A null mContext throws here
     * because it is used without a check.
     */
    public static void clearAll(Context mContext) {
        mContext.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    //region Leads
    public static Boolean getShouldUseFiltersForLeads(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        Boolean shouldUse = prefs.getBoolean(KEY_SHOULDUSEFILTERS, false);
        return shouldUse;
    }

    /**
     * Writes the leads flag with commit, which blocks until the write finishes and returns true
     * only if it succeeded. putBoolean takes a primitive, so passing a null Boolean throws while
     * unboxing.
     */
    public static boolean setShouldUseFiltersForLeads(Boolean shouldUse, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean(KEY_SHOULDUSEFILTERS, shouldUse);
        return prefsEditor.commit();
    }

    /**
     * Reads the stored leads list. When getUseFilterOnly is false, the parsed list is returned as
     * it is, which is null if nothing is stored, the context is null or parsing fails. When it is
     * true, a new list is always returned, possibly empty, holding only the entries whose
     * getUseFilter() is true, in stored order.
     */
    public static ArrayList<FilterSaveModel> getLeadsSavedFilter(Context context, boolean getUseFilterOnly) {
        ArrayList<FilterSaveModel> saveModels = null;
        // Starts as "" so that a null context follows the same path as a key that was never
        // written.
        String json = "";
        ObjectMapper mapper = new ObjectMapper();

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            json = prefs.getString(KEY_LEADS_FILTER_PREFS, "");
        }
        // A missing key gives the default "", which is skipped here, so saveModels stays null
        // instead of being parsed.
        if (!json.equalsIgnoreCase("")) {
            try {
                // The collection type makes Jackson build each element as a FilterSaveModel rather
                // than a generic map. For the List interface Jackson creates an ArrayList, which
                // is why the result can be assigned to an ArrayList variable.
                saveModels = mapper.readValue(json, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Example: stored entries A (useFilter true), B (false) and C (true) give [A, C] on this
        // branch and [A, B, C] when getUseFilterOnly is false.
        if (getUseFilterOnly) {
            ArrayList<FilterSaveModel> list = new ArrayList<FilterSaveModel>();
            if (saveModels != null && saveModels.size() != 0) {
                for (FilterSaveModel model : saveModels) {
                    if (model.getUseFilter()) {
                        list.add(model);
                    }
                }
            }
            return list;
        } else {
            return saveModels;
        }
    }

    /**
     * Replaces the whole leads list, so callers must pass the complete list each time. apply
     * updates the in-memory copy at once and writes to disk in the background, so a following
     * getLeadsSavedFilter sees the new value, but this method cannot report a failed disk write.
     */
    public static void setLeadsFilter(ArrayList<FilterSaveModel> filter, Context context) {
        String saveModelsSerialize = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            // If serialization throws, the initial "" is stored. The getter later reads that as no
            // saved list, so the earlier list is replaced rather than kept.
            saveModelsSerialize = mapper.writeValueAsString(filter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This separate catch covers the preferences write itself, including the
        // NullPointerException from a null context, which is logged instead of thrown.
        try {
            SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putString(KEY_LEADS_FILTER_PREFS, saveModelsSerialize);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Campaigns Module
    public static Boolean getShouldUseFiltersForCampaigns(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        Boolean shouldUse = prefs.getBoolean(KEY_SHOULDUSEFILTERS_CAMPAIGNS, false);
        return shouldUse;
    }

    /**
     * Returns commit's result. False means the campaigns flag change was not confirmed as saved.
     */
    public static boolean setShouldUseFiltersForCampaigns(Boolean shouldUse, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean(KEY_SHOULDUSEFILTERS_CAMPAIGNS, shouldUse);
        return prefsEditor.commit();
    }

    /**
     * Works like getLeadsSavedFilter but reads the campaign key. It returns null when nothing is
     * stored or parsing fails and getUseFilterOnly is false, and a new, possibly empty list of
     * enabled entries when it is true.
     */
    public static ArrayList<FilterSaveModel> getCampaignsSavedFilter(Context context, boolean getUseFilterOnly) {
        ArrayList<FilterSaveModel> saveModels = null;
        String json = "";
        ObjectMapper mapper = new ObjectMapper();

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            json = prefs.getString(KEY_CAMPAIGN_FILTER_PREFS, "");
        }
        if (!json.equalsIgnoreCase("")) {
            try {
                saveModels = mapper.readValue(json, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Each call parses the stored JSON again, so edits to a returned list are not kept unless
        // the list is passed to setCampaignFilter.
        if (getUseFilterOnly) {
            ArrayList<FilterSaveModel> list = new ArrayList<FilterSaveModel>();
            if (saveModels != null && saveModels.size() != 0) {
                for (FilterSaveModel model : saveModels) {
                    if (model.getUseFilter()) {
                        list.add(model);
                    }
                }
            }
            return list;
        } else {
            return saveModels;
        }
    }

    /**
     * Overwrites only the campaign list. The editor changes just this one key before apply, so
     * other modules' entries in the shared file stay as they are.
     */
    public static void setCampaignFilter(ArrayList<FilterSaveModel> filter, Context context) {
        String saveModelsSerialize = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            saveModelsSerialize = mapper.writeValueAsString(filter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putString(KEY_CAMPAIGN_FILTER_PREFS, saveModelsSerialize);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Filter options already used for Leads and Campaigns
    public static FilterOptionsModel[] getFilterOptionsIdForLeadsAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> idsSavedAlreadyInPrefs = new ArrayList<>();
        ArrayList<FilterSaveModel> filterFromPrefs = getLeadsSavedFilter(mContext, false);
        FilterOptionsModel[] idsAlreadyUsed = null;
        if (filterFromPrefs != null) {
            for (FilterSaveModel modelSave : filterFromPrefs) {
                idsSavedAlreadyInPrefs.add(modelSave.getFilterOptionsModel());
            }

            // The array is sized exactly to the collected count, so the copy loop fills every
            // index from 0 to size-1 in saved order.
            idsAlreadyUsed = new FilterOptionsModel[idsSavedAlreadyInPrefs.size()];
            for (int i = 0; i < idsSavedAlreadyInPrefs.size(); i++) {
                FilterOptionsModel model = idsSavedAlreadyInPrefs.get(i);
                idsAlreadyUsed[i] = model;
            }
        }
        return idsAlreadyUsed;
    }

    /**
     * Does the same for the campaign list. Callers have to handle both null (nothing readable) and
     * a zero-length array (an empty list was saved).
     */
    public static FilterOptionsModel[] getFilterOptionsIdForCampaignsAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> idsSavedAlreadyInPrefs = new ArrayList<>();
        ArrayList<FilterSaveModel> filterFromPrefs = getCampaignsSavedFilter(mContext, false);
        FilterOptionsModel[] idsAlreadyUsed = null;
        if (filterFromPrefs != null) {
            for (FilterSaveModel modelSave : filterFromPrefs) {
                idsSavedAlreadyInPrefs.add(modelSave.getFilterOptionsModel());
            }

            idsAlreadyUsed = new FilterOptionsModel[idsSavedAlreadyInPrefs.size()];
            for (int i = 0; i < idsSavedAlreadyInPrefs.size(); i++) {
                FilterOptionsModel model = idsSavedAlreadyInPrefs.get(i);
                idsAlreadyUsed[i] = model;
            }
        }
        return idsAlreadyUsed;
    }
    //endregion

    //region Prospect
    public static Boolean getShouldUseFiltersForProspects(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        Boolean shouldUse = prefs.getBoolean(KEY_SHOULD_USE_FILTERS_PROSPECTS, false);
        return shouldUse;
    }

    /**
     * Writes the prospects flag synchronously and returns commit's success result. A null context
     * or a null shouldUse throws instead of returning false.
     */
    public static boolean setShouldUseFiltersForProspects(Boolean shouldUse, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean(KEY_SHOULD_USE_FILTERS_PROSPECTS, shouldUse);
        return prefsEditor.commit();
    }

    /**
     * Parses the prospects list with the same rules as the other modules. Entries come back in the
     * order setProspectsFilter wrote them, and only enabled ones are kept when getUseFilterOnly is
     * true.
     */
    public static ArrayList<FilterSaveModel> getProspectsSavedFilter(Context context, boolean getUseFilterOnly) {
        ArrayList<FilterSaveModel> saveModels = null;
        String json = "";
        ObjectMapper mapper = new ObjectMapper();

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            json = prefs.getString(KEY_PROSPECTS_FILTER_PREFS, "");
        }
        if (!json.equalsIgnoreCase("")) {
            try {
                saveModels = mapper.readValue(json, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // With getUseFilterOnly true, a missing or unparseable list gives an empty list instead of
        // null, so callers on this branch don't need a null check.
        if (getUseFilterOnly) {
            ArrayList<FilterSaveModel> list = new ArrayList<FilterSaveModel>();
            if (saveModels != null && saveModels.size() != 0) {
                for (FilterSaveModel model : saveModels) {
                    if (model.getUseFilter()) {
                        list.add(model);
                    }
                }
            }
            return list;
        } else {
            return saveModels;
        }
    }

    /**
     * Saves the complete prospects list as JSON under its key with apply. Passing an empty list
     * stores an empty JSON array, which reads back as an empty list rather than null.
     */
    public static void setProspectsFilter(ArrayList<FilterSaveModel> filter, Context context) {
        String saveModelsSerialize = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            saveModelsSerialize = mapper.writeValueAsString(filter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putString(KEY_PROSPECTS_FILTER_PREFS, saveModelsSerialize);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Multiple Filter Methods
    //region Filter Methods for Prospects
    public static FilterOptionsModel[] getFilterOptionsIdForProspectsAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> idsSavedAlreadyInPrefs = new ArrayList<>();
        ArrayList<FilterSaveModel> filterFromPrefs = getProspectsSavedFilter(mContext, false);
        FilterOptionsModel[] idsAlreadyUsed = null;
        if (filterFromPrefs != null) {
            for (FilterSaveModel modelSave : filterFromPrefs) {
                idsSavedAlreadyInPrefs.add(modelSave.getFilterOptionsModel());
            }

            idsAlreadyUsed = new FilterOptionsModel[idsSavedAlreadyInPrefs.size()];
            for (int i = 0; i < idsSavedAlreadyInPrefs.size(); i++) {
                FilterOptionsModel model = idsSavedAlreadyInPrefs.get(i);
                idsAlreadyUsed[i] = model;
            }
        }
        return idsAlreadyUsed;
    }
    //endregion

    //region Filter Methods for Opportunities
    public static Boolean getShouldUseFiltersForOpportunity(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        Boolean shouldUse = prefs.getBoolean(KEY_SHOULD_USE_FILTERS_OPPORTUNITY, false);
        return shouldUse;
    }

    /**
     * Writes the opportunity flag with commit. This blocks the calling thread until the write
     * finishes, unlike the list setter's apply.
     */
    public static boolean setShouldUseFiltersForOpportunity(Boolean shouldUse, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean(KEY_SHOULD_USE_FILTERS_OPPORTUNITY, shouldUse);
        return prefsEditor.commit();
    }

    /**
     * Reads the opportunity list. A null context is allowed here and gives null, or an empty list
     * when only enabled entries are requested.
     */
    public static ArrayList<FilterSaveModel> getOpportunitySavedFilter(Context context, boolean getUseFilterOnly) {
        ArrayList<FilterSaveModel> saveModels = null;
        String json = "";
        ObjectMapper mapper = new ObjectMapper();

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            json = prefs.getString(KEY_OPPORTUNITY_FILTER_PREFS, "");
        }
        if (!json.equalsIgnoreCase("")) {
            try {
                // The JSON type is rebuilt on every call from TypeFactory.defaultInstance(), so
                // the method needs no shared mapper or cached type.
                saveModels = mapper.readValue(json, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (getUseFilterOnly) {
            ArrayList<FilterSaveModel> list = new ArrayList<FilterSaveModel>();
            if (saveModels != null && saveModels.size() != 0) {
                for (FilterSaveModel model : saveModels) {
                    if (model.getUseFilter()) {
                        list.add(model);
                    }
                }
            }
            return list;
        } else {
            return saveModels;
        }
    }

    /**
     * Replaces the opportunity list with the JSON of filter and writes it in the background
     * through apply.
     */
    public static void setOpportunityFilter(ArrayList<FilterSaveModel> filter, Context context) {
        String saveModelsSerialize = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            saveModelsSerialize = mapper.writeValueAsString(filter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putString(KEY_OPPORTUNITY_FILTER_PREFS, saveModelsSerialize);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each saved opportunity entry to its filter options model. Example: two saved entries,
     * one disabled, still give an array of length 2.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForOpportunityAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> idsSavedAlreadyInPrefs = new ArrayList<>();
        ArrayList<FilterSaveModel> filterFromPrefs = getOpportunitySavedFilter(mContext, false);
        FilterOptionsModel[] idsAlreadyUsed = null;
        if (filterFromPrefs != null) {
            for (FilterSaveModel modelSave : filterFromPrefs) {
                idsSavedAlreadyInPrefs.add(modelSave.getFilterOptionsModel());
            }

            idsAlreadyUsed = new FilterOptionsModel[idsSavedAlreadyInPrefs.size()];
            for (int i = 0; i < idsSavedAlreadyInPrefs.size(); i++) {
                FilterOptionsModel model = idsSavedAlreadyInPrefs.get(i);
                idsAlreadyUsed[i] = model;
            }
        }
        return idsAlreadyUsed;
    }
    //endregion

    //region Filter Methods for Follow Ups
    public static Boolean getShouldUseFiltersForFollowUps(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        Boolean shouldUse = prefs.getBoolean(KEY_SHOULDUSEFILTERS_FOLLOWUPS, false);
        return shouldUse;
    }

    /**
     * Writes the follow-ups flag synchronously and returns whether commit succeeded.
     */
    public static boolean setShouldUseFiltersForFollowUps(Boolean shouldUse, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean(KEY_SHOULDUSEFILTERS_FOLLOWUPS, shouldUse);
        return prefsEditor.commit();
    }

    /**
     * Parses the follow-ups list. When getUseFilterOnly is false, callers must handle null for a
     * missing key, a null context or a parse failure.
     */
    public static ArrayList<FilterSaveModel> getFollowUpsSavedFilter(Context context, boolean getUseFilterOnly) {
        ArrayList<FilterSaveModel> saveModels = null;
        String json = "";
        ObjectMapper mapper = new ObjectMapper();

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            json = prefs.getString(KEY_FOLLOWUP_FILTER_PREFS, "");
        }
        if (!json.equalsIgnoreCase("")) {
            try {
                saveModels = mapper.readValue(json, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (getUseFilterOnly) {
            ArrayList<FilterSaveModel> list = new ArrayList<FilterSaveModel>();
            // The null-and-size check lets a missing list and an empty list both fall through to
            // the empty result.
            if (saveModels != null && saveModels.size() != 0) {
                for (FilterSaveModel model : saveModels) {
                    if (model.getUseFilter()) {
                        list.add(model);
                    }
                }
            }
            return list;
        } else {
            return saveModels;
        }
    }

    /**
     * Saves the complete follow-ups list. Because apply is used, a crash right after the call may
     * leave the earlier list on disk.
     */
    public static void setFollowUpsFilter(ArrayList<FilterSaveModel> filter, Context context) {
        String saveModelsSerialize = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            saveModelsSerialize = mapper.writeValueAsString(filter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putString(KEY_FOLLOWUP_FILTER_PREFS, saveModelsSerialize);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the follow-up entries' options in saved order, or null when the list getter returns
     * null.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForFollowUpsAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> idsSavedAlreadyInPrefs = new ArrayList<>();
        ArrayList<FilterSaveModel> filterFromPrefs = getFollowUpsSavedFilter(mContext, false);
        FilterOptionsModel[] idsAlreadyUsed = null;
        if (filterFromPrefs != null) {
            for (FilterSaveModel modelSave : filterFromPrefs) {
                idsSavedAlreadyInPrefs.add(modelSave.getFilterOptionsModel());
            }

            idsAlreadyUsed = new FilterOptionsModel[idsSavedAlreadyInPrefs.size()];
            for (int i = 0; i < idsSavedAlreadyInPrefs.size(); i++) {
                FilterOptionsModel model = idsSavedAlreadyInPrefs.get(i);
                idsAlreadyUsed[i] = model;
            }
        }
        return idsAlreadyUsed;
    }
    //endregion

    //region Filter Method for Proposals
    public static Boolean getShouldUseFiltersForProposals(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        Boolean shouldUse = prefs.getBoolean(KEY_SHOULD_USE_FILTERS_PROPOSALS, false);
        return shouldUse;
    }

    /**
     * Writes the proposals flag with commit and returns its success result to the caller.
     */
    public static boolean setShouldUseFiltersForProposals(Boolean shouldUse, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean(KEY_SHOULD_USE_FILTERS_PROPOSALS, shouldUse);
        return prefsEditor.commit();
    }

    /**
     * Reads the proposals list. Each call creates a new ObjectMapper and parses the JSON in full,
     * so the cost grows with the number of saved entries.
     */
    public static ArrayList<FilterSaveModel> getProposalSavedFilter(Context context, boolean getUseFilterOnly) {
        ArrayList<FilterSaveModel> saveModels = null;
        String json = "";
        ObjectMapper mapper = new ObjectMapper();

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            json = prefs.getString(KEY_PROPOSAL_FILTER_PREFS, "");
        }
        if (!json.equalsIgnoreCase("")) {
            try {
                saveModels = mapper.readValue(json, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Example: a stored list of three disabled proposals gives an empty list here, but the
        // full three-entry list when getUseFilterOnly is false.
        if (getUseFilterOnly) {
            ArrayList<FilterSaveModel> list = new ArrayList<FilterSaveModel>();
            if (saveModels != null && saveModels.size() != 0) {
                for (FilterSaveModel model : saveModels) {
                    if (model.getUseFilter()) {
                        list.add(model);
                    }
                }
            }
            return list;
        } else {
            return saveModels;
        }
    }

    /**
     * Overwrites the proposals key with the serialized list. Other modules' keys are not touched.
     */
    public static void setProposalFilter(ArrayList<FilterSaveModel> filter, Context context) {
        String saveModelsSerialize = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            saveModelsSerialize = mapper.writeValueAsString(filter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putString(KEY_PROPOSAL_FILTER_PREFS, saveModelsSerialize);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the filter option models of the saved proposals, including disabled entries, into
     * an array. Returns null only when the getter returned null.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForProposalAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> idsSavedAlreadyInPrefs = new ArrayList<>();
        ArrayList<FilterSaveModel> filterFromPrefs = getProposalSavedFilter(mContext, false);
        FilterOptionsModel[] idsAlreadyUsed = null;
        if (filterFromPrefs != null) {
            for (FilterSaveModel modelSave : filterFromPrefs) {
                idsSavedAlreadyInPrefs.add(modelSave.getFilterOptionsModel());
            }

            idsAlreadyUsed = new FilterOptionsModel[idsSavedAlreadyInPrefs.size()];
            for (int i = 0; i < idsSavedAlreadyInPrefs.size(); i++) {
                FilterOptionsModel model = idsSavedAlreadyInPrefs.get(i);
                idsAlreadyUsed[i] = model;
            }
        }
        return idsAlreadyUsed;
    }
    //endregion

    //region Filter Methods for Quotes
    public static Boolean getShouldUseFiltersForQuotes(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        Boolean shouldUse = prefs.getBoolean(KEY_SHOULD_USE_FILTERS_QUOTES, false);
        return shouldUse;
    }

    /**
     * Writes the quotes flag synchronously and returns whether commit reported success.
     */
    public static boolean setShouldUseFiltersForQuotes(Boolean shouldUse, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean(KEY_SHOULD_USE_FILTERS_QUOTES, shouldUse);
        return prefsEditor.commit();
    }

    /**
     * Reads the quotes list under the same null, empty and filtering rules as the other six module
     * getters.
     */
    public static ArrayList<FilterSaveModel> getQuotesSavedFilter(Context context, boolean getUseFilterOnly) {
        ArrayList<FilterSaveModel> saveModels = null;
        String json = "";
        ObjectMapper mapper = new ObjectMapper();

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            json = prefs.getString(KEY_QUOTES_FILTER_PREFS, "");
        }
        if (!json.equalsIgnoreCase("")) {
            try {
                saveModels = mapper.readValue(json, TypeFactory.defaultInstance().constructCollectionType(List.class, FilterSaveModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (getUseFilterOnly) {
            ArrayList<FilterSaveModel> list = new ArrayList<FilterSaveModel>();
            if (saveModels != null && saveModels.size() != 0) {
                for (FilterSaveModel model : saveModels) {
                    if (model.getUseFilter()) {
                        list.add(model);
                    }
                }
            }
            return list;
        } else {
            return saveModels;
        }
    }

    /**
     * Saves the complete quotes list with apply. A serialization failure stores "", which later
     * reads back as no saved list.
     */
    public static void setQuotesFilter(ArrayList<FilterSaveModel> filter, Context context) {
        String saveModelsSerialize = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            saveModelsSerialize = mapper.writeValueAsString(filter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences preferences = context.getSharedPreferences(CRM_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putString(KEY_QUOTES_FILTER_PREFS, saveModelsSerialize);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the filter option models of all saved quote entries in stored order. Returns null
     * when nothing can be read and a zero-length array when an empty list was saved.
     */
    public static FilterOptionsModel[] getFilterOptionsIdForQuotesAlreadyUsed(Context mContext) {
        ArrayList<FilterOptionsModel> idsSavedAlreadyInPrefs = new ArrayList<>();
        ArrayList<FilterSaveModel> filterFromPrefs = getQuotesSavedFilter(mContext, false);
        FilterOptionsModel[] idsAlreadyUsed = null;
        if (filterFromPrefs != null) {
            for (FilterSaveModel modelSave : filterFromPrefs) {
                idsSavedAlreadyInPrefs.add(modelSave.getFilterOptionsModel());
            }

            idsAlreadyUsed = new FilterOptionsModel[idsSavedAlreadyInPrefs.size()];
            for (int i = 0; i < idsSavedAlreadyInPrefs.size(); i++) {
                FilterOptionsModel model = idsSavedAlreadyInPrefs.get(i);
                idsAlreadyUsed[i] = model;
            }
        }
        return idsAlreadyUsed;
    }
    //endregion
    //endregion
}
