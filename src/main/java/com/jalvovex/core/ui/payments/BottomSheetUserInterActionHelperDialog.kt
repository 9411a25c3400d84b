/*
 * Shows a server exception's prompt or message in a bottom sheet with up to four answer buttons,
 * and reports the chosen answer back to the host. newInstance packs the model, exception and
 * module into the fragment arguments, and onCreate reads them back under the same keys.
 * onCreateView inflates the layout, binds the views, sets up the buttons from the exception's
 * userButtonOptions and then fills in the text. A click maps the button label to a selection code
 * stored on the exception, passes the exception and model to the host's OnUserInteraction, and
 * dismisses the sheet.
 */
package com.jalvovex.core.ui.payments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.OnUserInteraction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The host activity must implement OnUserInteraction, because onAttach is the only place the
 * listener is captured.
 */
class BottomSheetUserInterActionHelperDialog : BottomSheetDialogFragment() {

    /**
     * Points at the card's behaviour once initViews has run; reading it earlier throws, since it
     * is lateinit.
     */
    internal lateinit var sheetBehavior: BottomSheetBehavior<*>
    /**
     * Stays uninitialised if the host is not an OnUserInteraction, so any button click would then
     * throw.
     */
    private lateinit var mListener: OnUserInteraction

    private var bottomSheetPoChoiceDialog: CardView? = null
    /**
     * Holds the Parcelable passed to newInstance and is returned unchanged to the listener with
     * every click.
     */
    private var model: Any? = null
    /**
     * The same instance is changed by handleUserSelection, so the listener receives it with
     * userSelection filled in.
     */
    private var exception: ServerException? = null

    private var button1: Button? = null
    private var button2: Button? = null
    private var button3: Button? = null
    private var button4: Button? = null

    private var textView7: TextView? = null
    private var textView9: TextView? = null

