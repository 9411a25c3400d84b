package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * The type Base model.
 */
public class BaseModel {
    /**
     * This local primary key is kept out of JSON. It is a primitive, so it is 0 until set.
     */
    @JsonIgnore
    protected long _id;

    /**
     * Gets primary key.
     *
     * @return the id
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    /**
     * Sets primary key.
     *
     * @param _id the id
     */
    @JsonIgnore
    public void set_id(Long _id) {
        // A null argument throws NullPointerException when it is unboxed.
        this._id = _id;
    }
}
