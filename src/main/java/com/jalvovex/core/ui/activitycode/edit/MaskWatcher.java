/*
 * Reformats an editable text against a '#' mask after each insertion or deletion.
 * beforeTextChanged flags the kind of edit. afterTextChanged then strips everything but ASCII
 * letters and digits, refills the mask with applyMask and writes the result over the whole text.
 * After a deletion, removeUnwanted trims separators left at the end, so the user can erase past
 * them.
 */
package com.jalvovex.core.ui.activitycode.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * MaskWatcher is used on an EditText to reformat its text against a mask as the user types.
 * A '#' in the mask marks a slot for an input character; every other mask character is
 * copied as it is.
 */
public class MaskWatcher implements TextWatcher {
    private final String mask;
    private boolean isRunning = false;
    private boolean isDeleting = false;
    private StringBuilder reapplyMask;

    public MaskWatcher(final String customMask) {
        // Spaces are dropped, so "### ###" becomes "######".
        mask = customMask.replaceAll(" ", "");
    }

    public static MaskWatcher newInstance() {
        return new MaskWatcher("###-###-###-##");
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // An edit that removes more characters than it inserts counts as a deletion, and one that
        // removes fewer counts as an insertion. An equal-length swap sets neither flag, so
        // afterTextChanged leaves it alone.
        isDeleting = count > after;
        isRunning = count < after;
    }

    public StringBuilder removeUnwanted(final String str, StringBuilder mask) {
        // Deletes one trailing separator and recurses on the new last character, so "12-(" becomes
        // "12". Recursion stops at a non-separator or an empty builder, and the builder is changed
        // in place.
        if (str.equalsIgnoreCase("-") || str.equalsIgnoreCase(".") || str.equalsIgnoreCase("(") || str.equalsIgnoreCase(" ") || str.equalsIgnoreCase(")")) {
            mask = mask.deleteCharAt(mask.length()-1);
            isRunning = true;
            mask = mask.length() == 0 ? mask : removeUnwanted(String.valueOf(mask.charAt(mask.length() - 1)), mask);
            return mask;
        } else {
            return mask;
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable etNumber) {
        if (isDeleting && !isRunning) {
            reapplyMask = applyMask(etNumber.toString().replaceAll("[^a-zA-Z0-9]", ""), mask);

            try {
                final String str = String.valueOf(reapplyMask.charAt(reapplyMask.length() - 1));
                if (str.equalsIgnoreCase("-") || str.equalsIgnoreCase(".") || str.equalsIgnoreCase("(") || str.equalsIgnoreCase(" ") || str.equalsIgnoreCase(")")) {
                    reapplyMask = this.removeUnwanted(str, reapplyMask);
                    etNumber.replace(0, etNumber.length(), reapplyMask);
                    return;
                }
            } catch (Exception ignored) {
                // the masked text may be empty
                return;
            }
            etNumber.replace(0, etNumber.length(), reapplyMask);
        } else if (isRunning) {
            reapplyMask = applyMask(etNumber.toString().replaceAll("[^a-zA-Z0-9]", ""), mask);
            isRunning = false;
            // The replace re-enters this watcher. Once the text already has its masked length,
            // beforeTextChanged clears both flags and the nested call does nothing.
            etNumber.replace(0, etNumber.length(), reapplyMask);
        }
    }

    private StringBuilder applyMask(final String phoneNumber, final String phoneMask) {
        int j = 0;
        StringBuilder phone = new StringBuilder();
        // Each '#' takes the next input character, and the loop returns at the first '#' with none
        // left. With the default mask, "12345" gives "123-45", "123" gives "123-", and characters
        // past the eleventh are dropped.
        for (int i = 0; i < phoneMask.length(); i++) {
            if (phoneMask.charAt(i) == '#') {
                try {
                    phone.append(phoneNumber.charAt(j++));
                } catch (Exception e) {
                    return (phone);
                }
                continue;
            }
            phone.append(phoneMask.charAt(i));
        }
        return phone;
    }
}
