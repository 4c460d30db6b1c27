// Stand-in for the app's backend server (the maker's server can't be had): a MockWebServer on
// 127.0.0.1 that answers every endpoint from JSON records handed to load(); no answer is written here.
//
// Records: {"<endpoint>": entry, ...}; the endpoint is the last path segment (prefixes like gps/ are
// ignored). Request params are the query (the first value of a name, as a servlet reads it) plus form
// fields, which win: so a method's own param beats the company_id/project_id/user_id that the app's
// interceptor appends to the query; multipart parts give name -> file
// name or text; any other body is kept as "body". An entry is
//  - plain data, answered {"error_code":0,"data1":data}; or
//  - an object with any of the keys rules, data, form, adds_to, removes_from, updates (wrap data
//    that looks like this in {"data": ...}):
//    "rules": [{"when": {param: value}, "data": d, "error_code": n}] - the first rule whose params
//      all equal the request's answers; if none does: the entry's "error_code", else its "data";
//    "form": "easydarwin" answers {"EasyDarwin":{"Header":{"ErrorNum":200 or the code, "ErrorString":
//      "Success OK" or the rule's/entry's "error_string"},"Body":data}}; "raw" answers data as the body,
//      a string as its own characters (an error code gives HTTP 500);
//    "adds_to": ep appends the params as a record to ep's list, with a fresh "id_key" if named;
//    "removes_from"/"updates": ep with "id_key" deletes / merges params into the record whose id_key
//      equals the param; an unknown id answers the entry's "error_code" (default 1007). Writes happen
//      only on a success answer and keep all params, the interceptor's ones too.
// An array answer is sliced when the request has page and pageSize; pages count from 1, as in the
// app's callers. An endpoint with no record answers HTTP 404 (the app shows a network error).
// "${backend}" in loaded JSON becomes url().
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend extends Dispatcher {
    private static final Pattern PART = Pattern.compile(
            "name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL);
    private static Backend running;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private JsonObject records = new JsonObject();

    /** Starts the server once per JVM and points the app's Service at it. */
    public static synchronized Backend start() {
        if (running == null) {
            Backend b = new Backend();
            b.server.setDispatcher(b);
            try {
                b.server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("solvera.backend", b.url());
            running = b;
        }
        try {
            Object url = Class.forName("com.solvera.Service").getField("URL").get(null);
            if (!url.equals(running.url() + "/"))
                throw new IllegalStateException("com.solvera.Service was used before Backend.start(): " + url);
        } catch (ReflectiveOperationException e) {
            // the app is not on the classpath (a throwaway check): nothing to verify
        }
        return running;
    }

    /** The server's address, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** Replaces all records and forgets the kept requests. */
    public synchronized Backend load(String json) {
        records = JsonParser.parseString(json.replace("${backend}", url())).getAsJsonObject();
        requests.clear();
        return this;
    }

    public Backend loadFile(String path) throws IOException {
        return load(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    /** The params of each request made to this endpoint so far, oldest first (headers as "@name"). */
    public synchronized List<Map<String, String>> requests(String endpoint) {
        return new ArrayList<>(requests.getOrDefault(endpoint, new ArrayList<>()));
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest r) {
        try {
            return answer(r);
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(500).setBody("bad record: " + e);
        }
    }

    private MockResponse answer(RecordedRequest r) {
        List<String> path = r.getRequestUrl().pathSegments();
        String name = path.get(path.size() - 1);
        Map<String, String> p = params(r);
        Map<String, String> kept = new LinkedHashMap<>(p);
        for (String n : r.getHeaders().names())
            kept.put("@" + n, r.getHeader(n));
        requests.computeIfAbsent(name, k -> new ArrayList<>()).add(kept);
        JsonElement found = records.get(name);
        if (found == null)
            return new MockResponse().setResponseCode(404).setBody("no record for " + name);
        JsonObject e = entry(found);
        JsonObject hit = e;
        int code = 0;
        if (e.has("rules")) {
            hit = null;
            for (JsonElement rule : e.getAsJsonArray("rules"))
                if (hit == null && matches(rule.getAsJsonObject().getAsJsonObject("when"), p))
                    hit = rule.getAsJsonObject();
            if (hit == null && e.has("error_code"))
                code = e.get("error_code").getAsInt();
            else if (hit == null)
                hit = e;
            else if (hit.has("error_code"))
                code = hit.get("error_code").getAsInt();
        }
        JsonElement data = hit == null ? null : hit.get("data");
        if (code == 0)
            code = write(e, p);
        if (code == 0 && data != null && data.isJsonArray() && p.containsKey("page") && p.containsKey("pageSize"))
            data = page(data.getAsJsonArray(), Integer.parseInt(p.get("page")), Integer.parseInt(p.get("pageSize")));
        String form = e.has("form") ? e.get("form").getAsString() : "";
        JsonObject out = new JsonObject();
        if (form.equals("raw")) {
            boolean text = data != null && data.isJsonPrimitive() && data.getAsJsonPrimitive().isString();
            MockResponse raw = new MockResponse().setBody(text ? data.getAsString() : String.valueOf(data));
            return code == 0 ? raw : raw.setResponseCode(500);
        } else if (form.equals("easydarwin")) {
            JsonObject header = new JsonObject();
            header.addProperty("ErrorNum", code == 0 ? 200 : code);
            JsonObject from = hit != null && hit.has("error_string") ? hit : e;
            header.addProperty("ErrorString", code == 0 ? "Success OK"
                    : from.has("error_string") ? from.get("error_string").getAsString() : "Error " + code);
            JsonObject ed = new JsonObject();
            ed.add("Header", header);
            ed.add("Body", code == 0 ? data : null);
            out.add("EasyDarwin", ed);
        } else {
            out.addProperty("error_code", code);
            out.add("data1", code == 0 ? data : null);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(out.toString());
    }

    private static JsonObject entry(JsonElement found) {
        if (found.isJsonObject())
            for (String k : new String[]{"rules", "data", "form", "adds_to", "removes_from", "updates"})
                if (found.getAsJsonObject().has(k))
                    return found.getAsJsonObject();
        JsonObject e = new JsonObject();
        e.add("data", found);
        return e;
    }

    private static boolean matches(JsonObject when, Map<String, String> p) {
        for (Map.Entry<String, JsonElement> w : when.entrySet())
            if (!Objects.equals(w.getValue().isJsonNull() ? null : w.getValue().getAsString(), p.get(w.getKey())))
                return false;
        return true;
    }

    /** Applies adds_to / removes_from / updates; returns 0 or the error code for an unknown id. */
    private int write(JsonObject e, Map<String, String> p) {
        String key = e.has("id_key") ? e.get("id_key").getAsString() : null;
        int notFound = e.has("error_code") ? e.get("error_code").getAsInt() : 1007;
        if (e.has("adds_to")) {
            JsonArray list = list(e.get("adds_to").getAsString());
            JsonObject rec = new JsonObject();
            p.forEach(rec::addProperty);
            if (key != null) {
                long max = 0;
                for (JsonElement x : list)
                    if (x.isJsonObject() && x.getAsJsonObject().has(key))
                        max = Math.max(max, x.getAsJsonObject().get(key).getAsLong());
                rec.addProperty(key, max + 1);
            }
            list.add(rec);
        }
        for (String op : new String[]{"removes_from", "updates"}) {
            if (!e.has(op))
                continue;
            if (key == null)
                throw new IllegalStateException(op + " needs an id_key");
            JsonArray list = list(e.get(op).getAsString());
            int i = 0;
            while (i < list.size() && !(list.get(i).isJsonObject() && list.get(i).getAsJsonObject().has(key)
                    && list.get(i).getAsJsonObject().get(key).getAsString().equals(p.get(key))))
                i++;
            if (i == list.size())
                return notFound;
            if (op.equals("removes_from"))
                list.remove(i);
            else
                p.forEach(list.get(i).getAsJsonObject()::addProperty);
        }
        return 0;
    }

    /** The list kept for an endpoint (its plain data, or its entry's "data"), made if missing. */
    private JsonArray list(String endpoint) {
        JsonElement found = records.get(endpoint);
        JsonObject e = found == null ? null : entry(found);
        if (e == null || e.get("data") == null || e.get("data").isJsonNull()) {
            JsonArray made = new JsonArray();
            if (e == null || e.get("data") == found)
                records.add(endpoint, made);
            else
                e.add("data", made);
            return made;
        }
        return e.getAsJsonArray("data");
    }

    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++)
            out.add(all.get(i));
        return out;
    }

    private static Map<String, String> params(RecordedRequest r) {
        Map<String, String> p = new LinkedHashMap<>();
        HttpUrl url = r.getRequestUrl();
        for (String n : url.queryParameterNames()) {
            List<String> v = url.queryParameterValues(n);
            p.put(n, v.get(0));
        }
        String type = String.valueOf(r.getHeader("Content-Type"));
        String body = r.getBody().clone().readUtf8();
        try {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : body.split("&"))
                    if (!pair.isEmpty()) {
                        String[] kv = pair.split("=", 2);
                        String v = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                        p.put(URLDecoder.decode(kv[0], "UTF-8"), v);
                    }
            } else if (type.startsWith("multipart/")) {
                Matcher m = PART.matcher(body);
                while (m.find())
                    p.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            } else if (!body.isEmpty()) {
                p.put("body", body);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return p;
    }
}
