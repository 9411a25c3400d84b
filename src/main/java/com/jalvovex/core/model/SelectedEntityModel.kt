/*
 * Holds four optional, mutable EntityDetailModel selections, each null until assigned.
 */
package com.jalvovex.core.model

class SelectedEntityModel(
    var TEEmployee: EntityDetailModel? = null,
    var ELEmployee: EntityDetailModel? = null,
    var TimerEmployee: EntityDetailModel? = null,
    var timeCardResource: EntityDetailModel? = null
)
