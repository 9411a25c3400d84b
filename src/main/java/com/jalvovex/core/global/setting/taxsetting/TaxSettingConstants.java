/*
 * Names the SharedPreferences keys under which TaxSettingUtils saves the tax part of the global
 * settings, and pairs each key with a fallback constant named by prefixing DEFAULT_ to the key
 * constant. The key strings are what persist on the device, so renaming a constant is harmless,
 * but changing its string value leaves any earlier saved entry under the old key.
 */
package com.jalvovex.core.global.setting.taxsetting;

public class TaxSettingConstants {
	// preference names
	public static final String MST_EXCLUDES_ITEM_TAX = "MSTexcludesItemTax";
	public static final String MET_EXCLUDES_ITEM_TAX = "METexcludesItemTax";
	/**
	 * TaxSettingUtils writes this key and the next nine with putString of String.valueOf, so a
	 * rate of 8.5 is stored as "8.5"; calling getFloat or getInt on these keys throws
	 * ClassCastException.
	 */
	public static final String MAIN_SERVICE_TAX = "MainServiceTax";
	public static final String MAIN_EXPENSE_TAX = "MainExpenseTax";
	public static final String MAIN_SERVICE_TAX_CEILING = "MainServiceTaxCeiling";
	public static final String MAIN_EXPENSE_TAX_CEILING = "MainExpenseTaxCeiling";
	public static final String DEFAULT_ACTIVITY_TAX1 = "DefaultActivityTax1";
	public static final String DEFAULT_ACTIVITY_TAX2 = "DefaultActivityTax2";
	public static final String DEFAULT_ACTIVITY_TAX3 = "DefaultActivityTax3";
	public static final String DEFAULT_EXPENSE_TAX1 = "DefaultExpenseTax1";
	public static final String DEFAULT_EXPENSE_TAX2 = "DefaultExpenseTax2";
	public static final String DEFAULT_EXPENSE_TAX3 = "DefaultExpenseTax3";
	/**
	 * The hide flags are plain booleans written with putBoolean, one per tax number and view.
	 */
	public static final String HIDE_TAX1_ON_SHEETVIEW = "HideTax1onSheetView";
	public static final String HIDE_TAX2_ON_SHEETVIEW = "HideTax2onSheetView";
	public static final String HIDE_TAX3_ON_SHEETVIEW = "HideTax3onSheetView";
	public static final String HIDE_TAX1_ON_EXPENSELOG = "HideTax1onExpenseLog";
	public static final String HIDE_TAX2_ON_EXPENSELOG = "HideTax2onExpenseLog";
	public static final String HIDE_TAX3_ON_EXPENSELOG = "HideTax3onExpenseLog";
	public static final String USER_PROMPTS = "UserPrompts";
	
	
	// default values
	public static final Boolean DEFAULT_MST_EXCLUDES_ITEM_TAX = false;
	public static final Boolean DEFAULT_MET_EXCLUDES_ITEM_TAX = false;
	/**
	 * These numeric defaults are float or int while the stored values are strings, so a reader
	 * must parse the string or convert the default before comparing them; for instance
	 * String.valueOf(0f) gives "0.0", not "0".
	 */
	public static final float DEFAULT_MAIN_SERVICE_TAX = 0;
	public static final float DEFAULT_MAIN_EXPENSE_TAX = 0;
	public static final int DEFAULT_MAIN_SERVICE_TAX_CEILING = 0;
	public static final int DEFAULT_MAIN_EXPENSE_TAX_CEILING = 0;
	public static final float DEFAULT_DEFAULT_ACTIVITY_TAX1 = 0;
	public static final float DEFAULT_DEFAULT_ACTIVITY_TAX2 = 0;
	public static final float DEFAULT_DEFAULT_ACTIVITY_TAX3 = 0;
	public static final float DEFAULT_DEFAULT_EXPENSE_TAX1 = 0;
	public static final float DEFAULT_DEFAULT_EXPENSE_TAX2 = 0;
	public static final float DEFAULT_DEFAULT_EXPENSE_TAX3 = 0;
	public static final Boolean DEFAULT_HIDE_TAX1_ON_SHEETVIEW = false;
	public static final Boolean DEFAULT_HIDE_TAX2_ON_SHEETVIEW = false;
	public static final Boolean DEFAULT_HIDE_TAX3_ON_SHEETVIEW = false;
	public static final Boolean DEFAULT_HIDE_TAX1_ON_EXPENSELOG = false;
	public static final Boolean DEFAULT_HIDE_TAX2_ON_EXPENSELOG = false;
	public static final Boolean DEFAULT_HIDE_TAX3_ON_EXPENSELOG = false;
	public static final String DEFAULT_USER_PROMPTS = "";
}
