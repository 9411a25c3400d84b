@file:JvmName("GeneralJournalPagerAdapterKt")

package com.jalvovex.core.ui.generaljournal

/**
 * Tab positions double as the adapter's map keys, so they must stay contiguous from 0.
 */
const val DETAIL_POSITION_GJ = 0
const val DOCUMENTS_POSITION_GJ = 1
