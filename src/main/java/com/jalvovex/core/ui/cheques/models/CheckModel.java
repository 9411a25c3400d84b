/*
 * Maps one cheque record to and from JSON through Jackson, with each field bound to a fixed
 * capitalized key such as "Payee_ID" or "CheckDate". Jackson fills the fields through the
 * annotated setters when reading and reads them through the getters when writing. No method checks
 * or converts a value. Every field uses a wrapper or String type, so a key missing from the input
 * stays null and is left out of the output.
 */
package com.jalvovex.core.ui.cheques.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in incoming JSON are skipped rather than failing the read, and any field still null
 * is omitted when the object is written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CheckModel {

	/**
	 * "Payee_ID" and "PayeeID" are two separate keys kept in two fields, and setting one never
	 * changes the other, so a caller must fill the key the other side reads.
	 */
	@JsonProperty("Payee_ID")
	private String payee_ID;
	@JsonProperty("Amount")
	private Double amount;
	@JsonProperty("PayeeID")
	private String payeeID;
	@JsonProperty("CheckMemo")
	private String checkMemo;
	@JsonProperty("CheckMemoPlainText")
	private String checkMemoPlainText;
	@JsonProperty("Check_ID")
	private String check_ID;
	@JsonProperty("DisplayAccount")
	private String displayAccount;
	@JsonProperty("PayeeFullName")
	private String payeeFullName;
	@JsonProperty("CheckNumber")
	private String checkNumber;
	@JsonProperty("CheckDate")
	private String checkDate;
	@JsonProperty("IsBillPayment")
	private Boolean isBillPayment;
	@JsonProperty("Attachments")
	private Integer attachments;
	@JsonProperty("CloudFeedLinked")
	private Boolean cloudFeedLinked;

	/**
	 * Each accessor repeats its field's key, so the JSON name does not depend on method names such
	 * as getPayee_ID or getIsBillPayment.
	 */
	@JsonProperty("Payee_ID")
	public String getPayee_ID() {
		return payee_ID;
	}

	@JsonProperty("Payee_ID")
	public void setPayee_ID(String payee_ID) {
		this.payee_ID = payee_ID;
	}

	@JsonProperty("Amount")
	public Double getAmount() {
		return amount;
	}

	@JsonProperty("Amount")
	public void setAmount(Double amount) {
		this.amount = amount;
	}

	@JsonProperty("PayeeID")
	public String getPayeeID() {
		return payeeID;
	}

	@JsonProperty("PayeeID")
	public void setPayeeID(String payeeID) {
		this.payeeID = payeeID;
	}

	@JsonProperty("CheckMemo")
	public String getCheckMemo() {
		return checkMemo;
	}

	@JsonProperty("CheckMemo")
	public void setCheckMemo(String checkMemo) {
		this.checkMemo = checkMemo;
	}

	@JsonProperty("CheckMemoPlainText")
	public String getCheckMemoPlainText() {
		return checkMemoPlainText;
	}

	@JsonProperty("CheckMemoPlainText")
	public void setCheckMemoPlainText(String checkMemoPlainText) {
		this.checkMemoPlainText = checkMemoPlainText;
	}

	@JsonProperty("Check_ID")
	public String getCheck_ID() {
		return check_ID;
	}

	@JsonProperty("Check_ID")
	public void setCheck_ID(String check_ID) {
		this.check_ID = check_ID;
	}

	@JsonProperty("DisplayAccount")
	public String getDisplayAccount() {
		return displayAccount;
	}

	@JsonProperty("DisplayAccount")
	public void setDisplayAccount(String displayAccount) {
		this.displayAccount = displayAccount;
	}

	@JsonProperty("PayeeFullName")
	public String getPayeeFullName() {
		return payeeFullName;
	}

	@JsonProperty("PayeeFullName")
	public void setPayeeFullName(String payeeFullName) {
		this.payeeFullName = payeeFullName;
	}

	@JsonProperty("CheckNumber")
	public String getCheckNumber() {
		return checkNumber;
	}

	@JsonProperty("CheckNumber")
	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	@JsonProperty("CheckDate")
	public String getCheckDate() {
		return checkDate;
	}

	@JsonProperty("CheckDate")
	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	@JsonProperty("IsBillPayment")
	public Boolean getIsBillPayment() {
		return isBillPayment;
	}

	@JsonProperty("IsBillPayment")
	public void setIsBillPayment(Boolean isBillPayment) {
		this.isBillPayment = isBillPayment;
	}

	@JsonProperty("Attachments")
	public Integer getAttachments() {
		return attachments;
	}

	@JsonProperty("Attachments")
	public void setAttachments(Integer attachments) {
		this.attachments = attachments;
	}

	@JsonProperty("CloudFeedLinked")
	public Boolean getCloudFeedLinked() {
		return cloudFeedLinked;
	}

	@JsonProperty("CloudFeedLinked")
	public void setCloudFeedLinked(Boolean cloudFeedLinked) {
		this.cloudFeedLinked = cloudFeedLinked;
	}
}
