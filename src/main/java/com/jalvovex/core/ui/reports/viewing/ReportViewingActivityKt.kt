package com.jalvovex.core.ui.reports.viewing

/**
 * The tag under which PDFViewer is added or replaced in fragmentPdfView, so the fragment can be
 * found by tag.
 */
const val DOCUMENT_FRAGMENT_TAG = "com.jalvovex.core.ui.reports.viewing.PDFViewer"
