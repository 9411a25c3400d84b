package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.jalvovex.core.model.BaseModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RolesModel extends BaseModel {

    @JsonProperty("Selected")
    private Boolean selected;
    @JsonProperty("Value")
    private String value;
    @JsonProperty("Text")
    private String text;

    @JsonProperty("Selected")
    public Boolean getSelected() {
        return selected;
    }

    @JsonProperty("Selected")
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @JsonProperty("Value")
    public String getValue() {
        return value;
    }

    @JsonProperty("Value")
    public void setValue(String value) {
        this.value = value;
    }

    @JsonProperty("Text")
    public String getText() {
        return text;
    }

    @JsonProperty("Text")
    public void setText(String text) {
        this.text = text;
    }
}
