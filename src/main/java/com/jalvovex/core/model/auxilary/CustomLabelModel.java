/*
 * Carries one custom label record between JSON and Java through Jackson. Each PascalCase key is
 * bound to a private field via its matching annotated getter and setter. Unlike
 * CurrencyMultiplierModel, it is not Parcelable and has no local _id.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped. Any of the five declared keys that is missing leaves its field
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomLabelModel {

    @JsonProperty("CustomLabel_ID")
    private String customLabel_ID = null;

    @JsonProperty("Mask")
    private String mask = null;

    @JsonProperty("Name")
    private String name = null;

    @JsonProperty("Caption")
    private String caption = null;

    /**
     * EntryType is a boxed Integer, so callers must handle null before unboxing it to an int.
     */
    @JsonProperty("EntryType")
    private Integer entryType = null;

    @JsonProperty("CustomLabel_ID")
    public String getCustomLabel_ID() {
        return customLabel_ID;
    }

    @JsonProperty("CustomLabel_ID")
    public void setCustomLabel_ID(String customLabel_ID) {
        this.customLabel_ID = customLabel_ID;
    }

    @JsonProperty("Mask")
    public String getMask() {
        return mask;
    }

    @JsonProperty("Mask")
    public void setMask(String mask) {
        this.mask = mask;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("Caption")
    public String getCaption() {
        return caption;
    }

    @JsonProperty("Caption")
    public void setCaption(String caption) {
        this.caption = caption;
    }

    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return entryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(Integer entryType) {
        this.entryType = entryType;
    }

}
