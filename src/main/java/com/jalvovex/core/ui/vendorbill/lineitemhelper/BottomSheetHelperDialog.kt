/*
 * Shows a yes/no confirmation as a bottom sheet and reports the answer to the hosting context.
 * newInstance packs the message and the cancellable flag into the fragment arguments. onCreateView
 * reads them back, binds the layout's views, hooks the sheet's state callback, and then calls
 * showDialog to set the text, wire both buttons and expand the sheet. The attached context must
 * implement BottomSheetSelctionListener, because onAttach casts it and onDetach clears it, so
 * callbacks reach the host only while the fragment is attached.
 */
package com.jalvovex.core.ui.vendorbill.lineitemhelper

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.jalvovex.core.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

private const val CANCELLABLESHEET = "is_cancellable"
/**
 * Bundle key for the message text; BottomSheetPoTEHelperDialog uses the same string value under
 * its own constant.
 */
internal const val MESSAGE = "msg_items"

class BottomSheetHelperDialog: BottomSheetDialogFragment() {

    private lateinit var bottomSheetPoChoiceDialog:CardView
    private lateinit var textViewBottomSheetVendorBillChoiceText:TextView
    private lateinit var buttonPoDialogYes:Button
    private lateinit var buttonPoDialogNo:Button
    /**
     * Assigned from the attached context in onAttach and set back to null in onDetach; both
     * buttons and the state callback report through it.
     */
    internal var listener: BottomSheetSelctionListener? = null
    internal lateinit var sheetBehavior: BottomSheetBehavior<*>
    private var msg:String? = null

    companion object {
        /**
         * JvmOverloads lets Java callers leave out trailing arguments, so newInstance() gives a
         * null message and a sheet that cannot be cancelled.
         */
        @JvmOverloads
        fun newInstance(
            msg:String? = null,
            cancellable: Boolean = false
        ): BottomSheetHelperDialog {
            val fragment = BottomSheetHelperDialog()
            val args = Bundle()
            args.putString(MESSAGE,msg)
            // Values go in the arguments Bundle because the framework keeps the arguments when it
            // recreates the fragment, which constructor parameters would not survive.
            args.putBoolean("is_cancellable", cancellable)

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
        // BottomSheetBehavior.from throws unless the card's layout params carry a
        // BottomSheetBehavior, so the layout must supply one.
        sheetBehavior = BottomSheetBehavior.from(bottomSheetPoChoiceDialog)
        textViewBottomSheetVendorBillChoiceText = view.findViewById(R.id.textViewBottomSheetVendorBillChoiceText)
        buttonPoDialogYes = view.findViewById(R.id.buttonPoDialogYes)
        buttonPoDialogNo = view.findViewById(R.id.buttonPoDialogNo)
        msg = arguments?.getString(MESSAGE)


        // requireArguments throws if no arguments were set. A false value stops back-press and
        // outside-tap dismissal.
        isCancelable = requireArguments().getBoolean("is_cancellable")


        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet down to collapsed or hidden counts as closing it, so the host
                // is notified first and then the fragment dismisses itself.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState ==BottomSheetBehavior.STATE_COLLAPSED  ) {
                    listener?.onBottomSheetStateChange()
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        // This runs last, so every view and sheetBehavior are already bound when showDialog uses
        // them.
        showDialog()
        return view
    }
    private fun showDialog(){
        textViewBottomSheetVendorBillChoiceText.text = msg
        buttonPoDialogYes.setOnClickListener {
            listener!!.onBottomSheetConfirmYes()
            dismiss()
        }
        buttonPoDialogNo.setOnClickListener {
            listener!!.onBottomSheetConfirmNo()
            dismiss()
        }

        // Expanding opens the sheet to its full height rather than its peek height, so the message
        // and both buttons are shown at once.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the attached context does not implement
        // BottomSheetSelctionListener.
        listener = context as BottomSheetSelctionListener

    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface BottomSheetSelctionListener {
        fun onBottomSheetConfirmYes()
        fun onBottomSheetConfirmNo()
        fun onBottomSheetStateChange()
    }
}
