/*
 * Holds one account record that Jackson reads from and writes to JSON, with each field tied to a
 * fixed capitalised JSON key by its annotation. Keys that are not declared here are dropped on
 * read. Every field has a plain getter and setter, and most also have a with-prefixed setter that
 * changes this same object and returns it, so several assignments can be chained. Two members, _id
 * and SubAccountList, are kept out of JSON and exist only in memory. No method validates, converts
 * or links one field to another.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in an incoming payload are skipped instead of failing the read, so extra keys do
 * not break deserialisation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountModel {

    /**
     * If a payload omits a primitive field such as this int, it keeps 0, and the boolean fields
     * keep false, so a missing value cannot be told apart from a real zero or false.
     * RunningBalance is the only JSON-mapped number that is boxed and can therefore stay null.
     */
    @JsonProperty("AccountLevel")
    private int AccountLevel;    @JsonProperty("AccountPoolList_ID")
    private String AccountPoolList_ID;

    /**
     * This field and the other dates and timestamps are kept as raw strings exactly as received.
     * Nothing in this class parses or formats them, so callers must handle the format themselves.
     */
    @JsonProperty("CreatedOn")
    private String CreatedOn;    @JsonProperty("CreatedBy_ID")
    private String CreatedBy_ID;

    @JsonProperty("LastUpdatedBy_ID")
    private String LastUpdatedBy_ID;    @JsonProperty("LastUpdated")
    private String LastUpdated;

    @JsonProperty("RecordTimeStamp")
    private String RecordTimeStamp;    @JsonProperty("MyState")
    private int MyState;

    @JsonProperty("RetrievalTimeStamp")
    private String RetrievalTimeStamp;

    @JsonProperty("CardNumber")
    private String CardNumber;
    /**
     * Held apart from AccountPoolList_ID under its own key. The two are never synchronised here,
     * so a payload may fill either, both or neither, and readers must choose which one to trust.
     */
    @JsonProperty("AccountPoolListID")
    private String AccountPoolListID;
    @JsonProperty("IsParent")
    private boolean IsParent;

    @JsonProperty("HasTransactions")
    private boolean HasTransactions;
    @JsonProperty("DisplayAccount")
    private String DisplayAccount;

    @JsonProperty("Parent_ID")
    private String Parent_ID;

    /**
     * Separate from Parent_ID under its own key, and nothing here copies one into the other.
     */
    @JsonProperty("ParentID")
    private String ParentID;

    /**
     * Balances are binary doubles, so arithmetic on them is inexact; for example, 0.1 + 0.2 gives
     * 0.30000000000000004 rather than 0.3.
     */
    @JsonProperty("OpeningBalance")
    private double OpeningBalance;

    @JsonProperty("OpeningDate")
    private String OpeningDate;

    @JsonProperty("IsActive")
    private boolean IsActive;

    @JsonProperty("IsSystemType")
    private boolean IsSystemType;

    @JsonProperty("LastJournalEntryNumber")
    private String LastJournalEntryNumber;

    @JsonProperty("ExcludeFromBalanceSheet")
    private boolean ExcludeFromBalanceSheet;

    /**
     * Excluded from JSON in both directions, so it is never read from or written to a payload. It
     * is set only through set_id and stays null until then.
     */
    @JsonIgnore
    private Long _id;

    /**
     * Boxed, unlike Balance and OpeningBalance, so it stays null when the payload omits the key or
     * sends null.
     */
    @JsonProperty("RunningBalance")
    private Double RunningBalance;

    @JsonProperty("HasAPEntries")
    private boolean HasAPEntries;

    @JsonProperty("Account_ID")
    private String Account_ID;

    /**
     * Independent of Account_ID, the same way ParentID and Parent_ID are kept apart.
     */
    @JsonProperty("AccountID")
    private String AccountID;

    @JsonProperty("AccountType_ID")
    private String AccountType_ID;

    /**
     * A numeric key that is separate from the string AccountType_ID and from AccountTypeName. No
     * code here derives one from another.
     */
    @JsonProperty("AccountType")
    private int AccountType;

    @JsonProperty("AccountTypeName")
    private String AccountTypeName;

    @JsonProperty("Name")
    private String Name;

    @JsonProperty("Description")
    private String Description;

    @JsonProperty("Balance")
    private double Balance;

    /**
     * Excluded from JSON, so it holds only what callers put in through its setters and is lost on
     * a JSON round trip.
     */
    @JsonIgnore
    private String SubAccountList;

    /**
     * The ignore mark sits on the accessors as well as the field, so Jackson cannot pick the
     * property up through the get/set pair.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("Parent_ID")
    public String getParent_ID() {
        return Parent_ID;
    }    @JsonProperty("Parent_ID")
    public void setParent_ID(String Parent_ID) {
        // Like every setter here, this stores the argument as given, including null, with no
        // checks.
        this.Parent_ID = Parent_ID;
    }

    /**
     * Changes this instance, not a copy, and returns it. For example, new
     * AccountModel().withParent_ID(p).withName(n) yields one object with both fields set.
     */
    public AccountModel withParent_ID(String Parent_ID) {
        this.Parent_ID = Parent_ID;
        return this;
    }

    @JsonProperty("ParentID")
    public String getParentID() {
        return ParentID;
    }    @JsonProperty("ParentID")
    public void setParentID(String ParentID) {
        this.ParentID = ParentID;
    }

    public AccountModel withParentID(String ParentID) {
        this.ParentID = ParentID;
        return this;
    }

    @JsonProperty("OpeningBalance")
    public double getOpeningBalance() {
        return OpeningBalance;
    }    @JsonProperty("OpeningBalance")
    public void setOpeningBalance(double OpeningBalance) {
        this.OpeningBalance = OpeningBalance;
    }

    public AccountModel withOpeningBalance(double OpeningBalance) {
        this.OpeningBalance = OpeningBalance;
        return this;
    }

    @JsonProperty("OpeningDate")
    public String getOpeningDate() {
        return OpeningDate;
    }    @JsonProperty("OpeningDate")
    public void setOpeningDate(String OpeningDate) {
        this.OpeningDate = OpeningDate;
    }

    public AccountModel withOpeningDate(String OpeningDate) {
        this.OpeningDate = OpeningDate;
        return this;
    }

    /**
     * Named isActive instead of following the isIsX pattern of its neighbours. The annotation
     * still binds it to the IsActive key, so the Java name does not change the JSON.
     */
    @JsonProperty("IsActive")
    public boolean isActive() {
        return IsActive;
    }    @JsonProperty("IsActive")
    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public AccountModel withIsActive(boolean IsActive) {
        this.IsActive = IsActive;
        return this;
    }

    @JsonProperty("IsSystemType")
    public boolean isIsSystemType() {
        return IsSystemType;
    }    @JsonProperty("IsSystemType")
    public void setIsSystemType(boolean IsSystemType) {
        this.IsSystemType = IsSystemType;
    }

    public AccountModel withIsSystemType(boolean IsSystemType) {
        this.IsSystemType = IsSystemType;
        return this;
    }

    @JsonProperty("LastJournalEntryNumber")
    public String getLastJournalEntryNumber() {
        return LastJournalEntryNumber;
    }    @JsonProperty("LastJournalEntryNumber")
    public void setLastJournalEntryNumber(String LastJournalEntryNumber) {
        this.LastJournalEntryNumber = LastJournalEntryNumber;
    }

    public AccountModel withLastJournalEntryNumber(String LastJournalEntryNumber) {
        this.LastJournalEntryNumber = LastJournalEntryNumber;
        return this;
    }

    @JsonProperty("AccountLevel")
    public int getAccountLevel() {
        return AccountLevel;
    }    @JsonProperty("AccountLevel")
    public void setAccountLevel(int AccountLevel) {
        this.AccountLevel = AccountLevel;
    }

    public AccountModel withAccountLevel(int AccountLevel) {
        this.AccountLevel = AccountLevel;
        return this;
    }

    @JsonProperty("ExcludeFromBalanceSheet")
    public boolean isExcludeFromBalanceSheet() {
        return ExcludeFromBalanceSheet;
    }    @JsonProperty("ExcludeFromBalanceSheet")
    public void setExcludeFromBalanceSheet(boolean ExcludeFromBalanceSheet) {
        this.ExcludeFromBalanceSheet = ExcludeFromBalanceSheet;
    }

    public AccountModel withExcludeFromBalanceSheet(boolean ExcludeFromBalanceSheet) {
        this.ExcludeFromBalanceSheet = ExcludeFromBalanceSheet;
        return this;
    }

    @JsonProperty("AccountPoolList_ID")
    public String getAccountPoolList_ID() {
        return AccountPoolList_ID;
    }    @JsonProperty("AccountPoolList_ID")
    public void setAccountPoolList_ID(String AccountPoolList_ID) {
        this.AccountPoolList_ID = AccountPoolList_ID;
    }

    public AccountModel withAccountPoolList_ID(String AccountPoolList_ID) {
        this.AccountPoolList_ID = AccountPoolList_ID;
        return this;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }    @JsonProperty("CreatedOn")
    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public AccountModel withCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
        return this;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String CreatedBy_ID) {
        this.CreatedBy_ID = CreatedBy_ID;
    }

    public AccountModel withCreatedBy_ID(String CreatedBy_ID) {
        this.CreatedBy_ID = CreatedBy_ID;
        return this;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String LastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = LastUpdatedBy_ID;
    }

    public AccountModel withLastUpdatedBy_ID(String LastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = LastUpdatedBy_ID;
        return this;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }    @JsonProperty("LastUpdated")
    public void setLastUpdated(String LastUpdated) {
        this.LastUpdated = LastUpdated;
    }

    public AccountModel withLastUpdated(String LastUpdated) {
        this.LastUpdated = LastUpdated;
        return this;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String RecordTimeStamp) {
        this.RecordTimeStamp = RecordTimeStamp;
    }

    public AccountModel withRecordTimeStamp(String RecordTimeStamp) {
        this.RecordTimeStamp = RecordTimeStamp;
        return this;
    }

    @JsonProperty("MyState")
    public int getMyState() {
        return MyState;
    }    @JsonProperty("MyState")
    public void setMyState(int MyState) {
        this.MyState = MyState;
    }

    public AccountModel withMyState(int MyState) {
        this.MyState = MyState;
        return this;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String RetrievalTimeStamp) {
        this.RetrievalTimeStamp = RetrievalTimeStamp;
    }

    public AccountModel withRetrievalTimeStamp(String RetrievalTimeStamp) {
        this.RetrievalTimeStamp = RetrievalTimeStamp;
        return this;
    }

    @JsonProperty("CardNumber")
    public String getCardNumber() {
        return CardNumber;
    }    @JsonProperty("CardNumber")
    public void setCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
    }

    public AccountModel withCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
        return this;
    }

    @JsonProperty("AccountPoolListID")
    public String getAccountPoolListID() {
        return AccountPoolListID;
    }    @JsonProperty("AccountPoolListID")
    public void setAccountPoolListID(String AccountPoolListID) {
        this.AccountPoolListID = AccountPoolListID;
    }

    public AccountModel withAccountPoolListID(String AccountPoolListID) {
        this.AccountPoolListID = AccountPoolListID;
        return this;
    }

    @JsonProperty("IsParent")
    public boolean isIsParent() {
        return IsParent;
    }    @JsonProperty("IsParent")
    public void setIsParent(boolean IsParent) {
        this.IsParent = IsParent;
    }

    public AccountModel withIsParent(boolean IsParent) {
        this.IsParent = IsParent;
        return this;
    }

    @JsonProperty("HasTransactions")
    public boolean isHasTransactions() {
        return HasTransactions;
    }    @JsonProperty("HasTransactions")
    public void setHasTransactions(boolean HasTransactions) {
        this.HasTransactions = HasTransactions;
    }

    public AccountModel withHasTransactions(boolean HasTransactions) {
        this.HasTransactions = HasTransactions;
        return this;
    }


    @JsonIgnore
    public String getSubAccountList() {
        return SubAccountList;
    }

    @JsonIgnore
    public void setSubAccountList(String subAccountList) {
        this.SubAccountList = subAccountList;
    }

    /**
     * Sets the in-memory value even though it never reaches JSON.
     */
    public AccountModel withSubAccountList(String subAccountList) {
        this.SubAccountList = subAccountList;
        return this;
    }

    /**
     * May return null. A caller that assigns this to a primitive double will throw
     * NullPointerException on unboxing.
     */
    @JsonProperty("RunningBalance")
    public Double getRunningBalance() {
        return RunningBalance;
    }

    @JsonProperty("RunningBalance")
    public void setRunningBalance(Double RunningBalance) {
        this.RunningBalance = RunningBalance;
    }

    /**
     * Takes a primitive that is autoboxed, so unlike setRunningBalance(Double) it can never clear
     * the value back to null.
     */
    public AccountModel withRunningBalance(double RunningBalance) {
        this.RunningBalance = RunningBalance;
        return this;
    }

    @JsonProperty("HasAPEntries")
    public boolean isHasAPEntries() {
        return HasAPEntries;
    }

    @JsonProperty("HasAPEntries")
    public void setHasAPEntries(boolean HasAPEntries) {
        this.HasAPEntries = HasAPEntries;
    }

    public AccountModel withHasAPEntries(boolean HasAPEntries) {
        this.HasAPEntries = HasAPEntries;
        return this;
    }

    @JsonProperty("Account_ID")
    public String getAccount_ID() {
        return Account_ID;
    }

    @JsonProperty("Account_ID")
    public void setAccount_ID(String Account_ID) {
        this.Account_ID = Account_ID;
    }

    public AccountModel withAccount_ID(String Account_ID) {
        this.Account_ID = Account_ID;
        return this;
    }

    @JsonProperty("AccountID")
    public String getAccountID() {
        return AccountID;
    }

    @JsonProperty("AccountID")
    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    public AccountModel withAccountID(String AccountID) {
        this.AccountID = AccountID;
        return this;
    }

    @JsonProperty("AccountType_ID")
    public String getAccountType_ID() {
        return AccountType_ID;
    }

    @JsonProperty("AccountType_ID")
    public void setAccountType_ID(String AccountType_ID) {
        this.AccountType_ID = AccountType_ID;
    }

    public AccountModel withAccountType_ID(String AccountType_ID) {
        this.AccountType_ID = AccountType_ID;
        return this;
    }

    @JsonProperty("AccountType")
    public int getAccountType() {
        return AccountType;
    }

    @JsonProperty("AccountType")
    public void setAccountType(int AccountType) {
        this.AccountType = AccountType;
    }

    public AccountModel withAccountType(int AccountType) {
        this.AccountType = AccountType;
        return this;
    }

    @JsonProperty("AccountTypeName")
    public String getAccountTypeName() {
        return AccountTypeName;
    }

    @JsonProperty("AccountTypeName")
    public void setAccountTypeName(String AccountTypeName) {
        this.AccountTypeName = AccountTypeName;
    }

    public AccountModel withAccountTypeName(String AccountTypeName) {
        this.AccountTypeName = AccountTypeName;
        return this;
    }

    @JsonProperty("Name")
    public String getName() {
        return Name;
    }

    @JsonProperty("Name")
    public void setName(String Name) {
        this.Name = Name;
    }

    public AccountModel withName(String Name) {
        this.Name = Name;
        return this;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return Description;
    }

    @JsonProperty("Description")
    public void setDescription(String Description) {
        this.Description = Description;
    }

    public AccountModel withDescription(String Description) {
        this.Description = Description;
        return this;
    }

    /**
     * Returns 0.0 when the payload had no Balance key, the same as for a true zero balance.
     */
    @JsonProperty("Balance")
    public double getBalance() {
        return Balance;
    }

    @JsonProperty("Balance")
    public void setBalance(double Balance) {
        this.Balance = Balance;
    }

    public AccountModel withBalance(double Balance) {
        this.Balance = Balance;
        return this;
    }

    /**
     * Apart from _id, these are the only accessors with no with-prefixed chaining form.
     */
    public String getDisplayAccount() {
        return DisplayAccount;
    }

    public void setDisplayAccount(String displayAccount) {
        this.DisplayAccount = displayAccount;
    }
}
