/*
 * Holds an entity's id, name and module number, with module defaulting to 9.
 */
package com.jalvovex.core.model

class EntityDetailModel(
    var id: String="",
    var name: String="",
    var module: Int= 9
)
