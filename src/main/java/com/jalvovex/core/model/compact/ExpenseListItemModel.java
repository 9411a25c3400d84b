/*
 * Extends the expense row with six more values read from JSON. None of the added fields is used by
 * the inherited equals or DIFF_CALLBACK, so list diffs keyed on this type treat changes to them as
 * no change.
 */
package com.jalvovex.core.model.compact;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpenseListItemModel extends ExpenseCompactModel {

    @JsonProperty("Code")
    public String code;
    @JsonProperty("Sub")
    public String sub;
    /**
     * CostRate is kept as a String while Markup and Tax1 are boxed Doubles, so missing numeric
     * keys stay null; any arithmetic on CostRate needs it parsed first.
     */
    @JsonProperty("CostRate")
    public String costRate;
    @JsonProperty("Markup")
    public Double markup;
    @JsonProperty("Tax1")
    public Double tax1;

    @JsonProperty("ClassID")
    public String classID;


    @JsonProperty("Code")
    public String getCode() {
        return code;
    }

    @JsonProperty("Code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("Sub")
    public String getSub() {
        return sub;
    }

    @JsonProperty("Sub")
    public void setSub(String sub) {
        this.sub = sub;
    }

    @JsonProperty("CostRate")
    public String getCostRate() {
        return costRate;
    }

    @JsonProperty("CostRate")
    public void setCostRate(String costRate) {
        this.costRate = costRate;
    }

    @JsonProperty("Markup")
    public Double getMarkup() {
        return markup;
    }
    @JsonProperty("Markup")
    public void setMarkup(Double markup) {
        this.markup = markup;
    }

    @JsonProperty("Tax1")
    public Double getTax1() {
        return tax1;
    }
    @JsonProperty("Tax1")
    public void setTax1(Double tax1) {
        this.tax1 = tax1;
    }

    @JsonProperty("ClassID")
    public String getClassID() {
        return classID;
    }

    @JsonProperty("ClassID")
    public void setClassID(String classID) {
        this.classID = classID;
    }
}
