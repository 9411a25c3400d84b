/*
 * Holds one employee row from JSON, can be passed between Android components as a Parcel, and
 * supplies RecyclerView diff rules. Jackson fills the private fields through the annotated fields
 * and accessors and ignores unknown keys. writeToParcel and the Parcel constructor must stay in
 * step, because each value is written and read back in the same order, and CREATOR is how Android
 * rebuilds an instance from that stream. Equality uses employee_ID alone, while DIFF_CALLBACK's
 * content check compares the other fields one by one.
 */
package com.jalvovex.core.model.compact;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.jalvovex.core.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EmployeeCompactModel extends BaseModel implements Parcelable {


    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("EmployeeID")
    private String employeeID;
    @JsonProperty("LastName")
    private String lastName;
    @JsonProperty("MiddleInitials")
    private String middleInitials;
    @JsonProperty("FirstName")
    private String firstName;
    @JsonProperty("IsSub")
    private Boolean isSub;

    @JsonProperty("Title")
    private String title;

    @JsonProperty("Department")
    private String department;

    @JsonProperty("IsGroup")
    private Boolean  isGroup;

    @JsonProperty("IsVendor")
    private Boolean  isVendor;

    @JsonProperty("IsAssigned")
    private Boolean  isAssigned;

    /**
     * getGroup, getVendor, getSub and getAssigned, with their setters, carry no JSON annotation
     * and work on the same fields as the annotated accessors; getSub and getIsSub both return
     * isSub.
     */
    public Boolean getGroup() {
        return isGroup;
    }

    public void setGroup(Boolean group) {
        isGroup = group;
    }

    public Boolean getVendor() {
        return isVendor;
    }

    public void setVendor(Boolean vendor) {
        isVendor = vendor;
    }

    public Boolean getSub() {
        return isSub;
    }

    public void setSub(Boolean sub) {
        isSub = sub;
    }

    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return employee_ID;
    }

    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String eid) {
        this.employee_ID = eid;
    }

    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return employeeID;
    }

    @JsonProperty("EmployeeID")
    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    @JsonProperty("LastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("LastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("MiddleInitials")
    public String getMiddleInitials() {
        return middleInitials;
    }

    @JsonProperty("MiddleInitials")
    public void setMiddleInitials(String middleInitials) {
        this.middleInitials = middleInitials;
    }

    @JsonProperty("FirstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("FirstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("IsSub")
    public Boolean getIsSub() {
        return isSub;
    }

    @JsonProperty("IsSub")
    public void setIsSub(Boolean sub) {
        this.isSub = sub;
    }

    @JsonProperty("Title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("Title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Department has a getter but no setter; Jackson can still fill it through the annotated
     * field.
     */
    @JsonProperty("Department")
    public String getDepartment() {
        return department;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray returns an array of the
     * given size with every slot null.
     */
    public static final Parcelable.Creator<EmployeeCompactModel> CREATOR = new Parcelable.Creator<EmployeeCompactModel>() {
        @Override
        public EmployeeCompactModel createFromParcel(Parcel source) {
            return new EmployeeCompactModel(source);
        }

        @Override
        public EmployeeCompactModel[] newArray(int size) {
            return new EmployeeCompactModel[size];
        }
    };

    /**
     * Jackson needs this no-argument constructor, because declaring the Parcel constructor removes
     * the default one.
     */
    public EmployeeCompactModel() {
    }

    public Boolean getAssigned() {
        return isAssigned;
    }

    public void setAssigned(Boolean assigned) {
        isAssigned = assigned;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString and Booleans through writeValue, which records a type
        // tag, so a null flag is read back as null. department is not written, so a copy rebuilt
        // from the parcel has department null.
        dest.writeString(this.employee_ID);
        dest.writeString(this.employeeID);
        dest.writeString(this.lastName);
        dest.writeString(this.middleInitials);
        dest.writeString(this.firstName);
        dest.writeValue(this.isSub);
        dest.writeString(this.title);
        dest.writeValue(this.isGroup);
        dest.writeValue(this.isVendor);
        dest.writeValue(this.isAssigned);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. A Parcel holds no field
     * names, so swapping two reads would put values into the wrong fields and misalign every later
     * read.
     */
    protected EmployeeCompactModel(Parcel in) {
        this.employee_ID = in.readString();
        this.employeeID = in.readString();
        this.lastName = in.readString();
        this.middleInitials = in.readString();
        this.firstName = in.readString();
        // Boolean's class loader is enough for readValue because the written value is always a
        // boxed Boolean or null.
        this.isSub = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.title = in.readString();
        this.isGroup = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isVendor = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isAssigned = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
    /**
     * Rows are matched by employee_ID. Contents are compared field by field, so a changed name,
     * title or flag under the same ID is reported as a content change.
     */
    public static DiffUtil.ItemCallback<EmployeeCompactModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<EmployeeCompactModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull EmployeeCompactModel oldItem, @NonNull EmployeeCompactModel newItem) {
            return Objects.equals(oldItem.employee_ID, newItem.employee_ID);
        }

        @Override
        public boolean areContentsTheSame(@NonNull EmployeeCompactModel oldItem, @NonNull EmployeeCompactModel newItem) {
            // Repeats the employee_ID test from areItemsTheSame, then checks every other field
            // except department, so a department change alone does not trigger a rebind.
            return Objects.equals(oldItem.employee_ID, newItem.employee_ID)
                    && Objects.equals(oldItem.employeeID, newItem.employeeID)
                    && Objects.equals(oldItem.lastName, newItem.lastName)
                    && Objects.equals(oldItem.middleInitials, newItem.middleInitials)
                    && Objects.equals(oldItem.firstName, newItem.firstName)
                    && Objects.equals(oldItem.isSub, newItem.isSub)
                    && Objects.equals(oldItem.title, newItem.title)
                    && Objects.equals(oldItem.isGroup, newItem.isGroup)
                    && Objects.equals(oldItem.isVendor, newItem.isVendor)
                    && Objects.equals(oldItem.isAssigned, newItem.isAssigned);
        }
    };

    @Override
    public boolean equals(Object object) {
        // Identity comes first; otherwise employees are equal when employee_ID matches, with two
        // nulls matching, and names and flags are ignored.
        if (object == this) {
            return true;
        }

        EmployeeCompactModel other = (EmployeeCompactModel) object;
        return Objects.equals(other.employee_ID, employee_ID);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
