/*
 * Holds a full project record that is read from JSON and passed between Android components as a
 * Parcel. It adds custom fields, payment services, assigned groups, billing and recurrence
 * settings, and display strings to what ProjectPartialModel carries. Jackson fills the annotated
 * fields directly. For parceling, the superclass writes and reads its own part first, and then
 * this class appends its fields. writeToParcel and the Parcel constructor must list those fields
 * in the same order with matching write and read calls, or each later value lands in the wrong
 * field.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.compact.ProjectPartialModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys with no mapping are skipped instead of failing the parse, so that data is dropped and never
 * reaches the Parcel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectModel extends ProjectPartialModel implements Parcelable {

    /**
     * Starts as an empty list, so a new instance or JSON without this key gives no entries rather
     * than null. An explicit JSON null, or a null list restored from a parcel, still replaces it.
     */
    @JsonProperty("CustomFields")
    private List<CustomFieldModel> CustomFields = new ArrayList<>();

    /**
     * This list is public and is also exposed through getPaymentServices. Both paths reach the
     * same list object, so a change made through one is seen through the other.
     */
    @JsonProperty("PaymentServices")
    public List<EntityPaymentService> paymentServices = new ArrayList<>();

    /**
     * Overrides the superclass accessor but reads this class's own HasChild field, which is
     * declared below and filled by Jackson and the Parcel constructor.
     */
    @Override
    public Boolean getHasChild() {
        return HasChild;
    }

    @Override
    public void setHasChild(Boolean hasChild) {
        HasChild = hasChild;
    }

    @JsonProperty("AssignedGroups")
    private List<AssignedGroupModel> AssignedGroups = new ArrayList<>();

    /**
     * Boxed, so a key missing from the JSON stays null instead of becoming false, and
     * writeValue/readValue carry that null across a parcel.
     */
    @JsonProperty("HasChild")
    private Boolean HasChild;

    /**
     * The key string is matched exactly, so the JSON must carry IntrestRate spelled as written
     * here for the value to bind.
     */
    @JsonProperty("IntrestRate")
    private Double IntrestRate;

    @JsonProperty("ProjectRetainApply")
    private Integer ProjectRetainApply;

    @JsonProperty("RecurringBillAmount")
    private Double RecurringBillAmount;

    @JsonProperty("SeparatePhaseInvoice")
    private Boolean SeparatePhaseInvoice;

    @JsonProperty("ProjectRecurrExpFlag")
    private Integer ProjectRecurrExpFlag;

    @JsonProperty("DisplayProject")
    private String displayProject;

    @JsonProperty("DisplayParentID")
    private String displayParentID;

    /**
     * Stored as the server sends it. No date parsing happens in this class, so format handling
     * falls to callers.
     */
    @JsonProperty("CompletedOn")
    private String completedOn;

    @JsonProperty("RecurringFrequency")
    private Integer RecurringFrequency;

    @JsonProperty("ClientContact_ID")
    private String ClientContact_ID;

    @JsonProperty("ProfileCode")
    private String ProfileCode;

    @JsonProperty("JointInvoiceName")
    private String JointInvoiceName;

    @JsonProperty("PaymentService_ID")
    private String paymentService_ID;

    @JsonProperty("PaymentServiceName")
    private String paymentServiceName;

    /**
     * Matched literally as IsPaymentServiceAvailble. Boxed, so it can be null and unknown as well
     * as true or false.
     */
    @JsonProperty("IsPaymentServiceAvailble")
    private Boolean IsPaymentServiceAvailble;

    /**
     * Overriding accessors below route the superclass attachment count to this field. A null count
     * stays null through the parcel.
     */
    @JsonProperty("Attachments")
    private Integer attachments;

    /**
     * Returns the live list rather than a copy, so a caller that edits it changes this model.
     */
    public List<CustomFieldModel> getCustomFields() { return CustomFields; }

    public void setCustomFields(List<CustomFieldModel> customFields) { CustomFields = customFields; }

    public ProjectModel() {
    }

    /**
     * Rebuilds the object from a Parcel. super(in) must run first because the superclass wrote its
     * values ahead of these. Boxed values use readValue, so a null written by writeValue comes
     * back null. For example, an absent IntrestRate is written as a null marker and reads back as
     * null, not 0.0.
     */
    protected ProjectModel(Parcel in) {
        super(in);
        this.HasChild = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.IntrestRate = (Double) in.readValue(Double.class.getClassLoader());
        this.ProjectRetainApply = (Integer) in.readValue(Integer.class.getClassLoader());
        this.RecurringBillAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.SeparatePhaseInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.ProjectRecurrExpFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.displayProject = in.readString();
        this.displayParentID = in.readString();
        this.completedOn = in.readString();
        // createTypedArrayList rebuilds the list with the element CREATOR and returns null if a
        // null list was written. This assignment replaces the empty-list default set by the field
        // initializer.
        this.CustomFields = in.createTypedArrayList(CustomFieldModel.CREATOR);
        this.RecurringFrequency = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ClientContact_ID = in.readString();
        this.ProfileCode = in.readString();
        this.JointInvoiceName = in.readString();
        this.paymentService_ID = in.readString();
        this.paymentServiceName = in.readString();
        this.IsPaymentServiceAvailble = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The two typed lists are read in the same order they were written: payment services
        // before assigned groups.
        this.paymentServices = in.createTypedArrayList(EntityPaymentService.CREATOR);
        this.AssignedGroups = in.createTypedArrayList(AssignedGroupModel.CREATOR);
        this.attachments = (Integer) in.readValue(Integer.class.getClassLoader());

    }
    @Override
    public String getDisplayProject() {
        return displayProject;
    }

    @Override
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    public List<EntityPaymentService> getPaymentServices() {
        return paymentServices;
    }

    public void setPaymentServices(List<EntityPaymentService> paymentServices) {
        this.paymentServices = paymentServices;
    }

    public String getPaymentService_ID() {
        return paymentService_ID;
    }

    public void setPaymentService_ID(String paymentService_ID) {
        this.paymentService_ID = paymentService_ID;
    }

    public String getPaymentServiceName() {
        return paymentServiceName;
    }

    public void setPaymentServiceName(String paymentServiceName) {
        this.paymentServiceName = paymentServiceName;
    }

    public Boolean getPaymentServiceAvailble() {
        return IsPaymentServiceAvailble;
    }

    public void setPaymentServiceAvailble(Boolean paymentServiceAvailble) {
        IsPaymentServiceAvailble = paymentServiceAvailble;
    }

    @Override
    public Integer getAttachments() {
        return attachments;
    }

    @Override
    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    public Double getIntrestRate() {
        return IntrestRate;
    }

    public void setIntrestRate(Double intrestRate) {
        IntrestRate = intrestRate;
    }

    public Integer getProjectRetainApply() {
        return ProjectRetainApply;
    }

    public void setProjectRetainApply(Integer projectRetainApply) {
        ProjectRetainApply = projectRetainApply;
    }

    @Override
    public Double getRecurringBillAmount() {
        return RecurringBillAmount;
    }

    @Override
    public void setRecurringBillAmount(Double recurringBillAmount) {
        RecurringBillAmount = recurringBillAmount;
    }

    public Boolean getSeparatePhaseInvoice() {
        return SeparatePhaseInvoice;
    }

    public void setSeparatePhaseInvoice(Boolean separatePhaseInvoice) {
        SeparatePhaseInvoice = separatePhaseInvoice;
    }

    public Integer getProjectRecurrExpFlag() {
        return ProjectRecurrExpFlag;
    }

    public void setProjectRecurrExpFlag(Integer projectRecurrExpFlag) {
        ProjectRecurrExpFlag = projectRecurrExpFlag;
    }

    @Override
    public Integer getRecurringFrequency() {
        return RecurringFrequency;
    }

    @Override
    public void setRecurringFrequency(Integer recurringFrequency) {
        RecurringFrequency = recurringFrequency;
    }

    public String getClientContact_ID() {
        return ClientContact_ID;
    }

    public void setClientContact_ID(String clientContact_ID) {
        ClientContact_ID = clientContact_ID;
    }

    @Override
    public String getProfileCode() {
        return ProfileCode;
    }

    @Override
    public void setProfileCode(String profileCode) {
        ProfileCode = profileCode;
    }

    @Override
    public String getJointInvoiceName() {
        return JointInvoiceName;
    }

    @Override
    public void setJointInvoiceName(String jointInvoiceName) {
        JointInvoiceName = jointInvoiceName;
    }

    @Override
    public List<AssignedGroupModel> getAssignedGroups() {
        return AssignedGroups;
    }

    @Override
    public void setAssignedGroups(List<AssignedGroupModel> assignedGroups) {
        AssignedGroups = assignedGroups;
    }

    public String getDisplayParentID() {
        return displayParentID;
    }

    public void setDisplayParentID(String displayParentID) {
        this.displayParentID = displayParentID;
    }

    /**
     * Must mirror the Parcel constructor step for step: super first, then the same run of
     * writeValue, writeString and writeTypedList calls. Inserting or moving one line here without
     * the same change there shifts every later read. For example, a new string written after
     * completedOn would make the constructor read it as the CustomFields list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.HasChild);
        dest.writeValue(this.IntrestRate);
        dest.writeValue(this.ProjectRetainApply);
        dest.writeValue(this.RecurringBillAmount);
        dest.writeValue(this.SeparatePhaseInvoice);
        dest.writeValue(this.ProjectRecurrExpFlag);
        dest.writeString(this.displayProject);
        dest.writeString(this.displayParentID);
        dest.writeString(this.completedOn);
        // writeTypedList stores each element through its own writeToParcel without a class name,
        // which is why the reader must supply CustomFieldModel.CREATOR.
        dest.writeTypedList(this.CustomFields);
        dest.writeValue(this.RecurringFrequency);
        dest.writeString(this.ClientContact_ID);
        dest.writeString(this.ProfileCode);
        dest.writeString(this.JointInvoiceName);
        dest.writeString(this.paymentService_ID);
        dest.writeString(this.paymentServiceName);
        dest.writeValue(this.IsPaymentServiceAvailble);
        dest.writeTypedList(this.paymentServices);
        dest.writeTypedList(this.AssignedGroups);
        dest.writeValue(this.attachments);
    }



    public String getCompletedOn() {
        return completedOn;
    }

    public void setCompletedOn(String completedOn) {
        this.completedOn = completedOn;
    }

    /**
     * Returns 0 because no field holds a file descriptor that needs special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable contract hook: createFromParcel delegates to the protected constructor, and
     * newArray sizes typed arrays.
     */
    public static final Parcelable.Creator<ProjectModel> CREATOR = new Parcelable.Creator<ProjectModel>() {
        @Override
        public ProjectModel createFromParcel(Parcel source) {
            return new ProjectModel(source);
        }

        @Override
        public ProjectModel[] newArray(int size) {
            return new ProjectModel[size];
        }
    };
}
