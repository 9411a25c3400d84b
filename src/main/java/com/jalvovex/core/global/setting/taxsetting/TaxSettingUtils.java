/*
 * Copies the TaxSetting held by a GlobalSettingsModel into the private preferences file
 * ".pref_tax_setting" in one commit, and can empty that file again. Flags go in with putBoolean,
 * while every rate and ceiling is first turned into text with String.valueOf; the key names come
 * from TaxSettingConstants. Both methods open the file by the same literal name, so a change to it
 * must be made in both places.
 */
package com.jalvovex.core.global.setting.taxsetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;
import com.jalvovex.core.model.auxilary.auth.settings.TaxSetting;

/**
 * Both methods are static and use nothing inherited from GlobalSettingsModel.
 */
public class TaxSettingUtils extends GlobalSettingsModel{
	public TaxSettingUtils(){
		super();
	}
	
	/**
	 * Stores the tax settings of the given global settings in shared preferences.
	 * @return the result of the commit, or false when there are no tax settings
	 */
	public static boolean setTaxSettings(GlobalSettingsModel globalSettings, Context mContext){
		
		SharedPreferences mPrefs = mContext.getSharedPreferences(".pref_tax_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
		
		// globalSettings must not be null; only a missing TaxSetting inside it is handled.
		TaxSetting taxSettings = globalSettings.getTaxSetting();
		
		if(taxSettings != null){
			mPrefsEditor.putBoolean(TaxSettingConstants.MST_EXCLUDES_ITEM_TAX, taxSettings.getMSTexcludesItemTax());
			mPrefsEditor.putBoolean(TaxSettingConstants.MET_EXCLUDES_ITEM_TAX, taxSettings.getMETexcludesItemTax());
			
			// String.valueOf keeps the number's Java text form, so a float rate of 12.5 is stored
			// as "12.5".
			mPrefsEditor.putString(TaxSettingConstants.MAIN_SERVICE_TAX, String.valueOf(taxSettings.getMainServiceTax()));
			mPrefsEditor.putString(TaxSettingConstants.MAIN_EXPENSE_TAX, String.valueOf(taxSettings.getMainExpenseTax()));
			mPrefsEditor.putString(TaxSettingConstants.MAIN_SERVICE_TAX_CEILING, String.valueOf(taxSettings.getMainServiceTaxCeiling()));
			mPrefsEditor.putString(TaxSettingConstants.MAIN_EXPENSE_TAX_CEILING, String.valueOf(taxSettings.getMainExpenseTaxCeiling()));
			mPrefsEditor.putString(TaxSettingConstants.DEFAULT_ACTIVITY_TAX1, String.valueOf(taxSettings.getDefaultActivityTax1()));
			mPrefsEditor.putString(TaxSettingConstants.DEFAULT_ACTIVITY_TAX2, String.valueOf(taxSettings.getDefaultActivityTax2()));
			mPrefsEditor.putString(TaxSettingConstants.DEFAULT_ACTIVITY_TAX3, String.valueOf(taxSettings.getDefaultActivityTax3()));
			mPrefsEditor.putString(TaxSettingConstants.DEFAULT_EXPENSE_TAX1, String.valueOf(taxSettings.getDefaultExpenseTax1()));
			mPrefsEditor.putString(TaxSettingConstants.DEFAULT_EXPENSE_TAX2, String.valueOf(taxSettings.getDefaultExpenseTax2()));
			mPrefsEditor.putString(TaxSettingConstants.DEFAULT_EXPENSE_TAX3, String.valueOf(taxSettings.getDefaultExpenseTax3()));
			
			mPrefsEditor.putBoolean(TaxSettingConstants.HIDE_TAX1_ON_SHEETVIEW, taxSettings.getHideTax1onSheetView());
			mPrefsEditor.putBoolean(TaxSettingConstants.HIDE_TAX2_ON_SHEETVIEW, taxSettings.getHideTax2onSheetView());
			mPrefsEditor.putBoolean(TaxSettingConstants.HIDE_TAX3_ON_SHEETVIEW, taxSettings.getHideTax3onSheetView());
			mPrefsEditor.putBoolean(TaxSettingConstants.HIDE_TAX1_ON_EXPENSELOG, taxSettings.getHideTax1onExpenseLog());
			mPrefsEditor.putBoolean(TaxSettingConstants.HIDE_TAX2_ON_EXPENSELOG, taxSettings.getHideTax2onExpenseLog());
			mPrefsEditor.putBoolean(TaxSettingConstants.HIDE_TAX3_ON_EXPENSELOG, taxSettings.getHideTax3onExpenseLog());
			// putString with a null value removes the key instead of storing an empty string.
			mPrefsEditor.putString(TaxSettingConstants.USER_PROMPTS, taxSettings.getUserPrompts());
			// commit writes every staged value at once and blocks until the write finishes,
			// returning false if it fails; keys not put here keep their old values.
			return mPrefsEditor.commit();	
		}else{
			// Nothing is staged or written, so values from an earlier call stay in place, and the
			// caller gets the same false as from a failed commit.
			return false;
		}
		
		
	}
	
	public static void clearTaxSettings(Context mContext){
		SharedPreferences mPrefs = mContext.getSharedPreferences(".pref_tax_setting", Context.MODE_PRIVATE);
		// Removes every key in this file; the boolean result of commit is not returned.
		mPrefs.edit().clear().commit();
	}
}
