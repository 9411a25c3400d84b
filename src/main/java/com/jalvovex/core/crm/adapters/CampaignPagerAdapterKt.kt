@file:JvmName("CampaignPagerAdapterKt")

package com.jalvovex.core.crm.adapters

/**
 * Positions must stay unique and cover 0 to 5 with no gap.
 */
const val DETAIL_POSITION_CAMPAIGN = 0
const val PERFORMANCE_POSITION_CAMPAIGN = 1
const val FOLLOW_UP_POSITION_CAMPAIGN : Int = 2
const val NOTES_POSITION_CAMPAIGN : Int = 3
const val TO_DOs_POSITION_CAMPAIGN = 4
const val DOCUMENTS_POSITION_CAMPAIGN  : Int = 5
