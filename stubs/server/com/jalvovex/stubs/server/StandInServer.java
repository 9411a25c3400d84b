// Stand-in for the app's REST server (the real one can't be had): a small working replacement on 127.0.0.1 for the
// start command and the tests. The app reaches it only through its host setting (SharedPrefs KEY_HOST_URL1/2 = url()).
package com.jalvovex.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves {@code <url>/api//Controller/Action/[id]} (any number of slashes, with or without "/api", any path
 * prefix) the way the app's CoreNetworkUtils reads it: 200 with JSON, 204 with no body, 401 for a missing or
 * wrong token, 403 for a controller a test denied. Sign-in, GetLoginUserID, the package list and the security
 * profile have their own answers; every other call goes to the generic {@link EntityStore}.
 */
public final class StandInServer {
    /** One call the app made. */
    public static final class Request {
        public final String method, path, controller, action, body, authorization;

        Request(String method, String path, String controller, String action, String body, String authorization) {
            this.method = method; this.path = path; this.controller = controller; this.action = action;
            this.body = body; this.authorization = authorization;
        }

        @Override public String toString() { return method + " " + path + (body.isEmpty() ? "" : " " + body); }
    }

    /** Some JDKs' HTTP servers refuse a path that begins with "//" (the app's base + "/" + "/api//...") before any handler runs. */
    private static final String API_PATH = "/service";
    /** Controllers the app calls before it holds a token (sign-in, sign-up and their look-ups). */
    private static final Set<String> OPEN = Set.of("account", "twofactorauth", "country", "industry");

