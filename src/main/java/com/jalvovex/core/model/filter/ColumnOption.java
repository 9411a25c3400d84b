/*
 * Describes one column option received as JSON, with PascalCase keys mapped onto private fields
 * through Jackson @JsonProperty names. It can also travel between Android components as a
 * Parcelable, and through Java serialization. writeToParcel and the Parcel constructor write and
 * read the twelve fields in one fixed order, so both must change together. Numeric and flag fields
 * are boxed, so a key missing from the JSON stays null instead of turning into 0 or false, and
 * that null survives a parcel round trip.
 */
package com.jalvovex.core.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped, so extra server fields do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ColumnOption implements Parcelable, Serializable {
    /**
     * The field and both of its accessors carry the same JSON name, so Jackson binds them as one
     * property rather than two.
     */
    @JsonProperty("ColumnInfo_ID")
    private String columnInfo_ID;
    @JsonProperty("FilterBank_ID")
    private String filterBank_ID;
    @JsonProperty("FieldName")
    private String fieldName;
    @JsonProperty("ReportFieldName")
    private String reportFieldName;
    @JsonProperty("SearchFieldName")
    private String searchFieldName;
    @JsonProperty("FieldCaption")
    private String fieldCaption;
    /**
     * Boxed Integer and Boolean fields may be null. Callers unboxing them into int or boolean must
     * check for null first.
     */
    @JsonProperty("Type")
    private Integer type;
    @JsonProperty("SortOrder")
    private Integer sortOrder;
    @JsonProperty("IsDefault")
    private Boolean isDefault;
    @JsonProperty("IsVisible")
    private Boolean isVisible;
    @JsonProperty("IsDisplay")
    private Boolean isDisplay;
    @JsonProperty("IsDefaultDiscrete")
    private Boolean isDefaultDiscrete;

    @JsonProperty("ColumnInfo_ID")
    public String getColumnInfo_ID() {
        return columnInfo_ID;
    }

    @JsonProperty("ColumnInfo_ID")
    public void setColumnInfo_ID(String columnInfo_ID) {
        this.columnInfo_ID = columnInfo_ID;
    }

    @JsonProperty("FilterBank_ID")
    public String getFilterBank_ID() {
        return filterBank_ID;
    }

    @JsonProperty("FilterBank_ID")
    public void setFilterBank_ID(String filterBank_ID) {
        this.filterBank_ID = filterBank_ID;
    }

    @JsonProperty("FieldName")
    public String getFieldName() {
        return fieldName;
    }

    @JsonProperty("FieldName")
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @JsonProperty("ReportFieldName")
    public String getReportFieldName() {
        return reportFieldName;
    }

    @JsonProperty("ReportFieldName")
    public void setReportFieldName(String reportFieldName) {
        this.reportFieldName = reportFieldName;
    }

    @JsonProperty("SearchFieldName")
    public String getSearchFieldName() {
        return searchFieldName;
    }

    @JsonProperty("SearchFieldName")
    public void setSearchFieldName(String searchFieldName) {
        this.searchFieldName = searchFieldName;
    }

    @JsonProperty("FieldCaption")
    public String getFieldCaption() {
        return fieldCaption;
    }

    @JsonProperty("FieldCaption")
    public void setFieldCaption(String fieldCaption) {
        this.fieldCaption = fieldCaption;
    }

    @JsonProperty("Type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("Type")
    public void setType(Integer type) {
        this.type = type;
    }

    @JsonProperty("SortOrder")
    public Integer getSortOrder() {
        return sortOrder;
    }

    @JsonProperty("SortOrder")
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    @JsonProperty("IsDefault")
    public Boolean getIsDefault() {
        return isDefault;
    }

    @JsonProperty("IsDefault")
    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    @JsonProperty("IsVisible")
    public Boolean getIsVisible() {
        return isVisible;
    }

    @JsonProperty("IsVisible")
    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }

    @JsonProperty("IsDisplay")
    public Boolean getIsDisplay() {
        return isDisplay;
    }

    @JsonProperty("IsDisplay")
    public void setIsDisplay(Boolean isDisplay) {
        this.isDisplay = isDisplay;
    }

    @JsonProperty("IsDefaultDiscrete")
    public Boolean getIsDefaultDiscrete() {
        return isDefaultDiscrete;
    }

    @JsonProperty("IsDefaultDiscrete")
    public void setIsDefaultDiscrete(Boolean isDefaultDiscrete) {
        this.isDefaultDiscrete = isDefaultDiscrete;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go through writeString, which accepts null. Boxed values go through writeValue,
     * which writes a type tag first, so a null Integer or Boolean is read back as null. The order
     * here is the contract with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.columnInfo_ID);
        dest.writeString(this.filterBank_ID);
        dest.writeString(this.fieldName);
        dest.writeString(this.reportFieldName);
        dest.writeString(this.searchFieldName);
        dest.writeString(this.fieldCaption);
        dest.writeValue(this.type);
        dest.writeValue(this.sortOrder);
        dest.writeValue(this.isDefault);
        dest.writeValue(this.isVisible);
        dest.writeValue(this.isDisplay);
        dest.writeValue(this.isDefaultDiscrete);
    }

    /**
     * No-argument constructor used by Jackson to create the instance before calling the setters.
     */
    public ColumnOption() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each cast holds because
     * readValue returns the Integer, Boolean or null that writeValue stored for that slot.
     */
    protected ColumnOption(Parcel in) {
        this.columnInfo_ID = in.readString();
        this.filterBank_ID = in.readString();
        this.fieldName = in.readString();
        this.reportFieldName = in.readString();
        this.searchFieldName = in.readString();
        this.fieldCaption = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isDisplay = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isDefaultDiscrete = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object.
     * newArray is used when a typed array of options is unparceled.
     */
    public static final Creator<ColumnOption> CREATOR = new Creator<ColumnOption>() {
        @Override
        public ColumnOption createFromParcel(Parcel source) {
            return new ColumnOption(source);
        }

        @Override
        public ColumnOption[] newArray(int size) {
            return new ColumnOption[size];
        }
    };
}
