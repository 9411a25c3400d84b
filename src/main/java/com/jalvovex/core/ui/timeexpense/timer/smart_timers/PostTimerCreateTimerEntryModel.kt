package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * entity uses com.jalvovex.core.model.Entity, not this package's Entity. Unknown response keys are
 * skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PostTimerCreateTimerEntryModel(
    @JsonProperty("Entity")
    var entity: com.jalvovex.core.model.Entity? = com.jalvovex.core.model.Entity(),
    @JsonProperty("Error")
    var error: Error? = Error(),
    @JsonProperty("RecordsAffected")
    var recordsAffected: Int = 0
)
