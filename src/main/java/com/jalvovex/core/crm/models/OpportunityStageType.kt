/*
 * Three stage outcomes, declared in the order won, lost, ongoing.
 */
package com.jalvovex.core.crm.models

enum class OpportunityStageType {
    Won, Lost, OnGoing
}
