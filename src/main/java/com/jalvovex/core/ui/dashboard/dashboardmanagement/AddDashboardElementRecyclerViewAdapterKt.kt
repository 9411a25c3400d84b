@file:JvmName("AddDashboardElementRecyclerViewAdapterKt")

package com.jalvovex.core.ui.dashboard.dashboardmanagement

import com.jalvovex.core.model.dashboard.Widget

/**
 * Top-level, so the selection outlives any adapter and is shared by all of them.
 */
var selectedWidgets: HashSet<Widget> = HashSet()
