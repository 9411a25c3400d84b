@file:JvmName("QuotePagerAdapterKt")

package com.jalvovex.core.crm.adapters

/**
 * Page positions shared by both pagers; keep them contiguous from 0.
 */
internal const val DETAIL_POSITION = 0
internal const val FOLLOW_UP_POSITION = 1
internal const val NOTES_POSITION = 2
internal const val TO_DOs_POSITION = 3
internal const val DOCUMENTS = 4
