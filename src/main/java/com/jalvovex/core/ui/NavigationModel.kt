/*
 * One navigation entry: its module, optional custom name, group, access flag, selection state,
 * collapsibility and an untyped item.
 */
package com.jalvovex.core.ui

import com.jalvovex.core.global.Enums

data class NavigationModel(
    var name: Enums.ModuleNames,
    var customName:String? = null,
    var belongsTo: Enums.NavigationGroup,
    var isAllowed: Boolean,
    var selected: Boolean = false,
    var fullItem: Any? = null,
    var isCollapsible: Boolean = true,
)
