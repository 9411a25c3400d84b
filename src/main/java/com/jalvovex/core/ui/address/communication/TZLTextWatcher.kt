package com.jalvovex.core.ui.address.communication

import android.content.Context
import android.widget.EditText

import com.jalvovex.core.model.CommunicationModel

/**
 * Made for each bound communication row of CommunicationEditListRecyclerViewAdapterNew with the
 * row's edit text, context and model; the adapter only constructs it.
 */
class TZLTextWatcher(
    val editText: EditText,
    val context: Context?,
    val model: CommunicationModel?
)
