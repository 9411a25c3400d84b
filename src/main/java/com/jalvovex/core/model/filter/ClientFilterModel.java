/*
 * Collects optional client filter criteria: a set of integer statuses, a set of manager ID strings
 * and a lower-bound date. It turns each one into a SQL WHERE fragment with ? placeholders and a
 * matching argument list. Each make...WhereClause call must be paired with its make...Args or
 * makeClientSinceArg call, because the placeholder count equals the number of values. Set getters
 * lazily create empty sets, so the checks and builders never meet a null set, even after a setter
 * stores null. Fragments carry no AND, so the caller joins them.
 */
package com.jalvovex.core.model.filter;

import com.jalvovex.core.global.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import org.joda.time.DateTime;

public class ClientFilterModel implements Serializable {

    private HashSet<Integer> statuses;
    private DateTime clientSince;
    private HashSet<String> managerGuids;

    /**
     * Null and a filter with no statuses, no manager IDs and no date both count as empty. Calling
     * the getters here also creates any null sets as a side effect.
     */
    public static boolean isEmptyOrNull(ClientFilterModel filterData) {
        if (filterData == null) {
            return true;
        }
        return filterData.getStatuses().isEmpty() && filterData.getClientSince() == null && filterData.getManagerGuids().isEmpty();
    }

    public boolean hasStatuses() {
        return !getStatuses().isEmpty();
    }

    public boolean hasManagerGuids() {
        return !getManagerGuids().isEmpty();
    }

    public boolean hasClientSince() {
        return getClientSince() != null;
    }

    public DateTime getClientSince() {
        return clientSince;
    }

    public void setClientSince(DateTime clientSince) {
        this.clientSince = clientSince;
    }

    /**
     * The set is created on first access, so a caller can add to the returned set directly and the
     * change stays in this model.
     */
    public HashSet<String> getManagerGuids() {
        if (managerGuids == null) {
            managerGuids = new HashSet<>();
        }
        return managerGuids;
    }

    /**
     * Stores the given reference as is. A null here is replaced by a fresh empty set on the next
     * get or add.
     */
    public void setManagerGuids(HashSet<String> managerGuids) {
        this.managerGuids = managerGuids;
    }

    public HashSet<Integer> getStatuses() {
        if (statuses == null) {
            statuses = new HashSet<>();
        }
        return statuses;
    }

    public void setStatuses(HashSet<Integer> statuses) {
        this.statuses = statuses;
    }

    /**
     * Duplicates are dropped by the HashSet, so the placeholder count follows the number of
     * distinct statuses.
     */
    public void addStatus(int addStatus) {
        if (statuses == null) {
            statuses = new HashSet<>();
        }
        statuses.add(addStatus);
    }


    public void addManagerGuid(String employeeId) {
        if (managerGuids == null) {
            managerGuids = new HashSet<>();
        }
        managerGuids.add(employeeId);
    }

    /**
     * The set is emptied in place rather than replaced, so a reference taken earlier from
     * getStatuses sees the change.
     */
    public void clearStatuses() {
        if (statuses == null) {
            statuses = new HashSet<>();
        }
        statuses.clear();
    }


    public void clearClientSince() {
        clientSince = null;
    }

    public void clearManagerGuids() {
        if (managerGuids == null) {
            managerGuids = new HashSet<>();
        }
        managerGuids.clear();
    }


    /**
     * The first check runs getStatuses, which creates the set, so the loop can read the field
     * directly. Example: statuses {1, 3} give "Status IN ( ?,  ?) ". An empty set gives "".
     */
    public String makeStatusWhereClause() {
        StringBuilder whereClause = new StringBuilder("");
        if (!getStatuses().isEmpty()) {
            whereClause.append("Status IN (");
            for (int i = 0; i < statuses.size(); i++) {

                if (i == (statuses.size() - 1)) {
                    whereClause.append(" ?) ");
                } else {
                    whereClause.append(" ?, ");
                }
            }
        }

        return whereClause.toString();
    }


    /**
     * Returns one string per status, in HashSet iteration order. The count matches the
     * placeholders from makeStatusWhereClause, and order does not matter inside IN.
     */
    public ArrayList<String> makeStatusArgs() {
        if (getStatuses().isEmpty()) {
            return new ArrayList<String>();
        }
        ArrayList<String> whereArgs = new ArrayList<>();
        for (Integer i : statuses) {
            whereArgs.add(String.valueOf(i));
        }
        return whereArgs;
    }


    /**
     * Builds the same shape as the status clause against Employee_ID. Two IDs give "Employee_ID IN
     * ( ?,  ?) ".
     */
    public String makeManagersWhereClause() {
        StringBuilder whereClause = new StringBuilder("");
        if (!getManagerGuids().isEmpty()) {
            whereClause.append("Employee_ID IN (");
            for (int i = 0; i < managerGuids.size(); i++) {

                if (i == (managerGuids.size() - 1)) {
                    whereClause.append(" ?) ");
                } else {
                    whereClause.append(" ?, ");
                }
            }
        }

        return whereClause.toString();
    }

    /**
     * Copies the IDs into a new list, so later changes to the list do not touch the filter's set.
     */
    public ArrayList<String> makeManagerArgs() {
        if (getManagerGuids().isEmpty()) {
            return new ArrayList<String>();
        }
        ArrayList<String> whereArgs = new ArrayList<>();
        for (String guid : managerGuids) {
            whereArgs.add(guid);
        }
        return whereArgs;
    }

    /**
     * Emits one placeholder only when a date is set. This keeps it in step with
     * makeClientSinceArg, which returns "" in the same case.
     */
    public String makeClientSinceWhereClause() {

        return clientSince != null ? " ClientSince >= ? " : "";
    }

    /**
     * The date text comes from DateUtils.printAsCoreFormattedString, and the query compares
     * against that text.
     */
    public String makeClientSinceArg() {
        String dateStr = "";
        if (clientSince == null) {
            return dateStr;
        }
        dateStr = DateUtils.printAsCoreFormattedString(clientSince);
        return dateStr;
    }

}
