/*
 * Holds one employee or vendor record as Jackson reads it from JSON. Each constructor parameter is
 * bound to the capitalised key named in its annotation.
 */
package com.jalvovex.core.ui.generaljournal

import com.jalvovex.core.model.exceptions.ServerException
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

/**
 * Every property is nullable and mutable. Employee_ID and EmployeeID are separate keys mapped to
 * separate properties. UserPrompts is null when the key is absent.
 */
data class EmployeeVendorCompact(

    @param:JsonProperty("Email")
    var email: String?,

    @param:JsonProperty("Employee_ID")
    var employee_ID: String?,

    @param:JsonProperty("EmployeeID")
    var employeeID: String?,

    @param:JsonProperty("FirstName")
    var firstName: String?,

    @param:JsonProperty("IsSub")
    var isSub: Boolean?,

    @param:JsonProperty("IsSuggestion")
    var isSuggestion: Boolean?,

    @param:JsonProperty("LastName")
    var lastName: String?,

    @param:JsonProperty("MiddleInitials")
    var middleInitials: String?,

    @param:JsonProperty("Title")
    var title: String?,

    @param:JsonProperty("UserPrompts")
    var userPrompts: ArrayList<ServerException>? = null
)
