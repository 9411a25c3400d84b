/*
 * Holds a table name, a start and end time, a last-synced time, an integer type, a primary flag
 * and a Long _id, with Joda-Time DateTime for the times. A record is filled either through setters
 * after the no-argument constructor or through the nested Builder, whose build() hands itself to
 * the private constructor. All fields are object types, so any value not set stays null.
 */
package com.jalvovex.core.model.auxilary;

import org.joda.time.DateTime;

public class SyncRecord {
    private Long _id;
    private String tableName;
    private DateTime startsAt;
    private DateTime endsAt;
    private DateTime lastSyncedOn;
    private Integer type;
    private Boolean isPrimary;

    public SyncRecord() {
    }

    /**
     * Reached only from Builder.build(); copies all seven builder fields, isPrimary by direct
     * assignment and the rest through the public setters.
     */
    private SyncRecord(Builder builder) {
        set_id(builder._id);
        setEndsAt(builder.endsAt);
        setStartsAt(builder.startsAt);
        isPrimary = builder.isPrimary;
        setLastSyncedOn(builder.lastSyncedOn);
        setType(builder.type);
        setTableName(builder.tableName);
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public DateTime getEndsAt() {
        return endsAt;
    }

    public void setEndsAt(DateTime endsAt) {
        this.endsAt = endsAt;
    }

    /**
     * The accessors for isPrimary are named getPrimary and setPrimary; the boxed Boolean is null
     * when never set, so unboxing it unchecked throws.
     */
    public Boolean getPrimary() {
        return isPrimary;
    }

    public void setPrimary(Boolean primary) {
        isPrimary = primary;
    }

    public DateTime getLastSyncedOn() {
        return lastSyncedOn;
    }

    public void setLastSyncedOn(DateTime lastSyncedOn) {
        this.lastSyncedOn = lastSyncedOn;
    }

    public DateTime getStartsAt() {
        return startsAt;
    }

    public void setStartsAt(DateTime startsAt) {
        this.startsAt = startsAt;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }



    /**
     * Each with method stores one value and returns the same builder for chaining; the builder
     * stays mutable, and each build() makes a new record from its current values, e.g. new
     * Builder().withTableName("t").withType(1).build() gives a record with those two fields set
     * and the other five null.
     */
    public static final class Builder {
        private Long _id;
        private DateTime endsAt;
        private DateTime startsAt;
        private Boolean isPrimary;
        private DateTime lastSyncedOn;
        private Integer type;
        private String tableName;

        public Builder with_id(Long val) {
            _id = val;
            return this;
        }

        public Builder withEndsAt(DateTime val) {
            endsAt = val;
            return this;
        }

        public Builder withStartsAt(DateTime val) {
            startsAt = val;
            return this;
        }

        public Builder withIsPrimary(Boolean val) {
            isPrimary = val;
            return this;
        }

        public Builder withLastSyncedOn(DateTime val) {
            lastSyncedOn = val;
            return this;
        }

        public Builder withType(Integer val) {
            type = val;
            return this;
        }

        public Builder withTableName(String val) {
            tableName = val;
            return this;
        }

        /**
         * A builder can be reused after this call, since build() copies its values and keeps no
         * link to the returned record.
         */
        public SyncRecord build() {
            return new SyncRecord(this);
        }
    }
}
