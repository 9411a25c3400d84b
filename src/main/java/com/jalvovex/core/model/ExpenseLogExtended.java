/*
 * Extends the expense log model with two JSON lists, Projects and Expenses, whose accessors
 * override the parent's so that Jackson binds these keys to the fields declared here.
 */
package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.List;

/**
 * NON_NULL leaves null values out of the serialized output, so a list still at its null default is
 * omitted rather than written as null. The property order puts Projects before Expenses.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "Projects",
        "Expenses"
})
public class ExpenseLogExtended extends ExpenseLogModel implements Serializable {

    @JsonProperty("Projects")
    private List<Project> projects = null;
    @JsonProperty("Expenses")
    private List<Expense> expenses = null;

    @Override
    @JsonProperty("Projects")
    public List<Project> getProjects() {
        return projects;
    }

    @Override
    @JsonProperty("Projects")
    public void setProjects(List<Project> projects) {
        this.projects = projects;
    }

    @Override
    @JsonProperty("Expenses")
    public List<Expense> getExpenses() {
        return expenses;
    }

    @Override
    @JsonProperty("Expenses")
    public void setExpenses(List<Expense> expenses) {
        this.expenses = expenses;
    }

}
