/*
 * Callback through which the drawer adapter hands a tapped row's NavigationModel to its host
 * activity.
 */
package com.jalvovex.core.ui.dashboard

import com.jalvovex.core.ui.NavigationModel

interface OnNavigationItemClicked {
    fun onNavigationItemClicked(navModel: NavigationModel)
}
