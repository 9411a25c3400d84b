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
 * Preference to be used for employee list filter applied by user.
 *
 */
public class EmployeeFilterPref {

	/**
	 * The file and key names are stored on the device, so renaming either leaves previously saved
	 * filters unread.
	 */
	private final static String EMPLOYEE_LIST_FILTER_PREFS_NAME = "com.jalvovex.core.global.filters.EMPLOYEE_LIST_FILTER_PREFS_NAME";
	private final static String KEY_EMPLOYEE_LIST_FILTER_PREFS = "com.jalvovex.core.global.filters.KEY_EMPLOYEE_LIST_FILTER_PREFS";

	/**
	 * This key text is also used by other filter preference classes; the values stay separate only
	 * because each class uses its own preferences file.
	 */
	private final static String KEY_SHOULDUSEFILTERS = "com.jalvovex.core.global.KEY_SHOULDUSEFILTERS";

	/**
	 * @param mContext
	 * @see Context#getSharedPreferences(String, int)
	 * @see SharedPreferences.Editor#clear()
	 * @see SharedPreferences.Editor#commit()
	 */
	public static void clearAll(Context mContext) {
		// Clears every entry in this file, both the saved filter list and the use-filters flag,
		// and waits for the write to finish.
		SharedPreferences sharedpref = mContext.getSharedPreferences(
				EMPLOYEE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpref.edit();
		editor.clear().commit();
	}

	/**
	 * <p>
	 * store "user-selected filter rule" value in the SharedPreference
	 * .</p>
	 * 
	 * @param userSelectedFilters
	 *            Use - "true/false" - Should use filter or not
	 * @param context
	 *            the Context.
	 * @return "true" if the operation succeeded
	 * @see Context#getSharedPreferences(String, int)
	 * @see SharedPreferences.Editor#putBoolean(String,boolean)
	 * @see SharedPreferences.Editor#commit()
	 */
	public static boolean setShouldUseFiltersForEmployeeList(
			Boolean userSelectedFilters, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				EMPLOYEE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// The Boolean is unboxed here, so a null argument throws NullPointerException.
		editor.putBoolean(KEY_SHOULDUSEFILTERS, userSelectedFilters);
		// commit writes synchronously so the caller gets the success result; setEmployeeFilter
		// uses apply and gets none.
		return editor.commit();
	}

	/**
	 * @param context
	 *            the Context.
	 * @return "true" if the filter option for Employee List is selected.
	 * @see Context#getSharedPreferences(String, int)
	 * @see SharedPreferences#getBoolean (String key, boolean defValue)
	 */
	public static Boolean getShouldUseFiltersForEmployeeList(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				EMPLOYEE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults to false when nothing has been stored or after clearAll.
		return prefs.getBoolean(KEY_SHOULDUSEFILTERS, false);
	}

	/**
	 * Store the preference selected by user in the filter screen
	 * 
	 * @param filterSaveModel
	 * @param context
	 * @see ObjectMapper#ObjectMapper()
	 * @see ObjectMapper#writeValueAsString(Object)
	 * @see SharedPreferences.Editor#apply()
	 * @see SharedPreferences.Editor#putString(String, String)
	 */
	public static void setEmployeeFilter(
			ArrayList<FilterSaveModel> filterSaveModel, Context context) {
		ObjectMapper objectMapper = new ObjectMapper();

		// If serialization fails, this empty string is still written, and getEmployeeSavedFilter
		// reads it as no saved filter.
		String json_string = "";

		try {
			// A null list is written as the JSON text "null" and reads back as null.
			json_string = objectMapper.writeValueAsString(filterSaveModel);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			SharedPreferences prefs = context.getSharedPreferences(
					EMPLOYEE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(KEY_EMPLOYEE_LIST_FILTER_PREFS, json_string);
			// apply writes in the background and reports no failure to the caller.
			edit.apply();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * <p>
	 * get the stored preference selected by user in the filter screen.</p>
	 * 
	 * @param context
	 *            the Context.
	 * 
	 * @return filter list.
	 * @param isReadUsingOnly
	 *            "true" to get only the filters with Use equal to "true",
	 *            "false" to get all the saved filters irrespective of Use.
	 */
	public static ArrayList<FilterSaveModel> getEmployeeSavedFilter(
			Context context, boolean isReadUsingOnly) {
		ObjectMapper objectMapper = new ObjectMapper();

		ArrayList<FilterSaveModel> filterSaveModelArrayList = null;
		String json_string = "";
		// A null context leaves the string empty, so nothing is read from storage.
		if (context != null) {
			SharedPreferences prefs = context.getSharedPreferences(
					EMPLOYEE_LIST_FILTER_PREFS_NAME, Context.MODE_PRIVATE);
			json_string = prefs.getString(KEY_EMPLOYEE_LIST_FILTER_PREFS, "");

		}
		try {

			// An empty string means nothing was saved, and the list then stays null.
			if (!json_string.equalsIgnoreCase("")) {
				filterSaveModelArrayList = objectMapper.readValue(json_string,
						TypeFactory.defaultInstance().constructCollectionType(
								List.class, FilterSaveModel.class));
			}
		} catch (IOException e) {
			// Unparseable JSON is only logged, and the list stays null.
			e.printStackTrace();
		}

		// This branch always returns a non-null list, possibly empty; the other branch may return
		// null.
		if (isReadUsingOnly) {
			ArrayList<FilterSaveModel> filterSaveModelList = new ArrayList<FilterSaveModel>();
			/*
			 * Filter out the list, if we want Use == true list only.
			 */
			if (filterSaveModelArrayList != null
					&& filterSaveModelArrayList.size() != 0) {
				for (FilterSaveModel filterSaveModel : filterSaveModelArrayList) {
					if (filterSaveModel.getUseFilter()) {
						filterSaveModelList.add(filterSaveModel);
					}
				}
			}

			return filterSaveModelList;
		} else {
			return filterSaveModelArrayList;
		}
	}

	/**
	 * <p>
	 * get the filter option list from the "saved filter rule".</p>
	 * 
	 * @param mContext
	 *            the Context.
	 * 
	 * @return filter options, or null if no filter is saved.
	 */
	public static FilterOptionsModel[] getFilterOptionsIdForEmployeeAlreadyUsed(
			Context mContext) {
		ArrayList<FilterOptionsModel> filterOptionsModelArrayList = new ArrayList<>();

		// Reads all saved filters, including those whose Use flag is off.
		ArrayList<FilterSaveModel> filterSaveModelArrayList = getEmployeeSavedFilter(
				mContext, false);
		FilterOptionsModel[] filterOptionsModel = null;
		// Returns null when no list is saved, but an empty array when an empty list was saved.
		if (filterSaveModelArrayList != null) {
			for (FilterSaveModel filterSaveModel : filterSaveModelArrayList) {
				filterOptionsModelArrayList.add(filterSaveModel
						.getFilterOptionsModel());
			}

			// The array keeps the saved order: with three saved filters, index 0 holds the first
			// filter's options.
			filterOptionsModel = new FilterOptionsModel[filterOptionsModelArrayList
					.size()];
			for (int i = 0; i < filterOptionsModelArrayList.size(); i++) {
				filterOptionsModel[i] = filterOptionsModelArrayList.get(i);
			}
		}

		return filterOptionsModel;
	}
}
