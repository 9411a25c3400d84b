/*
 * Holds one expense log entry read from JSON by Jackson, with unknown keys skipped. Fields are
 * private and reached through paired getters and setters that carry the same JSON names, so each
 * key maps to one field. It defines no equals override or diff callback, unlike the expense and
 * activity models. ExpenseLogListItemModel extends it and replaces the Units, DisplayProject and
 * Billable accessors with its own fields.
 */
package com.jalvovex.core.model.compact;

import com.jalvovex.core.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpenseLogCompactModel extends BaseModel {
    /**
     * ExpenseLog_ID and ExpenseLogId are separate JSON keys stored apart, and neither fills the
     * other; Jackson matches names case-sensitively by default, so the two spellings do not
     * collide.
     */
    @JsonProperty("ExpenseLog_ID")
    private String expenseLog_ID;
    @JsonProperty("ExpenseLogId")
    private String expenseLogId;
    /**
     * The date arrives and is kept as a String; nothing here parses it.
     */
    @JsonProperty("ExpenseLogDate")
    private String expenseLogDate;
    @JsonProperty("Description")
    private String description;
    /**
     * Numeric values are boxed (Double, Integer), so a key that is absent or null in the JSON
     * stays null instead of becoming 0.
     */
    @JsonProperty("Cost")
    private Double cost;
    @JsonProperty("DisplayProject")
    private String displayProject;
    @JsonProperty("Units")
    private Integer units;
    @JsonProperty("ForeignCost")
    private Double foreignCost;
    @JsonProperty("ExpenseID")
    private String expenseID;
    @JsonProperty("ForeignCostAmount")
    private Double foreignCostAmount;
    /**
     * The subclass overrides Billable, so for ExpenseLogListItemModel instances this private field
     * is not what getBillable returns.
     */
    @JsonProperty("Billable")
    private Boolean billable;

    @JsonProperty("ExpenseLog_ID")
    public String getExpenseLog_ID() {
        return expenseLog_ID;
    }

    @JsonProperty("ExpenseLog_ID")
    public void setExpenseLog_ID(String ExpenseLog_ID) {
        this.expenseLog_ID = ExpenseLog_ID;
    }

    @JsonProperty("ExpenseLogId")
    public String getExpenseLogId() {
        return expenseLogId;
    }

    @JsonProperty("ExpenseLogId")
    public void setExpenseLogId(String expenseLogId) {
        this.expenseLogId = expenseLogId;
    }

    @JsonProperty("ExpenseLogDate")
    public String getExpenseLogDate() {
        return expenseLogDate;
    }


    @JsonProperty("ExpenseLogDate")
    public void setExpenseLogDate(String expenseLogDate) {
        this.expenseLogDate = expenseLogDate;
    }


    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("Cost")
    public Double getCost() {
        return cost;
    }

    @JsonProperty("Cost")
    public void setCost(Double cost) {
        this.cost = cost;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String DisplayProject) {
        this.displayProject = DisplayProject;
    }

    /**
     * getUnits and setUnits are also replaced in the subclass, which keeps Units in its own field.
     */
    @JsonProperty("Units")
    public Integer getUnits() {
        return units;
    }

    @JsonProperty("Units")
    public void setUnits(Integer units) {
        this.units = units;
    }

    @JsonProperty("ForeignCost")
    public Double getForeignCost() {
        return foreignCost;
    }

    @JsonProperty("ForeignCost")
    public void setForeignCost(Double ForeignCost) {
        this.foreignCost = ForeignCost;
    }


    @JsonProperty("ForeignCostAmount")
    public Double getForeignCostAmount() {
        return foreignCostAmount;
    }

    @JsonProperty("ForeignCostAmount")
    public void setForeignCostAmount(Double foreignCostAmount) {
        this.foreignCostAmount = foreignCostAmount;
    }

    @JsonProperty("Billable")
    public Boolean getBillable() {
        return billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Boolean billable) {
        this.billable = billable;
    }

    @JsonProperty("ExpenseID")
    public String getExpenseID() {
        return expenseID;
    }

    @JsonProperty("ExpenseID")
    public void setExpenseID(String ExpenseID) {
        this.expenseID = ExpenseID;
    }



}
