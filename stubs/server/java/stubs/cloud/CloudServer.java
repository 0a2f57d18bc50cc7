package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cloud platform (its DNS, its account/device/cloud API and its OSS object
 * storage) on loopback HTTP. All state is in memory. See README.md beside the package.
 */
public final class CloudServer {

    /** Ports the app's settings reach: its DNS step tries http port 8080, its http port probe tries 9080 first. */
    public static final String APP_PORTS = "8080,9080";

    /** Platform service hosts, as the client's @Host annotations name them. */
    private static final List<String> SERVICE_HOSTS = Arrays.asList("api-host.example", "api.platform.example",
            "app-blob.cloud.example", "cms.example", "cms.platform.example", "video-cms.cloud.example",
            "video-cms.example", "video-cms.platform.example", "video-cms.vendor.example");

    /** Where the platform's pay web server (GetPayWebServers) serves the order page, on this server. */
    static final String PAY_PATH = "/pay";
    /** Cloud services by their service_type, as the client numbers them (ServiceType). */
    private static final Map<Integer, String> SERVICES = Map.of(0, "Personal cloud storage", 1, "Camera cloud recording",
            2, "Doorbell cloud recording", 3, "Push messages", 4, "Garage door service", 5, "DVR/NVR cloud recording",
            100, "Doorbell, camera and push service");

    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Platform platform = new Platform(objects);

    private CloudServer() {
    }

    /** Binds 127.0.0.1 on the ports of system property stubs.cloud.ports (comma list), else on a free port. */
    public static CloudServer start() throws IOException {
        return start(System.getProperty("stubs.cloud.ports", "0"));
    }

