package com.jalvovex.core.crm.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Body of Opportunity/SaveOpportunityAsProject: the project made from a won opportunity.
 * Unknown JSON keys are skipped.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class WonProjectModel(
    @get:JsonProperty("Opportunity_ID") @set:JsonProperty("Opportunity_ID") var opportunity_ID: String? = null,
    @get:JsonProperty("ClosedOn") @set:JsonProperty("ClosedOn") var closedOn: String? = null,
    @get:JsonProperty("ProjectID") @set:JsonProperty("ProjectID") var projectID: String? = null,
    @get:JsonProperty("ProjectName") @set:JsonProperty("ProjectName") var projectName: String? = null,
    @get:JsonProperty("ProspectID") @set:JsonProperty("ProspectID") var prospectID: String? = null,
    @get:JsonProperty("Client_ID") @set:JsonProperty("Client_ID") var client_ID: String? = null,
    @get:JsonProperty("Manager_ID") @set:JsonProperty("Manager_ID") var manager_ID: String? = null,
    @get:JsonProperty("ManagerID") @set:JsonProperty("ManagerID") var managerID: String? = null,
    @get:JsonProperty("Status") @set:JsonProperty("Status") var status: Int? = null,
    @get:JsonProperty("ContractType") @set:JsonProperty("ContractType") var contractType: Int? = null,
    @get:JsonProperty("ContractAmount") @set:JsonProperty("ContractAmount") var contractAmount: Double? = null,
    @get:JsonProperty("ServiceAmount") @set:JsonProperty("ServiceAmount") var serviceAmount: Double? = null,
    @get:JsonProperty("ExpenseAmount") @set:JsonProperty("ExpenseAmount") var expenseAmount: Double? = null,
    @get:JsonProperty("RecurringBillAmount") @set:JsonProperty("RecurringBillAmount") var recurringBillAmount: Double? = null,
    @get:JsonProperty("RecurringFrequency") @set:JsonProperty("RecurringFrequency") var recurringFrequency: Int? = null,
    @get:JsonProperty("FixedFee") @set:JsonProperty("FixedFee") var fixedFee: Double? = null,
    @get:JsonProperty("FixedFeePercentage") @set:JsonProperty("FixedFeePercentage") var fixedFeePercentage: Double? = null,
    @get:JsonProperty("CopyContactsFromProspect") @set:JsonProperty("CopyContactsFromProspect") var copyContactsFromProspect: Boolean? = null,
    @get:JsonProperty("CreateBudget") @set:JsonProperty("CreateBudget") var createBudget: Boolean? = null,
    @get:JsonProperty("MergeEntries") @set:JsonProperty("MergeEntries") var mergeEntries: Boolean? = null
) : Parcelable
