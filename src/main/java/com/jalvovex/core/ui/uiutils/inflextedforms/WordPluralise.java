package com.jalvovex.core.ui.uiutils.inflextedforms;

/**
 * Turns a label into its English plural for titles and empty-list texts. Only the last word is
 * changed, so "Time Entry" becomes "Time Entries".
 */
public class WordPluralise {

    /**
     * Any object is taken by its string form, so enum constants plural by name. Null gives "".
     * Words ending in consonant + y take "ies"; words ending in s, x, z, ch or sh take "es"; all
     * others take "s". An upper-case word gets an upper-case ending.
     */
    public static String pluraliseWord(Object word) {
        if (word == null) return "";
        String text = word.toString();
        if (text.trim().isEmpty()) return text;
        String lower = text.toLowerCase();
        String plural;
        if (lower.length() > 1 && lower.endsWith("y") && "aeiou".indexOf(lower.charAt(lower.length() - 2)) < 0) {
            plural = text.substring(0, text.length() - 1) + "ies";
        } else if (lower.endsWith("s") || lower.endsWith("x") || lower.endsWith("z")
                || lower.endsWith("ch") || lower.endsWith("sh")) {
            plural = text + "es";
        } else {
            plural = text + "s";
        }
        return text.equals(text.toUpperCase()) ? plural.toUpperCase() : plural;
    }
}
