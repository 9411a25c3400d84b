package com.jalvovex.core.ui.cheques.models;

import com.jalvovex.core.ui.creditcards.ExpenseAccount;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The vendor defaults (GeneralApi/VendorDefaults) that a new cheque's expense line starts from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VendorPayeeInfoModel {

    @JsonProperty("ExpenseAccount")
    public ExpenseAccount expenseAccount;
    @JsonProperty("Class")
    public com.jalvovex.core.ui.creditcards.Class class_;

    public VendorPayeeInfoModel() {
    }
}
