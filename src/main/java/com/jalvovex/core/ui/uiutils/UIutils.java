/*
 * Static helpers shared by screens: snackbar and dialog display, and recursive walks over view
 * trees that enable, hide or attach keyboard-dismissing touch listeners. Others check strings for
 * email, phone, URL, text and number content, or build small styled texts. No state is kept
 * between calls, and each method works only on its arguments. Required-field errors take two
 * steps: buildRequiredFieldsArrayList turns maps of layout-to-field pairs and spinner views into
 * RequiredErrorModel entries, and showStaticInitialRequiredError then marks each entry with the
 * required message.
 */
package com.jalvovex.core.ui.uiutils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.RequiredErrorModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class UIutils {

    /**
     * The action button is added only when flag is true, and it just dismisses the bar. With flag
     * false the bar has no action and closes after snackbarLength.
     */
    public static void showSnackbarInFragment(View rootLayout, String actionText, String mesg, int snackbarLength, boolean flag){
        final Snackbar snackbar = Snackbar.make(rootLayout, mesg,snackbarLength);
        if(flag)
            snackbar.setAction(actionText, new View.OnClickListener() {
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
        snackbar.show();
    }

    /**
     * Works like showSnackbarInFragment, but the action also sends receiver as a local broadcast
     * within the app before dismissing. A null receiver makes the action only dismiss.
     */
    public static void showErrorSnackbarInFragment(View rootLayout, String actionText, String mesg, int snackbarLength, boolean flag,
                                                   Intent receiver, Context mContext){
        final Snackbar snackbar = Snackbar.make(rootLayout, mesg,snackbarLength);
        if(flag)
            snackbar.setAction(actionText, new View.OnClickListener() {
                public void onClick(View v) {
                    if(receiver != null)
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(receiver);
                    snackbar.dismiss();
                }
            });
        snackbar.show();
    }
    // DISABLE / ENABLE THE WHOLE VIEW BY CHANGING THE INNER ELEMENTS
    public static void disableEnableContentView(ViewGroup layout, boolean enable) {
        // The group itself is switched as well as every descendant, so nested containers change
        // state too, not only the leaf views.
        layout.setEnabled(enable);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableEnableContentView((ViewGroup) child, enable);
            } else {
                child.setEnabled(enable);
            }
        }
    }

    public static void hideYearContentView(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Hides the first MaterialTextView child of each group searched, then stops scanning that group.
            if (child instanceof MaterialTextView) {
                child.setVisibility(View.GONE);
                break;
            } else if (child instanceof ViewGroup) {
                // Only groups met before a MaterialTextView sibling are searched; groups after it
                // in the same parent are left alone.
                hideYearContentView((ViewGroup) child);
            }
        }
    }

    /**
     * Reads the default display size in pixels into a Point and returns x; getScreenHeight reads y
     * the same way.
     */
    public static int getScreenWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    public static int getScreenHeight(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    public static boolean validateEmail(final String email) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "[a-zA-Z0-9\\+\\'\\.\\_\\%\\-\\+]{1,256}" +
                "\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isValidMobile(String phone) {
        boolean check = false;
        // Only strings made entirely of letters are rejected outright; anything else of 6 to 13
        // characters passes, so "12-34a" is accepted while "abcdef" and "12345" are not.
        if (!Pattern.matches("[a-zA-Z]+", phone)) {
            if (phone.length() < 6 || phone.length() > 13) {
                check = false;

            } else {
                check = true;
            }
        } else {
            check = false;
        }
        return check;
    }

    public static boolean isValidWeb(String website) {

        // Uses the platform WEB_URL pattern, and matches() requires the whole string to be a URL,
        // not just contain one.
        return Patterns.WEB_URL.matcher(website).matches();
    }

    public static String validateText(CharSequence value) {
        String str = "";
        // Returns "" for null, empty or any-case "null" input, otherwise the text unchanged.
        if (!TextUtils.isEmpty(value) &&!value.toString().equalsIgnoreCase("null")
                && !value.toString().equalsIgnoreCase("")) {
            str  = value.toString();
        } else {
            str = "";
        }
        return str;
    }

    public static String validateModelName(String firstName,String lastName){
        // A null part becomes empty, and a present first name always carries a trailing space, so
        // ("A", null) gives "A " and (null, "B") gives "B".
        String modelName = (firstName == null?"":firstName + " ") +
                (lastName == null?"":lastName);
        return modelName;

    }
    public static String validateDouble(CharSequence value) {
        String str = null;
        try {
            // Round-trips through Double, so "5" becomes "5.0". Text that fails to parse,
            // including "null" from a null value, yields "0.0".
            Double val = Double.parseDouble(String.valueOf(value));
            str = String.valueOf(val);
        } catch (NumberFormatException e) {
            str = "0.0";
        }
        return str;
    }

    public static String validateDate(CharSequence value, DateTime date) {
        String str = null;
        // value only gates the result: when it is non-empty the output is the formatted date, not
        // the text of value. If either is missing the result is null.
        if (TextUtils.isEmpty(value)||date==null){
            str = null;
        } else {
            str=DateUtils.printAsCoreFormattedString(date);

        }
        return str;
    }

    public static boolean validateAddress(AddressModel addressModel) {
        boolean addressEmpty;
        // True only when every address part is null, empty or "null" after validateText; any
        // filled part makes the address count as non-empty.
        addressEmpty = (validateText(addressModel.getAddressName()).equalsIgnoreCase("")
                && validateText(addressModel.getCity()).equalsIgnoreCase("")
                && validateText(addressModel.getCountry()).equalsIgnoreCase("")
                && validateText(addressModel.getState()).equalsIgnoreCase("")
                && validateText(addressModel.getStreet1()).equalsIgnoreCase("")
                && validateText(addressModel.getStreet2()).equalsIgnoreCase("")
                && validateText(addressModel.getZip()).equalsIgnoreCase("")
                && validateText(addressModel.getAddressName()).equalsIgnoreCase(""));
        return addressEmpty;
    }

    public static void searchAndHideSoftKeyboardFromView(View view,final Activity act) {
        // EditText views get no listener, so touching them keeps the keyboard, while touching
        // anything else hides it. Returning false leaves the touch to the view's normal handling.
        // setOnTouchListener replaces any listener set earlier.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(act);
                    return false;
                }
            });
        }

        // Groups are walked after their own listener is set, so every descendant in the tree is
        // covered.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);

                searchAndHideSoftKeyboardFromView(innerView,act);
            }
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Nothing happens without a focused view, since the window token is taken from it.
        if(activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        }
    }

    public static Spanned convertHtmlToText(String htmlText) {
        // The first pass decodes entities and drops tags to plain text, and the second parses that
        // text again, so escaped markup such as &lt;b&gt; ends up rendered. Null, empty or "null"
        // input yields empty text.
        htmlText = Html.fromHtml(validateText(htmlText)).toString();
        return Html.fromHtml(htmlText.toString());
    }

    public static void showToast(Context context, String message) {
        // Appends " Required" to message, so callers pass only the field name: "Email" shows
        // "Email Required".
        Toast.makeText(context, message + " Required", Toast.LENGTH_SHORT).show();
    }


    /**
     * Styles the view as a placeholder with grey italic 13sp text and the empty-memo string. A
     * caller that later shows a real memo must reset colour, style and size itself.
     */
    public static void setEmptyMemo(final TextView tvMemo) {
        tvMemo.setTextColor(Color.GRAY);
        tvMemo.setTypeface(null, Typeface.ITALIC);
        tvMemo.setTextSize(13);
        tvMemo.setText(R.string.empty_memo_desc);
    }

    public static CharSequence bindValueForEmptyView(String initialString) {
        // Appends " not specified" and sets the whole text to 14dip italic, so "Phone" becomes
        // "Phone not specified".
        SpannableString spannable = new SpannableString(initialString + " not specified");
        spannable.setSpan(new AbsoluteSizeSpan(14, true),
                0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannable.length(), 0);
        return spannable;

    }

    public static void showNoInternetConnectionDialog(Context context) {
        // The cast needs a context that is an Activity. The buttons recreate it, open wireless
        // settings, or just dismiss the dialog.
        final Activity activity = (Activity) (context);

        TextView text = new TextView(context);
        text.setPadding(10, 10, 10, 10);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(23);

        TextView textDesc = new TextView(context);
        // The message resource is parsed as HTML so markup in it is rendered.
        String str = context.getResources().getString(R.string.message_no_connectivity);
        textDesc.setText(Html.fromHtml(str));
        textDesc.setPadding(10, 10, 10, 10);
        textDesc.setGravity(Gravity.CENTER);
        textDesc.setTextSize(18);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    activity.recreate();
                } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                    activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                }
            }
        };

        MaterialAlertDialogBuilder builder = new
                MaterialAlertDialogBuilder(context);
        builder.setCustomTitle(text);
        builder.setView(textDesc);
        builder.setCancelable(true).setPositiveButton("Try Again",
                dialogClickListener).setNegativeButton("Cancel",
                dialogClickListener).setNeutralButton("Open Settings",
                dialogClickListener);

        AlertDialog alert = builder.create();
        alert.show();

    }
    public static void snackBarOfflineMessage(Context context, View view, Enums.SnackBarMessage snackBarMessage){
        String message = "";
        switch (snackBarMessage){
            case offline:
                message = context.getString(R.string.offline_message);
                break;
            case offlineSaveEdit:
                message = context.getString(R.string.offline_save_edit_message);
                break;
            case offlineEditMessage:
                message = context.getString(R.string.offline_edit_message);
                break;
            case offlineDeleteMessage:
                message = context.getString(R.string.offline_delete_mesage);
                break;
            case security:
                message = context.getString(R.string.permision_denied_action_mesage);
                break;
            case online:
                message = context.getString(R.string.online_message);
                break;
            case noItemsFound:
                message = context.getString(R.string.no_items_found);
                break;

        }
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static CharSequence buildSpanableSuperScriptText(Context context, String value) {
        // Shortens the number through CurrencyUtils first, then appends " Hours". The span covers
        // the last six characters, exactly " Hours", which are drawn at 14dip while the number
        // keeps the view's own size.
        value = CurrencyUtils.minifyLargeNumbers(value,context,false);

        SpannableString spannable = new SpannableString(value + " Hours");
        spannable.setSpan(new AbsoluteSizeSpan(14, true),
                spannable.length()-6, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;

    }

    public static ArrayList<RequiredErrorModel> buildRequiredFieldsArrayList(ArrayList<Object> initialInputEmpties) {
        ArrayList<RequiredErrorModel> list = new ArrayList<>();
        // Each Map adds one entry per pair, with the key as the TextInputLayout and the value as
        // its EditText. A CoreSpinnerDialogView adds one spinner-only entry, and any other object
        // is ignored. The casts throw if a map holds other types.
        for (Object object : initialInputEmpties) {
            if (object instanceof Map) {
                for (Object object1 : ((Map) object).entrySet()) {
                    RequiredErrorModel requiredErrorModel = new RequiredErrorModel();
                    Map.Entry pair = (Map.Entry) object1;
                    requiredErrorModel.setTextInputLayout((TextInputLayout) pair.getKey());
                    requiredErrorModel.setEditText((EditText) pair.getValue());
                    list.add(requiredErrorModel);
                }
            } else if (object instanceof CoreSpinnerDialogView) {
                RequiredErrorModel requiredErrorModel = new RequiredErrorModel();
                requiredErrorModel.setCoreSpinnerDialogView((CoreSpinnerDialogView) object);
                list.add(requiredErrorModel);
            }
        }
        return list;
    }

    public static void showStaticInitialRequiredError(ArrayList<RequiredErrorModel> editTextInputLayoutList,
                                                      Context mContext) {
        for (RequiredErrorModel requiredErrorModel : editTextInputLayoutList) {
            TextInputLayout pair = requiredErrorModel.getTextInputLayout();
            EditText value = requiredErrorModel.getEditText();
            CoreSpinnerDialogView spinnerDialog = requiredErrorModel.getCoreSpinnerDialogView();
            // Entries with a spinner get only the spinner error. Other entries need both layout
            // and field set, as built from map pairs, and get a RequiredEditTextWatcher with the
            // same message. Calling this again adds a further watcher to the same field.
            if (spinnerDialog != null)
                spinnerDialog.setError(mContext.getString(R.string.error_field_required));
            else {
                pair.setError(mContext.getString(R.string.error_field_required));
                value.addTextChangedListener(new RequiredEditTextWatcher(pair,
                        mContext.getResources().getString(R.string.error_field_required)));
            }
        }
    }

    public static Bundle getAnimationExtras(Activity activity) {
        // Builds an options bundle for starting an activity, using the fade_in and fade_out
        // animation resources for enter and exit.
        return  ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out).toBundle();
    }

    public static Double tryParseDouble(String value) {
        try {
            // Unlike validateDouble, unparsable text yields null rather than "0.0". A null value
            // makes parseDouble throw NullPointerException, which this catch does not handle.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String checkForNull(String str){
        // Adds a trailing space for joining words, so "A" gives "A " and null gives "".
        if(str != null)
            return str +" ";
        else
            return "";
    }

    /** Tints an edit field's icon in the field text colour. */
    public static void setImageViewEditFieldIconColor(Context context, ImageView imageView) {
        // SRC_IN keeps the icon's shape and replaces its colours with colorOnSurface.
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorOnSurface), PorterDuff.Mode.SRC_IN);
    }

}
