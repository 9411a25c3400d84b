/*
 * Names the SharedPreferences keys for the time and expense entry settings, with fallback values
 * named by prefixing DEAFULT_ to the key constant. TimeExpenseSettingUtils writes values under
 * these keys into the file "pref_time_expense_setting", using putBoolean for the flags, putString
 * for the smallest increment and putInt for the four IgnoreSaveDelete limits and the start/stop
 * increment. The string values are what persist on the device, so changing one leaves earlier
 * saved entries under the old key.
 */
package com.jalvovex.core.global.setting.timeexpense;

public class TimeExpenseSettingConstants {
	// preference names
	public static final String SKIP_ENTRY_EVALUATION = "SkipEntryEvaluation";
	public static final String APPLY_SKIP_ENTRYEVALUATION_EXISTING_PROJECTS = "ApplySkipEntryEvaluationExistingProjects";
	public static final String COMPARE_AMOUNT_AGAINST_TOTAL_BUDGET = "CompareAmountAgainstTotalBudget";
	public static final String EVALUATE_ENTRY_BILLABLE_STATUS_ON_VALUE = "EvaluateEntryBillableStatusOnValue";

	/**
	 * The reminder, memo and rejection-memo keys are written by TimeExpenseSettingUtils with
	 * putBoolean.
	 */
	public static final String REMIND_TO_SUBMIT_NEW_ENTRIES = "RemindToSubmitNewEntries";
	public static final String DEFAULT_EMAIL_TEXT = "DefaultEmailText";
	public static final String ADD_ENTRY_MEMOS_TO_JOURNAL = "AddEntryMemosToJournal";
	public static final String EXPENSE_ENTRY_MEMO_REQUIRED = "ExpenseEntryMemoRequired";
	public static final String TIMEENTRY_MEMO_REQUIRED = "TimeEntryMemoRequired";
	public static final String EXPENSE_ENTRY_REJECTION_MEMO_REQUIRED = "ExpenseEntryRejectionMemoRequired";
	public static final String TIME_ENTRY_REJECTION_MEMO_REQUIRED = "TimeEntryRejectionMemoRequired";
	public static final String APPLY_SMALLEST_INCREMENT_BILLABLE_HOURS_ONLY = "ApplySmallestIncrementBillableHoursOnly";
	/**
	 * Stored with putString, so it must be read with getString; its default "0:15" below is text,
	 * not a number.
	 */
	public static final String SMALLEST_INCREMENT = "SmallestIncrement";
	/**
	 * This key and the next three are stored with putInt, matching the int defaults of -1 below,
	 * so getInt(key, default) works on them directly.
	 */
	public static final String IGNORE_SAVE_DELETE_TIMEENTRY_NEWER_THAN = "IgnoreSaveDeleteTimeEntryNewerThan";
	public static final String IGNORE_SAVE_DELETE_TIMEENTRY_OLDER_THAN = "IgnoreSaveDeleteTimeEntryOlderThan";
	public static final String IGNORE_SAVE_DELETE_EXPENSEENTRY_NEWER_THAN = "IgnoreSaveDeleteExpenseEntryNewerThan";
	public static final String IGNORE_SAVE_DELETE_EXPENSEENTRY_OLDER_THAN = "IgnoreSaveDeleteExpenseEntryOlderThan";
	/**
	 * Stored with putInt, while its default below is the String "15"; a getInt read needs that
	 * default converted first, e.g. Integer.parseInt("15") gives 15, and getString on the stored
	 * value throws ClassCastException.
	 */
	public static final String SMALLEST_START_STOP_INCREMENT = "SmallestStartStopIncrement";
	public static final String PROJECT_AUTO_APPROVE_TIMEENTRIES = "ProjectAutoApproveTimeEntries";
	public static final String EMPLOYEE_AUTO_APPROVE_TIME = "EmployeeAutoApproveTime";
	public static final String ALLOW_NEGATIVE_TIMEENTRY = "AllowNegativeTimeEntry";
	public static final String ALLOW_ZERO_HOUR_TIMEENTRY = "AllowZeroHourTimeEntry";
	public static final String ADJUST_STOP_TIME = "AdjustStopTime";
	public static final String PROJECT_AUTO_APPROVE_EXPENSEENTRIES = "ProjectAutoApproveExpenseEntries";
	public static final String EMPLOYEE_AUTO_APPROVE_EXPENSE = "EmployeeAutoApproveExpense";
	public static final String TIMECARD_MAX_EMAIL_NOTIFICATION = "TimeCardMaxEmailNotification";
	public static final String EXPENSE_MAX_EMAIL_NOTIFICATION = "ExpenseMaxEmailNotification";
	public static final String EMAIL_TIMECARD_TO_MANAGER = "EmailTimeCardToManager";
	public static final String EMAIL_EXPENSE_TO_MANAGER = "EmailExpenseToManager";
	
