/*
 * Describes one filter option as exchanged in JSON and passed between Android components. Jackson
 * fills and writes the fields through their @JsonProperty names. The same object can be flattened
 * into a Parcel by writeToParcel and rebuilt through CREATOR by the Parcel constructor. Those two
 * methods must handle the fields in exactly the same order and encoding, which is not the
 * declaration order: tableAlias follows filter_ID, and the two typed lists sit between
 * isCustomField and aPIName. Nullable Integer fields travel as a presence byte plus an int,
 * Boolean fields as one tri-state byte, and nested Filter, ColumnOption and TypeLimit values
 * through their own Parcelable code.
 */
package com.jalvovex.core.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.reports.customization.TypeLimit;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * JSON keys with no matching field are dropped instead of failing deserialization, so they are
 * also absent when this object is written back out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterOptionsModel implements Parcelable, Serializable {

    @JsonProperty("ModuleID")
    private Integer moduleID;
    @JsonProperty("Filter_ID")
    private String filter_ID;
    @JsonProperty("FilterBank_ID")
    private String filterBank_ID;
    @JsonProperty("WidgetID")
    private Integer widgetID;
    @JsonProperty("FilterName")
    private String filterName;
    @JsonProperty("Type")
    private Integer type;
    @JsonProperty("EnumName")
    private String enumName;
    @JsonProperty("IsDefault")
    private Boolean isDefault;
    @JsonProperty("IsCustomField")
    private Boolean isCustomField;
    @JsonProperty("APIName")
    private String aPIName;
    @JsonProperty("TableAlias")
    private String tableAlias;

    public String getTableAlias() {
        return tableAlias;
    }

    public void setTableAlias(String tableAlias) {
        this.tableAlias = tableAlias;
    }

    public Boolean getCustomField() {
        return isCustomField;
    }

    public void setCustomField(Boolean customField) {
        isCustomField = customField;
    }

    @JsonProperty("FilterValueTo")
    private String filterValueTo;
    @JsonProperty("FilterValueFrom")
    private String filterValueFrom;
    @JsonProperty("Operator")
    private Integer operator;
    @JsonProperty("Conjunction")
    private Integer conjunction;
    @JsonProperty("APIFilterDetail_ID")
    private String aPIFilterDetail_ID;
    @JsonProperty("Caption")
    private String caption;
    @JsonProperty("CaptionValue")
    private String captionValue;
    /**
     * Nested Parcelable that goes through writeParcelable and readParcelable, so a null value
     * survives the Parcel round trip as null.
     */
    @JsonProperty("TypeLimit")
    private TypeLimit typeLimit;

    @JsonProperty("SortOrder")
    private Integer sortOrder;

    @JsonProperty("TimePeriod")
    private Integer timePeriod;

    @JsonProperty("IndentedMember")
    private String indentedMember;

    /**
     * The three lists start as null, not empty, and stay null when the JSON lacks the key. A null
     * list is parceled as null and comes back null, so readers must null-check after either path.
     */
    @JsonProperty("Filters")
    private List<Filter> filters = null;
    @JsonProperty("ColumnOptions")
    private List<ColumnOption> columnOptions = null;
    @JsonProperty("DiscreteValues")
    private List<String> discreteValues = null;

    public FilterOptionsModel() {}

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Parcel holds no field names, so
     * every read must match the write at the same position; one mismatch shifts every later value.
     */
    protected FilterOptionsModel(Parcel in) {
        // Presence byte: 0 means the Integer was null and no int follows, and any other value
        // means an int follows. The same pattern repeats for widgetID, type, operator,
        // conjunction, sortOrder and timePeriod.
        if (in.readByte() == 0) {
            moduleID = null;
        } else {
            moduleID = in.readInt();
        }
        filter_ID = in.readString();
        tableAlias = in.readString();
        filterBank_ID = in.readString();
        if (in.readByte() == 0) {
            widgetID = null;
        } else {
            widgetID = in.readInt();
        }
        filterName = in.readString();
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        enumName = in.readString();
        // Tri-state byte as produced by writeToParcel: 0 gives null, 1 gives true, and any other
        // value (writeToParcel uses 2) gives false.
        byte tmpIsDefault = in.readByte();
        isDefault = tmpIsDefault == 0 ? null : tmpIsDefault == 1;
        byte tmpIsCustom = in.readByte();
        isCustomField = tmpIsCustom == 0 ? null : tmpIsCustom == 1;

        // The element CREATORs are needed to rebuild each Filter and ColumnOption. A list written
        // as null is read back as null, not as an empty list.
        filters = in.createTypedArrayList(Filter.CREATOR);
        columnOptions = in.createTypedArrayList(ColumnOption.CREATOR);

        aPIName = in.readString();
        filterValueTo = in.readString();
        filterValueFrom = in.readString();
        if (in.readByte() == 0) {
            operator = null;
        } else {
            operator = in.readInt();
        }
        // Pairs with writeStringList and yields an ArrayList of strings, or null if null was
        // written.
        discreteValues = in.createStringArrayList();
        if (in.readByte() == 0) {
            conjunction = null;
        } else {
            conjunction = in.readInt();
        }

        aPIFilterDetail_ID = in.readString();
        caption = in.readString();
        captionValue = in.readString();
        // Passes TypeLimit's class loader so the nested Parcelable's class can be resolved while
        // unparceling.
        typeLimit = in.readParcelable(TypeLimit.class.getClassLoader());
        if (in.readByte() == 0) {
            sortOrder = null;
        } else {
            sortOrder = in.readInt();
        }
        if (in.readByte() == 0) {
           timePeriod = null;
        } else {
           timePeriod = in.readInt();
        }
        // Last value in the stream. An added field has to be read and written at matching
        // positions, and placing it after this read and after the final write leaves the earlier
        // layout unchanged.
        indentedMember = in.readString();
    }

    @JsonProperty("ModuleID")
    public Integer getModuleID() {
        return moduleID;
    }

    @JsonProperty("ModuleID")
    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    @JsonProperty("Filter_ID")
    public String getFilter_ID() {
        return filter_ID;
    }

    @JsonProperty("Filter_ID")
    public void setFilter_ID(String filter_ID) {
        this.filter_ID = filter_ID;
    }

    @JsonProperty("FilterBank_ID")
    public String getFilterBank_ID() {
        return filterBank_ID;
    }

    @JsonProperty("FilterBank_ID")
    public void setFilterBank_ID(String filterBank_ID) {
        this.filterBank_ID = filterBank_ID;
    }

    @JsonProperty("FilterName")
    public String getFilterName() {
        return filterName;
    }

    @JsonProperty("FilterName")
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    @JsonProperty("Type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("Type")
    public void setType(Integer type) {
        this.type = type;
    }

    @JsonProperty("EnumName")
    public String getEnumName() {
        return enumName;
    }

    @JsonProperty("EnumName")
    public void setEnumName(String enumName) {
        this.enumName = enumName;
    }

    @JsonProperty("Filters")
    public List<Filter> getFilters() {
        return filters;
    }

    @JsonProperty("Filters")
    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    @JsonProperty("ColumnOptions")
    public List<ColumnOption> getColumnOptions() {
        return columnOptions;
    }

    @JsonProperty("ColumnOptions")
    public void setColumnOptions(List<ColumnOption> columnOptions) {
        this.columnOptions = columnOptions;
    }

    @JsonProperty("APIName")
    public String getAPIName() {
        return aPIName;
    }

    @JsonProperty("APIName")
    public void setAPIName(String aPIName) {
        this.aPIName = aPIName;
    }

    @JsonProperty("FilterValueTo")
    public String getFilterValueTo() {
        return filterValueTo;
    }

    @JsonProperty("FilterValueTo")
    public void setFilterValueTo(String filterValueTo) {
        this.filterValueTo = filterValueTo;
    }

    @JsonProperty("FilterValueFrom")
    public String getFilterValueFrom() {
        return filterValueFrom;
    }

    @JsonProperty("FilterValueFrom")
    public void setFilterValueFrom(String filterValueFrom) {
        this.filterValueFrom = filterValueFrom;
    }

    @JsonProperty("Operator")
    public Integer getOperator() {
        return operator;
    }

    @JsonProperty("Operator")
    public void setOperator(Integer operator) {
        this.operator = operator;
    }

    @JsonProperty("DiscreteValues")
    public List<String> getDiscreteValues() {
        return discreteValues;
    }

    @JsonProperty("DiscreteValues")
    public void setDiscreteValues(List<String> discreteValues) {
        this.discreteValues = discreteValues;
    }

    @JsonProperty("Conjunction")
    public Integer getConjunction() {
        return conjunction;
    }

    @JsonProperty("Conjunction")
    public void setConjunction(Integer conjunction) {
        this.conjunction = conjunction;
    }

    @JsonProperty("APIFilterDetail_ID")
    public String getAPIFilterDetail_ID() {
        return aPIFilterDetail_ID;
    }

    @JsonProperty("APIFilterDetail_ID")
    public void setAPIFilterDetail_ID(String aPIFilterDetail_ID) {
        this.aPIFilterDetail_ID = aPIFilterDetail_ID;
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

    public Integer getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(Integer timePeriod) {
        this.timePeriod = timePeriod;
    }

    public Integer getWidgetID() {
        return widgetID;
    }

    public void setWidgetID(Integer widgetID) {
        this.widgetID = widgetID;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public TypeLimit getTypeLimit() {
        return typeLimit;
    }

    public void setTypeLimit(TypeLimit typeLimit) {
        this.typeLimit = typeLimit;
    }

    public String getIndentedMember() {
        return indentedMember;
    }

    public void setIndentedMember(String indentedMember) {
        this.indentedMember = indentedMember;
    }

    /**
     * Flattens every field into dest in the fixed order the Parcel constructor expects. For
     * example, moduleID 7 writes byte 1 then int 7, while a null moduleID writes only byte 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (moduleID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(moduleID);
        }
        dest.writeString(filter_ID);
        dest.writeString(tableAlias);
        dest.writeString(filterBank_ID);
        if (widgetID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(widgetID);
        }
        dest.writeString(filterName);
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        dest.writeString(enumName);
        // Each Boolean takes one byte: null is 0, true is 1 and false is 2. The constructor maps
        // any value other than 0 and 1 back to false.
        dest.writeByte((byte) (isDefault == null ? 0 : isDefault ? 1 : 2));
        dest.writeByte((byte) (isCustomField == null ? 0 : isCustomField ? 1 : 2));
        // writeTypedList accepts a null list and records it as null, which createTypedArrayList
        // restores on the read side.
        dest.writeTypedList(filters);
        dest.writeTypedList(columnOptions);
        dest.writeString(aPIName);
        dest.writeString(filterValueTo);
        dest.writeString(filterValueFrom);
        if (operator == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(operator);
        }
        dest.writeStringList(discreteValues);
        if (conjunction == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(conjunction);
        }
        dest.writeString(aPIFilterDetail_ID);
        dest.writeString(caption);
        dest.writeString(captionValue);
        // flags is passed through so the nested TypeLimit is written under the same write context
        // as this object.
        dest.writeParcelable(typeLimit, flags);
        if (sortOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sortOrder);
        }
        // sortOrder and timePeriod come after typeLimit here, matching the read order in the
        // constructor.
        if (timePeriod == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(timePeriod);
        }
        dest.writeString(indentedMember);
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel. newArray only allocates
     * an array of the requested size with null entries.
     */
    public static final Creator<FilterOptionsModel> CREATOR = new Creator<FilterOptionsModel>() {
        @Override
        public FilterOptionsModel createFromParcel(Parcel in) {
            return new FilterOptionsModel(in);
        }

        @Override
        public FilterOptionsModel[] newArray(int size) {
            return new FilterOptionsModel[size];
        }
    };
}
