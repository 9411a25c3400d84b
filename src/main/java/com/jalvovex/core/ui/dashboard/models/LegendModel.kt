/*
 * Holds one legend entry: an optional color with its label and value text.
 */
package com.jalvovex.core.ui.dashboard.models

class LegendModel(
        var color: Int?,
        var label: String,
        var value: String
)
