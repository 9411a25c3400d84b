/*
 * Maps one expense line of a cheque to and from JSON through Jackson, with each field bound to a
 * fixed capitalized key. The setters take values in as given and the getters hand them back
 * unchanged. Nothing in the class validates, parses or links fields. Identifiers, the amount and
 * every timestamp are plain Strings, and the two numeric codes are Integers. Fields left null are
 * omitted when the object is written.
 */
package com.jalvovex.core.ui.cheques.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unlike CheckModel there is no ignoreUnknown, so with Jackson's default settings an unrecognized
 * key in incoming JSON makes deserialization fail; a new server field needs a matching property
 * here first.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExpenseLineItem {

	@JsonProperty("CheckExpenseLineItem_ID")
	private String checkExpenseLineItem_ID;
	/**
	 * Uses the same "Check_ID" key as CheckModel, but nothing here requires the two values to
	 * agree.
	 */
	@JsonProperty("Check_ID")
	private String check_ID;
	/**
	 * "Account_ID"/"AccountID", "Entity_ID"/"EntityID" and "Class_ID"/"ClassID" are pairs of
	 * distinct keys held in separate fields, and filling one of a pair leaves the other null and
	 * omitted.
	 */
	@JsonProperty("Account_ID")
	private String account_ID;
	@JsonProperty("AccountID")
	private String accountID;
	@JsonProperty("AccountName")
	private String accountName;
	@JsonProperty("DisplayAccount")
	private String displayAccount;
	/**
	 * Held as a String, unlike CheckModel's Double amount, so the value is stored and written as
	 * text and a caller that totals lines must parse it.
	 */
	@JsonProperty("Amount")
	private String amount;
	@JsonProperty("Memo")
	private String memo;
	@JsonProperty("MemoPlainText")
	private String memoPlainText;
	@JsonProperty("Entity_ID")
	private String entity_ID;
	@JsonProperty("EntityID")
	private String entityID;
	/**
	 * An Integer code that is passed through without interpretation; a null stays null and is
	 * omitted from output.
	 */
	@JsonProperty("EntityType")
	private Integer entityType;
	@JsonProperty("Class_ID")
	private String class_ID;
	@JsonProperty("ClassID")
	private String classID;
	/**
	 * The creation, update, record and retrieval timestamps are all Strings with no parsing or
	 * ordering checks, so their format is whatever the source sent.
	 */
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
	 * An Integer kept exactly as received; no method here reads or changes it.
	 */
	@JsonProperty("MyState")
	private Integer myState;
	@JsonProperty("RetrievalTimeStamp")
	private String retrievalTimeStamp;

	/**
	 * Each accessor repeats its field's key, so the JSON name does not depend on method names that
	 * contain underscores or a differing case.
	 */
	@JsonProperty("CheckExpenseLineItem_ID")
	public String getCheckExpenseLineItem_ID() {
		return checkExpenseLineItem_ID;
	}

	@JsonProperty("CheckExpenseLineItem_ID")
	public void setCheckExpenseLineItem_ID(String checkExpenseLineItem_ID) {
		this.checkExpenseLineItem_ID = checkExpenseLineItem_ID;
	}

	@JsonProperty("Check_ID")
	public String getCheck_ID() {
		return check_ID;
	}

	@JsonProperty("Check_ID")
	public void setCheck_ID(String check_ID) {
		this.check_ID = check_ID;
	}

	@JsonProperty("Account_ID")
	public String getAccount_ID() {
		return account_ID;
	}

	@JsonProperty("Account_ID")
	public void setAccount_ID(String account_ID) {
		this.account_ID = account_ID;
	}

	@JsonProperty("AccountID")
	public String getAccountID() {
		return accountID;
	}

	@JsonProperty("AccountID")
	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	@JsonProperty("AccountName")
	public String getAccountName() {
		return accountName;
	}

	@JsonProperty("AccountName")
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	@JsonProperty("DisplayAccount")
	public String getDisplayAccount() {
		return displayAccount;
	}

	@JsonProperty("DisplayAccount")
	public void setDisplayAccount(String displayAccount) {
		this.displayAccount = displayAccount;
	}

	@JsonProperty("Amount")
	public String getAmount() {
		return amount;
	}

	@JsonProperty("Amount")
	public void setAmount(String amount) {
		this.amount = amount;
	}

	@JsonProperty("Memo")
	public String getMemo() {
		return memo;
	}

	@JsonProperty("Memo")
	public void setMemo(String memo) {
		this.memo = memo;
	}

	@JsonProperty("MemoPlainText")
	public String getMemoPlainText() {
		return memoPlainText;
	}

	@JsonProperty("MemoPlainText")
	public void setMemoPlainText(String memoPlainText) {
		this.memoPlainText = memoPlainText;
	}

	@JsonProperty("Entity_ID")
	public String getEntity_ID() {
		return entity_ID;
	}

	@JsonProperty("Entity_ID")
	public void setEntity_ID(String entity_ID) {
		this.entity_ID = entity_ID;
	}

	@JsonProperty("EntityID")
	public String getEntityID() {
		return entityID;
	}

	@JsonProperty("EntityID")
	public void setEntityID(String entityID) {
		this.entityID = entityID;
	}

	@JsonProperty("EntityType")
	public Integer getEntityType() {
		return entityType;
	}

	@JsonProperty("EntityType")
	public void setEntityType(Integer entityType) {
		this.entityType = entityType;
	}

	@JsonProperty("Class_ID")
	public String getClass_ID() {
		return class_ID;
	}

	@JsonProperty("Class_ID")
	public void setClass_ID(String class_ID) {
		this.class_ID = class_ID;
	}

	@JsonProperty("ClassID")
	public String getClassID() {
		return classID;
	}

	@JsonProperty("ClassID")
	public void setClassID(String classID) {
		this.classID = classID;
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

	/**
	 * Setters store the value as passed, with no trimming or checks, so an empty string is kept
	 * and written out, whereas null is omitted.
	 */
	@JsonProperty("RetrievalTimeStamp")
	public void setRetrievalTimeStamp(String retrievalTimeStamp) {
		this.retrievalTimeStamp = retrievalTimeStamp;
	}
}
