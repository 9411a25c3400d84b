/*
 * Lets the host open a web-link file tapped in the document widget.
 */
package com.jalvovex.core.ui.dashboard.documentwidget

import com.jalvovex.core.model.LinkedFileModel

interface WebLinkViewListener {
    fun onWebLinkView(filesModel: LinkedFileModel)
}
