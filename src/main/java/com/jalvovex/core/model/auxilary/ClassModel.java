/*
 * Holds one class record with Jackson bindings for its capitalized JSON keys, plus a local numeric
 * _id that never appears in JSON. Each JSON-bound property has a getter, a setter and a
 * with-method. Each with-method assigns the field on this same instance and returns it, so calls
 * can be chained while a record is built. IsActive and MyState are primitives, so an absent key
 * leaves them false and 0 instead of null.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in the payload are skipped on read and are lost when the object is written back.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClassModel {

	@JsonProperty("Class_ID")
	private String Class_ID;
	@JsonProperty("Name")
	private String Name;
	/**
	 * Because this is a primitive boolean, a missing IsActive key reads as false and cannot be
	 * told apart from an explicit false.
	 */
	@JsonProperty("IsActive")
	private boolean IsActive;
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
	@JsonProperty("MyState")
	private int MyState;
	@JsonProperty("RetrievalTimeStamp")
	private String RetrievalTimeStamp;

	@JsonIgnore
	private Long _id;

	@JsonIgnore
	public Long get_id() {
		return _id;
	}

	@JsonIgnore
	public void set_id(Long _id) {
		this._id = _id;
	}

	@JsonProperty("Class_ID")
	public String getClass_ID() {
		return Class_ID;
	}

	@JsonProperty("Class_ID")
	public void setClass_ID(String Class_ID) {
		this.Class_ID = Class_ID;
	}

	/**
	 * Mutates this instance and returns it rather than a copy. Chaining on a shared instance
	 * therefore changes it for every holder of that reference.
	 */
	public ClassModel withClass_ID(String Class_ID) {
		this.Class_ID = Class_ID;
		return this;
	}

	@JsonProperty("Name")
	public String getName() {
		return Name;
	}

	/**
	 * The parameter is named ClassName but writes Name. setName and withClassName both target this
	 * one field, which is bound to the Name key.
	 */
	@JsonProperty("Name")
	public void setName(String ClassName) {
		this.Name = ClassName;
	}

	public ClassModel withClassName(String ClassName) {
		this.Name = ClassName;
		return this;
	}

	/**
	 * By default Jackson would map a getter named isActive to the key active. The annotation keeps
	 * it on IsActive, so reads and writes use the same key.
	 */
	@JsonProperty("IsActive")
	public boolean isActive() {
		return IsActive;
	}

	@JsonProperty("IsActive")
	public void setIsActive(boolean IsActive) {
		this.IsActive = IsActive;
	}

	public ClassModel withIsActive(boolean IsActive) {
		this.IsActive = IsActive;
		return this;
	}

	@JsonProperty("CreatedOn")
	public String getCreatedOn() {
		return CreatedOn;
	}

	@JsonProperty("CreatedOn")
	public void setCreatedOn(String CreatedOn) {
		this.CreatedOn = CreatedOn;
	}

	public ClassModel withCreatedOn(String CreatedOn) {
		this.CreatedOn = CreatedOn;
		return this;
	}

	@JsonProperty("CreatedBy_ID")
	public String getCreatedBy_ID() {
		return CreatedBy_ID;
	}

	@JsonProperty("CreatedBy_ID")
	public void setCreatedBy_ID(String CreatedBy_ID) {
		this.CreatedBy_ID = CreatedBy_ID;
	}

	public ClassModel withCreatedBy_ID(String CreatedBy_ID) {
		this.CreatedBy_ID = CreatedBy_ID;
		return this;
	}

	@JsonProperty("LastUpdated")
	public String getLastUpdated() {
		return LastUpdated;
	}

	@JsonProperty("LastUpdated")
	public void setLastUpdated(String LastUpdated) {
		this.LastUpdated = LastUpdated;
	}

	public ClassModel withLastUpdated(String LastUpdated) {
		this.LastUpdated = LastUpdated;
		return this;
	}

	@JsonProperty("LastUpdatedBy_ID")
	public String getLastUpdatedBy_ID() {
		return LastUpdatedBy_ID;
	}

	@JsonProperty("LastUpdatedBy_ID")
	public void setLastUpdatedBy_ID(String LastUpdatedBy_ID) {
		this.LastUpdatedBy_ID = LastUpdatedBy_ID;
	}

	public ClassModel withLastUpdatedBy_ID(String LastUpdatedBy_ID) {
		this.LastUpdatedBy_ID = LastUpdatedBy_ID;
		return this;
	}

	@JsonProperty("RecordTimeStamp")
	public String getRecordTimeStamp() {
		return RecordTimeStamp;
	}

	@JsonProperty("RecordTimeStamp")
	public void setRecordTimeStamp(String RecordTimeStamp) {
		this.RecordTimeStamp = RecordTimeStamp;
	}

	public ClassModel withRecordTimeStamp(String RecordTimeStamp) {
		this.RecordTimeStamp = RecordTimeStamp;
		return this;
	}

	/**
	 * Returns 0 when MyState was absent, because the field is a primitive int rather than a
	 * nullable Integer.
	 */
	@JsonProperty("MyState")
	public int getMyState() {
		return MyState;
	}

	@JsonProperty("MyState")
	public void setMyState(int MyState) {
		this.MyState = MyState;
	}

	public ClassModel withMyState(int MyState) {
		this.MyState = MyState;
		return this;
	}

	@JsonProperty("RetrievalTimeStamp")
	public String getRetrievalTimeStamp() {
		return RetrievalTimeStamp;
	}

	@JsonProperty("RetrievalTimeStamp")
	public void setRetrievalTimeStamp(String RetrievalTimeStamp) {
		this.RetrievalTimeStamp = RetrievalTimeStamp;
	}

	public ClassModel withRetrievalTimeStamp(String RetrievalTimeStamp) {
		this.RetrievalTimeStamp = RetrievalTimeStamp;
		return this;
	}

}
