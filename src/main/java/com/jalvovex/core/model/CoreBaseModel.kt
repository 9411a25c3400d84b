package com.jalvovex.core.model

/**
 * Common base of the Kotlin API models.
 */
open class CoreBaseModel
