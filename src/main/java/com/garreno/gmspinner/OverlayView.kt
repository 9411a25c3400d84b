/*
 * A FrameLayout that, when inflated from XML, fills itself with the overlay_chat_head layout in
 * its constructor and then, in onFinishInflate, binds the help-type text, chronometer and inner
 * frame from that layout. The callback interface and its field are declared here for outside code
 * to set.
 */
package com.garreno.gmspinner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.TextView
import com.bqecore.R

class OverlayView : FrameLayout {

    private lateinit var chronometerChatHead: Chronometer
    private lateinit var cardViewHelpHead: FrameLayout


    var textViewHelpType: TextView? = null
    private var ids = 0

    /**
     * Built from code this way, init is skipped, so no layout is inflated; onFinishInflate does
     * not run either, and the lateinit fields stay unset.
     */
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs, context)
    }

    private fun init(attrs: AttributeSet?, context: Context) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as root attaches the layout's views directly to this frame, so the
        // lookups in onFinishInflate find them.
        inflater.inflate(R.layout.overlay_chat_head, this)

        // The empty attribute array reads nothing, and the TypedArray is recycled at once.
        val a = context.theme.obtainStyledAttributes(attrs, intArrayOf(), 0, 0)
        a.recycle()
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // view components
        ids = id
        setId(ids)
        // Each cast throws if the inflated layout lacks that id or the view has a different type.
        textViewHelpType = findViewById<View>(R.id.textViewHelpType) as TextView
        chronometerChatHead = this.findViewById<View>(R.id.chronometerChatHead) as Chronometer
        cardViewHelpHead = this.findViewById<View>(R.id.cardViewHelpHead) as FrameLayout
        if (!isInEditMode) {
        }
    }

    interface OnItemSelectionChangeListener {
        fun OnItemSelectionChangeListener(position: Any, fieldValue: String)
    }

    internal var onItemSelectionChangeListener: OnItemSelectionChangeListener? = null
}
