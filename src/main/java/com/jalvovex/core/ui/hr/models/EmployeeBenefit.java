/*
 * Holds one employee benefit record as a JSON-mapped bean and lets it cross Android component
 * boundaries as a Parcelable. Jackson fills the annotated fields from the server's keys after
 * calling the no-argument constructor. The Parcel constructor and writeToParcel move the same
 * twenty fields in one fixed order, and hand the nested prompts list to ServerException's own
 * CREATOR. The accessors read and replace fields without validation or conversion, so dates,
 * timestamps and the opening balance stay as the strings the server sent.
 */
package com.jalvovex.core.ui.hr.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON keys are skipped rather than failing the read, so extra server fields do not break
 * parsing; only the keys named on the fields below are bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class EmployeeBenefit implements Parcelable {
    /**
     * Jackson matches the JSON key in each annotation, not the Java field name. Renaming a field
     * keeps binding intact, but changing an annotation string changes which server value lands
     * there.
     */
    @JsonProperty("EmployeeBenefit_ID")
    private String employeeBenefit_ID;
    /**
     * Employee_ID and the later EmployeeID are separate keys bound to separate fields; each is
     * read, written and parcelled on its own, and neither is copied into the other.
     */
    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("Benefit_ID")
    private String benefit_ID;
    @JsonProperty("BenefitName")
    private String benefitName;
    /**
     * Both type codes are boxed Integers, so a missing or null key stays null instead of becoming
     * 0; the Parcel code uses writeValue for the same reason.
     */
    @JsonProperty("BenefitSubType")
    private Integer benefitSubType;
    @JsonProperty("BenefitType")
    private Integer benefitType;
    /**
     * Value is a boxed Double while OpeningBalance below is a String, so only this one arrives
     * parsed as a number.
     */
    @JsonProperty("Value")
    private Double value;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("StartDate")
    private String startDate;
    @JsonProperty("EndDate")
    private String endDate;
    @JsonProperty("EmployeeID")
    private String employeeID;
    @JsonProperty("OpeningBalance")
    private String openingBalance;
   /**
    * Starts as an empty list, so a response without UserPrompts still yields a non-null list; a
    * UserPrompts key replaces it entirely. The field is public as well as reachable through the
    * accessors.
    */
   @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<ServerException>();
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
    /**
     * Boxed like the type codes, so null here means the key was absent or null.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

/**
 * No args constructor for use in serialization
 *
 */
public EmployeeBenefit() {
}

    /**
     * Rebuilds the object by reading every field in exactly the order writeToParcel writes them.
     * Parcel data carries no field names, so adding, removing or reordering a field in one method
     * without the other shifts every later read onto the wrong value.
     */
    protected EmployeeBenefit(Parcel in) {
        employeeBenefit_ID = in.readString();
        employee_ID = in.readString();
        benefit_ID = in.readString();
        benefitName = in.readString();
        // readValue reads the type tag that writeValue wrote, so a null Integer or Double comes
        // back as null; the class loader argument resolves the boxed type.
        benefitSubType = (Integer) in.readValue(Integer.class.getClassLoader());
        benefitType = (Integer) in.readValue(Integer.class.getClassLoader());
        value = (Double) in.readValue(Double.class.getClassLoader());
        description = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        employeeID = in.readString();
        openingBalance = in.readString();
        // Builds a new ArrayList through ServerException.CREATOR, replacing the empty default; if
        // writeTypedList was given null it wrote -1, and this call then returns null.
        userPrompts = in.createTypedArrayList(ServerException.CREATOR);
        createdOn = in.readString();
        createdBy_ID = in.readString();
        lastUpdated = in.readString();
        lastUpdatedBy_ID = in.readString();
        recordTimeStamp = in.readString();
        myState = (Integer) in.readValue(Integer.class.getClassLoader());
        retrievalTimeStamp = in.readString();
    }

    /**
     * Android's Parcel code finds this static field by name to recreate objects, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<EmployeeBenefit> CREATOR = new Creator<EmployeeBenefit>() {
        @Override
        public EmployeeBenefit createFromParcel(Parcel in) {
            return new EmployeeBenefit(in);
        }

        @Override
        public EmployeeBenefit[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new EmployeeBenefit[size];
        }
    };

    /**
     *
     * @return
     * The employeeBenefit_ID
     */
    public String getEmployeeBenefit_ID() {
        return employeeBenefit_ID;
    }

    /**
     *
     * @param employeeBenefit_ID
     * The EmployeeBenefit_ID
     */
    public void setEmployeeBenefit_ID(String employeeBenefit_ID) {
        this.employeeBenefit_ID = employeeBenefit_ID;
    }

    /**
     *
     * @return
     * The employee_ID
     */
    public String getEmployee_ID() {
        return employee_ID;
    }

    /**
     *
     * @param employee_ID
     * The Employee_ID
     */
    public void setEmployee_ID(String employee_ID) {
        this.employee_ID = employee_ID;
    }

    /**
     *
     * @return
     * The benefit_ID
     */
    public String getBenefit_ID() {
        return benefit_ID;
    }

    /**
     *
     * @param benefit_ID
     * The Benefit_ID
     */
    public void setBenefit_ID(String benefit_ID) {
        this.benefit_ID = benefit_ID;
    }

    /**
     *
     * @return
     * The benefitName
     */
    public String getBenefitName() {
        return benefitName;
    }

    /**
     *
     * @param benefitName
     * The BenefitName
     */
    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }

    /**
     *
     * @return
     * The benefitSubType
     */
    public Integer getBenefitSubType() {
        return benefitSubType;
    }

    /**
     *
     * @param benefitSubType
     * The BenefitSubType
     */
    public void setBenefitSubType(Integer benefitSubType) {
        this.benefitSubType = benefitSubType;
    }

    /**
     *
     * @return
     * The benefitType
     */
    public Integer getBenefitType() {
        return benefitType;
    }

    /**
     *
     * @param benefitType
     * The BenefitType
     */
    public void setBenefitType(Integer benefitType) {
        this.benefitType = benefitType;
    }

    /**
     *
     * @return
     * The value
     */
    public Double getValue() {
        return value;
    }

    /**
     *
     * @param value
     * The Value
     */
    public void setValue(Double value) {
        this.value = value;
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     * The Description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     *
     * @return
     * The startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     *
     * @param startDate
     * The StartDate
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     *
     * @return
     * The endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     *
     * @param endDate
     * The EndDate
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     *
     * @return
     * The employeeID
     */
    public String getEmployeeID() {
        return employeeID;
    }

    /**
     *
     * @param employeeID
     * The EmployeeID
     */
    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    /**
     *
     * @return
     * The openingBalance
     */
    public String getOpeningBalance() {
        return openingBalance;
    }

    /**
     *
     * @param openingBalance
     * The OpeningBalance
     */
    public void setOpeningBalance(String openingBalance) {
        this.openingBalance = openingBalance;
    }

    /**
     *
     * @return
     * The userPrompts
     */
    public List<ServerException> getUserPrompts() {
        // Returns the stored list itself, so adding or removing prompts through the result changes
        // this object and what writeToParcel later sends.
        return userPrompts;
    }

    /**
     *
     * @param userPrompts
     * The UserPrompts
     */
    public void setUserPrompts(List<ServerException> userPrompts) {
        // Stores the given list as is, including null; a null list is parcelled as -1 and read
        // back as null rather than as an empty list.
        this.userPrompts = userPrompts;
    }

    /**
     *
     * @return
     * The createdOn
     */
    public String getCreatedOn() {
        return createdOn;
    }

    /**
     *
     * @param createdOn
     * The CreatedOn
     */
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     *
     * @return
     * The createdBy_ID
     */
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    /**
     *
     * @param createdBy_ID
     * The CreatedBy_ID
     */
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    /**
     *
     * @return
     * The lastUpdated
     */
    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     *
     * @param lastUpdated
     * The LastUpdated
     */
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     *
     * @return
     * The lastUpdatedBy_ID
     */
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    /**
     *
     * @param lastUpdatedBy_ID
     * The LastUpdatedBy_ID
     */
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    /**
     *
     * @return
     * The recordTimeStamp
     */
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    /**
     *
     * @param recordTimeStamp
     * The RecordTimeStamp
     */
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    /**
     *
     * @return
     * The myState
     */
    public Integer getMyState() {
        return myState;
    }

    /**
     *
     * @param myState
     * The MyState
     */
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    /**
     *
     * @return
     * The RetrievalTimeStamp
     */
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    /**
     *
     * @param retrievalTimeStamp
     * The RetrievalTimeStamp
     */
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }


    /**
     * Zero declares no special contents, such as file descriptors, in the parcelled form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the one order the Parcel constructor reads them; flags are not used.
     * Strings go through writeString, which accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(employeeBenefit_ID);
        dest.writeString(employee_ID);
        dest.writeString(benefit_ID);
        dest.writeString(benefitName);
        // writeValue is used for the boxed numbers so that null is preserved; writeInt or
        // writeDouble would throw on a null during unboxing.
        dest.writeValue(benefitSubType);
        dest.writeValue(benefitType);
        dest.writeValue(value);
        dest.writeString(description);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(employeeID);
        dest.writeString(openingBalance);
        // Each ServerException writes itself through its own writeToParcel, so its format must
        // match what ServerException.CREATOR reads back in the constructor.
        dest.writeTypedList(userPrompts);
        dest.writeString(createdOn);
        dest.writeString(createdBy_ID);
        dest.writeString(lastUpdated);
        dest.writeString(lastUpdatedBy_ID);
        dest.writeString(recordTimeStamp);
        dest.writeValue(myState);
        dest.writeString(retrievalTimeStamp);
    }
}
