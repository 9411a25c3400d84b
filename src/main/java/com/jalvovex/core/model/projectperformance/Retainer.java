package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are ignored, and any of the nine amounts missing from the response stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Retainer implements Parcelable {
  /**
   * Must stay public, static, final and named CREATOR, because Android finds it by reflection when
   * reading a Retainer from a Parcel.
   */
  public static final Parcelable.Creator<Retainer> CREATOR = new Parcelable.Creator<Retainer>() {
    @Override
    public Retainer createFromParcel(Parcel source) {
      return new Retainer(source);
    }

    @Override
    public Retainer[] newArray(int size) {
      return new Retainer[size];
    }
  };
  /**
   * Fields and accessors carry the same JSON names. Keep the field and accessor annotations
   * identical, since differing names stop them from mapping to one property.
   */
  @JsonProperty("ClientRetainerUsed")
  private Double clientRetainerUsed;
  @JsonProperty("ProjectRetainerUsed")
  private Double projectRetainerUsed;
  @JsonProperty("ParentProjectRetainerUsed")
  private Double parentProjectRetainerUsed;
  @JsonProperty("ClientRetainerAvailable")
  private Double clientRetainerAvailable;
  @JsonProperty("ParentProjectRetainerAvailable")
  private Double parentProjectRetainerAvailable;
  @JsonProperty("ProjectRetainerAvailable")
  private Double projectRetainerAvailable;
  @JsonProperty("ClientRetainer")
  private Double clientRetainer;
  @JsonProperty("ProjectRetainer")
  private Double projectRetainer;
  @JsonProperty("ParentProjectRetainer")
  private Double parentProjectRetainer;

  /**
   * Gets client retainer used.
   *
   * @return the client retainer used
   */
  @JsonProperty("ClientRetainerUsed")
  public Double getClientRetainerUsed() {
    return clientRetainerUsed;
  }

  /**
   * Sets client retainer used.
   *
   * @param clientRetainerUsed the client retainer used
   */@JsonProperty("ClientRetainerUsed")
  public void setClientRetainerUsed(Double clientRetainerUsed) {
    this.clientRetainerUsed = clientRetainerUsed;
  }

  /**
   * Gets project retainer used.
   *
   * @return the project retainer used
   */@JsonProperty("ProjectRetainerUsed")
  public Double getProjectRetainerUsed() {
    return projectRetainerUsed;
  }

  /**
   * Sets project retainer used.
   *
   * @param projectRetainerUsed the project retainer used
   */@JsonProperty("ProjectRetainerUsed")
  public void setProjectRetainerUsed(Double projectRetainerUsed) {
    this.projectRetainerUsed = projectRetainerUsed;
  }

  /**
   * Gets parent project retainer used.
   *
   * @return the parent project retainer used
   */@JsonProperty("ParentProjectRetainerUsed")
  public Double getParentProjectRetainerUsed() {
    return parentProjectRetainerUsed;
  }

  /**
   * Sets parent project retainer used.
   *
   * @param parentProjectRetainerUsed the parent project retainer used
   */@JsonProperty("ParentProjectRetainerUsed")
  public void setParentProjectRetainerUsed(Double parentProjectRetainerUsed) {
    this.parentProjectRetainerUsed = parentProjectRetainerUsed;
  }

  /**
   * Gets client retainer available.
   *
   * @return the client retainer available
   */@JsonProperty("ClientRetainerAvailable")
  public Double getClientRetainerAvailable() {
    return clientRetainerAvailable;
  }

  /**
   * Sets client retainer available.
   *
   * @param clientRetainerAvailable the client retainer available
   */@JsonProperty("ClientRetainerAvailable")
  public void setClientRetainerAvailable(Double clientRetainerAvailable) {
    this.clientRetainerAvailable = clientRetainerAvailable;
  }

  /**
   * Gets parent project retainer available.
   *
   * @return the parent project retainer available
   */@JsonProperty("ParentProjectRetainerAvailable")
  public Double getParentProjectRetainerAvailable() {
    return parentProjectRetainerAvailable;
  }

  /**
   * Sets parent project retainer available.
   *
   * @param parentProjectRetainerAvailable the parent project retainer available
   */@JsonProperty("ParentProjectRetainerAvailable")
  public void setParentProjectRetainerAvailable(Double parentProjectRetainerAvailable) {
    this.parentProjectRetainerAvailable = parentProjectRetainerAvailable;
  }

  /**
   * Gets project retainer available.
   *
   * @return the project retainer available
   */@JsonProperty("ProjectRetainerAvailable")
  public Double getProjectRetainerAvailable() {
    return projectRetainerAvailable;
  }

  /**
   * Sets project retainer available.
   *
   * @param projectRetainerAvailable the project retainer available
   */@JsonProperty("ProjectRetainerAvailable")
  public void setProjectRetainerAvailable(Double projectRetainerAvailable) {
    this.projectRetainerAvailable = projectRetainerAvailable;
  }

  /**
   * Gets client retainer.
   *
   * @return the client retainer
   */@JsonProperty("ClientRetainer")
  public Double getClientRetainer() {
    return clientRetainer;
  }

  /**
   * Sets client retainer.
   *
   * @param clientRetainer the client retainer
   */@JsonProperty("ClientRetainer")
  public void setClientRetainer(Double clientRetainer) {
    this.clientRetainer = clientRetainer;
  }

  /**
   * Gets project retainer.
   *
   * @return the project retainer
   */@JsonProperty("ProjectRetainer")
  public Double getProjectRetainer() {
    return projectRetainer;
  }

  /**
   * Sets project retainer.
   *
   * @param projectRetainer the project retainer
   */@JsonProperty("ProjectRetainer")
  public void setProjectRetainer(Double projectRetainer) {
    this.projectRetainer = projectRetainer;
  }

  /**
   * Gets parent project retainer.
   *
   * @return the parent project retainer
   */@JsonProperty("ParentProjectRetainer")
  public Double getParentProjectRetainer() {
    return parentProjectRetainer;
  }

  /**
   * Sets parent project retainer.
   *
   * @param parentProjectRetainer the parent project retainer
   */@JsonProperty("ParentProjectRetainer")
  public void setParentProjectRetainer(Double parentProjectRetainer) {
    this.parentProjectRetainer = parentProjectRetainer;
  }

  @Override
  public int describeContents() {
    // No file descriptors are held, so this returns 0.
    return 0;
  }

  /**
   * Nine nullable Doubles are written by position, with no names. The Parcel constructor reads
   * them back in this exact order, so any change here must be made there too.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each writeValue stores a type tag ahead of the number, so a null amount comes back as null
    // rather than 0.
    dest.writeValue(this.clientRetainerUsed);
    dest.writeValue(this.projectRetainerUsed);
    dest.writeValue(this.parentProjectRetainerUsed);
    // The three available amounts go client, parent project, project, which is not the order of
    // the used amounts above. The constructor follows this same order, so reorder neither side
    // alone.
    dest.writeValue(this.clientRetainerAvailable);
    dest.writeValue(this.parentProjectRetainerAvailable);
    dest.writeValue(this.projectRetainerAvailable);
    dest.writeValue(this.clientRetainer);
    dest.writeValue(this.projectRetainer);
    dest.writeValue(this.parentProjectRetainer);
  }

  /**
   * Instantiates a new Retainer.
   */
  public Retainer() {
  }

  /**
   * Instantiates a new Retainer.
   *
   * @param source the source
   */
  protected Retainer(Parcel source) {
    // Mirrors writeToParcel position for position. A missing or extra read here shifts every later
    // amount onto the wrong field.
    this.clientRetainerUsed = (Double) source.readValue(Double.class.getClassLoader());
    this.projectRetainerUsed = (Double) source.readValue(Double.class.getClassLoader());
    this.parentProjectRetainerUsed = (Double) source.readValue(Double.class.getClassLoader());
    // Same client, parent project, project order as the writes for the available amounts.
    this.clientRetainerAvailable = (Double) source.readValue(Double.class.getClassLoader());
    this.parentProjectRetainerAvailable = (Double) source.readValue(Double.class.getClassLoader());
    this.projectRetainerAvailable = (Double) source.readValue(Double.class.getClassLoader());
    this.clientRetainer = (Double) source.readValue(Double.class.getClassLoader());
    this.projectRetainer = (Double) source.readValue(Double.class.getClassLoader());
    this.parentProjectRetainer = (Double) source.readValue(Double.class.getClassLoader());
  }
}
