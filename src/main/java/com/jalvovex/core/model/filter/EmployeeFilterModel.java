/*
 * Collects optional employee filter criteria: integer statuses, department names, default-group
 * IDs and a lower-bound hire date. It turns each criterion into a SQL WHERE fragment with ?
 * placeholders plus a list of string arguments. For each criterion the clause builder and its
 * argument builder read the same set, so their counts match only if the set is not changed between
 * the two calls. Getters and mutators create empty sets on demand, so no method here sees a null
 * set. The caller joins the fragments with AND and concatenates the argument lists in the same
 * order.
 */
package com.jalvovex.core.model.filter;

import com.jalvovex.core.global.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import org.joda.time.DateTime;

public class EmployeeFilterModel implements Serializable {

    private HashSet<Integer> statuses;
    private HashSet<String> departments;
    private DateTime dateHired;
    private HashSet<String> groupGuids;

    /**
     * Returns true for null, or when all three sets are empty and no hire date is set. The getters
     * called here create any missing sets.
     */
    public static boolean isEmptyOrNull(EmployeeFilterModel filterData) {
        if (filterData == null) {
            return true;
        }
        return filterData.getStatuses().isEmpty() && filterData.getDateHired() == null && filterData.getGroupGuids().isEmpty() && filterData.getDepartments().isEmpty();
    }

    public boolean hasStatuses() {
        return !getStatuses().isEmpty();
    }

    public boolean hasGroupGuids() {
        return !getGroupGuids().isEmpty();
    }

    public boolean hasDepartments() {
        return !getDepartments().isEmpty();
    }

    public boolean hasDateHired() {
        return getDateHired() != null;
    }

    public DateTime getDateHired() {
        return dateHired;
    }

    public void setDateHired(DateTime dateHired) {
        this.dateHired = dateHired;
    }

    /**
     * Creates the set on first access, so adding to the returned set changes this filter.
     */
    public HashSet<String> getDepartments() {
        if (departments == null) {
            departments = new HashSet<>();
        }
        return departments;
    }

    /**
     * Keeps the caller's set by reference. Changes the caller makes to that set later show up in
     * the generated clauses.
     */
    public void setDepartments(HashSet<String> departments) {
        this.departments = departments;
    }

    public HashSet<String> getGroupGuids() {
        if (groupGuids == null) {
            groupGuids = new HashSet<>();
        }
        return groupGuids;
    }

    public void setGroupGuids(HashSet<String> groupGuids) {
        this.groupGuids = groupGuids;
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
     * Adding the same status twice keeps one entry, so it still yields one placeholder.
     */
    public void addStatus(int addStatus) {
        if (statuses == null) {
            statuses = new HashSet<>();
        }
        statuses.add(addStatus);
    }


    /**
     * A null department name would be stored in the set and later passed as a query argument.
     */
    public void addDepartment(String addDept) {
        if (departments == null) {
            departments = new HashSet<>();
        }
        departments.add(addDept);
    }

    /**
     * Creates the set if missing. Repeated IDs collapse to one entry.
     */
    public void addGroupGuid(String groupId) {
        if (groupGuids == null) {
            groupGuids = new HashSet<>();
        }
        groupGuids.add(groupId);
    }

    /**
     * Empties the existing set rather than replacing it, so a set obtained earlier from
     * getStatuses also becomes empty.
     */
    public void clearStatuses() {
        if (statuses == null) {
            statuses = new HashSet<>();
        }
        statuses.clear();
    }

    public void clearDepartments() {
        if (departments == null) {
            departments = new HashSet<>();
        }
        departments.clear();
    }

    /**
     * Setting the date to null also makes makeDateHiredWhereClause and makeDateHiredArg return "".
     */
    public void clearDateHired() {
        dateHired = null;
    }

    public void clearGroupGuids() {
        if (groupGuids == null) {
            groupGuids = new HashSet<>();
        }
        groupGuids.clear();
    }

    /**
     * Builds one " ?" per status and closes the list on the last one. Example: three statuses give
     * "Status IN ( ?,  ?,  ?) ", and an empty set gives "".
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
     * Converts each status with String.valueOf, so 2 becomes "2". The order is the HashSet's
     * iteration order, which is fine for an IN list.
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
     * Matches against DefaultGroup_ID. One group ID gives "DefaultGroup_ID IN ( ?) ".
     */
    public String makeGroupsWhereClause() {
        StringBuilder whereClause = new StringBuilder("");
        if (!getGroupGuids().isEmpty()) {
            whereClause.append("DefaultGroup_ID IN (");
            for (int i = 0; i < groupGuids.size(); i++) {

                if (i == (groupGuids.size() - 1)) {
                    whereClause.append(" ?) ");
                } else {
                    whereClause.append(" ?, ");
                }
            }
        }

        return whereClause.toString();
    }

    /**
     * Returns a new list on every call. An empty filter gets an empty list, never null.
     */
    public ArrayList<String> makeGroupArgs() {
        if (getGroupGuids().isEmpty()) {
            return new ArrayList<String>();
        }
        ArrayList<String> whereArgs = new ArrayList<>();
        for (String id : groupGuids) {
            whereArgs.add(id);
        }
        return whereArgs;
    }

    /**
     * Matches against Department with one placeholder per distinct department. Two departments
     * give "Department IN ( ?,  ?) ".
     */
    public String makeDepartmentsWhereClause() {
        StringBuilder whereClause = new StringBuilder("");
        if (!getDepartments().isEmpty()) {
            whereClause.append("Department IN (");
            for (int i = 0; i < departments.size(); i++) {

                if (i == (departments.size() - 1)) {
                    whereClause.append(" ?) ");
                } else {
                    whereClause.append(" ?, ");
                }
            }
        }

        return whereClause.toString();
    }

    /**
     * The list size equals the placeholder count from makeDepartmentsWhereClause for the same set
     * contents.
     */
    public ArrayList<String> makeDepartmentArgs() {
        if (getDepartments().isEmpty()) {
            return new ArrayList<String>();
        }
        ArrayList<String> whereArgs = new ArrayList<>();
        for (String id : departments) {
            whereArgs.add(id);
        }
        return whereArgs;
    }

    /**
     * Gives a single placeholder when a hire date is set, and "" otherwise, paired with
     * makeDateHiredArg.
     */
    public String makeDateHiredWhereClause() {

        return dateHired != null ? " DateHired >= ? " : "";
    }

    /**
     * Formats the date through DateUtils.printAsCoreFormattedString, so the comparison in the
     * clause is made against that string.
     */
    public String makeDateHiredArg() {
        String dateStr = "";
        if (dateHired == null) {
            return dateStr;
        }
        dateStr = DateUtils.printAsCoreFormattedString(dateHired);
        return dateStr;
    }
}
