// Stand-in for the app's REST server (the real one can't be had): the generic per-entity store behind StandInServer.
package com.jalvovex.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Records the app posted, kept per entity (the id property's name without "_ID", e.g. Client_ID -> "client")
 * in insertion order, keyed by the id the store assigned. Lists are answered from here, with the paged filter
 * body's FilterList, SortList and PageInfo applied to the fields the records carry.
 */
final class EntityStore {
    static final String ZERO_GUID = "00000000-0000-0000-0000-000000000000";
    private static final JsonNodeFactory F = JsonNodeFactory.instance;

    /** Controllers whose models name their id other than "<Controller>_ID". */
    private static final Map<String, String> ID_KEYS = Map.of(
            "pto", "PTORequests_ID", "creditcardtransaction", "Transaction_ID", "reviewer", "BillingReview_ID",
            "billingreview", "BillingReview_ID", "term", "TermsTable_ID", "invoicereview", "Invoice_ID",
            "manualinvoice", "Invoice_ID", "linkedfiles", "LinkedFile_ID", "followup", "ToDoTask_ID",
            "security", "Profile_ID");
    /** List names whose records are stored under another entity. */
    private static final Map<String, String> LIST_ALIASES = Map.of(
            "todo", "todotask", "followup", "todotask", "creditcardentry", "transaction", "reviewer", "billingreview",
            "assignedemployee", "employee", // Employee/AssignedEmployeeCompact lists employees with their assignment to a benefit
            "unpaidreimbursable", "expenselog"); // Employee/HasUnpaidReimbursables weighs the employee's expense logs

    private final Map<String, LinkedHashMap<String, ObjectNode>> entities = new HashMap<>();
    private final Map<String, Set<String>> entitiesOfController = new HashMap<>();

    /** Lower case, singular: "PTORequests" -> "ptorequest", "Activities" -> "activity". */
    static String norm(String name) {
        String s = name.toLowerCase(Locale.ROOT);
        if (s.endsWith("ies")) return s.substring(0, s.length() - 3) + "y";
        if (s.endsWith("s") && !s.endsWith("ss")) return s.substring(0, s.length() - 1);
        return s;
    }

    /** The entity a list action names: "GetLeadList" -> "lead", "ClientCompact" -> "client", "DashboardsByUser" -> "dashboard", "GetUsersSecurityQuestionsForLogin" -> "userssecurityquestion", "NoteCategoryCompactWithoutSecurity" -> "notecategory". */
    static String stem(String action) {
        String s = action.replaceFirst("(By|For|Without)[A-Z]\\w*$", "").replaceFirst("^Get", "");
        s = s.replaceFirst("(Compacts|CompactList|Compact|Lists|List)$", "");
        return norm(s.isEmpty() ? action : s);
    }

    static boolean isListAction(String action) {
        String a = action.replaceFirst("(By|For|Without)[A-Z]\\w*$", "").toLowerCase(Locale.ROOT); // ...ForLogin, ...WithoutSecurity list like ...By...
        if (a.matches(".*(total|summary|performance|margin|balance|settings|info|default).*")) return false;
        // <Module>/TransactionHistory lists an entity's transactions (its filter names the entity and the dates), as
        // PurchaseOrder/GetPurchaseOrderHistory lists an order's (its filter names the order)
        return a.endsWith("s") || a.endsWith("list") || a.endsWith("compact") || a.endsWith("compacts") || a.endsWith("transactionhistory")
                || a.equals("getpurchaseorderhistory");
    }

    /** The id property for a record posted or put to controller/action (the models' own names, see ID_KEYS). */
    static String idKey(String controller, String action, JsonNode body) {
        if (controller.equalsIgnoreCase("company")) return "ID"; // CompanyInfoFullModel names its id "ID"
        if (controller.equalsIgnoreCase("memorizereport")) return "MemorizedReport_ID"; // a memorized report is kept under its own id, not its report's
        String mapped = ID_KEYS.get(controller.toLowerCase(Locale.ROOT));
        if (mapped != null) return mapped;
        String named = action.replaceFirst("^(Post|Put|Save|Create|Send)", "") + "_ID";
        if (body != null && body.has(named)) return named;
        if (body != null && !body.has(controller + "_ID")) {
            if (body.has("ID")) return "ID";
            if (body.has("GUID")) return "GUID";
        }
        return controller + "_ID";
    }

    private static String entityOf(String controller, String idKey) {
        return idKey.endsWith("_ID") ? norm(idKey.substring(0, idKey.length() - 3)) : norm(controller);
    }

    static boolean blankId(JsonNode v) {
        return v == null || v.isNull() || v.asText().isEmpty() || v.asText().equals(ZERO_GUID);
    }

    synchronized ObjectNode insert(String controller, String action, ObjectNode body) {
        String key = idKey(controller, action, body);
        String entity = entityOf(controller, key);
        JsonNode given = body.get(key);
        String id = blankId(given) || find(given.asText()) != null ? UUID.randomUUID().toString() : given.asText();
        ObjectNode rec = body.deepCopy();
        rec.put(key, id);
        if (rec.has("MyState")) rec.put("MyState", 1); // the server keeps no device's sync state: what it stores is an old record
        // A project is a phase when it is posted under a parent project.
        if (entity.equals("project") && !rec.hasNonNull("IsPhase")) rec.put("IsPhase", !blankId(rec.get("Parent_ID")));
        // A phase's root project is its parent's root, or the parent when that is a root itself.
        if (entity.equals("project") && !blankId(rec.get("Parent_ID")) && blankId(rec.get("RootProject_ID"))) {
            ObjectNode parent = find(rec.get("Parent_ID").asText());
            rec.put("RootProject_ID", parent != null && !blankId(parent.get("RootProject_ID")) ? parent.get("RootProject_ID").asText() : rec.get("Parent_ID").asText());
        }
        // A dashboard posted without IsDefault is stored as not the default (the app's model reads IsDefault as always set).
        if (entity.equals("dashboard") && !rec.hasNonNull("IsDefault")) rec.put("IsDefault", false);
        entities.computeIfAbsent(entity, e -> new LinkedHashMap<>()).put(id, rec);
        entitiesOfController.computeIfAbsent(controller.toLowerCase(Locale.ROOT), c -> new HashSet<>()).add(entity);
        return rec.deepCopy();
    }

    /** Merges the put fields into the stored record with that id; an unknown id is stored as new. */
    synchronized ObjectNode update(String controller, String action, ObjectNode body) {
        String key = idKey(controller, action, body);
        ObjectNode rec = blankId(body.get(key)) ? null : find(body.get(key).asText());
        if (rec == null) return insert(controller, action, body);
        rec.setAll(body);
        if (rec.has("MyState")) rec.put("MyState", 1);
        return rec.deepCopy();
    }

    synchronized ObjectNode find(String id) {
        for (LinkedHashMap<String, ObjectNode> recs : entities.values()) {
            ObjectNode r = recs.get(id);
            if (r != null) return r;
        }
        return null;
    }

    synchronized ObjectNode get(String id) {
        ObjectNode r = find(id);
        return r == null ? null : r.deepCopy();
    }

    synchronized boolean delete(String id) {
        boolean found = false; // a record's list row and its detail share the id
        for (LinkedHashMap<String, ObjectNode> recs : entities.values()) found |= recs.remove(id) != null;
        return found;
    }

    synchronized List<ObjectNode> records(String entity) {
        List<ObjectNode> out = new ArrayList<>();
        LinkedHashMap<String, ObjectNode> recs = entities.get(norm(entity));
        if (recs != null) recs.values().forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    /** Seeds a record (a test's own data) under an entity with the given id property. */
    synchronized ObjectNode seed(String entity, String idKey, ObjectNode rec) {
        ObjectNode copy = rec.deepCopy();
        if (blankId(copy.get(idKey))) copy.put(idKey, UUID.randomUUID().toString());
        entities.computeIfAbsent(norm(entity), e -> new LinkedHashMap<>()).put(copy.get(idKey).asText(), copy);
        return copy.deepCopy();
    }

    /** Answers a list action from the store: the entity the action names, filtered, sorted and paged by the body. */
    synchronized ArrayNode list(String controller, String action, JsonNode filter) {
        String s = action.equalsIgnoreCase("GetList") ? norm(controller) : stem(action); // Reminder/GetList lists reminders
        String entity = entities.containsKey(s) ? s : LIST_ALIASES.getOrDefault(s, s); // an alias only where nothing is stored under the name
        // <Controller>/Assigned<X> (ProjectControl/AssignedEmployees) lists the controller's own rows, which the filter picks by master and type
        if (!entities.containsKey(s) && s.startsWith("assigned") && entities.containsKey(norm(controller))) entity = norm(controller);
        if (!entities.containsKey(entity)) {
            for (String e : entitiesOfController.getOrDefault(controller.toLowerCase(Locale.ROOT), Set.of())) {
                if (s.endsWith(e)) entity = e;
            }
        }
        List<ObjectNode> recs = new ArrayList<>(entities.getOrDefault(entity, new LinkedHashMap<>()).values());
        if (filter != null && filter.isObject()) {
            JsonNode items = filter.path("FilterList");
            recs.removeIf(r -> !matches(r, items));
            JsonNode sort = filter.path("SortList").path(0);
            String by = sort.path("OrderBy").asText("");
            if (!by.isEmpty() && recs.stream().anyMatch(r -> r.has(by))) {
                Comparator<ObjectNode> c = Comparator.comparing(r -> r.path(by).asText("").toLowerCase(Locale.ROOT));
                recs.sort(sort.path("OrderType").asText("0").matches("1|(?i)desc.*") ? c.reversed() : c);
            }
            int size = filter.path("PageInfo").path("PageSize").asInt(0);
            int page = Math.max(0, filter.path("PageInfo").path("PageNumber").asInt(0));
            if (size > 0) recs = recs.subList(Math.min(recs.size(), page * size), Math.min(recs.size(), (page + 1) * size));
        }
        ArrayNode out = F.arrayNode();
        recs.forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    /** Filter items join left to right by their Conjunction; items on fields the record lacks, or without a value, are left out. */
    private static boolean matches(ObjectNode rec, JsonNode items) {
        Boolean result = null;
        for (JsonNode item : items) {
            Boolean m = test(rec, item);
            if (m == null) continue;
            boolean or = item.path("Conjunction").asText("AND").matches("(?i)OR|0");
            result = result == null ? m : or ? (result || m) : (result && m);
        }
        return result == null || result;
    }

    private static Boolean test(ObjectNode rec, JsonNode item) {
        String field = item.path("Field").asText("");
        JsonNode v = rec.get(field);
        // a field is matched whatever its case, as the server's query matches it (the payments list filters on "PAYMENTDATE")
        if (v == null) v = rec.properties().stream().filter(p -> p.getKey().equalsIgnoreCase(field)).map(Map.Entry::getValue).findFirst().orElse(null);
        if (field.isEmpty() || v == null) return null;
        String text = v.isNull() ? "" : v.asText().toLowerCase(Locale.ROOT);
        String op = item.path("Operator").asText("EqualTo");
        String start = item.path("StartValue").isNull() ? "" : item.path("StartValue").asText("").toLowerCase(Locale.ROOT);
        String end = item.path("EndValue").isNull() ? "" : item.path("EndValue").asText("").toLowerCase(Locale.ROOT);
        List<String> discrete = new ArrayList<>();
        item.path("DiscreteValues").forEach(d -> discrete.add(d.asText().toLowerCase(Locale.ROOT)));
        switch (op) {
            case "In": case "10": return discrete.isEmpty() ? null : discrete.contains(text);
            case "NotIn": case "11": return discrete.isEmpty() ? null : !discrete.contains(text);
            case "Range": case "9":
                if (start.isEmpty() || end.isEmpty() || !text.matches("\\d{4}-\\d\\d-\\d\\d.*")) return null;
                return text.compareTo(start) >= 0 && text.compareTo(end) <= 0;
        }
        if (start.isEmpty()) return null;
        switch (op) {
            case "EqualTo": case "0": return text.equals(start);
            case "NotEqualTo": case "1": return !text.equals(start);
            case "StartsWith": case "6": return text.startsWith(start);
            case "EndsWith": case "7": return text.endsWith(start);
            case "Contains": case "8": return text.contains(start);
            default: return null;
        }
    }
}