    private final ObjectMapper json = new ObjectMapper();
    private final EntityStore store = new EntityStore();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> denied = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, String> failures = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Integer> failStatus = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, String[]> questions = new java.util.concurrent.ConcurrentHashMap<>();
    private final String user, employeeId;
    private volatile String password; // Account/ChangePassword sets it
    private final String token = UUID.randomUUID().toString().replace("-", "");
    private final String tokenId = UUID.randomUUID().toString();
    private final String companyId = UUID.randomUUID().toString();
    private final HttpServer http;
    private final ExecutorService pool;
    private volatile String packages = "[]";
    private volatile String securityProfile;
    private volatile int signInResponseType = 0, companyStatus = 0;
    private final List<ObjectNode> otherCompanies = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(String user, String password, String employeeId) throws IOException {
        this.user = user; this.password = password; this.employeeId = employeeId;
        setSecurity(Map.of());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a stand-in on 127.0.0.1 (free port) that signs in this user with this password as this employee. */
    public static StandInServer start(String user, String password, String employeeId) {
        try {
            return new StandInServer(user, password, employeeId);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address to store as the app's host URL (KEY_HOST_URL1/2). */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    /** The route's API base that sign-in answers: a path of its own, as a hosted API has, so no request path begins with "//". */
    public String apiUrl() { return url() + API_PATH; }

    public String token() { return token; }

    public String companyId() { return companyId; }

    /** The package names GetLoggedInUserPackages answers (none by default: unpaid, no CRM package). */
    public void setPackages(List<String> names) {
        ArrayNode out = json.createArrayNode();
        for (String n : names) out.addObject().put("ID", UUID.randomUUID().toString()).put("Name", n).put("Value", 1);
        packages = out.toString();
    }

    /** Grants these rights (e.g. "Module_Security", "Allow_Read") per ModuleID; the profile holds nothing else. */
    public void setSecurity(Map<Integer, ? extends Collection<String>> grants) {
        ObjectNode p = json.createObjectNode().put("Profile_ID", UUID.randomUUID().toString()).put("Name", "Stand-in")
                .put("User_ID", employeeId).put("UserFullName", user);
        ArrayNode modules = p.putArray("Modules");
        grants.forEach((id, rights) -> {
            ObjectNode m = modules.addObject().put("ModuleID", id);
            for (String r : rights) m.putObject(r).put("IsAccessible", true).put("DisplayAS", r);
        });
        securityProfile = p.toString();
    }

    /** Answers this JSON as the security profile instead. */
    public void setSecurityProfile(String profileJson) { securityProfile = profileJson; }

    /** The sign-in answer for the right password (HostResponseType code, default OK 0) and the company's status (default Active 0). */
    public void setSignInAnswer(int responseType, int companyStatus) {
        this.signInResponseType = responseType; this.companyStatus = companyStatus;
    }

    /** Lists one more company file of the user's (name, CompanyStatus code) in the sign-in answers; returns its id. */
    public String addCompanyFile(String name, int status) {
        String id = UUID.randomUUID().toString();
        otherCompanies.add(json.createObjectNode().put("ID", id).put("Name", name).put("CompanyStatus", status));
        return id;
    }

    /** Calls to these controllers answer 403 (denied by the server). */
    public void deny(String... controllers) {
        for (String c : controllers) denied.add(c.toLowerCase(Locale.ROOT));
    }

    /** Calls to controller/action answer 500 with this message (as Message and Detail), as the server reports an error it met. */
    public void fail(String controller, String action, String message) {
        failures.put((controller + "/" + action).toLowerCase(Locale.ROOT), message);
    }

    /** Calls to controller/action answer this HTTP status (e.g. 426, the company's database needs upgrading) with this message. */
    public void fail(String controller, String action, int status, String message) {
        fail(controller, action, message);
        failStatus.put((controller + "/" + action).toLowerCase(Locale.ROOT), status);
    }

    /**
     * Calls to controller/action are answered 409 with this yes/no question under this key, as the server asks the user,
     * until the posted record's UserPrompts carry the user's answer to that key; then the call goes on as usual.
     */
    public void ask(String controller, String action, String key, String prompt) {
        questions.put((controller + "/" + action).toLowerCase(Locale.ROOT), new String[]{key, prompt});
    }

    /** The stored records of an entity (the id property without "_ID", e.g. "Client", "TimeEntry", "PTORequests"). */
    public List<ObjectNode> records(String entity) { return store.records(entity); }

    /** The stored record with this id, from any entity, or null. */
    public ObjectNode record(String id) { return store.get(id); }

    /** Stores a record of a test's own under an entity (id assigned when blank); lists answer it like a posted one. */
    public ObjectNode seed(String entity, String idKey, String recordJson) {
        try {
            return store.seed(entity, idKey, (ObjectNode) json.readTree(recordJson));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Every call received, in order. */
    public List<Request> requests() {
        synchronized (requests) { return new ArrayList<>(requests); }
    }

    /** The calls received for controller/action (case-insensitive). */
    public List<Request> requests(String controller, String action) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) {
            if (r.controller.equalsIgnoreCase(controller) && r.action.equalsIgnoreCase(action)) out.add(r);
        }
        return out;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            if (method.equals("HEAD")) { ex.sendResponseHeaders(200, -1); return; }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            List<String> seg = new ArrayList<>();
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(API_PATH + "/")) path = path.substring(API_PATH.length()); // parsed as before the route had a path
            for (String s : path.split("/")) {
                if (!s.isEmpty()) seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
            int api = 0;
            for (int i = 0; i < seg.size(); i++) if (seg.get(i).equalsIgnoreCase("api")) { api = i + 1; break; }
            if (api == 0 && seg.size() > 2) api = seg.size() - 2;
            String controller = seg.size() > api ? seg.get(api) : "";
            String action = seg.size() > api + 1 ? seg.get(api + 1) : "";
            String id = seg.size() > api + 2 ? seg.get(api + 2) : queryId(ex.getRequestURI().getRawQuery());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            requests.add(new Request(method, ex.getRequestURI().toString(), controller, action, body, auth));
            answer(ex, method, controller, action, id, body, auth);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static String queryId(String query) {
        if (query == null) return null;
        for (String p : query.split("&")) {
            String[] kv = p.split("=", 2);
            String k = kv[0].toLowerCase(Locale.ROOT);
            if (kv.length == 2 && !kv[1].isEmpty() && (k.equals("id") || k.endsWith("_id") || k.equals("guid"))) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private void answer(HttpExchange ex, String method, String controller, String action, String id, String body,
                        String auth) throws IOException {
        String c = controller.toLowerCase(Locale.ROOT), a = action.toLowerCase(Locale.ROOT);
        if (c.equals("account") && (a.equals("validateuser") || a.equals("validate2fauser") || a.equals("validatesampleuser"))) {
            JsonNode in = parse(body);
            boolean ok = user.equalsIgnoreCase(in.path("Email").asText("")) && password.equals(in.path("Password").asText(null));
            // a chosen company file answers a MultipleDataFile (2) sign-in, a posted code a two-factor (14) one; a chosen
            // active (0) company file of the user's other ones signs in whatever the default company's state
            boolean done = signInResponseType == 2 && in.hasNonNull("Company_ID") || signInResponseType == 14 && in.hasNonNull("AuthValue")
                    || List.copyOf(otherCompanies).stream().anyMatch(o -> o.path("CompanyStatus").asInt() == 0 && o.path("ID").asText().equals(in.path("Company_ID").asText()));
            send(ex, 200, signInAnswer(ok, done ? 0 : signInResponseType));
            return;
        }
        if (c.equals("account") && a.equals("forgotpassword")) { // "1" mail sent, "0" e-mail not registered
            send(ex, 200, ("Email=" + user).equalsIgnoreCase(ex.getRequestURI().getQuery()) ? "1" : "0");
            return;
        }
        // "Basic " with an empty token is what the app sends when it holds none
        if ((auth != null && !auth.trim().equalsIgnoreCase("Basic") || !OPEN.contains(c)) && !("Basic " + token).equals(auth)) {
            send(ex, 401, error("Authorization has been denied for this request."));
            return;
        }
        if (denied.contains(c)) { send(ex, 403, error("Your subscription does not include this module.")); return; }
        if (failures.containsKey(c + "/" + a)) {
            send(ex, failStatus.getOrDefault(c + "/" + a, 500), json.createObjectNode().put("Message", failures.get(c + "/" + a)).put("Detail", failures.get(c + "/" + a)).toString());
            return;
        }
        String[] question = questions.get(c + "/" + a);
        if (question != null && java.util.stream.StreamSupport.stream(parse(body).path("UserPrompts").spliterator(), false)
                .noneMatch(p -> question[0].equals(p.path("Key").asText()) && p.hasNonNull("UserSelection"))) {
            ObjectNode ask = json.createObjectNode().put("Message", question[1]).put("Prompt", question[1]).put("Key", question[0]);
            ask.putArray("UserButtonOptions").add("Yes").add("No");
            send(ex, 409, ask.toString());
            return;
        }
        if (c.equals("account") && a.equals("activateaccount")) { // the code for an account sign-up stored: a token to set its password with
            boolean known = store.get(parse(body).path("Account_ID").asText("")) != null;
            send(ex, 200, known ? json.createObjectNode().put("ResponseType", 0).put("BusinessToken", token).toString() : "null");
            return;
        }
        if (c.equals("account") && a.equals("changepassword")) { // the token's user signs in with the posted password from now on
            password = parse(body).path("Password").asText(password);
            send(ex, 200, json.createObjectNode().put("ResponseType", 0).put("BusinessToken", token).toString());
            return;
        }
        if (c.equals("account") && a.equals("switchcompany")) { send(ex, 200, signInAnswer(true, signInResponseType)); return; }
        if (method.equals("GET") && a.matches("get\\w+token")) { // a service token the app asks for (e.g. the in-app support call's): a new opaque one
            send(ex, 200, json.writeValueAsString(UUID.randomUUID().toString()));
            return;
        }
        if (c.equals("generalapi") && a.equals("getloginuserid")) { send(ex, 200, json.writeValueAsString(employeeId)); return; }
        if (c.equals("generalapi") && a.equals("getloggedinuserpackages")) { send(ex, 200, packages); return; }
        if (c.equals("security") && a.equals("getuserprofile")) { send(ex, 200, securityProfile); return; }
        if (c.equals("linkedfiles") && a.equals("generatesignedurl")) { // S3's address for the file, signed for the posted verb
            JsonNode in = parse(body);
            send(ex, 200, json.writeValueAsString("https://" + in.path("FileURL").asText("stand-in-bucket") + ".s3.amazonaws.com/"
                    + in.path("FileName").asText() + "?X-Amz-Verb=" + in.path("PreSignRequestVerb").asText() + "&X-Amz-Signature=" + token));
            return;
        }
        if (c.equals("report") && a.equals("postreportparameters") && parse(body).isObject()) {
            // the report server renders the posted report and answers the address of its file
            send(ex, 200, url() + "/Report/File?id=" + store.seed("ReportFile", "ReportFile_ID", (ObjectNode) parse(body)).get("ReportFile_ID").asText());
            return;
        }
        if (c.equals("report") && a.equals("downloadreportobject") && parse(body).isObject()) {
            // the posted screen's record rendered as a PDF, sent as Base64 text (e.g. a purchase order's)
            send(ex, 200, json.writeValueAsString(java.util.Base64.getEncoder().encodeToString(pdf(parse(body).path("ScreenId").asText("Report")))));
            return;
        }
        if (c.equals("report") && a.equals("file") && id != null && store.get(id) != null) {
            byte[] b = pdf(store.get(id).path("DisplayReportName").asText(store.get(id).path("ReportName").asText()));
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(b); }
            return;
        }
        if (c.equals("timeentry") && a.equals("getsimpletimeentries")) { send(ex, 200, timeCard(parse(body)).toString()); return; }
        if (c.equals("timeentry") && a.matches("postsimpletimeentries|copytimecard")) { send(ex, 200, timeCardSaved(a, parse(body)).toString()); return; }
        if (c.equals("contact") && a.equals("entitycontactlist")) { // the contacts posted as assigned to the filter's entity (AssignedContacts/PostAssignedContacts), with any a test stored as EntityContact
            for (ObjectNode as : store.records("AssignedContacts")) if (store.get(as.path("Reference_ID").asText("")) != null && store.records("EntityContact").stream().noneMatch(e -> e.path("AssignedContacts_ID").equals(as.get("AssignedContacts_ID"))))
                store.seed("EntityContact", "EntityContact_ID", store.get(as.get("Reference_ID").asText()).put("Entity_ID", as.path("Master_ID").asText()).set("AssignedContacts_ID", as.get("AssignedContacts_ID")));
            send(ex, 200, store.list(controller, action, parse(body)).toString());
            return;
        }
        if (c.equals("ocrentity")) { // the receipt is taken, nothing is read from it: an expense with empty fields dated today, as the app reads one
            ObjectNode read = json.createObjectNode().put("ExpenseLog_ID", UUID.randomUUID().toString()).put("Date", java.time.LocalDate.now() + "T00:00:00").put("OcrResponse", "").put("ConfidenceLevel", 0);
            read.putArray("Projects");
            read.putArray("Expenses");
            send(ex, 200, read.toString());
            return;
        }
        if (c.equals("memorizereport") && a.matches("postreport|putreport") && parse(body).path("Filters").isArray()) {
            // a report's filters come back with what the server holds of each (the report's or the memorized report's filter of that id):
            // whether it picks detail records (HasDetails), whether it is a custom field and its module (EntityType); false where it holds none
            JsonNode in = parse(body);
            for (JsonNode f : in.get("Filters")) {
                ObjectNode held = null;
                for (String kind : new String[]{"ReportFilter", "MemorizedFilter"})
                    for (ObjectNode r : store.records(kind)) if (r.path("Filter_ID").asText().equals(f.path("FilterID").asText())) held = r;
                ((ObjectNode) f).put("HasDetails", held != null && held.path("HasDetails").asBoolean()).put("IsCustomField", held != null && held.path("IsCustomField").asBoolean());
                if (held != null && held.has("ModuleID")) ((ObjectNode) f).set("EntityType", held.get("ModuleID"));
            }
            generic(ex, method, controller, action, id, in);
            return;
        }
        if (c.equals("generalapi") && a.equals("getreportgroupfilterquery")) {
            // the group query of a report filter: the ids of the stored records of the filtered field's entity (Project_ID: projects) that the filter picks
            List<String> ids = new ArrayList<>();
            for (JsonNode f : parse(body).path("FilterList")) {
                String field = f.path("Field").asText().replaceFirst("_ID$", "");
                ObjectNode one = json.createObjectNode();
                one.putArray("FilterList").add(f);
                for (JsonNode r : store.list(field, "GetList", one)) ids.add(r.path(field + "_ID").asText());
            }
            send(ex, 200, json.writeValueAsString(String.join(",", ids)));
            return;
        }
        String query = ex.getRequestURI().getQuery();
        if (query != null && query.matches("(?i)(.*&)?listName=[^&]+.*")) { // GeneralApi/GetListItems?listName=STATELIST: the records a test stored as "STATELIST"
            send(ex, 200, store.list(query.replaceFirst("(?i)^(.*&)?listName=([^&]+).*$", "$2"), "GetList", parse(body)).toString());
            return;
        }
        if (c.equals("manualinvoice") && a.equals("putinvoice") && parse(body).isObject()) {
            // ManualInvoice/PutInvoice works an invoice's defaults out again (the edit screen and a new line's screen send it) and
            // stores nothing: the invoice is answered as sent, what it sent without a value taken from the server's defaults for a new
            // invoice (the one record a test stored as "NewInvoice"), a new line with its id, one sent without its kind (ExpFlag) as a service line
            ObjectNode in = (ObjectNode) parse(body);
            for (ObjectNode d : store.records("NewInvoice")) d.properties().forEach(p -> { if (in.path(p.getKey()).isNull() || in.path(p.getKey()).isMissingNode()) in.set(p.getKey(), p.getValue()); });
            for (JsonNode line : in.path("InvoiceLineItems")) {
                if (!line.isObject()) continue;
                if (!line.path("ExpFlag").isBoolean()) ((ObjectNode) line).put("ExpFlag", false);
                if (line.path("ManInvDetail_ID").asText("").isEmpty()) ((ObjectNode) line).put("ManInvDetail_ID", UUID.randomUUID().toString());
            }
            send(ex, 200, in.toString());
            return;
        }
        generic(ex, method, controller, action, id, parse(body));
    }

    /** Create, read, update, delete and list on the store, chosen by the action's name and the method. */
    private void generic(HttpExchange ex, String method, String controller, String action, String id, JsonNode in)
            throws IOException {
        String a = action.toLowerCase(Locale.ROOT);
        boolean filter = in.isMissingNode() || in.isNull() || (in.isObject() && (in.isEmpty() || in.has("FilterList")
                || in.has("PageInfo") || in.has("SortList") || in.has("Preferences") || in.has("ModuleID")));
        JsonNode batch = in.has("EntityList") ? in.get("EntityList") : in.path("Entities").isArray() ? in.get("Entities") : in.path("Timers");
        ObjectNode detail = id == null ? null : detailOf(action, id);
        if (a.startsWith("batchdelete") && in.isArray()) {
            // a bare list of records (Message/BatchDelete): each is deleted by its <Controller>_ID, nothing is answered
            for (JsonNode e : in) store.delete(e.path(controller + "_ID").asText(""));
            send(ex, 204, null);
        } else if (a.startsWith("batchdelete") || batch.isArray()) {
            // Per-entity results (DeleteBatchEntitiesResponseModel): deleted for a batch delete, acknowledged otherwise.
            ArrayNode out = json.createArrayNode();
            for (JsonNode e : batch) {
                String eid = e.has("Entity_ID") ? e.get("Entity_ID").asText() : e.path(controller + "_ID").asText(e.asText());
                ObjectNode copied = a.contains("copypaste") && store.get(eid) != null ? store.insert(controller, action, store.get(eid)) : null;
                if (copied != null) eid = copied.path(EntityStore.idKey(controller, action, copied)).asText(); // a pasted copy: stored under a new id
                if ((a.equals("postbatchtimer") || a.equals("posttimerbatch") && !in.hasNonNull("StartTime")) && store.get(eid) != null) {
                    // timers turned into time entries (PostTimerBatch also resets timers, posting their StartTime): each entry stored from its
                    // timer, the timer's hours its own
                    ObjectNode entry = store.get(eid).remove(List.of("Timer_ID", "Status"));
                    store.insert("TimeEntry", "PostTimeEntry", entry.set("ActualHours", entry.get("Hours")));
                }
                ObjectNode r = out.addObject();
                r.putObject("Entity").put("Entity_ID", eid).put("IsSet", true);
                boolean delete = a.contains("delete") || in.path("Action").asText().equalsIgnoreCase("Delete");
                if (!delete || store.delete(eid)) r.putNull("Error");
                else r.putObject("Error").put("Message", "Record not found.");
            }
            send(ex, 200, out.toString());
        } else if (id != null && a.matches("delete\\w+byentity") && store.find(id) != null) {
            // Delete<Thing>ByEntity/<entity id> (PaymentService/DeletePaymentServiceByEntity): the entity stays, its <Thing>s go
            store.find(id).putNull(controller + "s");
            send(ex, 204, null);
        } else if (method.equals("DELETE") || a.startsWith("delete")) {
            if (id != null) store.delete(id);
            send(ex, 204, null);
        } else if (a.startsWith("put") && !filter) {
            send(ex, 200, each(in, o -> store.update(controller, action, o)));
        } else if (action.matches("Save\\w+As[A-Z]\\w*") && in.isObject()) {
            // Save<From>As<To> (e.g. Opportunity/SaveOpportunityAsProject): From stays, a new To is stored from the body
            String to = action.replaceFirst("^Save\\w+?As(?=[A-Z])", "");
            send(ex, 200, store.insert(to, "Post" + to, (ObjectNode) in).toString());
        } else if (a.startsWith("assign") && in.path(action.substring(6)).isArray()) {
            // Assign<Things> posting {"<Things>": [...]} (Rules/AssignRules): each item is stored as one of the controller's records, which its
            // lists answer; the answer is the per-item results (DeleteBatchEntitiesResponseModel)
            ArrayNode out = json.createArrayNode();
            for (JsonNode item : in.get(action.substring(6))) {
                if (!item.isObject()) continue;
                ObjectNode stored = store.insert(controller, "Post" + controller, (ObjectNode) item), r = out.addObject();
                r.putObject("Entity").put("Entity_ID", stored.path(EntityStore.idKey(controller, "Post" + controller, stored)).asText()).put("IsSet", true);
                r.putNull("Error");
            }
            send(ex, 200, out.toString());
        } else if (a.startsWith("postbatch") && in.path("ReferenceEntities").isArray()) {
            // PostBatch<Controller> (ProjectControl/PostBatchProjectControl): each referenced entity becomes one row of the controller
            // under the master (Originator_ID) with the reference type (EntryType), the referenced record's fields and its display id (EntityID)
            for (JsonNode e : in.get("ReferenceEntities")) {
                ObjectNode row = json.createObjectNode(), ref = store.get(e.path("Entity_ID").asText(""));
                if (ref != null) ref.properties().forEach(p -> { if (p.getKey().endsWith("_ID") && p.getValue().asText().equals(e.path("Entity_ID").asText()))
                        row.set("EntityID", ref.get(p.getKey().replaceFirst("_ID$", "ID"))); });
                if (ref != null) ref.properties().forEach(p -> row.putIfAbsent(p.getKey(), p.getValue()));
                row.<ObjectNode>setAll((ObjectNode) e).put(controller + "_ID", "").put("Originator_ID", in.path("Master_ID").asText()).set("EntryType", in.get("ReferenceType"));
                store.insert(controller, "Post" + controller, row);
            }
            send(ex, 200, in.toString());
        } else if (a.matches("(post|send|save|create|signup).*") && !filter) { // Account/SignUp creates an Account
            send(ex, 200, each(in, o -> store.insert(controller, action, withNewDefaults(action, o))));
        } else if (a.matches("(get|create)?new.*") && store.records(a.replaceFirst("^(get|create)", "")).size() == 1) {
            // a new record's defaults (NewPayment, GetNewVendorBill, CreateNewVendorBillFromParameters): the one record a test stored as "NewPayment", "NewVendorBill", "NewVendorBillFromParameters"
            send(ex, 200, store.records(a.replaceFirst("^(get|create)", "")).get(0).toString());
        } else if (a.startsWith("last") && id != null) {
            // Last<Entity>/<owner id> (e.g. LastEmployeeSalaryHistory): the latest stored record of Entity that names the owner
            ObjectNode last = null;
            for (ObjectNode r : store.records(action.substring(4))) for (JsonNode v : r) if (id.equals(v.asText())) last = r;
            send(ex, last == null ? 204 : 200, last == null ? null : last.toString());
        } else if (a.equals("getavailabletrustfundbalance")) {
            // Payment/GetAvailableTrustFundBalance?projectid=<project>: what the project's stored trust-fund payments brought in, less what payments drew from it (Method 15, Use Trust Fund)
            String project = String.valueOf(ex.getRequestURI().getQuery()).replaceFirst("(?i)^(.*&)?projectid=([^&]*).*$", "$2");
            double sum = 0;
            for (ObjectNode p : store.records("Payment")) if (project.equals(p.path("Project_ID").asText()))
                sum += p.path("IsTrustFundPayment").asBoolean() ? p.path("Amount").asDouble() : p.path("Method").asInt() == 15 ? -p.path("Amount").asDouble() : 0;
            send(ex, 200, String.valueOf(sum));
        } else if (id != null && a.matches("get\\w*balance")) {
            // Get<Entity>Balance/<id> (AccountReconciliation/GetAccountBalance): the plain figure, the stored record's Balance (0 when none)
            ObjectNode r = store.get(id);
            send(ex, 200, r != null && r.path("Balance").isNumber() ? r.get("Balance").toString() : "0");
        } else if (id != null && a.startsWith("has") && method.equals("GET")) {
            // Has<Things>?id= (Employee/HasUnpaidReimbursables): whether one of the stored Things names the id
            boolean named = false;
            for (JsonNode r : store.list(controller, action.substring(3), null)) for (JsonNode v : r) named |= id.equals(v.asText());
            send(ex, 200, String.valueOf(named));
        } else if (detail != null && (method.equals("GET") || a.startsWith("get"))) {
            // a record's detail, where a test stored it apart from its list row (as "<Entity>Detail", naming the id), answers its get
            send(ex, 200, detail.toString());
        } else if (id != null && !EntityStore.isListAction(action) && (method.equals("GET") || a.startsWith("get"))) {
            ObjectNode r = store.get(id);
            // a get naming another entity than the id's record (GetOpportunityWonModel/<opportunity>) answers, as a
            // list, the records stored under the entity it names that refer to that id (none: <X>ByEntity, e.g. GetGroupByEntity)
            List<ObjectNode> named = store.records(EntityStore.stem(action));
            if (r != null && (!named.isEmpty() || a.endsWith("byentity")) && !named.contains(r)) {
                named.removeIf(o -> java.util.stream.StreamSupport.stream(o.spliterator(), false).noneMatch(v -> id.equals(v.asText())));
                if (a.endsWith("info") && named.size() == 1) {
                    // ...Info/<id> (e.g. Campaign/GetCampaignPerformanceInfo) answers the one figure as itself, without the ids it is kept under
                    ObjectNode figure = named.get(0).deepCopy(); // the stored record keeps its ids
                    figure.properties().removeIf(p -> p.getKey().endsWith("_ID"));
                    send(ex, 200, figure.toString());
                } else send(ex, 200, json.valueToTree(named).toString());
            } else send(ex, r == null ? 204 : 200, r == null ? null : r.toString());
        } else if (id == null && (method.equals("GET") || a.startsWith("get") && filter) && !EntityStore.isListAction(action) && !store.records(EntityStore.stem(action)).isEmpty()) {
            // a get without id (also one posting a filter, e.g. PTO/GetTotalHours) answers what is stored under the entity its
            // action names: one record as itself (a company's settings, e.g. GetCloudConnectionData), several as a list (e.g. GetModelCustomFieldsDetail)
            List<ObjectNode> recs = store.records(EntityStore.stem(action));
            send(ex, 200, recs.size() == 1 ? recs.get(0).toString() : json.valueToTree(recs).toString());
        } else if (filter && !EntityStore.isListAction(action) && store.records(action).size() == 1) {
            // a figure the server works out for the posted filter (e.g. EmployeeBenefitUsage/BenefitsAccrued): the one record a test stored under the action's name
            send(ex, 200, store.records(action).get(0).toString());
        } else if (EntityStore.isListAction(action)) {
            ArrayNode list = store.list(controller, action, in);
            // timers the server keeps as New (MyState 0: its suggestions) are listed only to a request that asks for them (ShowTimersSuggestions)
            if (controller.equalsIgnoreCase("Timer") && !in.path("ShowTimersSuggestions").asBoolean())
                for (java.util.Iterator<JsonNode> t = list.elements(); t.hasNext(); )
                    if (t.next().path("MyState").asInt(-1) == 0) t.remove();
            send(ex, 200, list.toString());
        } else if (a.matches("convert\\w+into\\w+") && in.isObject()) {
            // Convert<From>Into<To> (e.g. ConvertVendorIntoEmployee): the record leaves From and is stored as a To under its id
            String[] ft = action.replaceFirst("(?i)^convert", "").split("(?i)into", 2);
            ObjectNode rec = ((ObjectNode) in).deepCopy();
            String fid = rec.path(ft[0] + "_ID").asText("");
            store.delete(fid);
            rec.remove(ft[0] + "_ID");
            rec.put(ft[1] + "_ID", fid);
            if (rec.has(ft[0] + "ID")) rec.set(ft[1] + "ID", rec.remove(ft[0] + "ID"));
            send(ex, 200, store.insert(ft[1], "Post" + ft[1], rec).toString());
        } else if (filter && in.path("FilterList").size() == 1 && in.path("FilterList").path(0).path("Field").asText().equalsIgnoreCase(controller + "_ID")
                && store.list(controller, "GetList", in).size() == 1) {
            // an item action posting a filter that picks one of the controller's records by its id (Payment/EditItem: Payment_ID): that record
            send(ex, 200, store.list(controller, "GetList", in).get(0).toString());
        } else if (!filter) {
            send(ex, 200, in.toString());
        } else {
            send(ex, 204, null);
        }
    }

    /** The fields of a time card row (TimeCardModel) that a stored time entry carries; the row key is the first four. */
    private static final String[] CARD_ROW = {"Project_ID", "Activity_ID", "Task_ID", "Description", "DisplayProject", "ProjectName", "ActivityID", "TaskID", "Client_ID", "ClientID", "Employee_ID", "EmployeeID"};

    /**
     * TimeEntry/GetSimpleTimeEntries: one row per project, activity, task and description of the filter's employee, each
     * with a cell for every day of the filter's Date range: the stored time entry of that day (a row a test stored as
     * SimpleTimeEntries keeps its own cells), zero hours under the nil id where nothing is stored. Sorted by the SortList.
     */
    private ArrayNode timeCard(JsonNode filter) {
        String emp = "";
        java.time.LocalDate from = null, to = null;
        for (JsonNode f : filter.path("FilterList")) {
            if (f.path("Field").asText().equals("Employee_ID")) emp = f.path("StartValue").asText("");
            if (f.path("Field").asText().equals("Date")) { from = day(f.path("StartValue").asText(), null); to = day(f.path("EndValue").asText(), from); }
        }
        Map<String, ObjectNode> rows = new java.util.LinkedHashMap<>();
        Map<String, Map<java.time.LocalDate, JsonNode>> cells = new java.util.HashMap<>();
        List<ObjectNode> entries = new ArrayList<>();
        for (ObjectNode r : store.records("SimpleTimeEntries")) {
            if (!r.path("Employee_ID").asText(emp).equals(emp)) continue;
            String key = rowKey(r);
            rows.putIfAbsent(key, r);
            for (JsonNode cell : r.path("SimpleTimeEntries")) cells.computeIfAbsent(key, k -> new java.util.HashMap<>()).put(day(cell.path("Date").asText(), null), cell);
        }
        for (ObjectNode e : store.records("TimeEntry")) {
            java.time.LocalDate d = day(e.path("Date").asText(""), null);
            if (!e.path("Employee_ID").asText().equals(emp) || d == null || from == null || d.isBefore(from) || d.isAfter(to)) continue;
            String key = rowKey(e);
            ObjectNode row = rows.computeIfAbsent(key, k -> json.createObjectNode());
            for (String f : CARD_ROW) if (e.has(f) && !row.has(f)) row.set(f, e.get(f));
            cells.computeIfAbsent(key, k -> new java.util.HashMap<>()).put(d, e);
        }
        ArrayNode out = json.createArrayNode();
        for (Map.Entry<String, ObjectNode> r : rows.entrySet()) {
            ObjectNode row = r.getValue().deepCopy();
            ArrayNode days = row.putArray("SimpleTimeEntries");
            double total = 0;
            for (java.time.LocalDate d = from; d != null && !d.isAfter(to); d = d.plusDays(1)) {
                JsonNode e = cells.getOrDefault(r.getKey(), Map.of()).get(d);
                ObjectNode cell = days.addObject().put("TimeEntry_ID", e == null ? EntityStore.ZERO_GUID : e.path("TimeEntry_ID").asText()).put("Date", d + "T00:00:00")
                        .put("ActualHours", e == null ? 0 : e.path("ActualHours").asDouble()).put("BillableHours", e == null ? 0 : e.path("BillableHours").asDouble())
                        .put("WorkflowState", e == null ? 0 : e.path("WorkflowState").asInt());
                if (e != null) for (String f : new String[]{"Billable", "BillStatus", "Memo"}) if (e.has(f)) cell.set(f, e.get(f));
                total += cell.get("ActualHours").asDouble();
            }
            row.put("TotalActualHourUnits", total);
            out.add(row);
        }
        String by = filter.path("SortList").path(0).path("OrderBy").asText("");
        List<JsonNode> sorted = new ArrayList<>();
        out.forEach(sorted::add);
        java.util.Comparator<JsonNode> order = java.util.Comparator.comparing(n -> n.path(by).asText("").toLowerCase(Locale.ROOT));
        sorted.sort(filter.path("SortList").path(0).path("OrderType").asText("0").matches("1|(?i)desc.*") ? order.reversed() : order);
        return json.createArrayNode().addAll(sorted);
    }

    private static String rowKey(JsonNode r) {
        StringBuilder k = new StringBuilder();
        for (int i = 0; i < 4; i++) k.append(r.path(CARD_ROW[i]).asText("")).append('|');
        return k.toString();
    }

    /**
     * TimeEntry/PostSimpleTimeEntries stores each posted cell of each row as a time entry (the row's fields with the cell's);
     * TimeEntry/CopyTimeCard stores a copy of each of the employee's entries in the FromRange (those of the SourceList when
     * one is given) on the same day of the ToRange. Both answer the per-entry results.
     */
    private ArrayNode timeCardSaved(String action, JsonNode in) {
        List<ObjectNode> saved = new ArrayList<>();
        if (action.equals("postsimpletimeentries")) {
            for (JsonNode row : in) for (JsonNode cell : row.path("SimpleTimeEntries")) {
                ObjectNode e = json.createObjectNode();
                for (String f : CARD_ROW) if (row.hasNonNull(f)) e.set(f, row.get(f));
                e.setAll((ObjectNode) cell);
                saved.add(store.update("TimeEntry", "PostTimeEntry", e));
            }
        } else {
            java.time.LocalDate from = day(in.path("FromRange").path("StartDate").asText(), day(in.path("ToRange").path("StartDate").asText(), null));
            java.time.LocalDate fromEnd = day(in.path("FromRange").path("EndDate").asText(), from);
            java.time.LocalDate to = day(in.path("ToRange").path("StartDate").asText(), from);
            Set<String> sources = new HashSet<>();
            in.path("SourceList").forEach(v -> sources.add(v.asText()));
            for (ObjectNode e : store.records("TimeEntry")) {
                java.time.LocalDate d = day(e.path("Date").asText(""), null);
                if (d == null || !e.path("Employee_ID").asText().equals(in.path("Employee_ID").asText()) || d.isBefore(from) || d.isAfter(fromEnd)
                        || !sources.isEmpty() && !sources.contains(e.path("TimeEntry_ID").asText())) continue;
                e.put("TimeEntry_ID", "").put("WorkflowState", 0).put("Date", d.plusDays(java.time.temporal.ChronoUnit.DAYS.between(from, to)) + "T00:00:00");
                saved.add(store.insert("TimeEntry", "PostTimeEntry", e));
            }
        }
        ArrayNode out = json.createArrayNode();
        for (ObjectNode e : saved) {
            ObjectNode r = out.addObject();
            r.putObject("Entity").put("Entity_ID", e.path("TimeEntry_ID").asText()).put("IsSet", true);
            r.putNull("Error");
        }
        return out;
    }

    /** A day the app sends: "2026-12-14T00:00:00", or "Dec 14" (the copy dialog's, no year: the year that puts it nearest near, else this year). */
    private static java.time.LocalDate day(String text, java.time.LocalDate near) {
        if (text.matches("\\d{4}-\\d\\d-\\d\\d.*")) return java.time.LocalDate.parse(text.substring(0, 10));
        try {
            java.time.MonthDay md = java.time.MonthDay.parse(text, java.time.format.DateTimeFormatter.ofPattern("MMM dd", Locale.US));
            java.time.LocalDate base = near != null ? near : java.time.LocalDate.now(), best = md.atYear(base.getYear());
            for (int y = -1; y <= 1; y += 2) {
                java.time.LocalDate other = md.atYear(base.getYear() + y);
                if (Math.abs(java.time.temporal.ChronoUnit.DAYS.between(base, other)) < Math.abs(java.time.temporal.ChronoUnit.DAYS.between(base, best))) best = other;
            }
            return best;
        } catch (java.time.format.DateTimeParseException e) {
            return null;
        }
    }

    private ObjectNode detailOf(String action, String id) {
        for (ObjectNode d : store.records(EntityStore.stem(action) + "Detail")) for (JsonNode v : d) if (id.equals(v.asText())) return d;
        return null;
    }

    /** A created record keeps the server's defaults for what the app did not send: the one record a test stored as "New<Entity>" (PostCheck: NewCheck). */
    private ObjectNode withNewDefaults(String action, ObjectNode posted) {
        List<ObjectNode> defaults = store.records("new" + action.replaceFirst("(?i)^(post|send|save|create)", ""));
        if (defaults.size() != 1) return posted;
        return defaults.get(0).deepCopy().<ObjectNode>setAll(posted);
    }

    private String each(JsonNode in, java.util.function.Function<ObjectNode, ObjectNode> op) {
        if (!in.isArray()) return in.isObject() ? op.apply((ObjectNode) in).toString() : in.toString();
        ArrayNode out = json.createArrayNode();
        for (JsonNode o : in) out.add(o.isObject() ? op.apply((ObjectNode) o) : o);
        return out.toString();
    }

    /** The sign-in answer the app's SignInResponseModel reads; a wrong user or password gets InvalidEmailOrPassword (3). */
    private String signInAnswer(boolean ok, int responseType) {
        ObjectNode r = json.createObjectNode();
        if (!ok) {
            r.put("ResponseType", 3).put("Message", "Invalid email or password.").putArray("CompanyFiles");
            return r.toString();
        }
        String name = user.contains("@") ? user.substring(0, user.indexOf('@')) : user;
        if (responseType == 14) r.put("AuthChannel", 3).put("Message", "A code was sent to " + user + ".");
        r.put("ResponseType", responseType).put("BusinessToken", token).put("Token_ID", tokenId).put("AccountId", tokenId);
        r.putObject("Route").put("ID", companyId).put("ApiURI", apiUrl()).put("WebAppURI", url())
                .put("ReportAppURI", url()).put("ReportServiceURI", url()).put("ReportPath", "");
        r.putObject("UserInfo").put("FirstName", name).put("LastName", "").put("CultureCode", "en-US");
        r.putArray("CompanyFiles").addObject().put("ID", companyId).put("Name", "Stand-in Company")
                .put("CompanyStatus", companyStatus).put("UserStatus", 0).put("HasArchive", false)
                .put("CreatedOn", "2026-01-01T00:00:00").put("SubscriptionEndOn", "2027-01-01T00:00:00").put("Role", 0).put("IsDefault", true).put("CultureCode", "en-US")
                .put("Mode", 0).put("CoreDeliveredVersion", "1").put("CoreDBVersion", "1");
        for (ObjectNode c : otherCompanies) ((ArrayNode) r.get("CompanyFiles")).addObject().<ObjectNode>setAll(c).put("UserStatus", 0).put("IsDefault", false).put("Role", 0)
                .put("CultureCode", "en-US").put("CoreDeliveredVersion", "1").put("CoreDBVersion", "1");
        return r.toString();
    }

    /** A one-page PDF that shows the title, as the report server renders a report. */
    private static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private JsonNode parse(String body) {
        try {
            return body.isBlank() ? json.missingNode() : withoutStability(json.readTree(body));
        } catch (IOException e) {
            return json.getNodeFactory().textNode(body);
        }
    }

    /** Drops "stability": Parcelable.getStability(), which a device hides from Jackson, is seen under Robolectric. */
    private static JsonNode withoutStability(JsonNode n) {
        if (n.isObject()) ((ObjectNode) n).remove("stability");
        n.forEach(StandInServer::withoutStability);
        return n;
    }

    private String error(String message) {
        return json.createObjectNode().put("Message", message).toString();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        if (body == null || status == 204) { ex.sendResponseHeaders(status, -1); return; }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }

    /** Runs a stand-in until killed: {@code StandInServer <user> <password> <employeeId>}; prints its url. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args[0], args[1], args.length > 2 ? args[2] : UUID.randomUUID().toString());
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}