    public static CloudServer start(String ports) throws IOException {
        CloudServer cs = new CloudServer();
        try {
            for (String p : ports.split(",")) {
                HttpServer s = HttpServer.create(
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(p.trim())), 0);
                s.createContext("/", cs::handle);
                s.setExecutor(cs.executor);
                s.start();
                cs.servers.add(s);
            }
        } catch (IOException | RuntimeException e) {
            cs.stop();
            throw e;
        }
        return cs;
    }

    public int port() {
        return servers.get(0).getAddress().getPort();
    }

    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        executor.shutdownNow();
    }

    /** The code the server last issued for this account (sign-up or password reset), or null. */
    public String verifyCode(String account) {
        return platform.verifyCode(account);
    }

    /** The body (JSON) of the last request the app sent with this cmd, or null. */
    public String lastBody(String cmd) {
        return platform.lastBody(cmd);
    }

    /** A device powered on somewhere: it reports itself to the platform with these fields (JSON), e.g. class_code, online. */
    public void powerOn(String deviceId, String reportJson) {
        platform.powerOn(deviceId, com.google.gson.JsonParser.parseString(reportJson).getAsJsonObject());
    }

    /** A device heard the Airlink broadcast of the Wi-Fi settings last packed for the account and joined that Wi-Fi. */
    public void joinWifi(String account, String deviceId) {
        platform.joinWifi(account, deviceId);
    }

    /** A device reports state of its own (a sensor's reading) for a command: its int values. */
    public void report(String deviceId, String cmdId, long... values) {
        reportAt(System.currentTimeMillis() / 1000, deviceId, cmdId, values);
    }

    /** As report, at that time (s): the platform archives reports by the hour (GetDataArchiveHour). */
    public void reportAt(long seconds, String deviceId, String cmdId, long... values) {
        platform.report(deviceId, cmdId, seconds, values);
    }

    /** As report, with decimal values (a thermostat's temperatures). */
    public void report(String deviceId, String cmdId, double... values) {
        platform.report(deviceId, cmdId, values);
    }

    /** The device raises an alarm: the platform keeps this message (fields of the client's GetDevMsgList entry, JSON) for it. */
    public void raiseAlarm(String deviceId, String msgJson) {
        platform.raiseAlarm(deviceId, JsonParser.parseString(msgJson).getAsJsonObject());
    }

    /**
     * As raiseAlarm, with a picture the device stored in this server's OSS (the message's att_path,
     * "bucket.host/object", which this returns).
     */
    public String raiseAlarm(String deviceId, String msgJson, byte[] picture) {
        String object = deviceId + "/" + UUID.randomUUID() + ".jpg";
        objects.put("/" + object, picture);
        JsonObject msg = JsonParser.parseString(msgJson).getAsJsonObject();
        msg.addProperty("att_flag", 1);
        msg.addProperty("att_path", "alarm.localhost:" + port() + "/" + object);
        platform.raiseAlarm(deviceId, msg);
        return msg.get("att_path").getAsString();
    }

    /** The push registration the app last reported under this key (e.g. "FCM001"), or null. */
    public String pushArg(String key) {
        return platform.pushArg(key);
    }

    /** The platform publishes this agreement version (numbers, "1" at first): users who accepted an older one are asked again. */
    public void publishAgreement(String version) {
        platform.publishAgreement(version);
    }

    /** Ends the account's sessions (its tokens expire): the app's next call gets 80020. */
    public void expireTokens(String account) {
        platform.expireTokens(account);
    }

    /** Marks the account's orders paid; nothing the app sends can do this. */
    public void markOrdersPaid(String account) {
        platform.markPaid(account);
    }

    /**
     * From now on AppUpdateCheck offers this version (fields of the client's answer, JSON) to older
     * apps, with the package served from this server; null withdraws it.
     */
    public void offerAppUpdate(String updateJson, byte[] apk) {
        platform.offerAppUpdate(updateJson == null ? null : JsonParser.parseString(updateJson).getAsJsonObject(), apk);
    }

    /**
     * The platform offers the device newer firmware (DeviceRomCheck), its package served from this
     * server; the device reports its own version as powerOn's rom_ver.
     */
    public void offerFirmware(String deviceId, String version, byte[] rom) {
        platform.offerFirmware(deviceId, version, rom);
    }

    /** The device reports that its upgrade to the offered firmware failed. */
    public void failUpgrade(String deviceId) {
        platform.failUpgrade(deviceId);
    }

    /** The account may still take its free cloud trial (GetFreeServiceState); others may not. */
    public void offerFreeTrial(String account) {
        platform.offerFreeTrial(account);
    }

    /** The account has subscription (auto-pay) support (AutoPaySupport); others have none. */
    public void supportSubscription(String account) {
        platform.supportSubscription(account);
    }

    /** The platform reports this assurance-service state for the device (GetAssuranceService; 1: just granted). */
    public void assurance(String deviceId, int state) {
        platform.assurance(deviceId, state);
    }

    /** The platform lists a cloud promotion for the device (GetActivityServiceList), its picture served here. */
    public void offerActivity(String deviceId, int activityId, byte[] image) {
        platform.offerActivity(deviceId, activityId, image);
    }

    /**
     * The cloud keeps these recordings of the device (JSON list of chan_no, start_time and time_len in
     * ms, record_type, save_path): UserDeviceRecordList and UserDeviceRecordInfo_v2 answer from them.
     */
    public void keepRecordings(String deviceId, String recordsJson) {
        platform.keepRecordings(deviceId, JsonParser.parseString(recordsJson).getAsJsonArray());
    }

    public static void main(String[] args) throws IOException {
        CloudServer cs = start(System.getProperty("stubs.cloud.ports", APP_PORTS));
        StringBuilder sb = new StringBuilder();
        for (HttpServer s : cs.servers) {
            sb.append(' ').append(s.getAddress().getPort());
        }
        System.out.println("cloud platform stand-in on 127.0.0.1, ports" + sb);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] in = readAll(ex.getRequestBody());
            String ip = ex.getLocalAddress().getAddress().getHostAddress();
            if ("GET".equals(method) && "/health".equals(path)) {
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method) && PAY_PATH.equals(path)) {
                send(ex, 200, "text/html; charset=utf-8", payPage(new String(in, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method) && in.length > 0 && in[0] == '{') {
                JsonObject req = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject res = "/query".equals(path) ? dns(req, ip)
                        : platform.answer(req, queryParam(ex, "token"), ex.getRequestHeaders().getFirst("Auth"),
                        "http://" + ip + ":" + ex.getLocalAddress().getPort());
                send(ex, 200, "application/json", res.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                object(ex, method, path, in);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * The order page for the form the app posts (view_str, params as JSON): what is ordered, for which
     * device, and the order's state as the platform has it (UserOrderCloudCheck for the form's token).
     * Nothing here takes a payment.
     */
    private String payPage(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String kv : form.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject params = JsonParser.parseString(fields.getOrDefault("params", "{}")).getAsJsonObject();
        String token = params.has("token") ? params.get("token").getAsString() : "";
        JsonObject check = new JsonObject();
        check.addProperty("cmd", "UserOrderCloudCheck");
        int code = platform.answer(check, token, null, "").get("code").getAsInt();
        String state = code == 0 ? "Paid." : code == Platform.NOT_PAID ? "Not paid." : "Not signed in.";
        String title = "query_order".equals(fields.get("view_str")) ? "Order state"
                : "update_service".equals(fields.get("view_str")) ? "Renew cloud service" : "Buy cloud service";
        String service = params.has("service_type") ? SERVICES.getOrDefault(params.get("service_type").getAsInt(), "Cloud service") : "Cloud service";
        String device = params.has("device_name") ? params.get("device_name").getAsString() : "";
        String id = params.has("device_id") ? params.get("device_id").getAsString() : "";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + html(service) + " for " + html(device) + " (" + html(id) + ")</p><p>" + state
                + " This platform takes no payment.</p></body></html>";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * QueryA: service hosts answer with the scheme this server speaks (plain http), every other
     * name asked (policy hosts for the native libraries) with the bare address.
     */
    private JsonObject dns(JsonObject req, String ip) {
        Set<String> names = new LinkedHashSet<>(SERVICE_HOSTS);
        JsonObject body = req.getAsJsonObject("body");
        if (body != null && body.get("domain_name") != null && body.get("domain_name").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("domain_name")) {
                if (!e.isJsonNull()) {
                    names.add(e.getAsString());
                }
            }
        }
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject entry = new JsonObject();
            entry.addProperty("domain_name", name);
            JsonArray addr = new JsonArray();
            addr.add(SERVICE_HOSTS.contains(name) ? "http://" + ip : ip);
            entry.add("ip_addr", addr);
            list.add(entry);
        }
        JsonObject res = new JsonObject();
        res.addProperty("code", 0);
        res.add("request_id", req.get("request_id"));
        res.add("body", list);
        return res;
    }

    /** OSS path-style object access (/bucket/key), as the OSS client uses for an IP endpoint. */
    private void object(HttpExchange ex, String method, String path, byte[] in) throws IOException {
        // No Authorization signature and no bucket rule is checked, so any request may read, write
        // or delete. OSS answers 403 to a wrong signature.
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        // Every PUT is answered with {"Status":"OK"}, and any x-oss-callback header is ignored.
        // OSS would instead post to the callback URL and return that reply, and it sends an empty
        // body when there is no callback.
        if ("PUT".equals(method)) {
            objects.put(path, in);
            ex.getResponseHeaders().set("ETag", "\"" + md5(in) + "\"");
            send(ex, 200, "application/json", "{\"Status\":\"OK\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = objects.get(path);
        if ("DELETE".equals(method)) {
            objects.remove(path);
            send(ex, 204, null, null);
        } else if (data == null || !("GET".equals(method) || "HEAD".equals(method))) {
            send(ex, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8));
        } else {
            ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
            send(ex, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", "HEAD".equals(method) ? null : data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String queryParam(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                if (kv.startsWith(name + "=")) {
                    return kv.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
