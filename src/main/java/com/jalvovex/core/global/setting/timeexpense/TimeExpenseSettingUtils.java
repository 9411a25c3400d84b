/*
 * Copies the TimeExpenseSetting held by a GlobalSettingsModel into the private preferences file
 * "pref_time_expense_setting" in a single commit, and can empty that file again. Flags go in with
 * putBoolean, the smallest increment with putString, and the four IgnoreSaveDelete limits and the
 * start/stop increment with putInt, under key names from TimeExpenseSettingConstants. The file
 * name is a separate literal from the tax file ".pref_tax_setting", so clearing one leaves the
 * other untouched.
 */
package com.jalvovex.core.global.setting.timeexpense;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;
import com.jalvovex.core.model.auxilary.auth.settings.TimeExpenseSetting;

/**
 * Static methods only; nothing inherited from GlobalSettingsModel is used.
 */
public class TimeExpenseSettingUtils extends GlobalSettingsModel{
	
	public TimeExpenseSettingUtils(){
		super();
	}
	
	/**
	 * Stores the time and expense settings of the given global settings in shared preferences.
	 * @return the result of the commit, or false when there are no time and expense settings
	 */
	public static boolean setTimeExpenseSettings(GlobalSettingsModel timeExpenseSettings, Context mContext){
		
		// Must use the same literal as clearTimeExpenseSettings, or clearing would empty a
		// different file.
		SharedPreferences mPrefs = mContext.getSharedPreferences("pref_time_expense_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
		
		// The parameter holds the whole global model, not just this section; it must not be null,
		// while a null section is handled below.
		TimeExpenseSetting timeExpenseSetting = timeExpenseSettings.getTimeExpenseSetting();
		
		// With no section nothing is staged, so values from an earlier call remain in the file.
		if(timeExpenseSetting != null){
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.SKIP_ENTRY_EVALUATION, timeExpenseSetting.getSkipEntryEvaluation());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.APPLY_SKIP_ENTRYEVALUATION_EXISTING_PROJECTS, timeExpenseSetting.getApplySkipEntryEvaluationExistingProjects());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.COMPARE_AMOUNT_AGAINST_TOTAL_BUDGET, timeExpenseSetting.getCompareAmountAgainstTotalBudget());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.EVALUATE_ENTRY_BILLABLE_STATUS_ON_VALUE, timeExpenseSetting.getEvaluateEntryBillableStatusOnValue());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.REMIND_TO_SUBMIT_NEW_ENTRIES, timeExpenseSetting.getRemindToSubmitNewEntries());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.ADD_ENTRY_MEMOS_TO_JOURNAL, timeExpenseSetting.getAddEntryMemosToJournal());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.EXPENSE_ENTRY_MEMO_REQUIRED, timeExpenseSetting.getExpenseEntryMemoRequired());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.TIMEENTRY_MEMO_REQUIRED, timeExpenseSetting.getTimeEntryMemoRequired());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.EXPENSE_ENTRY_REJECTION_MEMO_REQUIRED, timeExpenseSetting.getExpenseEntryRejectionMemoRequired());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.TIME_ENTRY_REJECTION_MEMO_REQUIRED, timeExpenseSetting.getTimeEntryRejectionMemoRequired());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.APPLY_SMALLEST_INCREMENT_BILLABLE_HOURS_ONLY, timeExpenseSetting.getApplySmallestIncrementBillableHoursOnly());
			// Written as text; a null increment removes the key rather than storing an empty
			// string.
			mPrefsEditor.putString(TimeExpenseSettingConstants.SMALLEST_INCREMENT, timeExpenseSetting.getSmallestIncrement());
			// Stored as int, matching the int defaults in TimeExpenseSettingConstants.
			mPrefsEditor.putInt(TimeExpenseSettingConstants.IGNORE_SAVE_DELETE_TIMEENTRY_NEWER_THAN, timeExpenseSetting.getIgnoreSaveDeleteTimeEntryNewerThan());
			mPrefsEditor.putInt(TimeExpenseSettingConstants.IGNORE_SAVE_DELETE_TIMEENTRY_OLDER_THAN, timeExpenseSetting.getIgnoreSaveDeleteTimeEntryOlderThan());
			mPrefsEditor.putInt(TimeExpenseSettingConstants.IGNORE_SAVE_DELETE_EXPENSEENTRY_NEWER_THAN, timeExpenseSetting.getIgnoreSaveDeleteExpenseEntryNewerThan());
			mPrefsEditor.putInt(TimeExpenseSettingConstants.IGNORE_SAVE_DELETE_EXPENSEENTRY_OLDER_THAN, timeExpenseSetting.getIgnoreSaveDeleteExpenseEntryOlderThan());
			// Also stored as int, unlike the smallest increment above, so it must be read back
			// with getInt.
			mPrefsEditor.putInt(TimeExpenseSettingConstants.SMALLEST_START_STOP_INCREMENT, timeExpenseSetting.getSmallestStartStopIncrement());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.PROJECT_AUTO_APPROVE_TIMEENTRIES, timeExpenseSetting.getProjectAutoApproveTimeEntries());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.EMPLOYEE_AUTO_APPROVE_TIME, timeExpenseSetting.getEmployeeAutoApproveTime());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.ALLOW_NEGATIVE_TIMEENTRY, timeExpenseSetting.getAllowNegativeTimeEntry());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.ALLOW_ZERO_HOUR_TIMEENTRY, timeExpenseSetting.getAllowZeroHourTimeEntry());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.ADJUST_STOP_TIME, timeExpenseSetting.getAdjustStopTime());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.PROJECT_AUTO_APPROVE_EXPENSEENTRIES, timeExpenseSetting.getProjectAutoApproveExpenseEntries());
			mPrefsEditor.putBoolean(TimeExpenseSettingConstants.EMPLOYEE_AUTO_APPROVE_EXPENSE, timeExpenseSetting.getEmployeeAutoApproveExpense());
			// commit writes all staged values together and blocks until done, returning false if
			// the write fails; keys not put here keep whatever they held before.
			return mPrefsEditor.commit();	
		}else{
			// This is the same false a failed commit returns, so callers cannot tell the two cases
			// apart.
			return false;
		}
	}
	
	public static void clearTimeExpenseSettings(Context mContext){
		SharedPreferences mPrefs = mContext.getSharedPreferences("pref_time_expense_setting", Context.MODE_PRIVATE);
		// Removes every key in this file only; the commit result is not passed back.
		mPrefs.edit().clear().commit();
	}
}
