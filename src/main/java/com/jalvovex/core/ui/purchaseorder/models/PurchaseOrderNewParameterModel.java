/*
 * Gathers the values sent as parameters for a new purchase order: vendor, ship-to type, entity and
 * its type, a create-from value and a budget ID. Each is written under its capitalized JSON key.
 * The accessors only store and return values and run no checks.
 */
package com.jalvovex.core.ui.purchaseorder.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Only non-null values are written. A model with just setVendor_ID called serializes to a single
 * Vendor_ID entry, so leaving any field unset omits it from the request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PurchaseOrderNewParameterModel {


    @JsonProperty("Vendor_ID")
    private String vendor_ID;
    /**
     * A String here, while PurchaseOrder reads ShipToType as an Integer, so code that moves a
     * value between the two must convert the type itself.
     */
    @JsonProperty("ShipToType")
    private String shipToType;
    @JsonProperty("Entity_ID")
    private String entity_ID;
    /**
     * An Integer, like EntityType on PurchaseOrder, so that value can be copied across without
     * conversion.
     */
    @JsonProperty("EntityType")
    private Integer entityType;
    /**
     * CreateFrom and Budget_ID are free strings. Nothing here requires one to be set when the
     * other is.
     */
    @JsonProperty("CreateFrom")
    private String createFrom;
    @JsonProperty("Budget_ID")
    private String budget_ID;

    @JsonProperty("Vendor_ID")
    public String getVendor_ID() {
        return vendor_ID;
    }

    @JsonProperty("Vendor_ID")
    public void setVendor_ID(String vendor_ID) {
        this.vendor_ID = vendor_ID;
    }

    @JsonProperty("ShipToType")
    public String getShipToType() {
        return shipToType;
    }

    @JsonProperty("ShipToType")
    public void setShipToType(String shipToType) {
        this.shipToType = shipToType;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("EntityType")
    public Integer getEntityType() {
        return entityType;
    }

    @JsonProperty("EntityType")
    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    @JsonProperty("CreateFrom")
    public String getCreateFrom() {
        return createFrom;
    }

    @JsonProperty("CreateFrom")
    public void setCreateFrom(String createFrom) {
        this.createFrom = createFrom;
    }

    @JsonProperty("Budget_ID")
    public String getBudget_ID() {
        return budget_ID;
    }

    @JsonProperty("Budget_ID")
    public void setBudget_ID(String budget_ID) {
        this.budget_ID = budget_ID;
    }

}
