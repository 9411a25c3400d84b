/*
 * Represents one filter condition exchanged as JSON: a field, numeric operator and conjunction
 * codes, start and end values, captions, and an optional list of discrete values. Jackson binds
 * the PascalCase keys, and unknown keys are skipped. The object can also be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * eleven-field order. Boxed fields and the list can all be null, and that null survives a parcel
 * round trip.
 */
package com.jalvovex.core.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Filter implements Parcelable, Serializable {

    /**
     * Operator, conjunction and value type are stored as raw Integer codes. This class gives them
     * no meaning of its own.
     */
    @JsonProperty("Field")
    private String field;
    @JsonProperty("Operator")
    private Integer operator;
    @JsonProperty("StartValue")
    private String startValue;
    @JsonProperty("EndValue")
    private String endValue;
    @JsonProperty("Conjunction")
    private Integer conjunction;
    @JsonProperty("IsSibling")
    private Boolean isSibling;
    @JsonProperty("ValueType")
    private Integer valueType;
    @JsonProperty("FilterID")
    private String filterID;
    @JsonProperty("Caption")
    private String caption;
    @JsonProperty("CaptionValue")
    private String captionValue;
    /**
     * Stays null when the JSON has no DiscreteValues key. Callers must check before iterating.
     */
    @JsonProperty("DiscreteValues")
    private List<String> discreteValues = null;

    /**
     * No-argument constructor used by Jackson before it applies the setters.
     */
    public Filter() {
    }

    @JsonProperty("Field")
    public String getField() {
        return field;
    }

    @JsonProperty("Field")
    public void setField(String field) {
        this.field = field;
    }

    @JsonProperty("Operator")
    public Integer getOperator() {
        return operator;
    }

    @JsonProperty("Operator")
    public void setOperator(Integer operator) {
        this.operator = operator;
    }

    @JsonProperty("StartValue")
    public String getStartValue() {
        return startValue;
    }

    @JsonProperty("StartValue")
    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    @JsonProperty("EndValue")
    public String getEndValue() {
        return endValue;
    }

    @JsonProperty("EndValue")
    public void setEndValue(String endValue) {
        this.endValue = endValue;
    }

    @JsonProperty("Conjunction")
    public Integer getConjunction() {
        return conjunction;
    }

    @JsonProperty("Conjunction")
    public void setConjunction(Integer conjunction) {
        this.conjunction = conjunction;
    }

    @JsonProperty("IsSibling")
    public Boolean getIsSibling() {
        return isSibling;
    }

    @JsonProperty("IsSibling")
    public void setIsSibling(Boolean isSibling) {
        this.isSibling = isSibling;
    }

    @JsonProperty("ValueType")
    public Integer getValueType() {
        return valueType;
    }

    @JsonProperty("ValueType")
    public void setValueType(Integer valueType) {
        this.valueType = valueType;
    }

    @JsonProperty("FilterID")
    public String getFilterID() {
        return filterID;
    }

    @JsonProperty("FilterID")
    public void setFilterID(String filterID) {
        this.filterID = filterID;
    }

    @JsonProperty("Caption")
    public String getCaption() {
        return caption;
    }

    @JsonProperty("Caption")
    public void setCaption(String caption) {
        this.caption = caption;
    }

    @JsonProperty("CaptionValue")
    public String getCaptionValue() {
        return captionValue;
    }

    @JsonProperty("CaptionValue")
    public void setCaptionValue(String captionValue) {
        this.captionValue = captionValue;
    }

    @JsonProperty("DiscreteValues")
    public List<String> getDiscreteValues() {
        return discreteValues;
    }

    /**
     * Stores the list reference directly, so later changes to the caller's list show up here.
     */
    @JsonProperty("DiscreteValues")
    public void setDiscreteValues(List<String> discreteValues) {
        this.discreteValues = discreteValues;
    }


    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mixes writeString for strings, writeValue for boxed numbers and flags so null is kept, and
     * writeStringList for the list. writeStringList writes a -1 length for a null list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.field);
        dest.writeValue(this.operator);
        dest.writeString(this.startValue);
        dest.writeString(this.endValue);
        dest.writeValue(this.conjunction);
        dest.writeValue(this.isSibling);
        dest.writeValue(this.valueType);
        dest.writeString(this.filterID);
        dest.writeString(this.caption);
        dest.writeString(this.captionValue);
        dest.writeStringList(this.discreteValues);
    }

    /**
     * Reads each slot in the written order. createStringArrayList returns null for a list written
     * as null. Otherwise it returns a new ArrayList, so after a round trip the list is always an
     * ArrayList, whatever type was set before.
     */
    protected Filter(Parcel in) {
        this.field = in.readString();
        this.operator = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startValue = in.readString();
        this.endValue = in.readString();
        this.conjunction = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSibling = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.valueType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.filterID = in.readString();
        this.caption = in.readString();
        this.captionValue = in.readString();
        this.discreteValues = in.createStringArrayList();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Filter instances and arrays
     * from a Parcel.
     */
    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel source) {
            return new Filter(source);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
