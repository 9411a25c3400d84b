/*
 * Shows one of two bottom-sheet prompts and routes the answer to the host: one asks about items
 * received without a bill, the other about time and expense entries not linked to bills.
 * newInstance stores two flags and an optional message in the arguments. onCreateView binds the
 * shared layout, reads those values back, and runs showPo when the PO flag is set, or otherwise
 * showTe when the TE flag is set. Each branch sets the text, falling back to a default sentence
 * built from the Vendor label when no message was passed, wires the buttons to
 * POTEDialogSelctionListener and expands the sheet.
 */
package com.jalvovex.core.ui.vendorbill.lineitemhelper

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetPoTEHelperDialog: BottomSheetDialogFragment() {

    private lateinit var bottomSheetPoChoiceDialog:CardView
    private lateinit var textViewBottomSheetVendorBillChoiceText:TextView
    private lateinit var buttonPoDialogYes:Button
    private lateinit var buttonPoDialogNo:Button
    internal var listener: POTEDialogSelctionListener? = null
    internal lateinit var sheetBehavior: BottomSheetBehavior<*>
    /**
     * Both flags are overwritten from the arguments in onCreateView, so any value assigned earlier
     * is replaced.
     */
    internal var showPo:Boolean = false
    internal var showTe:Boolean = false

    companion object {
        private const val SHOW_PO = "showPo"
        private const val SHOW_TE = "showTe"
        /**
         * Holds the same string value as MESSAGE in BottomSheetHelperDialog.
         */
        private const val MSG_ITEMS = "msg_items"


        @JvmOverloads
        fun newInstance(
            showPoMessage:Boolean,
            showTe: Boolean,
            msg:String? = null,
        ): BottomSheetPoTEHelperDialog {
            val fragment = BottomSheetPoTEHelperDialog()
            val args = Bundle()
            args.putBoolean(SHOW_PO, showPoMessage)
            args.putBoolean(SHOW_TE, showTe)
            args.putString(MSG_ITEMS,msg)
            fragment.arguments = args

            return fragment
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.vb_lineitem_choice_bottom_sheet_dialog, container, false)

        bottomSheetPoChoiceDialog = view.findViewById(R.id.bottomSheetPoChoiceDialog)
        sheetBehavior = BottomSheetBehavior.from(bottomSheetPoChoiceDialog)
        textViewBottomSheetVendorBillChoiceText = view.findViewById(R.id.textViewBottomSheetVendorBillChoiceText)
        buttonPoDialogYes = view.findViewById(R.id.buttonPoDialogYes)
        buttonPoDialogNo = view.findViewById(R.id.buttonPoDialogNo)


        showPo = requireArguments().getBoolean(SHOW_PO)
        showTe = requireArguments().getBoolean(SHOW_TE)
        // Must be read before showPo or showTe runs, because both use msg for their text.
        msg = requireArguments().getString(MSG_ITEMS)

        // The PO prompt wins when both flags are true. When both are false, neither branch runs,
        // so the text stays as the layout sets it and the buttons get no click listeners.
        if(showPo){
            showPo()
        }else if(showTe){
            showTe()
        }
        return view
    }
    /**
     * Null means the prompt shown uses its built-in default sentence.
     */
    private var msg :String? = null
    private fun showPo(){
        // The default sentence inserts LabelStore's main label for the Vendor module. context!!
        // relies on the fragment being attached, which holds during onCreateView.
        textViewBottomSheetVendorBillChoiceText.text = msg?:"Items have been received against this ${LabelStore(context!!).getMainLabelFor(
            Enums.ModuleNames.Vendor
        )} without Bill. Do you want to receive these items?"
        buttonPoDialogYes.setOnClickListener {
            listener!!.showPoList()
            dismiss()
        }
        // Declining the PO prompt calls showTeDialog on the host before dismissing.
        buttonPoDialogNo.setOnClickListener {
            listener!!.showTeDialog()
            dismiss()
        }

        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    private fun showTe(){
        // The Vendor label is looked up once for each of the two places it appears in the default
        // sentence.
        textViewBottomSheetVendorBillChoiceText.text =
            msg?:"This ${LabelStore(requireContext()).getMainLabelFor(
                Enums.ModuleNames.Vendor
            )} has existing time entries and expense entries that are not linked to any ${LabelStore(requireContext()).getMainLabelFor(
                Enums.ModuleNames.Vendor
            )} bills. Do you want to review these entries?"
        buttonPoDialogYes.setOnClickListener {
            listener!!.showTeList()
            dismiss()
        }
        // Declining here only dismisses the sheet; the host gets no callback for this answer.
        buttonPoDialogNo.setOnClickListener {
            dismiss()
        }

        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the attached context does not implement
        // POTEDialogSelctionListener.
        listener = context as POTEDialogSelctionListener

    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface POTEDialogSelctionListener {
        fun showPoList()
        fun showTeDialog()
        fun showTeList()
    }
}
