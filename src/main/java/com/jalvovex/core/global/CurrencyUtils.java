/*
 * Turns numeric strings into display text in several steps. Each value is rounded to a
 * decimal-place count taken from global settings and grouped for a locale built from a culture
 * code. A currency symbol is added before or after the number, and large values are shortened with
 * a K, M, G, T, P or E suffix. Locales come from an explicit culture code such as "en-US", or else
 * from the current account's user or company culture code. The digit counts live in static fields
 * that formatCurrencyBasedOnLocale refreshes through initGlobalDecimalPlacesSettings on each call,
 * and getCurrencyStringIntoProperDouble goes the other way, writing a number as plain English
 * digits.
 */
package com.jalvovex.core.global;

import android.content.Context;

import com.jalvovex.core.global.setting.GlobalSettingsUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class CurrencyUtils {

    /**
     * Lookup is an exact, case-sensitive List.contains, so each spelling has to be listed on its
     * own, for example both "de-DE" and "de_DE".
     */
    public static final List<String> RIGHT_SYMBOL_COUNTRIES = Arrays.asList(
            "fi-FI",
            "fi_FI",
            "da-DK",
            "da_DK",
            "de-DE",
            "de_DE",
            "fr-FR",
            "fr_FR",
            "sv-SE",
            "sv_SE"
    );

    /**
     * Suffix thresholds in ascending order; floorEntry picks the largest threshold not above a
     * value, so 2,500,000 maps to 1,000,000 and "M".
     */
    static final NavigableMap<Double, String> sSuffixes = new TreeMap<>();
    private static final Integer DEFAULT_DIGITS_AFTER_DECIMAL_PLACES = 2;
    /**
     * These stay null until initGlobalDecimalPlacesSettings runs; formatCurrencyBasedOnLocale
     * calls it before its switch reads them.
     */
    private static Integer DIGITS_AFTER_DECIMAL_FOR_RATES;
    private static Integer DIGITS_AFTER_DECIMAL_FOR_UNITS;
    private static Integer DIGITS_AFTER_DECIMAL_FOR_AMOUNT;
    private static Integer DIGITS_AFTER_DECIMAL_FOR_BENEFITS;
    private static double DEFAULT_DEFAULT_ACTIVITY_TAX1;
    private static double DEFAULT_DEFAULT_ACTIVITY_TAX2;
    private static double DEFAULT_DEFAULT_ACTIVITY_TAX3;

    static {
        sSuffixes.put(1_000.0, "K");
        sSuffixes.put(1_000_000.0, "M");
        sSuffixes.put(1_000_000_000.0, "G");
        sSuffixes.put(1_000_000_000_000.0, "T");
        sSuffixes.put(1_000_000_000_000_000.0, "P");
        sSuffixes.put(1_000_000_000_000_000_000.0, "E");
    }

    public static String minifyLargeNumbers(String value, Context mContext, Boolean showSymbol) {
        Double rValue ;
        // Empty or null text counts as zero; any other text must parse as a double, or parseDouble
        // throws here.
        if(StringUtils.isNotEmpty(value)){
            rValue = Double.parseDouble(value);
        }else{
            rValue = 0.0;
        }

        if (rValue == Long.MIN_VALUE) return minifyLargeNumbers(String.valueOf(1.0), mContext, showSymbol);
        // A negative value is minified as its absolute value, and the minus sign is put in front
        // of any currency symbol.
        if (rValue < 0) return "-" + minifyLargeNumbers(String.valueOf(-rValue), mContext, showSymbol);
        // Below 1000 no suffix is added and the fixed two-decimal None scale applies, so "999.456"
        // becomes 999.46 before locale formatting.
        if (rValue < 1000)
        {
            String accuratestring = String.valueOf(rValue.floatValue());
            if (showSymbol)
                return formatCurrencyBasedOnLocale(accuratestring +"", mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true);
            else
                return formatCurrencyBasedOnLocale(accuratestring +"", mContext, false, false, null, Enums.GlobalSettingDecimalPlaces.None, true);
        }
        Map.Entry<Double, String> e = sSuffixes.floorEntry(rValue);
        Double divideBy = e.getKey();
        String suffix = e.getValue();
        long truncated = Math.round(rValue / (divideBy / 10)); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        // Worked through for 1,234,567: the entry is 1,000,000 and "M", dividing by 100,000 gives
        // 12.34567, which rounds to 12, and 12 / 10d gives "1.2", so the result reads "1.2M" in an
        // en-US locale.
        String outputstring = truncated / 10d+"";
        if (showSymbol)

            return formatCurrencyBasedOnLocale(outputstring ,mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None,true)+ suffix;
        else
            return formatCurrencyBasedOnLocale(outputstring ,mContext, false, false, null, Enums.GlobalSettingDecimalPlaces.None, true) + suffix;
    }

    /**
     * Works like minifyLargeNumbers, but rounds with the Benefits decimal-place setting and treats
     * the literal text "null" as zero.
     */
    public static String minifyLargeNumbersForBenefits(String value, Context mContext, Boolean showSymbol) {
        Double rValue;
        if(value.equals("null"))
            value = "0.0";
        if(StringUtils.isNotEmpty(value)){
            rValue = Double.parseDouble(value);
        }else{
            rValue = 0.0;
        }
        if (rValue == Long.MIN_VALUE) return minifyLargeNumbersForBenefits(String.valueOf(1.0), mContext, showSymbol);
        if (rValue < 0) return "-" + minifyLargeNumbersForBenefits(String.valueOf(-rValue), mContext, showSymbol);
        if (rValue < 1000)
        {
            String accuratestring = String.valueOf(rValue.floatValue());
            if (showSymbol)
                return formatCurrencyBasedOnLocale(accuratestring +"", mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Benefits, true);
            else
                return formatCurrencyBasedOnLocale(accuratestring +"", mContext, false, false, null, Enums.GlobalSettingDecimalPlaces.Benefits, true);
        }
        Map.Entry<Double, String> e = sSuffixes.floorEntry(rValue);
        Double divideBy = e.getKey();
        String suffix = e.getValue();
        // With the default Benefits scale of 0, "1500" gives 15 and then "1.5", which half-even
        // rounding turns into "2", so the output is "2K".
        long truncated = Math.round(rValue / (divideBy / 10)); //the number part of the output times 10
        String outputstring = truncated / 10d+"";
        if (showSymbol)

            return formatCurrencyBasedOnLocale(outputstring ,mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Benefits,true)+ suffix;
        else
            return formatCurrencyBasedOnLocale(outputstring ,mContext, false, false, null, Enums.GlobalSettingDecimalPlaces.Benefits,true) + suffix;
    }

    /**
     * Returns the symbol for the given culture code when currencySymbol is true and a code is
     * given, and otherwise for the current account's company culture code.
     */
    public static String getSymbolLocale(Context mContext, Boolean currencySymbol, String currencyLocale) {
        try {
            String symbol;
            Locale currentLocale = null;
            if (currencyLocale != null && currencySymbol) {
                // Two parts become language and country. Three parts keep the first two, joined by
                // a hyphen, as the language and use the third as the country, so "sr-Latn-RS"
                // gives "sr-Latn" and "RS". Any other part count leaves the locale null.
                int length = currencyLocale.split("-").length;
                if (length == 2) {
                    currentLocale = new Locale(currencyLocale.split("-", 2)[0], currencyLocale.split("-", 2)[1]);
                } else if (length == 3) {
                    currentLocale = new Locale(currencyLocale.split("-", 3)[0] + "-" + currencyLocale.split("-", 3)[1], currencyLocale.split("-", 3)[2]);
                }
            } else {
                String cultureCode = new LocalAccountAccessor(mContext).getCurrentAccount().getCompanyCultureCode();
                int length = cultureCode.split("-").length;
                if (length == 2) {
                    currentLocale = new Locale(cultureCode.split("-", 2)[0], cultureCode.split("-", 2)[1]);
                } else if (length == 3) {
                    currentLocale = new Locale(cultureCode.split("-", 3)[0] + "-" + cultureCode.split("-", 3)[1], cultureCode.split("-", 3)[2]);
                }
            }

            symbol = Currency.getInstance(currentLocale).getSymbol(currentLocale);
            return symbol;

        } catch (Exception e) {
            // Any failure here, including a null locale, an unsupported country or an error
            // reading the account, falls back to the currency symbol of the default locale.
            return Currency.getInstance(java.util.Locale.getDefault()).getSymbol();
        }
    }

    /**
     * A null context gives the JVM default locale, while a context with no current account gives
     * null.
     */
    public static Locale getDateLocale(Context mContext) {
        String cultureCode;
        Locale currentLocale = null;
        if (mContext != null) {
            LocalAccountAccessor mLocalAccountAccessor = new LocalAccountAccessor(mContext);
            if (mLocalAccountAccessor.getCurrentAccount() != null) {
                cultureCode = mLocalAccountAccessor.getCurrentAccount().getUserCultureCode();
                // The culture code must contain a hyphen, because element [1] of the limit-2 split
                // is read; "en-GB" gives language "en" and country "GB".
                currentLocale = new Locale(cultureCode.split("-", 2)[0], cultureCode.split("-", 2)[1]);
            }
            return currentLocale;
        } else {
            return java.util.Locale.getDefault();
        }
    }

    /**
     * Uses the given culture code or, when it is null, the current account's user culture code;
     * only the first hyphen splits, so everything after it becomes the country.
     */
    public static Locale getCurrencyLocale(Context mContext, String currencyLocale) {

        Locale currentLocaleForCurrencyFormat;
        if (currencyLocale != null) {
            currentLocaleForCurrencyFormat = new Locale(currencyLocale.split("-", 2)[0], currencyLocale.split("-", 2)[1]);
        } else {
            String cultureCode = new LocalAccountAccessor(mContext).getCurrentAccount().getUserCultureCode();
            currentLocaleForCurrencyFormat = new Locale(cultureCode.split("-", 2)[0], cultureCode.split("-", 2)[1]);
        }
        return currentLocaleForCurrencyFormat;

    }

    public static String formatCurrencyBasedOnLocale(String currValue, Context mContext, Boolean currencySymbol, Boolean expenseLog, String currencyLocale, Enums.GlobalSettingDecimalPlaces globalSettingValueType, boolean currencyFormat) {
        try {
            // Empty or null input returns the empty string without touching settings or locales.
            if (StringUtils.isNotEmpty(currValue)) {

                String formattedValue;
                String formattedString;

                java.text.NumberFormat nf = null;
                try {
                    // Get the locale
                    if (expenseLog) {
                        if (globalSettingValueType == Enums.GlobalSettingDecimalPlaces.Units)
                            nf = java.text.NumberFormat.getInstance(getCurrencyLocale(mContext, null));
                        else
                            nf = java.text.NumberFormat.getInstance(getCurrencyLocale(mContext, currencyLocale));
                    } else {
                        nf = java.text.NumberFormat.getInstance(getCurrencyLocale(mContext, null));
                    }
                    // NumberFormat keeps three fraction digits by default; raising the limit stops
                    // nf from cutting a value the switch has already rounded to more places, such
                    // as a four-digit rate.
                    nf.setMaximumFractionDigits(10);

                    initGlobalDecimalPlacesSettings(mContext);

                    switch (globalSettingValueType) {
                        case None:
                            // Rounding is half-even, so "2.345" becomes 2.34 and "2.355" becomes
                            // 2.36. nf then regroups the digits for the locale and drops trailing
                            // zeros, so 1234.50 prints as "1,234.5" in en-US or "1.234,5" in
                            // de-DE.
                            formattedValue = String.valueOf(BigDecimal.valueOf(Double.valueOf(currValue)).setScale(DEFAULT_DIGITS_AFTER_DECIMAL_PLACES, BigDecimal.ROUND_HALF_EVEN));

                            if (currencyFormat) {
                                formattedValue = nf.format(Double.valueOf(formattedValue));
                            }

                            break;
                        case Rate:
                            // Both branches of the ternary yield the Rate setting's scale, because
                            // the default branch is taken only when the setting equals 2.
                            formattedValue = (!DIGITS_AFTER_DECIMAL_FOR_RATES.equals(DEFAULT_DIGITS_AFTER_DECIMAL_PLACES)) ? String.valueOf(BigDecimal.valueOf(Double.valueOf(currValue)).setScale(DIGITS_AFTER_DECIMAL_FOR_RATES, BigDecimal.ROUND_HALF_EVEN)) : String.valueOf(BigDecimal.valueOf(Double.valueOf(currValue)).setScale(DEFAULT_DIGITS_AFTER_DECIMAL_PLACES, BigDecimal.ROUND_HALF_EVEN));

                            if (currencyFormat) {
                                formattedValue = nf.format(Double.valueOf(formattedValue));
                            }

                            break;
                        case Units:
                            formattedValue = (!DIGITS_AFTER_DECIMAL_FOR_UNITS.equals(DEFAULT_DIGITS_AFTER_DECIMAL_PLACES)) ? String.valueOf(BigDecimal.valueOf(Double.valueOf(currValue)).setScale(DIGITS_AFTER_DECIMAL_FOR_UNITS, BigDecimal.ROUND_HALF_EVEN)) : String.valueOf(BigDecimal.valueOf(Double.valueOf(currValue)).setScale(DEFAULT_DIGITS_AFTER_DECIMAL_PLACES, BigDecimal.ROUND_HALF_EVEN));

                            if (currencyFormat) {
                                formattedValue = nf.format(Double.valueOf(formattedValue));
                            }

                            break;
                        case Amount:
                            formattedValue = (!DIGITS_AFTER_DECIMAL_FOR_AMOUNT.equals(DEFAULT_DIGITS_AFTER_DECIMAL_PLACES)) ? String.valueOf(BigDecimal.valueOf(Double.valueOf(currValue)).setScale(DIGITS_AFTER_DECIMAL_FOR_AMOUNT, BigDecimal.ROUND_HALF_EVEN)) : String.valueOf(BigDecimal.valueOf(Double.valueOf(currValue)).setScale(DEFAULT_DIGITS_AFTER_DECIMAL_PLACES, BigDecimal.ROUND_HALF_EVEN));
                            if (currencyFormat) {

                                formattedValue = nf.format(Double.valueOf(formattedValue));
                            }

                            break;
                        case Benefits:
                            // Benefits uses its setting directly, and its default is 0, so amounts
                            // round to whole numbers unless the setting says otherwise.
                            formattedValue = String.valueOf(BigDecimal.valueOf(Double.valueOf(currValue)).setScale(DIGITS_AFTER_DECIMAL_FOR_BENEFITS, BigDecimal.ROUND_HALF_EVEN));
                            if (currencyFormat) {
                                formattedValue = nf.format(Double.valueOf(formattedValue));
                            }

                            break;
                        default:
                            formattedValue = "";
                            break;
                    }
                } catch (Exception e) {
                    // Any failure here returns the input unchanged, for example non-numeric text,
                    // a null value kind or a failing settings lookup.
                    e.printStackTrace();
                    return currValue;
                }


                if (currencySymbol) {
                    if (expenseLog) {

                        // For expense logs the given culture code decides which side the symbol
                        // goes on, and getSymbolLocale also takes the symbol itself from that
                        // code.
                        formattedString = RIGHT_SYMBOL_COUNTRIES.contains(currencyLocale) ?
                                formattedValue + getSymbolLocale(mContext, expenseLog, currencyLocale) :
                                getSymbolLocale(mContext, expenseLog, currencyLocale) + formattedValue;
                    } else {
                        // Otherwise the company culture code picks both the symbol and its side,
                        // even though the user culture code grouped the number; a "fr-FR" company
                        // puts "€" right after the digits with no space.
                        String cultureCode = new LocalAccountAccessor(mContext).getCurrentAccount().getCompanyCultureCode();
                        formattedString = RIGHT_SYMBOL_COUNTRIES.contains(cultureCode) ?
                                formattedValue + getSymbolLocale(mContext, false, null) :
                                getSymbolLocale(mContext, false, null) + formattedValue;
                    }
                } else
                    formattedString = formattedValue;

                return formattedString;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures after rounding, such as one while reading the company culture code, give
            // the empty string rather than the input.
            return "";
        }


    }

    /**
     * Null gives "0.0"; otherwise the text must be in Java double syntax, with a dot and no
     * grouping, or new Double throws.
     */
    public static String getCurrencyStringIntoProperDouble(Context mContext, String currencyString) {

        if (currencyString != null) {
            // Plain English digits, no grouping, up to the maximum fraction digits
            DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            // The high fraction limit with the "0" pattern avoids both scientific notation and
            // rounding, so "1.5E3" becomes "1500" and "1E-7" becomes "0.0000001".
            df.setMaximumFractionDigits(340);
            String formattedValue = df.format(new Double(currencyString));

            return formattedValue;
        }

        return "0.0";
    }

    /**
     * Overwrites the shared static digit counts and tax defaults from settings. The fallbacks are
     * 2 places for rates, units and amounts, 0 for benefits and 0.0 for each tax.
     */
    public static void initGlobalDecimalPlacesSettings(Context mContext) {
        DIGITS_AFTER_DECIMAL_FOR_RATES = GlobalSettingsUtils.getSetting(mContext, "pref_user_interface_setting", "DigitsAfterDecimalForRate", 2);
        DIGITS_AFTER_DECIMAL_FOR_UNITS = GlobalSettingsUtils.getSetting(mContext, "pref_user_interface_setting", "DigitsAfterDecimalForUnits", 2);
        DIGITS_AFTER_DECIMAL_FOR_AMOUNT = GlobalSettingsUtils.getSetting(mContext, "pref_user_interface_setting", "DigitsAfterDecimalForAmount", 2);
        DIGITS_AFTER_DECIMAL_FOR_BENEFITS = GlobalSettingsUtils.getSetting(mContext, "pref_user_interface_setting", "DigitsAfterDecimalForBenefits", 0);
        DEFAULT_DEFAULT_ACTIVITY_TAX1 = GlobalSettingsUtils.getSetting(mContext, ".pref_tax_setting", "DefaultActivityTax1", 0.0f);
        DEFAULT_DEFAULT_ACTIVITY_TAX2 = GlobalSettingsUtils.getSetting(mContext, ".pref_tax_setting", "DefaultActivityTax2", 0.0f);
        DEFAULT_DEFAULT_ACTIVITY_TAX3 = GlobalSettingsUtils.getSetting(mContext, ".pref_tax_setting", "DefaultActivityTax3", 0.0f);
    }
}
