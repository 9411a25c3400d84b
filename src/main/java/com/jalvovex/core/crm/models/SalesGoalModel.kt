/*
 * Holds one sales goal read from JSON. It covers target, actual and realized amounts, assignees,
 * creator and manager IDs, start and end dates, a follow-up count and state. All dates and
 * timestamps stay as unparsed strings.
 */
package com.jalvovex.core.crm.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored. Manager_ID/ManagerID and SalesGoal_ID/SalesGoalID differ only by an
 * underscore and map to separate properties. GoalDetail is typed Any?, so Jackson fills it with
 * whatever JSON shape arrives, such as a map, list or scalar. Only startDate is non-nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SalesGoalModel (
    @JsonProperty("ActualAmount" )  var actualAmount       : Double?,
    @JsonProperty("Amount" )   var amount             : Double?,
    @JsonProperty("Assignees" ) var assignees        : String?,
    @JsonProperty("CreatedBy_ID" ) var createdByID        : String?,
    @JsonProperty("CreatedOn" )   var createdOn          : String?,
    @JsonProperty("EndDate" )  var endDate            : String?,
    @JsonProperty("FollowUpCount" )     var followUpCount     : Int?,
    @JsonProperty("GoalDetail" )   var goalDetail       : Any?,
    @JsonProperty("LastUpdated" ) var lastUpdated       : String?,
    @JsonProperty("LastUpdatedBy_ID" )  var lastUpdatedByID     : String?,
    @JsonProperty("Manager_ID" )   var manager_ID          : String?,
    @JsonProperty("ManagerID" )  var managerID         : String?,
    @JsonProperty("MyState" )  var myState           :       Int?,
    @JsonProperty("Realized" )  var realized           : Double?,
    @JsonProperty("RecordTimeStamp" )  var recordTimeStamp       : String?,
    @JsonProperty("RetrievalTimeStamp" )var retrievalTimeStamp   : String?,
    @JsonProperty("SalesGoal_ID" )  var salesGoal_ID         : String?,
    @JsonProperty("SalesGoalID" )  var salesGoalID         : String?,
    @JsonProperty("StartDate" )  var startDate          : String
)
