/*
 * Holds four values set once in the constructor and read back through getters: a compound response
 * model, a table name, a class object and a message-list type. There are no setters, so after
 * construction these values change only through reflection.
 */
package com.jalvovex.core.poseidon.sync.services;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.CompoundResponseModel;

public class InitialResponse {
    private CompoundResponseModel compoundResponseModel;
    private String tableName;
    /**
     * Raw Class, so any class can be stored and getExpectedArrayClass hands it back with no
     * compile-time type.
     */
    private Class expectedArrayClass;
    private Enums.MessageListType messageListType;


    public InitialResponse(CompoundResponseModel compoundResponseModel,
                           String tableName, Class expectedArrayClass,
                           Enums.MessageListType messageListType) {

        this.compoundResponseModel = compoundResponseModel;
        this.tableName = tableName;
        this.expectedArrayClass = expectedArrayClass;
        this.messageListType = messageListType;
    }

    /**
     * The annotation only silences unused-member warnings and has no effect at run time.
     */
    @SuppressWarnings("unused")
    public CompoundResponseModel getCompoundResponseModel() {
        return compoundResponseModel;
    }

    public String getTableName() {
        return tableName;
    }

    public Class getExpectedArrayClass() { return expectedArrayClass;}

    @SuppressWarnings("unused")
    public Enums.MessageListType getMessageListType() { return messageListType; }
}
