/*
 * Collects filter criteria (status codes, group ids, departments and a minimum hire date) and
 * turns each one into a SQL WHERE fragment with ? placeholders plus a matching list of string
 * arguments. The three sets are created lazily by their getters and by the add and clear methods.
 * The make methods read the fields directly, so each set must first have been touched through one
 * of those methods. Fragments carry no AND or OR, so the caller joins them and concatenates the
 * argument lists in the same order.
 */
package com.jalvovex.core.model.filter;

import com.jalvovex.core.global.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import org.joda.time.DateTime;

public class VendorFilterModel implements Serializable{

    private HashSet<Integer> statuses;
    private HashSet<String> groupGuids;
    private HashSet<String> departments;
    private DateTime dateHired;

    /**
     * Goes through the getter, so calling it also creates an empty set when none exists yet; the
     * same holds for the other has checks on sets.
     */
    public boolean hasStatuses(){
        return !getStatuses().isEmpty();
    }
    public boolean hasGroupGuids(){
        return !getGroupGuids().isEmpty();
    }
    public boolean hasDepartments(){
        return !getDepartments().isEmpty();
    }
    public boolean hasDateHired(){
        return getDateHired() != null;
    }


    public DateTime getDateHired() {
        return dateHired;
    }

    public void setDateHired(DateTime dateHired) {
        this.dateHired = dateHired;
    }

    public HashSet<String> getDepartments() {
        if(departments == null){
            departments = new HashSet<>();
        }
        return departments;
    }

    public void setDepartments(HashSet<String> departments) {
        this.departments = departments;
    }

    public HashSet<String> getGroupGuids() {
        if(groupGuids == null){
            groupGuids = new HashSet<>();
        }
        return groupGuids;
    }

    public void setGroupGuids(HashSet<String> groupGuids) {
        this.groupGuids = groupGuids;
    }

    /**
     * Replaces a null set with an empty one, so the returned set is never null and later make
     * calls can read the field. setStatuses(null) makes the field null again.
     */
    public HashSet<Integer> getStatuses() {
        if(statuses==null){
            statuses = new HashSet<>();
        }
        return statuses;
    }

    public void setStatuses(HashSet<Integer> statuses) {
        this.statuses = statuses;
    }

    public void addStatus(int addStatus){
        if(statuses==null){
            statuses = new HashSet<>();
        }
        statuses.add(addStatus);
    }

    public void addDepartment(String addDepartment){
        if(departments == null){
            departments = new HashSet<>();
        }
        departments.add(addDepartment);
    }

    public void addGroupGuid(String groupId){
        if (groupGuids== null){
            groupGuids = new HashSet<>();
        }
        groupGuids.add(groupId);
    }

    /**
     * Creates the set if missing before clearing, so afterwards the field is non-null and empty.
     */
    public void clearStatuses(){
        if (statuses == null){
            statuses = new HashSet<>();
        }
        statuses.clear();
    }
    public void clearDepartments(){
        if(departments == null){
            departments = new HashSet<>();
        }
        departments.clear();
    }
    public void clearDateHired(){
        dateHired = null;
    }
    public void clearGroupGuids(){
        if(groupGuids == null){
            groupGuids = new HashSet<>();
        }
        groupGuids.clear();
    }

    /**
     * Requires statuses to be non-null. It emits one placeholder per element and closes the
     * parenthesis on the last one: three statuses give "Status IN ( ?,  ?,  ?) ", and an empty set
     * gives "" so the caller can skip the clause.
     */
    public String makeStatusWhereClause(){
        StringBuilder builder = new StringBuilder("");

        if(!statuses.isEmpty()){
            builder.append("Status IN (");

            for(int i = 0; i < statuses.size(); i++){
                if(i == statuses.size() - 1){
                    builder.append(" ?) ");
                } else {
                    builder.append(" ?, ");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Converts each status to a string in the set's iteration order. IN ignores order, so only the
     * count has to match the placeholders.
     */
    public ArrayList<String> makeStatusArgs(){
        ArrayList<String> result = new ArrayList<>();

        if(statuses.isEmpty()){
            return result;
        }

        for(Integer status : statuses){
            result.add(String.valueOf(status));
        }

        return result;
    }

    /**
     * Same layout as the status clause, applied to DefaultGroup_ID; requires groupGuids to be
     * non-null.
     */
    public String makeGroupsWhereClause(){
        StringBuilder builder = new StringBuilder("");

        if(!groupGuids.isEmpty()){
            builder.append("DefaultGroup_ID IN (");

            for(int i = 0; i < groupGuids.size(); i++){
                if(i == groupGuids.size() -1){
                    builder.append(" ?) ");
                } else {
                    builder.append(" ?, ");
                }
            }
        }

        return builder.toString();
    }

    public ArrayList<String> makeGroupArgs(){
        ArrayList<String> result = new ArrayList<>();

        if(groupGuids.isEmpty()){
            return result;
        }

        for(String group : groupGuids){
            result.add(group);
        }

        return result;
    }

    /**
     * Same layout applied to Department; requires departments to be non-null.
     */
    public String makeDepartmentsWhereClause(){
        StringBuilder builder = new StringBuilder("");

        if(!departments.isEmpty()){
            builder.append("Department IN (");

            for(int i = 0; i < departments.size(); i++){
                if(i == departments.size() - 1){
                    builder.append(" ?) ");
                } else {
                    builder.append(" ?, ");
                }
            }
        }
        return builder.toString();
    }

    public ArrayList<String> makeDepartmentArgs(){
        ArrayList<String> result = new ArrayList<>();

        if(departments.isEmpty()){
            return result;
        }

        for(String department : departments){
            result.add(department);
        }

        return result;
    }

    /**
     * Adds a single placeholder only when a date is set; the matching argument comes from
     * makeDateHiredArg.
     */
    public String makeDateHiredWhereClause(){
        String result = "";
        if(dateHired != null){
            result += " DateHired >= ? ";
        }

        return result;
    }

    /**
     * Returns "" when no date is set, the same case in which the clause is empty, so this argument
     * should be bound only when hasDateHired is true. Otherwise DateUtils formats the date.
     */
    public String makeDateHiredArg(){
        if(dateHired == null){
            return "";
        }
        return DateUtils.printAsCoreFormattedString(dateHired);
    }

    /**
     * Treats a null filter, or one with no criteria at all, as empty. It uses the getters, so it
     * also creates any missing sets on a non-null filter.
     */
    public static boolean isEmptyOrNull(VendorFilterModel filter){
        if(filter == null){
            return true;
        }
        return  filter.getStatuses().isEmpty() &&
                filter.getDateHired() == null &&
                filter.getGroupGuids().isEmpty() &&
                filter.getDepartments().isEmpty();
    }
}
