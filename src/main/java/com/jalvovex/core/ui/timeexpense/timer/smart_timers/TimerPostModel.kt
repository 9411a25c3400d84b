/*
 * A data class wrapping a mutable list of entities, empty by default.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import com.jalvovex.core.model.Entity

data class TimerPostModel(
    var entities: ArrayList<Entity> = arrayListOf()
)
