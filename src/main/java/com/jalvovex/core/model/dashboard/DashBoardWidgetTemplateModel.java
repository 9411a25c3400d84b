/*
 * Holds one dashboard template as parsed from JSON: its widget list, audit stamps, owner and
 * display flags. It also lets Android pass the template between components as a Parcelable.
 * Jackson fills and reads the fields through the annotated getters and setters and skips JSON keys
 * it does not know. A Parcel carries no field names, so the Parcel constructor and writeToParcel
 * must handle the same fields in the same order. Adding a field means adding it to both at the
 * same position.
 */
package com.jalvovex.core.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.global.Enums;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown JSON keys are skipped instead of making deserialization throw, so extra keys in a
 * response are tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DashBoardWidgetTemplateModel implements Parcelable {

    /**
     * Jackson never reads or writes this value, and writeToParcel leaves it out. An instance
     * rebuilt from a Parcel therefore starts with it null, whatever it held before.
     */
    @JsonIgnore
    Enums.SelectionState selectionState;

    public Enums.SelectionState getSelectionState() {
        return selectionState;
    }

    public void setSelectionState(Enums.SelectionState selectionState) {
        this.selectionState = selectionState;
    }

    /**
     * Starts null, so a JSON body without Widgets leaves it null rather than empty. The parcel
     * code keeps that null through a round trip.
     */
    @JsonProperty("Widgets")
    private List<Widget> widgets = null;
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("User_ID")
    private String user_ID;
    @JsonProperty("UserID")
    private String userID;
    @JsonProperty("Dashboard_ID")
    private String dashboard_ID;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("IsShared")
    private Boolean isShared;
    @JsonProperty("TabOrder")
    private Integer tabOrder;
    @JsonProperty("IsDefault")
    private Boolean isDefault;
    @JsonProperty("OwnerShip")
    private OwnerShipModel ownerShip;

    public DashBoardWidgetTemplateModel() {
    }

    /**
     * Rebuilds the object from a Parcel written by writeToParcel, reading each value in exactly
     * the write order. Any mismatch shifts every later read onto the wrong bytes.
     */
    protected DashBoardWidgetTemplateModel(Parcel in) {
        // The Widget creator rebuilds each element. A null list written by writeTypedList comes
        // back as null here, not as an empty list.
        widgets = in.createTypedArrayList(Widget.CREATOR);
        createdOn = in.readString();
        createdBy_ID = in.readString();
        lastUpdated = in.readString();
        lastUpdatedBy_ID = in.readString();
        recordTimeStamp = in.readString();
        // A marker byte comes first. 0 means the Integer was null and no int follows, so the int
        // read is skipped; any other value means an int comes next.
        if (in.readByte() == 0) {
            myState = null;
        } else {
            myState = in.readInt();
        }
        retrievalTimeStamp = in.readString();
        user_ID = in.readString();
        userID = in.readString();
        dashboard_ID = in.readString();
        name = in.readString();
        // Booleans travel as one byte with three states: 0 for null, 1 for true, 2 for false. For
        // example, a stored false is written as 2; since 2 is neither 0 nor 1, it is read back as
        // false.
        byte tmpIsShared = in.readByte();
        isShared = tmpIsShared == 0 ? null : tmpIsShared == 1;
        if (in.readByte() == 0) {
            tabOrder = null;
        } else {
            tabOrder = in.readInt();
        }
        byte tmpIsDefault = in.readByte();
        isDefault = tmpIsDefault == 0 ? null : tmpIsDefault == 1;
        // Reads the nested owner using OwnerShipModel's class loader, so Android can find that
        // type's creator while unparceling.
        ownerShip = in.readParcelable(OwnerShipModel.class.getClassLoader());
    }

    /**
     * Entry point Android uses to recreate single instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<DashBoardWidgetTemplateModel> CREATOR = new Parcelable.Creator<DashBoardWidgetTemplateModel>() {
        @Override
        public DashBoardWidgetTemplateModel createFromParcel(Parcel in) {
            return new DashBoardWidgetTemplateModel(in);
        }

        @Override
        public DashBoardWidgetTemplateModel[] newArray(int size) {
            return new DashBoardWidgetTemplateModel[size];
        }
    };

    @JsonProperty("Widgets")
    public List<Widget> getWidgets() {
        return widgets;
    }

    @JsonProperty("Widgets")
    public void setWidgets(List<Widget> widgets) {
        this.widgets = widgets;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    @JsonProperty("User_ID")
    public String getUser_ID() {
        return user_ID;
    }

    @JsonProperty("User_ID")
    public void setUser_ID(String user_ID) {
        this.user_ID = user_ID;
    }

    @JsonProperty("UserID")
    public String getUserID() {
        return userID;
    }

    @JsonProperty("UserID")
    public void setUserID(String userID) {
        this.userID = userID;
    }

    @JsonProperty("Dashboard_ID")
    public String getDashboard_ID() {
        return dashboard_ID;
    }

    @JsonProperty("Dashboard_ID")
    public void setDashboard_ID(String dashboard_ID) {
        this.dashboard_ID = dashboard_ID;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("IsShared")
    public Boolean getIsShared() {
        return isShared;
    }

    @JsonProperty("IsShared")
    public void setIsShared(Boolean isShared) {
        this.isShared = isShared;
    }

    @JsonProperty("TabOrder")
    public Integer getTabOrder() {
        return tabOrder;
    }

    @JsonProperty("TabOrder")
    public void setTabOrder(Integer tabOrder) {
        this.tabOrder = tabOrder;
    }

    @JsonProperty("IsDefault")
    public Boolean getIsDefault() {
        return isDefault;
    }

    @JsonProperty("IsDefault")
    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public OwnerShipModel getOwnerShip() {
        return ownerShip;
    }

    public void setOwnerShip(OwnerShipModel ownerShip) {
        this.ownerShip = ownerShip;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Parcel has no direct call
     * for a null boxed primitive, so nullable Integers get a presence byte before the value and
     * nullable Booleans get a single 0/1/2 byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(widgets);
        dest.writeString(createdOn);
        dest.writeString(createdBy_ID);
        dest.writeString(lastUpdated);
        dest.writeString(lastUpdatedBy_ID);
        dest.writeString(recordTimeStamp);
        if (myState == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(myState);
        }
        dest.writeString(retrievalTimeStamp);
        dest.writeString(user_ID);
        dest.writeString(userID);
        dest.writeString(dashboard_ID);
        dest.writeString(name);
        dest.writeByte((byte) (isShared == null ? 0 : isShared ? 1 : 2));
        if (tabOrder == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(tabOrder);
        }
        dest.writeByte((byte) (isDefault == null ? 0 : isDefault ? 1 : 2));
        // Passes the same flags on, so the owner model is written under the same conditions as
        // this object.
        dest.writeParcelable(ownerShip, flags);
    }
}
