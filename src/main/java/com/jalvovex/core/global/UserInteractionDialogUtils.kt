/*
 * Builds and shows a Material alert dialog from a ServerException: its prompt or message goes into
 * two text views, and up to four of its button labels go onto four buttons. showDialog hands the
 * text work to udpatePromptAndTitle, so the prompt and message rules live in one place.
 * handleUserSelection is separate. It works only from a button's text and maps that label back to
 * a selection code stored on the same exception. No click listeners are attached here.
 */
package com.jalvovex.core.global

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.jalvovex.core.R
import com.jalvovex.core.model.exceptions.ServerException
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class UserInteractionDialogUtils {

    /**
     * Inflates the layout, fills it and shows it before returning, so the returned AlertDialog is
     * already on screen.
     */
    fun showDialog(activity: Activity, exception: ServerException): AlertDialog {

        // create() builds the dialog without showing it, which lets the custom view be set and
        // filled first.
        val dialog = MaterialAlertDialogBuilder(activity).create()
        val inflater = activity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.userinteraction_dialog,null)
        dialog.setView(dialogView)

        // All four buttons start visible, and the size checks below hide the unused ones.
        dialogView.findViewById<Button>(R.id.button).visibility = View.VISIBLE
        dialogView.findViewById<Button>(R.id.button2).visibility = View.VISIBLE
        dialogView.findViewById<Button>(R.id.button3).visibility = View.VISIBLE
        dialogView.findViewById<Button>(R.id.button4).visibility = View.VISIBLE

        udpatePromptAndTitle(exception=exception, dialogView=dialogView)

        // Labels are taken in list order: index 0 goes to button, 1 to button2, and so on. A
        // two-item list such as Yes, No shows button and button2 and hides the other two.
        val userButtonOptions = exception.getUserButtonOptions()
        val userButtonOptionsSize = exception.getUserButtonOptions()?.size

        // Only sizes 1 to 4 match a branch. A null list, an empty list or more than four labels
        // leave all four buttons visible with the layout's own text.
        if(userButtonOptionsSize != null && userButtonOptionsSize == 1) {

            dialogView.findViewById<Button>(R.id.button).visibility = View.VISIBLE
            dialogView.findViewById<Button>(R.id.button2).visibility = View.GONE
            dialogView.findViewById<Button>(R.id.button3).visibility = View.GONE
            dialogView.findViewById<Button>(R.id.button4).visibility = View.GONE

            (dialogView.findViewById(R.id.button) as Button?)?.text = userButtonOptions!![0]

        } else if(userButtonOptionsSize != null && userButtonOptionsSize == 2) {

            dialogView.findViewById<Button>(R.id.button).visibility = View.VISIBLE
            dialogView.findViewById<Button>(R.id.button2).visibility = View.VISIBLE
            dialogView.findViewById<Button>(R.id.button3).visibility = View.GONE
            dialogView.findViewById<Button>(R.id.button4).visibility = View.GONE

            (dialogView.findViewById(R.id.button) as Button?)?.text = userButtonOptions?.get(0)
            (dialogView.findViewById(R.id.button2) as Button?)?.text = userButtonOptions?.get(1)

        } else if(userButtonOptionsSize != null && userButtonOptionsSize == 3) {

            dialogView.findViewById<Button>(R.id.button).visibility = View.VISIBLE
            dialogView.findViewById<Button>(R.id.button2).visibility = View.VISIBLE
            dialogView.findViewById<Button>(R.id.button3).visibility = View.VISIBLE
            dialogView.findViewById<Button>(R.id.button4).visibility = View.GONE


            (dialogView.findViewById(R.id.button) as Button?)?.text = userButtonOptions?.get(0)
            (dialogView.findViewById(R.id.button2) as Button?)?.text = userButtonOptions?.get(1)
            (dialogView.findViewById(R.id.button3) as Button?)?.text = userButtonOptions?.get(2)

        } else if(userButtonOptionsSize != null && userButtonOptionsSize == 4) {

            dialogView.findViewById<Button>(R.id.button).visibility = View.VISIBLE
            dialogView.findViewById<Button>(R.id.button2).visibility = View.VISIBLE
            dialogView.findViewById<Button>(R.id.button3).visibility = View.VISIBLE
            dialogView.findViewById<Button>(R.id.button4).visibility = View.VISIBLE

            (dialogView.findViewById(R.id.button) as Button?)?.text = userButtonOptions?.get(0)
            (dialogView.findViewById(R.id.button2) as Button?)?.text = userButtonOptions?.get(1)
            (dialogView.findViewById(R.id.button3) as Button?)?.text = userButtonOptions?.get(2)
            (dialogView.findViewById(R.id.button4) as Button?)?.text = userButtonOptions?.get(3)

        }

        dialog.show()

        return dialog;

    }

    /**
     * Fills textView9 and textView7 from the exception, preferring its prompt and falling back to
     * its message. Text counts as multi-line only when it contains the two-character CRLF
     * sequence, so a bare \n is one line. With a null exception, or with both prompt and message
     * null, the view is left as it is.
     */
    fun udpatePromptAndTitle(exception: ServerException?, dialogView: View) {

        val exceptionPrompt = exception?.getPrompt()

        if (exceptionPrompt != null) {

            val lineSeparator = System.getProperty("line.separator")

            var indexPromptLineBreak: String? = null

            if (lineSeparator != null) {

                // For example, "Title\r\nBody" becomes "Title", the platform separator, then
                // "Body". If the property is null, this stays null and textView9 gets null text
                // below.
                indexPromptLineBreak = exceptionPrompt.replace("\r\n", lineSeparator, true)

            }

            val splitLinesPrompt = exceptionPrompt.split("\r\n")

            // A multi-line prompt puts the whole converted prompt into textView9. textView7 is
            // made visible, but its text is not set on this path.
            if (splitLinesPrompt.size > 1) {

                dialogView.findViewById<TextView>(R.id.textView9)?.visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.textView7)?.visibility = View.VISIBLE

                dialogView.findViewById<TextView>(R.id.textView9)?.text = indexPromptLineBreak

            } else {

                // A one-line prompt hides textView9 and goes only to textView7.
                dialogView.findViewById<TextView>(R.id.textView9)?.visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.textView7)?.text = exceptionPrompt

            }

        } else {

            val message = exception?.message

            if (message != null) {

                // The message path splits into parts instead: "Title\r\nBody\r\nMore" shows
                // "Title" in textView9 and "Body" in textView7. Any part after the second is not
                // shown.
                val splitLinesMessage = message.split("\r\n")

                if (splitLinesMessage.size > 1) {

                    dialogView.findViewById<TextView>(R.id.textView9)?.visibility = View.VISIBLE
                    dialogView.findViewById<TextView>(R.id.textView9)?.text = splitLinesMessage[0]
                    dialogView.findViewById<TextView>(R.id.textView7)?.text = splitLinesMessage[1]

                } else {

                    dialogView.findViewById<TextView>(R.id.textView9)?.visibility = View.GONE
                    dialogView.findViewById<TextView>(R.id.textView7)?.text = message

                }

            }

        }

    }

    /**
     * Compares the label case-insensitively with the display string of each selection code, in the
     * order Yes, No, Cancel, NoToAll, YesToAll, billed, unbilled. The first match writes its code
     * into the exception. The same exception object is returned, changed or not. Text that matches
     * no label, or a null exception, comes back untouched.
     */
    fun handleUserSelection(buttonText: String, exception: ServerException?): ServerException? {

        return if(buttonText.equals(
                Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.Yes.code),
                true)) {

            exception?.setUserSelection(Enums.UserButtonOptionSelection.Yes.code)
            exception

        } else if(buttonText.equals(
                Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.No.code),
                true)) {

            exception?.setUserSelection(Enums.UserButtonOptionSelection.No.code)
            exception

        } else if(buttonText.equals(
                Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.Cancel.code),
                true)) {

            exception?.setUserSelection(Enums.UserButtonOptionSelection.Cancel.code)
            exception

        } else if(buttonText.equals(
                Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.NoToAll.code),
                true)) {

            exception?.setUserSelection(Enums.UserButtonOptionSelection.NoToAll.code)
            exception

        } else if(buttonText.equals(
                Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.YesToAll.code),
                true)) {

            exception?.setUserSelection(Enums.UserButtonOptionSelection.YesToAll.code)
            exception

        } else if(buttonText.equals(
                Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.billed.code),
                true)) {

            exception?.setUserSelection(Enums.UserButtonOptionSelection.billed.code)
            exception

        } else if(buttonText.equals(
                Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.unbilled.code),
                true)) {

            exception?.setUserSelection(Enums.UserButtonOptionSelection.unbilled.code)
            exception

        } else {
            exception
        }

    }
}
