package com.jalvovex.core.ui.creditcards

/**
 * Tab order shared by the adapter, tab titles and FAB handling.
 */
internal const val DETAIL_POSITION_CC = 0

internal const val DOCUMENTS_POSITION_CC = 1
