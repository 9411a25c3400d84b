/*
 * Maps one item record to and from JSON through Jackson: its name, description, pricing figures,
 * integer flags and account references. Each property pairs a private field with a getter and
 * setter under the same JSON key. Nothing is computed or validated here, so values arrive exactly
 * as the payload supplies them.
 */
package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the payload are skipped instead of failing the read. With no inclusion rule on
 * this class, unset properties are written as JSON null under Jackson's default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemsModel {

    @JsonProperty("Item_ID")
    private String item_ID;
    @JsonProperty("Item")
    private String item;
    @JsonProperty("Description")
    private String description;
    /**
     * Boxed Integer and Double types let an absent or null JSON value stay null rather than become
     * 0. Code that reads itemType, billable, isActive or the Double figures must handle null
     * before unboxing.
     */
    @JsonProperty("ItemType")
    private Integer itemType;
    /**
     * MarkUp, CostRate and HoursUnits are stored as given. This class derives no total or price
     * from them.
     */
    @JsonProperty("MarkUp")
    private Double markUp;
    @JsonProperty("CostRate")
    private Double costRate;
    @JsonProperty("HoursUnits")
    private Double hoursUnits;
    @JsonProperty("Billable")
    private Integer billable;
    @JsonProperty("IsActive")
    private Integer isActive;
    /**
     * IncomeAccount_ID and IncomeAccountID are distinct JSON keys bound to distinct fields, and so
     * are the two expense keys. Jackson fills each field only from its own key and never copies
     * one to the other, so a payload may set one, both or neither.
     */
    @JsonProperty("IncomeAccount_ID")
    private String incomeAccount_ID;
    @JsonProperty("ExpenseAccount_ID")
    private String expenseAccount_ID;
    @JsonProperty("IncomeAccountID")
    private String incomeAccountID;
    @JsonProperty("ExpenseAccountID")
    private String expenseAccountID;

    @JsonProperty("Item_ID")
    public String getItem_ID() {
        return item_ID;
    }

    @JsonProperty("Item_ID")
    public void setItem_ID(String item_ID) {
        this.item_ID = item_ID;
    }

    @JsonProperty("Item")
    public String getItem() {
        return item;
    }

    @JsonProperty("Item")
    public void setItem(String item) {
        this.item = item;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("ItemType")
    public Integer getItemType() {
        return itemType;
    }

    @JsonProperty("ItemType")
    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    @JsonProperty("MarkUp")
    public Double getMarkUp() {
        return markUp;
    }

    @JsonProperty("MarkUp")
    public void setMarkUp(Double markUp) {
        this.markUp = markUp;
    }

    @JsonProperty("CostRate")
    public Double getCostRate() {
        return costRate;
    }

    @JsonProperty("CostRate")
    public void setCostRate(Double costRate) {
        this.costRate = costRate;
    }

    @JsonProperty("HoursUnits")
    public Double getHoursUnits() {
        return hoursUnits;
    }

    @JsonProperty("HoursUnits")
    public void setHoursUnits(Double hoursUnits) {
        this.hoursUnits = hoursUnits;
    }

    @JsonProperty("Billable")
    public Integer getBillable() {
        return billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Integer billable) {
        this.billable = billable;
    }

    @JsonProperty("IsActive")
    public Integer getIsActive() {
        return isActive;
    }

    @JsonProperty("IsActive")
    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("IncomeAccount_ID")
    public String getIncomeAccount_ID() {
        return incomeAccount_ID;
    }

    @JsonProperty("IncomeAccount_ID")
    public void setIncomeAccount_ID(String incomeAccount_ID) {
        this.incomeAccount_ID = incomeAccount_ID;
    }

    @JsonProperty("ExpenseAccount_ID")
    public String getExpenseAccount_ID() {
        return expenseAccount_ID;
    }

    @JsonProperty("ExpenseAccount_ID")
    public void setExpenseAccount_ID(String expenseAccount_ID) {
        this.expenseAccount_ID = expenseAccount_ID;
    }

    @JsonProperty("IncomeAccountID")
    public String getIncomeAccountID() {
        return incomeAccountID;
    }

    @JsonProperty("IncomeAccountID")
    public void setIncomeAccountID(String incomeAccountID) {
        this.incomeAccountID = incomeAccountID;
    }

    @JsonProperty("ExpenseAccountID")
    public String getExpenseAccountID() {
        return expenseAccountID;
    }

    @JsonProperty("ExpenseAccountID")
    public void setExpenseAccountID(String expenseAccountID) {
        this.expenseAccountID = expenseAccountID;
    }

}
