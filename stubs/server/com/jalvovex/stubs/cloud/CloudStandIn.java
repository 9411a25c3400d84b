// Stand-in for the outside cloud storage services (the real ones can't be had): a small working replacement on
// 127.0.0.1 for the calls the app makes to them; CloudRoutes sends their hosts here. It keeps the files in memory.
package com.jalvovex.stubs.cloud;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves {@code /<host>/<path>} as CloudRoutes forwards it, a bearer token required (S3: its address's signature). Dropbox (content.dropboxapi.com,
 * api.dropboxapi.com): files/upload, files/download, files/delete_v2 and files/get_temporary_link, with the path or
 * "id:" in the Dropbox-API-Arg header or the JSON body. OneDrive (graph.microsoft.com): see oneDrive. Box (upload.box.com,
 * api.box.com): see box. S3 (<bucket>.s3.amazonaws.com, the addresses the app's server signs): see s3. Google Drive
 * (www.googleapis.com): see drive, and a file's content. Anything else answers 404.
 */
public final class CloudStandIn {
    /** One stored file. */
    public static final class StoredFile {
        public final String id, path;
        public final byte[] content;

        StoredFile(String id, String path, byte[] content) {
            this.id = id; this.path = path; this.content = content;
        }
    }

    private final ObjectMapper json = new ObjectMapper();
    private final Map<String, StoredFile> files = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    private final HttpServer http;
    private final ExecutorService pool;

    private CloudStandIn() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "cloud-stand-in"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in and makes it the target of CloudRoutes. */
    public static CloudStandIn start() {
        try {
            CloudStandIn s = new CloudStandIn();
            System.setProperty(CloudRoutes.TARGET, "http://127.0.0.1:" + s.http.getAddress().getPort());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        System.clearProperty(CloudRoutes.TARGET);
        http.stop(0);
        pool.shutdownNow();
    }

    /** Stores a file as if it had been uploaded before (a test's own data). */
    public StoredFile put(String path, byte[] content) {
        StoredFile f = new StoredFile("id:" + UUID.randomUUID().toString().replace("-", ""), path, content);
        files.put(f.id, f);
        return f;
    }

    /** The files stored, in upload order. */
    public List<StoredFile> files() {
        synchronized (files) { return new ArrayList<>(files.values()); }
    }

    /** Every call received ("POST content.dropboxapi.com/2/files/upload"), in order. */
    public List<String> calls() {
        synchronized (calls) { return new ArrayList<>(calls); }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            calls.add(ex.getRequestMethod() + " " + path.substring(1));
            byte[] body = ex.getRequestBody().readAllBytes();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (path.startsWith("/graph.microsoft.com/upload/")) { // the upload session's address carries no token
                oneDrive(ex, path.substring("/graph.microsoft.com".length()), body);
            } else if (path.contains(".s3.amazonaws.com/")) { // an address the app's server signed: the signature is in its query
                s3(ex, path.substring(path.indexOf(".s3.amazonaws.com/") + 18), body);
            } else if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
                send(ex, 401, "{\"error_summary\":\"invalid_access_token/\"}");
            } else if (path.contains("dropboxapi.com/2/files/")) {
                dropbox(ex, path.substring(path.lastIndexOf('/') + 1), body);
            } else if (path.startsWith("/upload.box.com/api/2.0/files/content") || path.startsWith("/api.box.com/2.0/files/")) {
                box(ex, path, body);
            } else if (path.startsWith("/www.googleapis.com/drive/v3/files/") && find(path.substring(35)) != null && ex.getRequestMethod().equals("GET")) {
                byte[] content = find(path.substring(35)).content; // Google Drive: a file's content (alt=media)
                ex.sendResponseHeaders(200, content.length);
                try (OutputStream out = ex.getResponseBody()) { out.write(content); }
            } else if (path.startsWith("/www.googleapis.com/drive/v2/files") || path.startsWith("/www.googleapis.com/upload/drive/v2/files")) {
                drive(ex, path, body);
            } else if (path.startsWith("/graph.microsoft.com/v1.0/me/drive/")) {
                oneDrive(ex, path.substring("/graph.microsoft.com/v1.0/me/drive".length()), body);
            } else {
                send(ex, 404, "{}");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{}");
        } finally {
            ex.close();
        }
    }

    private void dropbox(HttpExchange ex, String call, byte[] body) throws IOException {
        String arg = ex.getRequestHeaders().getFirst("Dropbox-API-Arg");
        JsonNode in = json.readTree(arg != null ? arg : new String(body, StandardCharsets.UTF_8));
        String path = in.path("path").asText("");
        if (call.equals("upload")) {
            send(ex, 200, metadata(put(path, body)).toString());
            return;
        }
        StoredFile f = find(path);
        if (f == null) { send(ex, 409, "{\"error_summary\":\"path/not_found/\"}"); return; }
        switch (call) {
            case "download":
                ex.getResponseHeaders().set("Dropbox-API-Result", metadata(f).toString());
                ex.sendResponseHeaders(200, f.content.length);
                try (OutputStream out = ex.getResponseBody()) { out.write(f.content); }
                break;
            case "delete_v2":
                files.remove(f.id);
                send(ex, 200, json.createObjectNode().set("metadata", metadata(f)).toString());
                break;
            case "get_temporary_link":
                send(ex, 200, json.createObjectNode().<ObjectNode>set("metadata", metadata(f))
                        .put("link", "https://content.dropboxapi.com/2/files/download?arg=" + f.id).toString());
                break;
            default:
                send(ex, 404, "{}");
        }
    }

    /**
     * OneDrive (Graph): root:/path:/createUploadSession, the session's PUT, items/{id}/createLink, root:/path:/content
     * and the deletion of a link.
     */
    private void oneDrive(HttpExchange ex, String path, byte[] body) throws IOException {
        String target = path.startsWith("/root:") && path.lastIndexOf(":/") > 6 ? path.substring(6, path.lastIndexOf(":/")) : null;
        if (path.startsWith("/upload/")) {
            String to = sessions.remove(path.substring(8));
            if (to == null) { send(ex, 404, "{}"); return; }
            StoredFile f = put(to, body);
            send(ex, 201, json.createObjectNode().put("id", f.id).put("webUrl", "https://onedrive.live.com/?id=" + f.id).toString());
        } else if (target != null && path.endsWith(":/createUploadSession")) {
            String session = UUID.randomUUID().toString();
            sessions.put(session, target);
            send(ex, 200, json.createObjectNode().put("uploadUrl", "https://graph.microsoft.com/upload/" + session).toString());
        } else if (target != null && path.endsWith(":/content") && find(target) != null) {
            byte[] content = find(target).content;
            ex.sendResponseHeaders(200, content.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(content); }
        } else if (path.startsWith("/items/") && path.endsWith("/createLink") && find(path.split("/")[2]) != null) {
            ObjectNode link = json.createObjectNode().put("id", UUID.randomUUID().toString());
            link.putObject("link").put("webUrl", "https://onedrive.live.com/?id=" + path.split("/")[2]);
            send(ex, 201, link.toString());
        } else if (ex.getRequestMethod().equals("DELETE") && path.contains("/permissions/")) {
            ex.sendResponseHeaders(204, -1);
        } else {
            send(ex, 404, "{}");
        }
    }

    /**
     * Box: files/content upload (multipart: the "attributes" JSON with name and parent id, then the file), a file's
     * info update (the shared link the app asks for) and its content.
     */
    private void box(HttpExchange ex, String path, byte[] body) throws IOException {
        if (path.startsWith("/upload.box.com/")) {
            JsonNode attributes = json.createObjectNode();
            byte[] content = new byte[0];
            for (String[] part : multipart(ex, body)) {
                if (part[0].contains("filename=")) content = part[1].getBytes(StandardCharsets.ISO_8859_1);
                else if (part[0].contains("name=\"attributes\"")) attributes = json.readTree(part[1]);
            }
            StoredFile f = new StoredFile(String.valueOf(100001 + files.size()), attributes.path("parent").path("id").asText() + "/" + attributes.path("name").asText(), content);
            files.put(f.id, f); // Box's ids are numeric
            ObjectNode out = json.createObjectNode().put("total_count", 1);
            out.putArray("entries").add(boxInfo(f));
            send(ex, 201, out.toString());
            return;
        }
        String[] p = path.split("/"); // "", api.box.com, 2.0, files, id [, content]
        StoredFile f = find(p[4]);
        if (f != null && p.length > 5 && p[5].equals("content") && ex.getRequestMethod().equals("GET")) {
            ex.sendResponseHeaders(200, f.content.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(f.content); }
        } else if (f != null && p.length == 5 && ex.getRequestMethod().equals("PUT")) {
            ObjectNode info = boxInfo(f);
            info.putObject("shared_link").put("url", "https://app.box.com/s/" + f.id);
            send(ex, 200, info.toString());
        } else {
            send(ex, 404, "{\"type\":\"error\",\"status\":404,\"code\":\"not_found\"}");
        }
    }

    /** S3, through the signed addresses the app's server gives: PUT stores the object at its key, GET answers it, DELETE removes it. */
    private void s3(HttpExchange ex, String key, byte[] body) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        StoredFile f = find(key);
        if (q == null || !q.contains("X-Amz-Signature=")) {
            send(ex, 403, "<Error><Code>AccessDenied</Code></Error>");
        } else if (ex.getRequestMethod().equals("PUT")) {
            if (f != null) files.remove(f.id);
            put(key, body);
            ex.sendResponseHeaders(200, -1);
        } else if (f == null) {
            send(ex, 404, "<Error><Code>NoSuchKey</Code></Error>");
        } else if (ex.getRequestMethod().equals("DELETE")) {
            files.remove(f.id);
            ex.sendResponseHeaders(204, -1);
        } else {
            ex.sendResponseHeaders(200, f.content.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(f.content); }
        }
    }

    /**
     * Google Drive (v2): files?q= finds the folders of a title, POST files makes a folder, files/{id}/permissions shares
     * one, upload/drive/v2/files stores a file (multipart: the JSON metadata with title and parents, then the file in
     * base64). A folder is kept as an empty file whose path ends with "/".
     */
    private void drive(HttpExchange ex, String path, byte[] body) throws IOException {
        String method = ex.getRequestMethod();
        if (path.endsWith("/permissions") && method.equals("POST")) {
            send(ex, 200, json.createObjectNode().put("id", "anyoneWithLink").put("role", "reader").put("type", "anyone").toString());
        } else if (path.endsWith("/drive/v2/files") && method.equals("GET")) {
            java.util.regex.Matcher title = java.util.regex.Pattern.compile("title = '([^']*)'").matcher(String.valueOf(ex.getRequestURI().getQuery()));
            com.fasterxml.jackson.databind.node.ArrayNode items = json.createArrayNode();
            for (StoredFile f : files()) if (title.find(0) && f.path.equals(title.group(1) + "/")) items.add(json.createObjectNode().put("id", f.id).put("title", title.group(1)));
            send(ex, 200, json.createObjectNode().set("items", items).toString());
        } else if (path.equals("/www.googleapis.com/drive/v2/files") && method.equals("POST")) {
            StoredFile folder = put(json.readTree(body).path("title").asText() + "/", new byte[0]);
            send(ex, 200, json.createObjectNode().put("id", folder.id).put("title", folder.path).toString());
        } else if (path.equals("/www.googleapis.com/upload/drive/v2/files") && method.equals("POST")) {
            JsonNode meta = json.createObjectNode();
            byte[] content = new byte[0];
            for (String[] part : multipart(ex, body)) {
                if (part[0].contains("application/json")) meta = json.readTree(part[1]);
                else content = java.util.Base64.getMimeDecoder().decode(part[1].trim());
            }
            StoredFile parent = find(meta.path("parents").path(0).path("id").asText());
            StoredFile f = put((parent == null ? "" : parent.path) + meta.path("title").asText(), content);
            send(ex, 200, json.createObjectNode().put("id", f.id).put("title", meta.path("title").asText()).put("shared", false)
                    .put("embedLink", "https://drive.google.com/file/d/" + f.id + "/preview")
                    .put("webContentLink", "https://drive.google.com/uc?id=" + f.id + "&export=download").toString());
        } else {
            send(ex, 404, "{}");
        }
    }

    /** The parts of a multipart body: each its headers and its data (as ISO-8859-1 text, so bytes stay as sent). */
    private static List<String[]> multipart(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        List<String[]> parts = new ArrayList<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head >= 0) parts.add(new String[]{part.substring(0, head), part.substring(head + 4, part.length() - 2)});
        }
        return parts;
    }

    private ObjectNode boxInfo(StoredFile f) {
        return json.createObjectNode().put("type", "file").put("id", f.id).put("name", f.path.substring(f.path.lastIndexOf('/') + 1));
    }

    private StoredFile find(String pathOrId) {
        synchronized (files) {
            for (StoredFile f : files.values()) {
                if (f.id.equals(pathOrId) || f.path.equalsIgnoreCase(pathOrId)) return f;
            }
        }
        return null;
    }

    private ObjectNode metadata(StoredFile f) {
        return json.createObjectNode().put(".tag", "file").put("id", f.id).put("name", f.path.substring(f.path.lastIndexOf('/') + 1))
                .put("path_lower", f.path.toLowerCase(Locale.ROOT)).put("path_display", f.path).put("size", f.content.length);
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }
}
