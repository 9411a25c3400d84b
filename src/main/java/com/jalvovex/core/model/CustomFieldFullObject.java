/*
 * Pairs a custom field with its detail record in one object. With no JsonProperty annotations,
 * Jackson maps them by the bean names "customField" and "customFieldDetail" and skips any other
 * keys.
 */
package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomFieldFullObject {


    private CustomFieldModel customField;
    private CustomFieldDetail customFieldDetail;

    public CustomFieldModel getCustomField() {
        return customField;
    }

    public void setCustomField(CustomFieldModel customField) {
        this.customField = customField;
    }

    public CustomFieldDetail getCustomFieldDetail() {
        return customFieldDetail;
    }

    public void setCustomFieldDetail(CustomFieldDetail customFieldDetail) {
        this.customFieldDetail = customFieldDetail;
    }
}
