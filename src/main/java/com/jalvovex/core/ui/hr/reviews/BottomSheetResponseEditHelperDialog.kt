/*
 * Shows an editor for one Response in a bottom sheet. newInstance puts the Response and a
 * cancellable flag in the arguments, and onCreateView reads them back, fills the three fields,
 * adds required-field watchers and opens the sheet expanded. On Save, collectAndValidate writes
 * the field text into that same Response object. Only when the response text is non-empty and the
 * score parses to an Int is the object passed to the host's listener and the sheet dismissed. The
 * listener is the host Context, set in onAttach and cleared in onDetach.
 */
package com.jalvovex.core.ui.hr.reviews

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.cardview.widget.CardView

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.hr.models.Response
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout

private const val MESSAGE = "msg_items"

/**
 * Argument key for the cancellable flag, written by newInstance and read in onCreateView.
 */
private const val CANCELLABLESHEET = "is_cancellable"

class BottomSheetResponseEditHelperDialog : BottomSheetDialogFragment() {

    private var msg: String? = null

    private lateinit var bottomSheetPoChoiceDialog: CardView

    private lateinit var buttonPoDialogSave: Button
    private lateinit var etResponseEditResponse: EditText
    private lateinit var etHrResponseEditDescription: EditText
    private lateinit var etHrResponseEditScore: EditText
    private lateinit var tilEditResponse: TextInputLayout
    private lateinit var tilEditScore: TextInputLayout

    /**
     * The Response read from the arguments, changed in place on each Save click.
     */
    private var model: Response? = null

    /**
     * Taken from the CardView in onCreateView. showDialog and the state callback depend on it, so
     * it must be assigned before they run.
     */
    internal lateinit var sheetBehavior: BottomSheetBehavior<*>

    internal var listener: BottomSheetSelctionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.response_bottom_sheet_dialog, container, false)
        bottomSheetPoChoiceDialog = view.findViewById(R.id.bottomSheetPoChoiceDialog)
        sheetBehavior = BottomSheetBehavior.from(bottomSheetPoChoiceDialog)
        buttonPoDialogSave = view.findViewById(R.id.buttonPoDialogSave)
        etResponseEditResponse = view.findViewById(com.bqecore.R.id.etResponseEditResponse)
        etHrResponseEditDescription = view.findViewById(com.bqecore.R.id.etHrResponseEditDescription)
        etHrResponseEditScore = view.findViewById(com.bqecore.R.id.etHrResponseEditScore)
        tilEditResponse = view.findViewById(R.id.tilEditResponse)
        tilEditScore = view.findViewById(R.id.tilEditScore)

        // Uses the same key that newInstance writes. bindViews uses safe calls on it, while the
        // Save handler dereferences it with !!.
        model = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")



        etResponseEditResponse.addTextChangedListener(
            RequiredEditTextWatcher(
                tilEditResponse,
                resources.getString(R.string.error_field_required)
            )
        )

        etHrResponseEditScore.addTextChangedListener(
            RequiredEditTextWatcher(
                tilEditScore,
                resources.getString(R.string.error_field_required)
            )
        )

        bindViews()
        // getBoolean would give false if the key were absent, but newInstance always writes it,
        // defaulting to true.
        isCancelable = requireArguments().getBoolean(CANCELLABLESHEET)
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsing or hiding the sheet closes the whole dialog instead of leaving it
                // partly visible.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN)
                    dismiss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // Runs last, after sheetBehavior and the views are assigned, because it wires the Save
        // button and sets the sheet state.
        showDialog()

        return view
    }

    private fun bindViews() {
        // Only existing responses relabel the button; new ones keep the layout's text
        if (model?.myState != Enums.MyState.New.ordinal) buttonPoDialogSave.setText("Update")
        etResponseEditResponse.setText(model?.responseText)
        etHrResponseEditDescription.setText(model?.description)
        etHrResponseEditScore.setText(model?.score?.toString())
    }

    private fun showDialog() {
        buttonPoDialogSave.setOnClickListener {
            collectAndValidate(model!!)

            // A response of "Good" with a score of "abc" gives score = null, so nothing is sent
            // and the sheet stays open.
            if (model!!.responseText != "" && model!!.score != null) {
                listener!!.onBottomSheetConfirmYes(model!!)
                dismiss()
            }
        }

        // The sheet opens fully expanded, so only a later drag to collapsed or hidden fires the
        // dismiss callback.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * All three fields are overwritten before any check, so a failed Save still leaves the edits
     * in the model.
     */
    private fun collectAndValidate(model: Response) {
        model.responseText = etResponseEditResponse.text.toString()
        model.description = etHrResponseEditDescription.text.toString()
        // A blank score becomes null. Any other text goes through toIntOrNull, which gives null
        // for non-digits or values beyond Int range.
        model.score = if(!etHrResponseEditScore.text.isNullOrBlank())
            etHrResponseEditScore.text.toString().toIntOrNull()
        else null
    }

    interface BottomSheetSelctionListener {
        fun onBottomSheetConfirmYes(response: Response)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host Context does not implement
        // BottomSheetSelctionListener.
        listener = context as BottomSheetSelctionListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {

        /**
         * For Java callers this also creates a one-argument overload, where cancellable is true.
         */
        @JvmOverloads
        fun newInstance(model: Response, cancellable: Boolean = true) =
            BottomSheetResponseEditHelperDialog()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable("com.jalvovex.core.ui.key_model", model)
                        putBoolean(CANCELLABLESHEET, cancellable)
                    }
                }
    }
}