    private lateinit var module: Enums.ModuleNames

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast needs the module argument to be present, so instances should be
        // created through newInstance.
        module = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        model = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        exception = arguments?.getParcelable("com.jalvovex.core.model.exceptions.ServerException.KEY_SERVER_EXCEPTION")
        // Runs in onCreate because the style must be set before the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(
            R.layout.userinteraction_bottom_sheet_dialog, container, false
        )
        initViews(view)
        // Buttons are set up before the text, and both read the exception restored in onCreate.
        handleButtons(model, exception)
        udpatePromptAndTitle(exception)
        return view
    }

    fun udpatePromptAndTitle(exception: ServerException?) {

        // A prompt takes priority over the message, and the message is only looked at when the
        // prompt is null.
        if (exception?.prompt != null) {

            // Every CRLF in the prompt is swapped for the system line separator, so the whole
            // prompt shows in one view. If that property is missing, sourceString stays null.
            val sourceString: String? = System.getProperty("line.separator")?.let {
                exception.prompt?.replace("\r\n", it, true)
            }
            // For "A\r\nB" the split gives 2 parts, so textView7 shows both lines. textView9 is
            // made visible here but is given no text.
            if (exception.prompt?.split("\r\n")?.size!! > 1) {

                textView9?.visibility = View.VISIBLE

                textView7?.visibility = View.VISIBLE
                textView7?.text = sourceString
            } else {
                textView9?.visibility = View.GONE
                // A single-line prompt is shown as it stands, and the title view is hidden.
                textView7?.text = exception?.prompt
            }

        } else {
            if (exception?.message != null) {
                // A multi-line message is shown as title (first line) and body (second line)
                if (exception.message?.split("\r\n")?.size!! > 1) {

                    textView9?.visibility = View.VISIBLE
                    // For "Title\r\nBody\r\nMore", textView9 shows "Title" and textView7 shows
                    // "Body". Parts after the second are not displayed.
                    textView9?.text = exception.message?.split("\r\n")?.get(0)!!
                    textView7?.text = exception.message?.split("\r\n")?.get(1)!!
                } else {
                    textView9?.visibility = View.GONE
                    textView7?.text = exception.message
                }
            }
        }
    }

    private fun initViews(view: View) {
        // The layout must contain these ids with these view types, because each cast throws if a
        // lookup returns null or a different class.
        bottomSheetPoChoiceDialog = view.findViewById<View>(R.id.cardViewBottomSheetUserInteraction) as CardView
        button1 = view.findViewById<View>(R.id.button) as Button
        button2 = view.findViewById<View>(R.id.button2) as Button

        button3 = view.findViewById<View>(R.id.button3) as Button

        button4 = view.findViewById<View>(R.id.button4) as Button

        textView7 = view.findViewById<View>(R.id.textView7) as TextView
        textView9 = view.findViewById<View>(R.id.textView9) as TextView

        // BottomSheetBehavior.from throws unless the card sits in a CoordinatorLayout with a
        // bottom-sheet behaviour attached.
        sheetBehavior = BottomSheetBehavior.from<CardView>(bottomSheetPoChoiceDialog!!)
        // Opens the sheet fully, so all four buttons can be reached without dragging.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        if (context is OnUserInteraction) {
            mListener = context
        }
        // The listener is captured before the superclass attach runs. A host that does not
        // implement the interface is attached without one.
        super.onAttach(context)
    }

    override fun onDetach() {
        // Dismissing here closes the sheet whenever the fragment leaves its host, not only after a
        // button click; after a state save (rotation) it stays and is restored.
        if (!isStateSaved) {
            dismiss()
        }
        super.onDetach()
    }

    private fun handleButtons(model: Any?, exception: ServerException?) {

        // The list length picks the layout. For 3 labels the first three buttons are shown and
        // button4 is hidden. For a null list or any length outside 1 to 4, no button is
        // configured.
        val button: ArrayList<String>? = exception?.userButtonOptions
        val size: Int? = exception?.userButtonOptions?.size
        if (size != null && size == 1) {
            showOneButton(button, exception, model)
        } else if (size != null && size == 2) {
            showTwoButtons(button, exception, model)
        } else if (size != null && size == 3) {
            showThreeButtons(button, exception, model)
        } else if (size != null && size == 4) {
            showFourButtons(button, exception, model)
        }

    }

    private fun showFourButtons(
        buttons: ArrayList<String>?,
        exception: ServerException?,
        model: Any?,
    ) {
        button1?.visibility = View.VISIBLE
        button2?.visibility = View.VISIBLE
        button3?.visibility = View.VISIBLE
        button4?.visibility = View.VISIBLE

        // The labels are taken by position, so the list order sets the on-screen order.
        button1?.apply { this.text = buttons!![0] }
        button1?.setOnClickListener {
            // The listener reads the button's text at click time, not the list entry, so a label
            // changed later still decides the selection.
            val userSelection: ServerException? =
                handleUserSelection(button1?.text.toString(), exception)
            handleButton1Click(userSelection, model)
        }
        button2?.apply { this.text = buttons!![1] }
        button2?.setOnClickListener {
            val userSelection: ServerException? =
                handleUserSelection(button2?.text.toString(), exception)
            handleButton2Click(userSelection, model)
        }
        button3?.apply { this.text = buttons!![2] }
        button3?.setOnClickListener {
            val userSelection: ServerException? =
                handleUserSelection(button3?.text.toString(), exception)
            handleButton3Click(userSelection, model)
        }
        button4?.apply { this.text = buttons!![3] }
        button4?.setOnClickListener {
            val userSelection: ServerException? =
                handleUserSelection(button4?.text.toString(), exception)
            handleButton4Click(userSelection, model)
        }
    }

    /**
     * Matches the label against each option's string in a fixed order, ignoring case. The first
     * match writes its code into the exception. If nothing matches, userSelection keeps its
     * earlier value. For example, a label "yes" sets Yes.code when the string for Yes.code is
     * "Yes".
     */
    private fun handleUserSelection(
        button: String,
        exception: ServerException?,
    ): ServerException? {

        if (button.equals(Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.Yes.code),true)) {
            exception?.userSelection = Enums.UserButtonOptionSelection.Yes.code
        } else if (button.equals( Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.No.code),true)) {
            exception?.userSelection = Enums.UserButtonOptionSelection.No.code
        } else if (button.equals(Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.Cancel.code),true)) {
            exception?.userSelection = Enums.UserButtonOptionSelection.Cancel.code
        } else if (button.equals(Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.NoToAll.code),true)) {
            exception?.userSelection = Enums.UserButtonOptionSelection.NoToAll.code
        } else if (button.equals(Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.YesToAll.code),true)) {
            exception?.userSelection = Enums.UserButtonOptionSelection.YesToAll.code
        } else if (button.equals(Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.billed.code),true)) {
            exception?.userSelection = Enums.UserButtonOptionSelection.billed.code
        } else if (button.equals(Enums.UserButtonOptionSelection.getString(Enums.UserButtonOptionSelection.unbilled.code),true)) {
            exception?.userSelection = Enums.UserButtonOptionSelection.unbilled.code
        }

        // The exception passed in is returned, so callers and the stored field share the same
        // updated object.
        return exception

    }

    private fun showThreeButtons(
        buttons: ArrayList<String>?,
        exception: ServerException?,
        model: Any?,
    ) {
        button1?.visibility = View.VISIBLE
        button2?.visibility = View.VISIBLE
        button3?.visibility = View.VISIBLE
        // Hidden explicitly, so a sheet that showed four buttons before does not keep the fourth
        // when reused with three options.
        button4?.visibility = View.GONE

        button1?.apply { this.text = buttons!![0] }
        button1?.setOnClickListener {
            val userSelection: ServerException? =
                handleUserSelection(button1?.text.toString(), exception)
            handleButton1Click(userSelection, model)
        }

        button2?.apply { this.text = buttons!![1] }
        button2?.setOnClickListener {

            val userSelection: ServerException? =
                handleUserSelection(button2?.text.toString(), exception)
            handleButton2Click(userSelection, model)
        }

        button3?.apply { this.text = buttons!![2] }
        button3?.setOnClickListener {
            val userSelection: ServerException? =
                handleUserSelection(button3?.text.toString(), exception)
            handleButton3Click(userSelection, model)
        }
    }

    private fun showTwoButtons(
        buttons: ArrayList<String>?,
        exception: ServerException?,
        model: Any?,
    ) {
        button1?.visibility = View.VISIBLE
        button2?.visibility = View.VISIBLE
        // Buttons three and four are hidden so that only the two labelled ones can be tapped.
        button3?.visibility = View.GONE
        button4?.visibility = View.GONE

        button1?.apply { this.text = buttons!![0] }
        button1?.setOnClickListener {
            val userSelection: ServerException? =
                handleUserSelection(button1?.text.toString(), exception)
            handleButton1Click(userSelection, model)
        }

        button2?.apply { this.text = buttons!![1] }
        button2?.setOnClickListener {
            val userSelection: ServerException? =
                handleUserSelection(button2?.text.toString(), exception)
            handleButton2Click(userSelection, model)
        }
    }

    private fun showOneButton(
        buttons: ArrayList<String>?,
        exception: ServerException?,
        model: Any?,
    ) {
        button1?.visibility = View.VISIBLE
        // Only the first button stays visible, and the unused buttons get no click listeners.
        button2?.visibility = View.GONE
        button3?.visibility = View.GONE
        button4?.visibility = View.GONE

        button1?.apply { this.text = buttons!![0] }
        button1?.setOnClickListener {
            val userSelection: ServerException? =
                handleUserSelection(button1?.text.toString(), exception)
            handleButton1Click(userSelection, model)
        }
    }

    /**
     * All four button handlers do the same thing and differ only by which button they serve.
     */
    private fun handleButton4Click(exception: ServerException?, model: Any?) {
        handleDismissAndCallBack(exception, model)
    }

    private fun handleButton3Click(exception: ServerException?, model: Any?) {
        handleDismissAndCallBack(exception, model)
    }

    private fun handleButton2Click(exception: ServerException?, model: Any?) {
        handleDismissAndCallBack(exception, model)
    }

    private fun handleButton1Click(exception: ServerException?, model: Any?) {
        handleDismissAndCallBack(exception, model)
    }

    /**
     * The listener is called before dismiss, so the host handles the selection while the fragment
     * is still attached.
     */
    private fun handleDismissAndCallBack(exception: ServerException?, model: Any?) {
        mListener.onUserInteractionListner(
            exception, model
        )
        // dismiss also leads to onDetach, which skips its own dismiss because the fragment is
        // already being removed.
        dismiss()
    }

    companion object {
        fun newInstance(
            projectModel: Any,
            exception: ServerException,
            module: Enums.ModuleNames,
        ): BottomSheetUserInterActionHelperDialog {
            val fragment = BottomSheetUserInterActionHelperDialog()
            val args = Bundle()
            // projectModel must implement Parcelable, or this cast throws a ClassCastException.
            args.putParcelable("com.jalvovex.core.ui.key_model", projectModel as Parcelable)
            args.putParcelable("com.jalvovex.core.model.exceptions.ServerException.KEY_SERVER_EXCEPTION", exception)
            // These keys must match the ones read in onCreate exactly, or the arguments come back
            // null.
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module)
            fragment.arguments = args
            return fragment
        }


    }
}
