/*
 * Holds one expense row read from JSON by Jackson, skipping unknown keys, and gives RecyclerView a
 * diff callback. equals compares only expense_ID, and the callback's content check first calls
 * equals, then compares Description and Billable. ExpenseListItemModel extends this type and
 * inherits both rules.
 */
package com.jalvovex.core.model.compact;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.jalvovex.core.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpenseCompactModel extends BaseModel {

    @JsonProperty("Expense_ID")
    public String expense_ID;
    /**
     * "ExpenseID" and "Expense_ID" are distinct keys held in separate fields. Only expense_ID is
     * used for equality and item matching.
     */
    @JsonProperty("ExpenseID")
    public String expenseID;
    @JsonProperty("Description")
    public String description;
    /**
     * Boxed Boolean, so an absent Billable stays null; Objects.equals in the diff treats two nulls
     * as the same and null against false as different.
     */
    @JsonProperty("Billable")
    public Boolean billable;

    @JsonProperty("Expense_ID")
    public String getExpense_ID() {
        return expense_ID;
    }

    @JsonProperty("Expense_ID")
    public void setExpense_ID(String expenseID) {
        this.expense_ID = expenseID;
    }

    @JsonProperty("ExpenseID")
    public String getExpenseID() {
        return expenseID;
    }

    @JsonProperty("ExpenseID")
    public void setExpenseID(String expenseID) {
        this.expenseID = expenseID;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("Billable")
    public Boolean getBillable() {
        return billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Boolean billable) {
        this.billable = billable;
    }


    /**
     * Items are matched by expense_ID. Contents also compare Description and Billable, so edits to
     * them under one ID are rebound.
     */
    public static DiffUtil.ItemCallback<ExpenseCompactModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<ExpenseCompactModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull ExpenseCompactModel oldItem, @NonNull ExpenseCompactModel newItem) {
            return Objects.equals(oldItem.expense_ID, newItem.expense_ID);
        }

        @Override
        public boolean areContentsTheSame(@NonNull ExpenseCompactModel oldItem, @NonNull ExpenseCompactModel newItem) {
            // Because equals already compares expense_ID, this re-confirms the item match;
            // expenseID is not compared anywhere, so a change to it alone is not seen.
            return (oldItem.equals(newItem))
                    && Objects.equals(oldItem.description, newItem.description)
                    && Objects.equals(oldItem.billable, newItem.billable);
        }
    };

    @Override
    public boolean equals(Object object) {
        // Identity shortcut, then a match on expense_ID alone. For example, two objects with equal
        // expense_ID but different descriptions are equal here, and only DIFF_CALLBACK's content
        // check tells them apart.
        if (object == this) {
            return true;
        }

        ExpenseCompactModel other = (ExpenseCompactModel) object;
        return Objects.equals(other.expense_ID, expense_ID);
    }
}