	//Global Setting related preferences
	public static final String TIMEEXPENSESETTING = "TimeExpenseSetting";

	// default values
	public static final Boolean DEAFULT_SKIP_ENTRY_EVALUATION = false;
	public static final Boolean DEAFULT_APPLY_SKIP_ENTRYEVALUATION_EXISTING_PROJECTS = false;
	public static final Boolean DEAFULT_COMPARE_AMOUNT_AGAINST_TOTAL_BUDGET = false;
	/**
	 * One of only two Boolean defaults here that are true, the other being the adjust-stop-time
	 * default; every other Boolean default is false.
	 */
	public static final Boolean DEAFULT_EVALUATE_ENTRY_BILLABLE_STATUS_ON_VALUE = true;
	public static final Boolean DEAFULT_REMIND_TO_SUBMIT_NEW_ENTRIES = false;
	public static final Boolean DEAFULT_ADD_ENTRY_MEMOS_TO_JOURNAL = false;
	public static final Boolean DEAFULT_EXPENSE_ENTRY_MEMO_REQUIRED = false;
	public static final Boolean DEAFULT_TIMEENTRY_MEMO_REQUIRED = false;
	public static final Boolean DEAFULT_APPLY_SMALLEST_INCREMENT_BILLABLE_HOURS_ONLY = false;
	public static final Boolean DEAFULT_PROJECT_AUTO_APPROVE_TIMEENTRIES = false;
	public static final Boolean DEAFULT_EMPLOYEE_AUTO_APPROVE_TIME = false;
	public static final Boolean DEAFULT_ALLOW_NEGATIVE_TIMEENTRY = false;
	public static final Boolean DEAFULT_ALLOW_ZERO_HOUR_TIMEENTRY = false;
	public static final Boolean DEAFULT_ADJUST_STOP_TIME = true;
	public static final Boolean DEAFULT_PROJECT_AUTO_APPROVE_EXPENSEENTRIES = false;
	public static final Boolean DEAFULT_EMPLOYEE_AUTO_APPROVE_EXPENSE = false;
	public static final Boolean DEAFULT_TIMECARD_MAX_EMAIL_NOTIFICATION = false;
	public static final Boolean DEAFULT_EXPENSE_MAX_EMAIL_NOTIFICATION = false;
	public static final Boolean DEAFULT_EMAIL_TIMECARD_TO_MANAGER = false;
	public static final Boolean DEAFULT_EMAIL_EXPENSE_TO_MANAGER = false;
	/**
	 * This and the two increment defaults are the only String defaults; the rest are Boolean or
	 * int.
	 */
	public static final String DEAFULT_DEFAULT_EMAIL_TEXT = "";
	public static final String DEAFULT_SMALLEST_INCREMENT = "0:15";
	public static final int DEAFULT_IGNORE_SAVE_DELETE_TIMEENTRY_NEWER_THAN = -1;
	public static final int DEAFULT_IGNORE_SAVE_DELETE_TIMEENTRY_OLDER_THAN = -1;
	public static final int DEAFULT_IGNORE_SAVE_DELETE_EXPENSEENTRY_NEWER_THAN = -1;
	public static final int DEAFULT_IGNORE_SAVE_DELETE_EXPENSEENTRY_OLDER_THAN = -1;
	public static final String DEAFULT_SMALLEST_START_STOP_INCREMENT = "15";
	
}
