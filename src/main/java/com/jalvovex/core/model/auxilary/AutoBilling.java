/*
 * Holds one recurring-billing record as Jackson reads it from JSON or writes it to JSON, and does
 * nothing beyond storing values. Each JSON key is bound through @JsonProperty on the field and on
 * its getter and setter, so the capitalized names on the wire match the Java names exactly. Keys
 * the class does not declare are skipped on read. Every number and flag is boxed, so a key that is
 * absent or null leaves the field null rather than zero or false. Instances are plain mutable
 * beans; nothing here checks values or keeps any two fields in step.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With ignoreUnknown, a payload that carries extra keys is read without an exception, but those
 * extra values are dropped. They are not written back on serialization, so reading a record into
 * this class and writing it out again loses them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoBilling {

    /**
     * Each key string must match the JSON name exactly, case included. Jackson's default naming
     * from getRecurrenceOption would give recurrenceOption, which would not bind to these
     * payloads. Keep the field, getter and setter annotations identical; if they differ, Jackson
     * can treat them as separate properties.
     */
    @JsonProperty("RecurrenceOption")
    private Integer RecurrenceOption;
    /**
     * Dates and timestamps are held as unparsed strings, so their format is whatever the payload
     * carries. No ordering check between StartDate and EndDate happens here, so a caller must
     * parse both before comparing them.
     */
    @JsonProperty("StartDate")
    private String StartDate;
    @JsonProperty("EndDate")
    private String EndDate;
    @JsonProperty("Duration")
    private Integer Duration;
    @JsonProperty("InvoiceNumberOption")
    private Integer InvoiceNumberOption;
    @JsonProperty("InvoiceNumberPrefix")
    private String InvoiceNumberPrefix;
    @JsonProperty("LastInvoiceNumber")
    private String LastInvoiceNumber;
    @JsonProperty("InvoiceNumberSuffix")
    private String InvoiceNumberSuffix;
    @JsonProperty("Memo")
    private String Memo;
    /**
     * Entity_ID and EntityID are independent fields bound to different keys. Setting one never
     * updates the other, so a payload may fill either one, both or neither.
     */
    @JsonProperty("Entity_ID")
    private String Entity_ID;
    /**
     * The key is read and written spelled exactly as Occurance. Changing the spelling in the
     * annotation string alone would stop this field from binding to payloads that use this key.
     */
    @JsonProperty("Occurance")
    private Integer Occurance;
    /**
     * Flags are Boolean rather than boolean, so an absent key gives null. A caller that unboxes
     * one directly, as in if (getProcessAsDraft()), gets a NullPointerException when the key was
     * missing.
     */
    @JsonProperty("ProcessAsDraft")
    private Boolean ProcessAsDraft;
    @JsonProperty("ProcessAutomatically")
    private Boolean ProcessAutomatically;
    @JsonProperty("UseMemoOnInvoice")
    private Boolean UseMemoOnInvoice;
    @JsonProperty("ReleaseTime")
    private Boolean ReleaseTime;
    @JsonProperty("ReleaseExpense")
    private Boolean ReleaseExpense;
    /**
     * Nothing in this class increments ProcessCounter; its value changes only through the setter
     * or through deserialization.
     */
    @JsonProperty("ProcessCounter")
    private Integer ProcessCounter;
    @JsonProperty("RecurringSchedule_ID")
    private String RecurringSchedule_ID;
    @JsonProperty("Name")
    private String Name;
    @JsonProperty("Description")
    private String Description;
    @JsonProperty("Frequency")
    private Integer Frequency;
    /**
     * Employee_ID and EmployeeID are two separate fields on two separate keys. Their values are
     * not synchronized, so code reading one should not assume the other holds the same value.
     */
    @JsonProperty("Employee_ID")
    private String Employee_ID;
    @JsonProperty("EntryType")
    private Integer EntryType;
    @JsonProperty("EmployeeID")
    private String EmployeeID;
    @JsonProperty("EntityID")
    private String EntityID;
    @JsonProperty("ScheduledDate")
    private String ScheduledDate;
    /**
     * Amount is a whole-number Integer. This class does no rounding, scaling or currency handling
     * of it.
     */
    @JsonProperty("Amount")
    private Integer Amount;
    @JsonProperty("FrequencyCounter")
    private Integer FrequencyCounter;
    /**
     * LinkedToID and LinkedTo_ID follow the same pattern as the paired ID fields above: two
     * fields, two keys, no link between them.
     */
    @JsonProperty("LinkedToID")
    private String LinkedToID;
    @JsonProperty("LinkedTo_ID")
    private String LinkedTo_ID;
    @JsonProperty("CreatedOn")
    private String CreatedOn;
    @JsonProperty("CreatedBy_ID")
    private String CreatedBy_ID;
    @JsonProperty("LastUpdated")
    private String LastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String LastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String RecordTimeStamp;
    /**
     * MyState is boxed here, so a missing key leaves null. The int MyState in ClassModel would
     * hold 0 in the same case.
     */
    @JsonProperty("MyState")
    private Integer MyState;
    @JsonProperty("RetrievalTimeStamp")
    private String RetrievalTimeStamp;

    /**
     * Getters return the stored reference as is and setters assign their argument directly,
     * including null. No validation or conversion happens in any accessor in this class.
     */
    @JsonProperty("RecurrenceOption")
    public Integer getRecurrenceOption() {
        return RecurrenceOption;
    }

    @JsonProperty("RecurrenceOption")
    public void setRecurrenceOption(Integer RecurrenceOption) {
        this.RecurrenceOption = RecurrenceOption;
    }

    @JsonProperty("StartDate")
    public String getStartDate() {
        return StartDate;
    }

    @JsonProperty("StartDate")
    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    @JsonProperty("EndDate")
    public String getEndDate() {
        return EndDate;
    }

    @JsonProperty("EndDate")
    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    @JsonProperty("Duration")
    public Integer getDuration() {
        return Duration;
    }

    @JsonProperty("Duration")
    public void setDuration(Integer Duration) {
        this.Duration = Duration;
    }

    @JsonProperty("InvoiceNumberOption")
    public Integer getInvoiceNumberOption() {
        return InvoiceNumberOption;
    }

    @JsonProperty("InvoiceNumberOption")
    public void setInvoiceNumberOption(Integer InvoiceNumberOption) {
        this.InvoiceNumberOption = InvoiceNumberOption;
    }

    @JsonProperty("InvoiceNumberPrefix")
    public String getInvoiceNumberPrefix() {
        return InvoiceNumberPrefix;
    }

    @JsonProperty("InvoiceNumberPrefix")
    public void setInvoiceNumberPrefix(String InvoiceNumberPrefix) {
        this.InvoiceNumberPrefix = InvoiceNumberPrefix;
    }

    @JsonProperty("LastInvoiceNumber")
    public String getLastInvoiceNumber() {
        return LastInvoiceNumber;
    }

    @JsonProperty("LastInvoiceNumber")
    public void setLastInvoiceNumber(String LastInvoiceNumber) {
        this.LastInvoiceNumber = LastInvoiceNumber;
    }

    @JsonProperty("InvoiceNumberSuffix")
    public String getInvoiceNumberSuffix() {
        return InvoiceNumberSuffix;
    }

    @JsonProperty("InvoiceNumberSuffix")
    public void setInvoiceNumberSuffix(String InvoiceNumberSuffix) {
        this.InvoiceNumberSuffix = InvoiceNumberSuffix;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return Memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return Entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String Entity_ID) {
        this.Entity_ID = Entity_ID;
    }

    @JsonProperty("Occurance")
    public Integer getOccurance() {
        return Occurance;
    }

    @JsonProperty("Occurance")
    public void setOccurance(Integer Occurance) {
        this.Occurance = Occurance;
    }

    /**
     * Returns null when ProcessAsDraft was absent from the payload, so test it against
     * Boolean.TRUE instead of unboxing it.
     */
    @JsonProperty("ProcessAsDraft")
    public Boolean getProcessAsDraft() {
        return ProcessAsDraft;
    }

    @JsonProperty("ProcessAsDraft")
    public void setProcessAsDraft(Boolean ProcessAsDraft) {
        this.ProcessAsDraft = ProcessAsDraft;
    }

    @JsonProperty("ProcessAutomatically")
    public Boolean getProcessAutomatically() {
        return ProcessAutomatically;
    }

    @JsonProperty("ProcessAutomatically")
    public void setProcessAutomatically(Boolean ProcessAutomatically) {
        this.ProcessAutomatically = ProcessAutomatically;
    }

    @JsonProperty("UseMemoOnInvoice")
    public Boolean getUseMemoOnInvoice() {
        return UseMemoOnInvoice;
    }

    @JsonProperty("UseMemoOnInvoice")
    public void setUseMemoOnInvoice(Boolean UseMemoOnInvoice) {
        this.UseMemoOnInvoice = UseMemoOnInvoice;
    }

    @JsonProperty("ReleaseTime")
    public Boolean getReleaseTime() {
        return ReleaseTime;
    }

    @JsonProperty("ReleaseTime")
    public void setReleaseTime(Boolean ReleaseTime) {
        this.ReleaseTime = ReleaseTime;
    }

    @JsonProperty("ReleaseExpense")
    public Boolean getReleaseExpense() {
        return ReleaseExpense;
    }

    @JsonProperty("ReleaseExpense")
    public void setReleaseExpense(Boolean ReleaseExpense) {
        this.ReleaseExpense = ReleaseExpense;
    }

    /**
     * Reads back whatever count was last set or deserialized; no method here advances it.
     */
    @JsonProperty("ProcessCounter")
    public Integer getProcessCounter() {
        return ProcessCounter;
    }

    @JsonProperty("ProcessCounter")
    public void setProcessCounter(Integer ProcessCounter) {
        this.ProcessCounter = ProcessCounter;
    }

    /**
     * The schedule identifier is an opaque string. It is stored and returned without a format
     * check.
     */
    @JsonProperty("RecurringSchedule_ID")
    public String getRecurringSchedule_ID() {
        return RecurringSchedule_ID;
    }

    @JsonProperty("RecurringSchedule_ID")
    public void setRecurringSchedule_ID(String RecurringSchedule_ID) {
        this.RecurringSchedule_ID = RecurringSchedule_ID;
    }

    @JsonProperty("Name")
    public String getName() {
        return Name;
    }

    @JsonProperty("Name")
    public void setName(String Name) {
        this.Name = Name;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return Description;
    }

    @JsonProperty("Description")
    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * Frequency and FrequencyCounter are separate Integer fields, and nothing here derives one
     * from the other.
     */
    @JsonProperty("Frequency")
    public Integer getFrequency() {
        return Frequency;
    }

    @JsonProperty("Frequency")
    public void setFrequency(Integer Frequency) {
        this.Frequency = Frequency;
    }

    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return Employee_ID;
    }

    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String Employee_ID) {
        this.Employee_ID = Employee_ID;
    }

    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return EntryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(Integer EntryType) {
        this.EntryType = EntryType;
    }

    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return EmployeeID;
    }

    @JsonProperty("EmployeeID")
    public void setEmployeeID(String EmployeeID) {
        this.EmployeeID = EmployeeID;
    }

    @JsonProperty("EntityID")
    public String getEntityID() {
        return EntityID;
    }

    @JsonProperty("EntityID")
    public void setEntityID(String EntityID) {
        this.EntityID = EntityID;
    }

    @JsonProperty("ScheduledDate")
    public String getScheduledDate() {
        return ScheduledDate;
    }

    @JsonProperty("ScheduledDate")
    public void setScheduledDate(String ScheduledDate) {
        this.ScheduledDate = ScheduledDate;
    }

    /**
     * Returns null when Amount was absent from the payload, so callers doing arithmetic must check
     * for null first.
     */
    @JsonProperty("Amount")
    public Integer getAmount() {
        return Amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Integer Amount) {
        this.Amount = Amount;
    }

    @JsonProperty("FrequencyCounter")
    public Integer getFrequencyCounter() {
        return FrequencyCounter;
    }

    /**
     * Nothing here compares FrequencyCounter with Frequency or Occurance; any limit on repeats is
     * enforced outside this class.
     */
    @JsonProperty("FrequencyCounter")
    public void setFrequencyCounter(Integer FrequencyCounter) {
        this.FrequencyCounter = FrequencyCounter;
    }

    @JsonProperty("LinkedToID")
    public String getLinkedToID() {
        return LinkedToID;
    }

    @JsonProperty("LinkedToID")
    public void setLinkedToID(String LinkedToID) {
        this.LinkedToID = LinkedToID;
    }

    @JsonProperty("LinkedTo_ID")
    public String getLinkedTo_ID() {
        return LinkedTo_ID;
    }

    /**
     * Writes only LinkedTo_ID and leaves LinkedToID unchanged.
     */
    @JsonProperty("LinkedTo_ID")
    public void setLinkedTo_ID(String LinkedTo_ID) {
        this.LinkedTo_ID = LinkedTo_ID;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String CreatedBy_ID) {
        this.CreatedBy_ID = CreatedBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String LastUpdated) {
        this.LastUpdated = LastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String LastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = LastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String RecordTimeStamp) {
        this.RecordTimeStamp = RecordTimeStamp;
    }

    /**
     * The integer is stored as received; this class defines no meaning for its values.
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return MyState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer MyState) {
        this.MyState = MyState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }

    /**
     * RetrievalTimeStamp is a plain string like the other timestamps, so setting it records
     * nothing about when the record was actually fetched unless the caller supplies that value.
     */
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String RetrievalTimeStamp) {
        this.RetrievalTimeStamp = RetrievalTimeStamp;
    }

}
