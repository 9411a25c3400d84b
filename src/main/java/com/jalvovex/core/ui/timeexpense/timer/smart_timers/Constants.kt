/*
 * String constants naming tables of the core Room database; those for migrated tables match the
 * CREATE TABLE names in CoreRoomDatabase.kt, such as "general_journal" and "to_dos". It also holds
 * one shared list of timer field names.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

const val TABLE_NAME_SMART_TIMERS = "timers"
const val TABLE_NAME_COMM = "communication"
const val TABLE_NAME_COMM_TYPE = "communication_type"
const val TABLE_NAME_CHECKS = "checks"
const val TABLE_NAME_CREDIT_CARD = "credit_cards"
const val TABLE_NAME_GENERAL_JOURNAL = "general_journal"
const val TABLE_NAME_PURCHASE_ORDER = "purchaseorders"
const val TABLE_NAME_RESOURCE_LIBRARY = "resource_library"
const val TABLE_NAME_ADDRESS = "address"
const val TABLE_NAME_CAMPAIGNS = "campaigns"
const val TABLE_NAME_DOCUMENTS = "documents"
const val TABLE_NAME_FOLLOW_UPS = "followups"
const val TABLE_NAME_LEADS = "leads"
const val TABLE_NAME_TO_DOs = "to_dos"
const val TABLE_NAME_WORKFLOW_STATE = "workflow_states"
const val TABLE_NAME_OPPORTUNITIES = "opportunities"
const val TABLE_NAME_NOTES = "notes"
const val TABLE_NAME_PROPOSAL = "proposals"
const val TABLE_NAME_PROSPECTS = "prospects"
const val TABLE_NAME_QUOTE = "quotes"
/**
 * Declared var and built as an ArrayList, so any code can reassign it or change its entries at
 * runtime. It holds both spellings of several keys, such as Project_ID and ProjectID, like the
 * paired columns in the table schemas.
 */
var TIMER_ELEMENTS_TOUCHED_IN_UI = arrayListOf<String>(
    "Description",
    "Memo",
    "Project_ID",
    "ProjectID",
    "Activity_ID",
    "ActivityID",
    "StartTime",
    "Status",
    "EndTime",
    "Billable",
    "OverTime",
    "Employee_ID",
    "EmployeeID",
    "MyState",
    "UserPrompts"
)
