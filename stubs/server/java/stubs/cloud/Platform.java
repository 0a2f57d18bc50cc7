/*
 * Answers the app's JSON commands for CloudServer and keeps every account, token, device, share,
 * message and order in this object's maps. The file's objects map is shared with CloudServer,
 * which serves it as OSS objects. answer() first finds the caller from a URL token, a v3 session
 * key or the Auth header. It then runs the command's case in handle() and wraps the result with
 * code and request_id, turning a thrown Fail into that code with no body. answer() and the test
 * hooks (powerOn, report, raiseAlarm, offerFirmware, markPaid and the rest) are synchronized on
 * this object. Those hooks supply what devices, payment and the platform's operators would
 * otherwise supply.
 */
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The platform's API, keyed by the request's cmd: keeps accounts, tokens, devices, names, shares,
 * portraits and orders in memory. Every other command is accepted with no data.
 */
final class Platform {

    /** The client reads 2105 as "account already registered". */
    static final int ACCOUNT_EXISTS = 2105;
    static final int NO_ACCOUNT = 2101;
    static final int WRONG_PASSWORD = 2102;
    static final int WRONG_CODE = 2103;
    static final int DEVICE_OF_OTHER = 3001;
    static final int NOT_PAID = 4001;
    /** TokenExpiredUtil: the client sends the user back to login. */
    static final int TOKEN_EXPIRED = 80020;

    /** The agreement's latest version (a test may publish a newer one). */
    private String agreementVer = "1";
    private static final int PAY_SUCCESS = 0;
    private static final int PAY_FAILURE = 1;
    private static final int FREE_SERVICE_NOT_YET_GET = 0;
    private static final int FREE_SERVICE_CAN_NOT_GET = 2;
    /** DeviceRomCheck's rom_status: new firmware, upgrading, failed, downloaded to the device. */
    private static final int ROM_NEW = 1;
    private static final int ROM_UPGRADING = 4;
    private static final int ROM_FAILED = 5;
    private static final int ROM_DOWNLOADED = 7;

    /** Commands whose response body is a list, or an object, in the client's response classes. */
    private static final Set<String> LIST_BODY = words("CheckDeviceStreamType CheckMsgIsLinkRecord CheckUserDevPwdNil"
            + " DeviceRomCheck DeviceRomCheckV2 FamilyListMember GetActivityServiceList GetAllTerminalDevice"
            + " GetAppManualUrl GetCountryCodes GetCurrentCountryCode GetDanaServiceList GetDevClassPermission"
            + " GetDevMsgAbstract GetDevMsgList GetDeviceArea GetDeviceBatteryStatus GetDeviceCmd GetDeviceConfig"
            + " GetDeviceFeature GetDeviceOnlineInfo GetDeviceReportData GetDeviceServers GetDeviceWifiPass"
            + " GetDownLoadObjectInfo_v2 GetFreeService GetMergedDevMsg GetMergedDevMsgAbstract GetMsgStatusByDay"
            + " GetObjectsList GetPayWebServers GetPosInfo GetPrivateDeviceConfig GetPushDuration"
            + " GetRecordPeriod GetSleepStatus GetStatisticalCloudInfo GetSysMsgList GetUnHandledShares"
            + " GetUploadObjectInfo_v2 GetWatchUrl GetWebPlayUrl HQfrsFaceUserInfo HQfrsGetFaceRStatus"
            + " HQfrsListFaceUsers HotaDeviceRomCheck HubSubDeviceList InfraredHubListDevices IotRunCmd IpcRomCheck"
            + " ListDevLocalUser ListDeviceWatchInfo ListHomeArea ObjectAdd ObjectModify RomUpdateService SearchFamily"
            + " SetDevMsgReadTime UserCloudInfo_v2 UserCloudToken UserDeviceCloudToken UserDeviceRecordInfo_v2"
            + " UserDeviceRecordList UserDevicesShareList UserGetLike");
    private static final Set<String> OBJECT_BODY = words("AppUpdateCheck CheckBindWechatPush"
            + " CheckUserDevPwd CommonDeviceRecordCheck ConnectEmailOrPhone DelDevMsg DeleteSystemMsg GetAssuranceService"
            + " GetDataArchiveDay GetDataArchiveHour GetDemoVideoAddress GetDevMsgStatus GetDeveloperAccount"
            + " GetDeviceCategoryOrder GetDeviceCustomData GetDevicePanorama GetDevices GetMsgPushStatus GetMsgPushSwitch"
            + " GetPushWechatQrCode GetSafeGuardPlan GetSysMsgAbstract GetUserNameByQrCode GetUserQrCode"
            + " GetUserServicesPriceInfo GetUserSetting GetWechatMsgPushSwitch InfraredHubAddDevice ModifyUserDevPwd"
            + " PlugConnectEmailOrPhone PlugGetDeviceInfo ProduceAccessToken PushSetRead ResetUserDevPwd RomUpdate"
            + " SelectPushPlatform Serial SetDeviceCategoryOrder SetDeviceConfig SetLocation SetSysMsgRead"
            + " SetUserDevPwd SetUserSetting SwapUserServicesPrice UploadDevicePanorama UserAuth UserDevShareWithPwd"
            + " UserDeviceDetailInfo UserGetUpdateCloudInfo");

    /** Commands that act for the signed-in caller. */
    private static final Set<String> NEEDS_LOGIN = words("RefreshAccessToken UserLogout UserEdit UserSetPhoto"
            + " UserSetLikeName UserSetSign UserAgreementCheck AcceptUserAgreement UserChangeUserName UserChangeUserNameCheck MyAllDeviceList UserDeviceAdd"
            + " UserDeviceDel UserDeviceEdit DeviceCheckIsAdded UserDeviceShare ListDeviceSharer DelDeviceSharer"
            + " GetDeviceSharedUser UserDeviceShareDel HandleUserDeviceShare SetSharedPermission GetSharedPermission"
            + " GetPhotosPutInfo UserOrderCloudAdd UserOrderCloudList UserOrderCloudCheck BindServiceToDevice"
            + " SetFreeService DeviceGetCloudState2");

    private static final class User {
        String id;
        String name;
        String pass;
        String phoneCode;
        String likeName = "";
        String sign = "";
        String photo = "";
        /** The agreement version the user accepted, or null. */
        String agreedVer;
        /** A new name to bind (BindEmailOrPhone, UserChangeUserName) until its code is checked. */
        String pendingName;
        boolean paid;
        final List<JsonObject> orders = new ArrayList<>();
        /** Phones this account logged in from, by terminal_device_id; and the login-device lock (1 on, 2 off). */
        final Map<String, JsonObject> terminals = new LinkedHashMap<>();
        int openSafe = 2;
        /** Message push switch (GetMsgPushStatus): 1 on, 0 off. */
        int push = 1;
        /** System messages (GetSysMsgList), newest last: what the platform tells this user, e.g. a share invitation. */
        final List<JsonObject> sysMsgs = new ArrayList<>();
    }

    private static final class Device {
        String id;
        String likeName;
        String location;
        User owner;
        /** Users this device is shared with, and the share's time and permission. */
        final Map<User, JsonObject> shares = new LinkedHashMap<>();
        /** Who watched the live view, and from when (ReportDeviceWatchInfo). */
        final JsonArray watches = new JsonArray();
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            this.code = code;
        }
    }

    private final Map<String, byte[]> objects;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Third-party sign-ins (account_type:token) and the user each one is, unnamed until bound; their nick names. */
    private final Map<String, User> thirdUsers = new HashMap<>();
    private final Map<String, String> thirdNicks = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    /** What powered-on devices report of themselves (class_code, online, channel_num, device_cmds ...), by device id. */
    private final Map<String, JsonObject> poweredOn = new HashMap<>();
    /** Push registrations the app reported (e.g. FCM001 and its token). */
    private final Map<String, String> pushArgs = new HashMap<>();
    /** Each device's alarm push interval in seconds (SetPushDuration); 900 (PushDuration.FIFTEEN, the app's fallback) unless set. */
    private final Map<String, Integer> pushDurations = new HashMap<>();
    /** What each IoT device was last told, by device id and command id (IotRunCmd's args): it reports that back. */
    private final Map<String, Map<String, JsonObject>> iotState = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq;
    /** Alarm messages devices raised, oldest first, by device id; and up to when each device's were read (SetDevMsgReadTime). */
    private final Map<String, List<JsonObject>> alarms = new HashMap<>();
    private final Map<String, Long> readTimes = new HashMap<>();
    /** Lock passwords, by user id and device id (SetUserDevPwd). */
    private final Map<String, String> lockPwds = new HashMap<>();
    /** A newer app version a test offers (AppUpdateCheck), or null. */
    private JsonObject appUpdate;
    /** The check code of the Wi-Fi settings last packed for each account (Serial); devices that joined with each code. */
    private final Map<String, String> airlinkCodes = new HashMap<>();
    private final Map<String, List<String>> joined = new HashMap<>();
    /** Firmware offered to a device (rom_ver) and where its upgrade stands (rom_status, as DeviceRomCheck reports it). */
    private final Map<String, JsonObject> firmware = new HashMap<>();

    /** Accounts that may still take their free trial (GetFreeServiceState), and those with subscription payment (AutoPaySupport). */
    private final Set<String> trials = new HashSet<>();
    private final Set<String> autoPay = new HashSet<>();
    /** Each device's assurance-service state (GetAssuranceService), 0 (none) unless a test set one. */
    private final Map<String, Integer> assurance = new HashMap<>();
    /** Cloud promotions (GetActivityServiceList) and cloud recordings (oldest first), by device id. */
    private final Map<String, JsonArray> activities = new HashMap<>();
    private final Map<String, List<JsonObject>> recordings = new HashMap<>();

    synchronized void offerFreeTrial(String account) {
        trials.add(account);
    }

    synchronized void supportSubscription(String account) {
        autoPay.add(account);
    }

    synchronized void assurance(String deviceId, int state) {
        assurance.put(deviceId, state);
    }

    synchronized void offerActivity(String deviceId, int activityId, byte[] image) {
        String key = "/activity/" + deviceId + "-" + activityId + ".png";
        objects.put(key, image);
        activities.computeIfAbsent(deviceId, k -> new JsonArray()).add(obj("activity_id", activityId, "image_oss_url", key));
    }

    synchronized void keepRecordings(String deviceId, JsonArray records) {
        List<JsonObject> list = recordings.computeIfAbsent(deviceId, k -> new ArrayList<>());
        records.forEach(r -> list.add(r.getAsJsonObject()));
        list.sort((a, c) -> Long.compare(a.get("start_time").getAsLong(), c.get("start_time").getAsLong()));
    }

    /** The device's recordings on a channel that end after time (ms), oldest first, at most max. */
    private JsonArray recordingsAfter(String deviceId, int chan, long time, int max) {
        JsonArray list = new JsonArray();
        for (JsonObject r : recordings.getOrDefault(deviceId, new ArrayList<>())) {
            if (list.size() < max && num(r, "chan_no") == chan
                    && r.get("start_time").getAsLong() + r.get("time_len").getAsLong() > time) {
                JsonObject o = r.deepCopy();
                o.addProperty("device_id", deviceId);
                list.add(o);
            }
        }
        return list;
    }

    Platform(Map<String, byte[]> objects) {
        this.objects = objects;
        page("/agreement.html", "User agreement", "The terms under which this account uses the platform.");
        page("/privacy.html", "Privacy policy", "What the platform keeps of this account and why.");
    }

    /** A plain page served here: its title and one line. */
    private void page(String key, String title, String line) {
        objects.put(key, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + line + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Drops the user's third-party account of this type. */
    private void unbindThird(User me, int type) {
        thirdUsers.entrySet().removeIf(e -> e.getValue() == me && e.getKey().startsWith(type + ":"));
    }

    /** The agreement's version and the pages the platform serves for it. */
    private JsonObject agreement(String base, Object... more) {
        JsonObject o = obj(more);
        o.addProperty("agreement_ver", agreementVer);
        for (String url : new String[]{"agreement_url", "agreement_url_scroll", "agreement_term_url"}) {
            o.addProperty(url, base + "/agreement.html");
        }
        o.addProperty("agreement_privacy_url", base + "/privacy.html");
        return o;
    }

    synchronized String verifyCode(String account) {
        return codes.get(account);
    }

    /** The body of the last request of each cmd, as the app sent it. */
    private final Map<String, String> lastBodies = new HashMap<>();

    synchronized String lastBody(String cmd) {
        return lastBodies.get(cmd);
    }

    synchronized String pushArg(String key) {
        return pushArgs.get(key);
    }

    synchronized void powerOn(String deviceId, JsonObject report) {
        poweredOn.put(deviceId, report);
    }

    synchronized void joinWifi(String account, String deviceId) {
        joined.computeIfAbsent(airlinkCodes.get(account), k -> new ArrayList<>()).add(deviceId);
    }

    /** What devices reported over time, by device id and command id: the report's time (s) and its values. */
    private final Map<String, Map<String, List<long[]>>> reports = new HashMap<>();

    synchronized void report(String deviceId, String cmdId, long time, long[] values) {
        long[] sample = new long[values.length + 1];
        sample[0] = time;
        System.arraycopy(values, 0, sample, 1, values.length);
        reports.computeIfAbsent(deviceId, k -> new HashMap<>()).computeIfAbsent(cmdId, k -> new ArrayList<>()).add(sample);
        JsonArray a = new JsonArray();
        for (long v : values) {
            a.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("data_int32", a);
        iotState.computeIfAbsent(deviceId, k -> new HashMap<>()).put(cmdId, o);
    }

    /** A device reports decimal values of its own for a command (a thermostat's indoor temperature). */
    synchronized void report(String deviceId, String cmdId, double[] values) {
        JsonArray a = new JsonArray();
        for (double v : values) {
            a.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("data_double", a);
        iotState.computeIfAbsent(deviceId, k -> new HashMap<>()).put(cmdId, o);
    }

    synchronized void raiseAlarm(String deviceId, JsonObject msg) {
        long now = System.currentTimeMillis();
        JsonObject m = obj("push_id", "push" + (++seq), "msg_id", seq, "device_id", deviceId, "create_time", now,
                "alarm_time", now, "state", 0);
        for (Map.Entry<String, JsonElement> e : msg.entrySet()) {
            m.add(e.getKey(), e.getValue());
        }
        alarms.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(m);
    }

    /** A device's alarms, for its owner and those it is shared with. */
    private List<JsonObject> alarmsOf(User me, String id) {
        Device d = devices.get(id);
        if (d == null || d.owner != need(me) && !d.shares.containsKey(me)) {
            throw new Fail(DEVICE_OF_OTHER);
        }
        return alarms.getOrDefault(id, new ArrayList<>());
    }

    /**
     * The hourly archive of one reported value (cmd_offset counts from 1; the report's first value is
     * the power of ten it is given in, its second the temperature's, at offset 11): the mean of each
     * hour up to end_time that has reports.
     */
    private JsonObject archive(String deviceId, String cmdId, int offset, long end, int hours) {
        JsonArray metrics = new JsonArray();
        for (int h = hours - 1; h >= 0; h--) {
            long from = end - (h + 1) * 3600L;
            double sum = 0;
            int n = 0;
            for (long[] r : reports.getOrDefault(deviceId, new HashMap<>()).getOrDefault(cmdId, new ArrayList<>())) {
                if (r[0] > from && r[0] <= from + 3600 && r.length > offset) {
                    sum += r[offset] * Math.pow(10, r[offset == 11 ? 2 : 1]);
                    n++;
                }
            }
            if (n > 0) {
                metrics.add(obj("metric", sum / n, "archive_time", from + 1));
            }
        }
        JsonObject o = obj("device_id", deviceId, "cmd_id", cmdId, "cmd_offset", offset);
        o.add("metric_data", metrics);
        return o;
    }

    /** The entry merged with what the device itself reports, if it is powered on. */
    private JsonObject reported(String deviceId, JsonObject entry) {
        JsonObject r = poweredOn.get(deviceId);
        return r == null ? entry : merged(r, entry);
    }

    /** The entry with every field of the report added. */
    private static JsonObject merged(JsonObject report, JsonObject entry) {
        for (Map.Entry<String, JsonElement> e : report.entrySet()) {
            entry.add(e.getKey(), e.getValue());
        }
        return entry;
    }

    /** The platform publishes a newer agreement: users who accepted an older one are asked again. */
    synchronized void publishAgreement(String version) {
        agreementVer = version;
    }

    /** The version an acceptance names; none named is the latest. */
    private String agreed(JsonObject b) {
        return str(b, "agreement_ver").trim().isEmpty() ? agreementVer : str(b, "agreement_ver");
    }

    /** Forgets the account's tokens, as when they expire on the platform. */
    synchronized void expireTokens(String account) {
        tokens.values().removeIf(u -> u.name.equals(account));
    }

    synchronized void offerAppUpdate(JsonObject update, byte[] apk) {
        appUpdate = update;
        if (update != null) {
            String key = "/app/" + str(update, "new_version_code") + ".apk";
            objects.put(key, apk);
            update.addProperty("full_url", key);
            update.addProperty("full_md5", CloudServer.md5(apk));
            update.addProperty("full_size", String.valueOf(apk.length));
        }
    }

    synchronized void offerFirmware(String deviceId, String version, byte[] rom) {
        String key = "/rom/" + deviceId + "-" + version + ".bin";
        objects.put(key, rom);
        firmware.put(deviceId, obj("rom_ver", version, "rom_status", ROM_NEW, "down_url", key, "rom_md5", CloudServer.md5(rom)));
    }

    synchronized void failUpgrade(String deviceId) {
        firmware.get(deviceId).addProperty("rom_status", ROM_FAILED);
    }

    /** Moves the device's offered firmware from one upgrade step to the next; a failed upgrade starts again as a new one. */
    private void romStep(String deviceId, int from, int to) {
        JsonObject f = firmware.get(deviceId);
        if (f != null && (num(f, "rom_status") == from || from == ROM_NEW && num(f, "rom_status") == ROM_FAILED)) {
            f.addProperty("rom_status", to);
        }
    }

    synchronized void markPaid(String account) {
        User u = users.get(account);
        if (u == null) {
            throw new IllegalArgumentException("no account " + account);
        }
        u.paid = true;
    }

    /** base is this server as the client reached it, for the URLs it hands out. */
    synchronized JsonObject answer(JsonObject req, String token, String auth, String base) {
        JsonElement b = req.get("body");
        JsonObject res = new JsonObject();
        int code = 0;
        JsonElement body;
        try {
            JsonObject in = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
            if (b != null && b.isJsonArray()) {
                in.add("items", b);
            }
            body = handle(str(req, "cmd"), in, caller(req, token, auth), base);
        } catch (Fail f) {
            code = f.code;
            body = null;
        }
        res.addProperty("code", code);
        res.add("request_id", req.get("request_id"));
        if (body != null) {
            res.add("body", body);
        }
        return res;
    }

    /**
     * v5 sends the token in the URL; v3 a session key "account md5(cmd+request_id+dana_time+password)
     * api_type"; v4 the user id in the Auth header.
     */
    private User caller(JsonObject req, String token, String auth) {
        if (token != null && tokens.containsKey(token)) {
            // Tokens stay valid until UserLogout or the expireTokens hook removes them. Unlike the
            // real platform's tokens, they never lapse with time. So TOKEN_EXPIRED (80020) comes
            // only from those two, or from a command that needs a caller and finds none.
            return tokens.get(token);
        }
        String[] key = str(req, "session_key").split(" ");
        User u = users.get(key[0]);
        if (u != null && (key.length < 2 || !key[1].equalsIgnoreCase(CloudServer.md5((str(req, "cmd")
                + str(req, "request_id") + str(req, "dana_time") + u.pass).getBytes(StandardCharsets.UTF_8))))) {
            u = null;
        }
        if (u == null && auth != null) {
            u = byId(auth);
        }
        return u;
    }

    private JsonElement handle(String cmd, JsonObject b, User me, String base) {
        lastBodies.put(cmd, b.toString());
        if (NEEDS_LOGIN.contains(cmd)) {
            need(me);
        }
        switch (cmd) {
            // accounts
            case "UserReg":
                if (users.containsKey(str(b, "user_name"))) {
                    throw new Fail(ACCOUNT_EXISTS);
                }
                sendCode(str(b, "user_name"));
                return null;
            case "UserForgetPwd":
                account(str(b, "user_name"));
                sendCode(str(b, "user_name"));
                return null;
            case "VerifyUserName":
                checkCode(str(b, "user_name"), str(b, "verification_code"));
                return null;
            case "UserRegCheck": {
                String name = str(b, "user_name");
                checkCode(name, str(b, "verification_code"));
                if (users.containsKey(name)) {
                    throw new Fail(ACCOUNT_EXISTS);
                }
                User u = new User();
                u.id = UUID.randomUUID().toString().replace("-", "");
                u.name = name;
                u.pass = str(b, "user_pass");
                u.phoneCode = str(b, "phone_code");
                u.agreedVer = num(b, "accept_agreement") == 1 ? agreed(b) : null;
                users.put(name, u);
                codes.remove(name);
                return null;
            }
            case "UserForgetPwdCheck": {
                User u = account(str(b, "user_name"));
                checkCode(u.name, str(b, "check_code"));
                u.pass = str(b, "new_pass");
                codes.remove(u.name);
                return null;
            }
            case "UserLogin": {
                User u = account(str(b, "user_name"));
                if (!u.pass.equals(str(b, "user_pass"))) {
                    throw new Fail(WRONG_PASSWORD);
                }
                // asked to check the phone (terminal_check 1): a new one of a locked account needs a code
                if (num(b, "terminal_check") == 1 && !trusted(u, str(b, "terminal_device_id"))) {
                    return obj("user_id", u.id, "user_name", u.name, "phone_code", u.phoneCode, "is_perfect", 1,
                            "user_type", 0, "is_terminal", 0);
                }
                terminal(u, b);
                return obj("user_id", u.id, "user_name", u.name, "phone_code", u.phoneCode, "is_perfect", 1,
                        "user_type", 0, "is_terminal", 1, "access_token", newToken(u));
            }
            // third-party users: signed in by the platform's token, then bound to a new or an existing name
            case "ProduceAccessToken": {
                thirdNicks.put(num(b, "account_type") + ":" + str(b, "third_token_or_code"), str(b, "third_nick_name"));
                User u = thirdUsers.computeIfAbsent(num(b, "account_type") + ":" + str(b, "third_token_or_code"), k -> {
                    User n = new User();
                    n.id = UUID.randomUUID().toString().replace("-", "");
                    n.name = "";
                    n.pass = "";
                    return n;
                });
                return obj("user_id", u.id, "user_name", u.name, "phone_code", u.phoneCode, "user_type", 0,
                        "is_perfect", u.name.isEmpty() ? 0 : 1, "is_terminal", 1, "access_token", newToken(u));
            }
            // the caller's third-party accounts (one of each type): bound by the third party's token, listed, unbound
            case "BindThirdAccount": {
                String key = num(b, "account_type") + ":" + str(b, "third_token_or_code");
                User bound = thirdUsers.get(key);
                if (bound != null && bound != need(me)) {
                    throw new Fail(ACCOUNT_EXISTS);
                }
                unbindThird(need(me), num(b, "account_type"));
                thirdUsers.put(key, me);
                return null;
            }
            case "UnbindThirdAccount":
                unbindThird(need(me), num(b, "account_type"));
                return null;
            case "UserHasThirdAccount": {
                JsonArray list = new JsonArray();
                need(me);
                for (Map.Entry<String, User> e : thirdUsers.entrySet()) {
                    String type = e.getKey().substring(0, e.getKey().indexOf(':'));
                    if (e.getValue() == me && strings(b, "account_types").contains(type)) {
                        list.add(obj("account_type", Integer.parseInt(type), "nick_name", thirdNicks.getOrDefault(e.getKey(), "")));
                    }
                }
                return list;
            }
            case "BindEmailOrPhone":
                need(me).pendingName = str(b, "user_name");
                sendCode(me.pendingName);
                if (users.containsKey(me.pendingName)) {
                    throw new Fail(ACCOUNT_EXISTS);
                }
                return null;
            case "EmailOrPhoneVerify":
                checkCode(String.valueOf(need(me).pendingName), str(b, "check_code"));
                return null;
            case "EmailOrPhoneCheck":
                checkCode(String.valueOf(need(me).pendingName), str(b, "check_code"));
                if (users.containsKey(me.pendingName)) {
                    throw new Fail(ACCOUNT_EXISTS);
                }
                codes.remove(me.pendingName);
                me.name = me.pendingName;
                me.pass = str(b, "user_pass");
                users.put(me.name, me);
                return null;
            case "ConnectEmailOrPhone": {
                checkCode(String.valueOf(need(me).pendingName), str(b, "check_code"));
                User u = account(me.pendingName);
                if (!u.pass.equals(str(b, "user_pass"))) {
                    throw new Fail(WRONG_PASSWORD);
                }
                codes.remove(u.name);
                thirdUsers.replaceAll((k, v) -> v == me ? u : v);
                boolean known = trusted(u, str(b, "terminal_device_id"));
                if (known) {
                    terminal(u, b);
                }
                return obj("user_id", u.id, "user_name", u.name, "is_perfect", 1, "is_terminal", known ? 1 : 0,
                        "access_token", newToken(u));
            }
            // a phone new to an account with the login-device lock: a code confirms it
            case "CommonDeviceRecord":
                sendCode(account(str(b, "user_name")).name);
                return null;
            case "CommonDeviceRecordCheck": {
                User u = account(str(b, "user_name"));
                checkCode(u.name, str(b, "check_code"));
                codes.remove(u.name);
                terminal(u, b);
                return obj("user_id", u.id, "user_name", u.name, "phone_code", u.phoneCode, "user_type", 0,
                        "is_perfect", 1, "is_terminal", 1, "access_token", newToken(u));
            }
            case "RefreshAccessToken":
                return obj("access_token", newToken(me));
            case "UserLogout":
                tokens.values().removeIf(u -> u == me);
                return null;
            case "UserEdit":
                me.pass = str(b, "new_pass");
                return null;
            case "UserInfo":
                return userInfo(str(b, "user_name").isEmpty() ? need(me) : account(str(b, "user_name")));
            case "UserInfos": {
                JsonArray list = new JsonArray();
                for (String n : strings(b, "user_names")) {
                    if (users.containsKey(n)) {
                        list.add(userInfo(users.get(n)));
                    }
                }
                for (String id : strings(b, "user_ids")) {
                    if (byId(id) != null) {
                        list.add(userInfo(byId(id)));
                    }
                }
                return list;
            }
            case "UserSetPhoto": {
                String key = "/portrait/" + me.id + "-" + (++seq) + ".jpg";
                objects.put(key, Base64.getMimeDecoder().decode(str(b, "photo_str")));
                me.photo = base + key;
                return null;
            }
            case "UserSetLikeName":
                me.likeName = str(b, "like_name");
                return null;
            case "UserSetSign":
                me.sign = str(b, "sign_text");
                return null;
            case "UserAgreementCheck": {
                boolean current = me.agreedVer != null && Integer.parseInt(me.agreedVer) >= Integer.parseInt(agreementVer);
                return agreement(base, "accept_agreement", current ? 1 : 2, "now_agreement_ver", me.agreedVer);
            }
            case "GetUserAgreement":
                return agreement(base);
            case "AcceptUserAgreement":
                me.agreedVer = num(b, "accept_agreement") == 1 ? agreed(b) : null;
                return null;
            // a new name for the caller's account: a code goes to it, and the check renames the account
            case "UserChangeUserName":
                if (users.containsKey(str(b, "new_name"))) {
                    throw new Fail(ACCOUNT_EXISTS);
                }
                need(me).pendingName = str(b, "new_name");
                sendCode(me.pendingName);
                return null;
            case "UserChangeUserNameCheck":
                checkCode(String.valueOf(need(me).pendingName), str(b, "check_code"));
                codes.remove(me.pendingName);
                users.remove(me.name);
                me.name = me.pendingName;
                users.put(me.name, me);
                return null;
            case "GetRegionCodes":
                return regions(str(b, "app_lang"), null);
            case "GetCurrentRegionCode":
                return regions("en", homeRegion());

            // devices and shares
            case "MyAllDeviceList": {
                JsonArray list = new JsonArray();
                for (Device d : devices.values()) {
                    if (d.owner == me || d.shares.containsKey(me)) {
                        list.add(reported(d.id, obj("device_id", d.id, "like_name", d.likeName, "location", d.location,
                                "owner_name", d.owner.name, "owner_like_name", d.owner.likeName, "online", 0,
                                "share_type", d.owner == me && !d.shares.isEmpty() ? 2 : 0)));
                    }
                }
                return list;
            }
            case "UserDeviceAdd": {
                Device d = devices.get(str(b, "device_id"));
                if (d != null && d.owner != me) {
                    throw new Fail(DEVICE_OF_OTHER);
                }
                if (d == null) {
                    d = new Device();
                    d.id = str(b, "device_id");
                    d.owner = me;
                    devices.put(d.id, d);
                }
                d.likeName = str(b, "like_name");
                d.location = str(b, "location");
                return null;
            }
            case "UserDeviceDel": {
                Device d = devices.get(str(b, "device_id"));
                if (d != null && d.owner == me) {
                    devices.remove(d.id);
                } else if (d != null) {
                    d.shares.remove(me);
                }
                return null;
            }
            case "UserDeviceEdit":
                own(me, str(b, "device_id")).likeName = str(b, "like_name");
                return null;
            // what each powered-on device reported of itself (class_code, product_mode, fac_name, photo_path ...)
            case "DeviceInfo": {
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    if (poweredOn.containsKey(id)) {
                        list.add(reported(id, obj("device_id", id)));
                    }
                }
                return list;
            }
            // the battery state each powered-on device reported of itself ("battery": {battery_size, battery_free,
            // status, work_power, standby_power, update_time}); nothing for a device that reported none
            case "GetDeviceBatteryStatus": {
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    JsonObject r = poweredOn.get(id);
                    if (r != null && r.has("battery")) {
                        list.add(merged(r.getAsJsonObject("battery"), obj("device_id", id)));
                    }
                }
                return list;
            }
            case "DeviceCheckIsAdded": {
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    Device d = devices.get(id);
                    JsonObject o = obj("device_id", id, "is_exist", 1, "online", 0,
                            "is_added", d == null ? 0 : d.owner == me ? 1 : 2);
                    if (poweredOn.containsKey(id)) {
                        o.addProperty("online", poweredOn.get(id).has("online") ? poweredOn.get(id).get("online").getAsInt() : 1);
                    }
                    if (d != null) {
                        o.addProperty("owner_name", d.owner.name);
                        o.addProperty("owner_like_name", d.owner.likeName);
                    }
                    list.add(o);
                }
                return list;
            }
            case "UserDeviceShare": {
                JsonArray list = new JsonArray();
                for (JsonElement e : array(b, "shares")) {
                    JsonObject s = e.getAsJsonObject();
                    Device d = devices.get(str(s, "device_id"));
                    User to = users.get(str(s, "user_name"));
                    int ret = 0;
                    if (d == null || d.owner != me) {
                        ret = DEVICE_OF_OTHER;
                    } else if (num(s, "action") == 2 && str(s, "user_name").isEmpty()) {
                        d.shares.clear();
                    } else if (to == null || to == me) {
                        ret = NO_ACCOUNT;
                    } else if (num(s, "action") == 2) {
                        d.shares.remove(to);
                    } else {
                        invite(me, d, to, str(s, "permission"));
                    }
                    list.add(obj("device_id", str(s, "device_id"), "ret_code", ret, "ret_msg", ""));
                }
                return list;
            }
            case "ListDeviceSharer": {
                Map<User, JsonArray> byUser = new LinkedHashMap<>();
                for (Device d : devices.values()) {
                    if (d.owner == me) {
                        for (User u : d.shares.keySet()) {
                            byUser.computeIfAbsent(u, k -> new JsonArray()).add(d.id);
                        }
                    }
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<User, JsonArray> e : byUser.entrySet()) {
                    JsonObject o = userInfo(e.getKey());
                    o.add("shared_devices", e.getValue());
                    list.add(o);
                }
                return list;
            }
            case "DelDeviceSharer": {
                User u = users.get(str(b, "user_name"));
                for (Device d : devices.values()) {
                    if (d.owner == me) {
                        d.shares.remove(u);
                    }
                }
                return new JsonObject();
            }
            case "GetDeviceSharedUser": {
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    Device d = own(me, id);
                    JsonArray shared = new JsonArray();
                    for (Map.Entry<User, JsonObject> e : d.shares.entrySet()) {
                        JsonObject o = userInfo(e.getKey());
                        o.addProperty("user_like_name", e.getKey().likeName);
                        o.add("share_time", e.getValue().get("share_time"));
                        o.addProperty("is_confirm", 1);
                        shared.add(o);
                    }
                    JsonObject o = obj("device_id", id, "device_like_name", d.likeName);
                    o.add("shared_users", shared);
                    list.add(o);
                }
                return list;
            }
            case "UserDeviceShareDel":
                if (devices.containsKey(str(b, "device_id"))) {
                    devices.get(str(b, "device_id")).shares.remove(me);
                }
                return new JsonObject();
            case "HandleUserDeviceShare":
                if (num(b, "action") == 2 && devices.containsKey(str(b, "device_id"))) {
                    devices.get(str(b, "device_id")).shares.remove(me);
                }
                for (JsonObject m : need(me).sysMsgs) {
                    if (str(m, "msg_id").equals(str(b, "msg_id"))) {
                        m.addProperty("status", num(b, "action"));
                    }
                }
                return new JsonObject();
            case "GetDevMsgList": {
                JsonArray list = new JsonArray();
                List<JsonObject> all = alarmsOf(me, str(b, "device_id"));
                for (int i = all.size() - 1; i >= 0 && list.size() < num(b, "total_num"); i--) {
                    JsonObject m = all.get(i);
                    if (m.get("create_time").getAsLong() <= b.get("end_time").getAsLong()
                            && (num(b, "msg_type") == 0 || num(b, "msg_type") == num(m, "msg_type"))) {
                        list.add(m);
                    }
                }
                return list;
            }
            case "GetDevMsgAbstract": {
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    List<JsonObject> all = alarmsOf(me, id);
                    long read = readTimes.getOrDefault(id, 0L);
                    int unread = 0;
                    for (JsonObject m : all) {
                        unread += num(m, "state") == 0 && m.get("create_time").getAsLong() > read ? 1 : 0;
                    }
                    JsonObject o = obj("device_id", id, "unread_count", unread, "read_time", read);
                    if (!all.isEmpty()) {
                        o.add("last_msg", all.get(all.size() - 1));
                        list.add(o);
                    }
                }
                return list;
            }
            case "PushSetRead":
                for (JsonObject m : alarmsOf(me, str(b, "device_id"))) {
                    if (str(m, "push_id").equals(str(b, "push_id"))) {
                        m.addProperty("state", 1);
                    }
                }
                return new JsonObject();
            case "SetDevMsgReadTime":
                if (b.has("device_id")) {
                    alarmsOf(me, str(b, "device_id"));
                    readTimes.put(str(b, "device_id"), b.get("read_time").getAsLong());
                }
                for (JsonElement e : array(b, "setTimeReads")) {
                    alarmsOf(me, str(e.getAsJsonObject(), "device_id"));
                    readTimes.put(str(e.getAsJsonObject(), "device_id"), e.getAsJsonObject().get("read_time").getAsLong());
                }
                return new JsonArray();
            case "GetSysMsgList": {
                JsonArray list = new JsonArray();
                List<JsonObject> all = need(me).sysMsgs;
                for (int i = all.size() - 1; i >= 0 && list.size() < num(b, "total_num"); i--) {
                    if (all.get(i).get("create_time").getAsLong() <= b.get("end_time").getAsLong()) {
                        list.add(all.get(i));
                    }
                }
                return list;
            }
            case "GetSysMsgAbstract": {
                int unread = 0;
                for (JsonObject m : need(me).sysMsgs) {
                    unread += 1 - num(m, "is_read");
                }
                JsonObject o = obj("unread_count", unread);
                if (!me.sysMsgs.isEmpty()) {
                    o.add("last_msg", me.sysMsgs.get(me.sysMsgs.size() - 1));
                }
                return o;
            }
            case "SetSysMsgRead":
                for (JsonObject m : need(me).sysMsgs) {
                    m.addProperty("is_read", 1);
                    if (str(m, "msg_id").equals(str(b, "msg_id"))) {
                        break;
                    }
                }
                return new JsonObject();
            case "DeleteSystemMsg":
                if (num(b, "clear_all") == 1) {
                    need(me).sysMsgs.clear();
                }
                need(me).sysMsgs.removeIf(m -> strings(b, "msg_ids").contains(str(m, "msg_id")));
                return new JsonObject();
            case "SetSharedPermission": {
                JsonObject share = own(me, str(b, "shared_device")).shares.get(byId(str(b, "shared_user")));
                if (share == null) {
                    throw new Fail(NO_ACCOUNT);
                }
                share.addProperty("permission", str(b, "permission"));
                return null;
            }
            case "GetSharedPermission": {
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    Device d = devices.get(id);
                    if (d != null) {
                        for (Map.Entry<User, JsonObject> e : d.shares.entrySet()) {
                            if (d.owner == me || e.getKey() == me) {
                                list.add(obj("device_id", id, "shared_user_id", e.getKey().id,
                                        "permission", str(e.getValue(), "permission")));
                            }
                        }
                    }
                }
                return list;
            }
            case "GetPhotosPutInfo": {
                String expire = ZonedDateTime.now(ZoneOffset.UTC).plusDays(30)
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                // by name: the OSS client sends an IP endpoint no Host header unless configured with one
                String endpoint = "http://localhost" + base.substring(base.lastIndexOf(':'));
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    // The key id, secret and token are fixed strings, not the temporary OSS
                    // credentials the real service issues. CloudServer's object handler checks no
                    // signature or expiry, so any upload under the bucket path, /ephoto/ followed
                    // by the device id, is stored as sent.
                    list.add(obj("save_path", id + "/", "cloud_keyId", "stand-in", "cloud_keySecret", "stand-in",
                            "cloud_token", "stand-in", "cloud_expireTime", expire, "cloud_url", endpoint,
                            "cloud_bucket", "ephoto", "object_expireTime", expire,
                            "call_back_url", base + "/ephoto-callback", "call_back_body", "bucket=${bucket}&object=${object}",
                            "call_back_body_type", "application/x-www-form-urlencoded"));
                }
                return list;
            }

            // IoT devices: a control command's args become the device's state for that command; it answers with its state
            case "IotRunCmd": {
                if (DELETE_SUB_DEVICE.equals(str(b, "cmd_id"))) {
                    for (String id : strings(b, "arg_string")) {
                        if (str(b, "device_id").equals(str(poweredOn.getOrDefault(id, new JsonObject()), "hub_id"))) {
                            devices.remove(id);
                        }
                    }
                }
                Map<String, JsonObject> state = iotState.computeIfAbsent(
                        str(b, "sub_dev_id").isEmpty() ? str(b, "device_id") : str(b, "sub_dev_id"), k -> new HashMap<>());
                JsonObject args = new JsonObject();
                for (String kind : new String[]{"int32", "double", "string", "byte"}) {
                    if (array(b, "arg_" + kind).size() > 0) {
                        args.add("data_" + kind, array(b, "arg_" + kind));
                    }
                }
                if (LOCK_SWITCH.equals(str(b, "cmd_id"))) {
                    // the lock opens (0) or closes (1) for its user's password; else asks for it again (1)
                    String lock = str(b, "sub_dev_id").isEmpty() ? str(b, "device_id") : str(b, "sub_dev_id");
                    JsonArray reply = new JsonArray();
                    if (!strings(b, "arg_string").contains(lockPwds.get(need(me).id + "/" + lock))) {
                        reply.add(obj("cmd_result", 1));
                        return reply;
                    }
                    JsonArray s = new JsonArray();
                    s.add(array(b, "arg_int32").get(0).getAsInt() == 1 ? 0 : 1);
                    JsonObject o = new JsonObject();
                    o.add("data_int32", s);
                    state.put(LOCK_STATE, o);
                    reply.add(obj("cmd_result", 0));
                    return reply;
                }
                if (OUTLETS.contains(str(b, "cmd_id")) && array(b, "arg_int32").size() == 2) {
                    args = outlets(state.get(str(b, "cmd_id")), array(b, "arg_int32"));
                }
                if (args.size() > 0) {
                    state.put(str(b, "cmd_id"), args);
                }
                JsonObject reply = obj("cmd_result", 0);
                for (Map.Entry<String, JsonElement> e : state.getOrDefault(str(b, "cmd_id"), new JsonObject()).entrySet()) {
                    reply.add(e.getKey().replace("data_", "arg_"), e.getValue());
                }
                JsonArray list = new JsonArray();
                list.add(reply);
                return list;
            }
            // a hub's sub-devices: the caller's devices that report the hub as theirs; while the hub is
            // pairing, a powered-on device that reports it joins the hub owner's devices, unnamed
            case "HubSubDeviceList": {
                String hub = str(b, "hub_id");
                JsonObject pair = iotState.getOrDefault(hub, new HashMap<>()).get(MAKE_PAIR);
                if (devices.containsKey(hub) && pair != null && pair.getAsJsonArray("data_int32").get(0).getAsInt() == 1) {
                    for (Map.Entry<String, JsonObject> e : poweredOn.entrySet()) {
                        if (hub.equals(str(e.getValue(), "hub_id")) && !devices.containsKey(e.getKey())) {
                            Device d = new Device();
                            d.id = e.getKey();
                            d.likeName = "";
                            d.location = "";
                            d.owner = devices.get(hub).owner;
                            devices.put(d.id, d);
                        }
                    }
                }
                JsonArray list = new JsonArray();
                for (Device d : devices.values()) {
                    if ((d.owner == me || d.shares.containsKey(me)) && !d.id.equals(hub)
                            && hub.equals(str(poweredOn.getOrDefault(d.id, new JsonObject()), "hub_id"))) {
                        list.add(reported(d.id, obj("device_id", d.id, "like_name", d.likeName, "location", d.location,
                                "owner_name", d.owner.name, "owner_like_name", d.owner.likeName, "online", 0, "hub_id", hub)));
                    }
                }
                return list;
            }
            case "GetDeviceCmd": {
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    JsonObject r = poweredOn.get(id);
                    if (r != null && (r.has("device_cmds") || r.has("product_config"))) {
                        JsonObject o = obj("device_id", id, "class_code", str(r, "class_code"),
                                "product_config", r.has("product_config") ? str(r, "product_config") : null);
                        o.add("device_cmds", r.has("device_cmds") ? r.get("device_cmds") : new JsonArray());
                        list.add(o);
                    }
                }
                return list;
            }
            case "GetDeviceReportData": {
                JsonArray list = new JsonArray();
                for (JsonElement e : array(b, "items")) {
                    String id = str(e.getAsJsonObject(), "device_id");
                    JsonArray data = new JsonArray();
                    for (String c : strings(e.getAsJsonObject(), "cmd_ids")) {
                        JsonObject s = iotState.getOrDefault(id, new HashMap<>()).get(c);
                        if (s == null && OUTLETS.contains(c) && poweredOn.containsKey(id)) {
                            s = outlets(null, new JsonArray());   // all off
                        }
                        if (s != null) {
                            JsonObject d = s.deepCopy();
                            d.addProperty("cmd_id", c);
                            data.add(d);
                        }
                    }
                    if (data.size() > 0) {
                        JsonObject o = obj("device_id", id);
                        o.add("device_data", data);
                        list.add(o);
                    }
                }
                return list;
            }

            case "GetDataArchiveHour":
                return archive(str(b, "device_id"), str(b, "cmd_id"), num(b, "cmd_offset"), b.get("end_time").getAsLong(), num(b, "hours"));

            // orders, payment and subscriptions: unpaid unless a test marked the account paid
            case "UserOrderCloudAdd": {
                JsonObject order = obj("order_id", "O" + (++seq), "service_id", num(b, "service_id"),
                        "num", num(b, "num"), "time_len", num(b, "time_len"), "space_size", num(b, "space_size"),
                        "country", str(b, "country"), "create_time", (int) (System.currentTimeMillis() / 1000));
                me.orders.add(order);
                return obj("order_id", str(order, "order_id"));
            }
            case "UserOrderCloudList": {
                JsonArray list = new JsonArray();
                for (JsonObject order : me.orders) {
                    JsonObject o = order.deepCopy();
                    o.addProperty("state", me.paid ? PAY_SUCCESS : PAY_FAILURE);
                    list.add(o);
                }
                return list;
            }
            // the pay web server is this server, as the client reached it; it serves the order page
            case "GetPayWebServers": {
                JsonArray list = new JsonArray();
                int colon = base.lastIndexOf(':');
                list.add(obj("server", base.substring(0, colon), "port", Integer.parseInt(base.substring(colon + 1)),
                        "path", CloudServer.PAY_PATH));
                return list;
            }
            case "UserOrderCloudCheck":
            case "BindServiceToDevice":
            case "SetFreeService":
                // No command the app sends can set paid; only the markPaid test hook does, where
                // the real platform marks an order paid once it is paid for. Until a test calls
                // markOrdersPaid, these three commands fail with NOT_PAID (4001) for every
                // account. After it, they succeed for all of that account's orders at once.
                if (!me.paid) {
                    throw new Fail(NOT_PAID);
                }
                return null;
            case "DeviceGetCloudState2": {
                JsonArray list = new JsonArray();
                for (JsonElement e : array(b, "device_inf")) {
                    JsonObject i = e.getAsJsonObject();
                    Device d = devices.get(str(i, "device_id"));
                    list.add(obj("device_id", str(i, "device_id"), "chan_no", num(i, "chan_no"),
                            "state", d != null && d.owner == me && me.paid ? 1 : 0));
                }
                return list;
            }
            case "GetProductConfig": {
                // A powered-on device reports its product config (hw_feature, sw_feature, ...).
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    JsonObject r = poweredOn.get(id);
                    if (r != null && r.has("product_config")) {
                        JsonElement pc = r.get("product_config");
                        list.add(obj("device_id", id, "product_config", pc.isJsonPrimitive() ? pc.getAsString() : pc.toString()));
                    }
                }
                return list;
            }
            case "ReportDeviceWatchInfo": {
                Device d = devices.get(str(b, "device_id"));
                if (d != null && need(me) != null) {
                    d.watches.add(obj("user_id", me.id, "like_name", me.likeName,
                            "wh_start_time", b.get("wh_start_time").getAsLong()));
                }
                return null;
            }
            case "ListDeviceWatchInfo": {
                Device d = devices.get(str(b, "device_id"));
                return d == null ? new JsonArray() : d.watches.deepCopy();
            }
            case "UserCloudInfo_v2": {
                // one entry a channel asked for: the user's service on it, none unless paid
                JsonArray list = new JsonArray();
                for (JsonElement e : array(b, "device_info")) {
                    JsonObject i = e.getAsJsonObject();
                    Device d = devices.get(str(i, "device_id"));
                    boolean paid = d != null && d.owner == me && me.paid;
                    list.add(obj("device_id", str(i, "device_id"), "chan_no", num(i, "chan_no"),
                            "service_type", num(b, "service_type"), "service_state", paid ? 1 : 0, "b_used", paid ? 1 : 0,
                            "expire_time", paid ? System.currentTimeMillis() / 1000 + 365L * 24 * 3600 : 0));
                }
                return list;
            }
            case "Serial": {
                // The Wi-Fi settings packed for Airlink: this stand-in packs them as JSON; its device side only relays them.
                JsonObject wifi = obj("user_name", str(b, "user_name"), "ssid", str(b, "ssid"), "passwd", str(b, "passwd"));
                wifi.add("bssid", array(b, "bssid"));
                byte[] data = wifi.toString().getBytes(StandardCharsets.UTF_8);
                airlinkCodes.put(str(b, "user_name"), CloudServer.md5(data));
                return obj("serial_data", Base64.getEncoder().encodeToString(data), "check_code", CloudServer.md5(data));
            }
            case "GetDevices": {
                // the devices that joined a Wi-Fi with the settings of this check code
                JsonArray list = new JsonArray();
                joined.getOrDefault(str(b, "check_code"), new ArrayList<>()).forEach(list::add);
                JsonObject o = new JsonObject();
                o.add("devices", list);
                return o;
            }
            case "AutoPaySupport":
                return obj("state", me != null && autoPay.contains(me.name) ? 1 : 0);
            case "GetFreeServiceState":
                return obj("state", me != null && trials.contains(me.name) ? FREE_SERVICE_NOT_YET_GET : FREE_SERVICE_CAN_NOT_GET);
            case "GetAssuranceService":
                return obj("state", assurance.getOrDefault(str(b, "device_guid"), 0));
            case "GetActivityServiceList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : activities.getOrDefault(str(b, "device_guid"), new JsonArray())) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    a.addProperty("image_oss_url", base + str(a, "image_oss_url"));
                    list.add(a);
                }
                return list;
            }
            // the user's key to the device files in this server's OSS (alarm pictures, recordings)
            case "UserDeviceCloudToken": {
                need(me);
                String expire = ZonedDateTime.now(ZoneOffset.UTC).plusDays(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
                JsonArray list = new JsonArray();
                // As in GetPhotosPutInfo, the credentials are fixed strings that CloudServer never
                // checks, so they open every object in the map.
                list.add(obj("cloud_keyId", "stand-in", "cloud_keySecret", "stand-in", "cloud_token", "stand-in", "cloud_expireTime", expire));
                return list;
            }
            // cloud recordings a test kept for a device: the list from data_time on, the segments from cur_time on
            case "UserDeviceRecordList":
                return recordingsAfter(str(b, "device_id"), num(b, "chan_no"), b.get("data_time").getAsLong(), 65535);
            case "UserDeviceRecordInfo_v2":
                return recordingsAfter(str(b, "device_id"), num(b, "chan_no"), b.get("cur_time").getAsLong(), 10);

            // push: every channel the phone supports is used; registrations are kept
            case "SelectPushPlatform": {
                JsonObject o = new JsonObject();
                o.add("use_platform", array(b, "supported_platform"));
                return o;
            }
            case "AppDidUpdate":
                for (JsonElement e : array(b, "push_args")) {
                    for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                        pushArgs.put(kv.getKey(), kv.getValue().getAsString());
                    }
                }
                return null;
            case "SetPushDuration":
                pushDurations.put(str(b, "device_id"), num(b, "push_duration"));
                return null;
            case "GetPushDuration": {
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    list.add(obj("device_id", id, "push_duration", pushDurations.getOrDefault(id, 900)));
                }
                return list;
            }
            // the share permissions of each device class: none listed beyond sharing itself
            case "GetDevClassPermission": {
                JsonArray list = new JsonArray();
                for (String cc : strings(b, "class_codes")) {
                    list.add(obj("class_code", cc, "permission_format", "[]"));
                }
                return list;
            }

            // password check, login devices, app update
            case "VerifyUserPass":
                if (!need(me).pass.equals(str(b, "user_pass"))) {
                    throw new Fail(WRONG_PASSWORD);
                }
                return null;
            // lock passwords: one per user and device; reset with the account's password
            case "CheckUserDevPwdNil": {
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    JsonObject o = obj("device_id", id);
                    o.addProperty("is_nil", !lockPwds.containsKey(need(me).id + "/" + id));
                    list.add(o);
                }
                return list;
            }
            case "CheckUserDevPwd": {
                JsonObject o = new JsonObject();
                o.addProperty("result", str(b, "password").equals(lockPwds.get(need(me).id + "/" + str(b, "device_id"))));
                return o;
            }
            case "SetUserDevPwd":
                lockPwds.put(need(me).id + "/" + str(b, "device_id"), str(b, "password"));
                return new JsonObject();
            case "ModifyUserDevPwd":
                if (!str(b, "old_pwd").equals(lockPwds.get(need(me).id + "/" + str(b, "device_id")))) {
                    throw new Fail(WRONG_PASSWORD);
                }
                lockPwds.put(me.id + "/" + str(b, "device_id"), str(b, "new_pwd"));
                return new JsonObject();
            case "ResetUserDevPwd":
                if (!need(me).pass.equals(str(b, "dana_pwd"))) {
                    throw new Fail(WRONG_PASSWORD);
                }
                lockPwds.put(me.id + "/" + str(b, "device_id"), str(b, "new_pwd"));
                return new JsonObject();
            // a lock's users by its password: action 1 invites the friend (need_confirm), 2 drops the share
            case "UserDevShareWithPwd": {
                Device d = own(me, str(b, "device_id"));
                User to = users.get(str(b, "user_name"));
                if (!str(b, "share_pwd").equals(lockPwds.get(me.id + "/" + d.id))) {
                    throw new Fail(WRONG_PASSWORD);
                } else if (to == null || to == me) {
                    throw new Fail(NO_ACCOUNT);
                } else if (num(b, "action") == 2) {
                    d.shares.remove(to);
                } else {
                    invite(me, d, to, "");
                }
                return new JsonObject();
            }
            // the users a lock reported of itself at powerOn (local_users: local_name, dana_name, user_desc)
            case "ListDevLocalUser": {
                JsonObject r = poweredOn.get(str(b, "device_id"));
                return r != null && r.has("local_users") ? r.get("local_users") : new JsonArray();
            }
            case "GetAllTerminalDevice": {
                JsonArray list = new JsonArray();
                need(me).terminals.values().forEach(t -> list.add(t.deepCopy()));
                return list;
            }
            case "DeleteTerminalDevice":
                need(me).terminals.remove(str(b, "terminal_device_id"));
                return null;
            case "TerminalDeviceEdit":
                if (need(me).terminals.containsKey(str(b, "terminal_device_id"))) {
                    me.terminals.get(str(b, "terminal_device_id")).addProperty("terminal_device_name", str(b, "terminal_new_name"));
                }
                return null;
            case "GetMsgPushStatus":
                return obj("status", need(me).push);
            case "SetMsgPushStatus":
                need(me).push = num(b, "status");
                return null;
            case "GetUserSetting":
                return obj("is_open_safe", need(me).openSafe);
            case "SetUserSetting":
                need(me).openSafe = num(b, "is_open_safe");
                return null;
            // firmware: each powered-on device reports its versions (rom_ver, wifi_rom_ver); a test offers newer firmware
            case "DeviceRomCheck":
            case "HotaDeviceRomCheck": {
                JsonArray list = new JsonArray();
                for (String id : strings(b, "device_ids")) {
                    JsonObject r = poweredOn.get(id);
                    if (r != null) {
                        JsonObject f = firmware.getOrDefault(id, obj("rom_status", 0));
                        list.add(obj("device_id", id, "rom_cur_ver", str(r, "rom_ver"), "wifi_rom_cur_ver", str(r, "wifi_rom_ver"),
                                "rom_status", num(f, "rom_status"), "rom_ver", f.has("rom_ver") ? str(f, "rom_ver") : str(r, "rom_ver"),
                                "wifi_rom_status", 0, "wifi_rom_ver", str(r, "wifi_rom_ver"),
                                "down_url", f.has("down_url") ? base + str(f, "down_url") : null, "rom_md5", f.has("rom_md5") ? str(f, "rom_md5") : null));
                    }
                }
                return list;
            }
            case "IpcRomDownload":
            case "HotaIpcRomDownload":
                // the device fetches the offered firmware at once
                romStep(str(b, "device_id"), ROM_NEW, ROM_DOWNLOADED);
                return null;
            case "IpcRomUpdate":
            case "HotaIpcRomUpdate":
                romStep(str(b, "device_id"), ROM_DOWNLOADED, ROM_UPGRADING);
                return null;
            case "RomUpdate":
                romStep(str(b, "device_id"), ROM_NEW, ROM_UPGRADING);
                return obj("device_id", str(b, "device_id"), "update_wfi_result", 0, "update_rom_result", 0);
            case "AppUpdateCheck":
                if (appUpdate != null && num(b, "version_code") < appUpdate.get("new_version_code").getAsInt()) {
                    JsonObject u = appUpdate.deepCopy();
                    u.addProperty("full_url", base + str(u, "full_url"));
                    u.addProperty("has_new", 1);
                    return u;
                }
                // no newer build: the latest code known is the caller's own
                return obj("has_new", 0, "new_version_code", String.valueOf(num(b, "version_code")));
            default:
                // A command with no case still answers code 0 and changes nothing but lastBodies.
                // A listed one gets an empty list or object, and any other gets no body. The real
                // platform would act on such a command; a SetDeviceConfig, for one, changes no
                // state here.
                return LIST_BODY.contains(cmd) ? new JsonArray() : OBJECT_BODY.contains(cmd) ? new JsonObject() : null;
        }
    }

    /** A hub's pairing mode (args: 1 pairing, 2 not) and its sub-device removal (arg: the sub-device's id). */
    private static final String MAKE_PAIR = "904501";
    private static final String DELETE_SUB_DEVICE = "904502";
    /** The lock's switch (args: action 0 lock / 1 unlock, password) and the state it reports (0 open, 1 closed). */
    private static final String LOCK_SWITCH = "802411";
    private static final String LOCK_STATE = "802403";

    /** Socket and switch power commands: args (power, outlet) switch one outlet, or all for outlet 0; all start off. */
    private static final Set<String> OUTLETS = words("801001 802001");

    /** The outlets' new state: bit n is outlet n, bit 0 is on while any outlet is. */
    private static JsonObject outlets(JsonObject old, JsonArray args) {
        long mask = old == null ? 0 : old.getAsJsonArray("data_int32").get(0).getAsLong();
        if (args.size() == 2) {
            long bits = args.get(1).getAsInt() == 0 ? 0xFFFFFFFFL : 1L << args.get(1).getAsInt();
            mask = args.get(0).getAsLong() != 0 ? mask | bits : mask & ~bits;
        }
        mask = (mask & ~1L) | ((mask & ~1L) != 0 ? 1 : 0);
        JsonArray a = new JsonArray();
        a.add(mask);
        JsonObject o = new JsonObject();
        o.add("data_int32", a);
        return o;
    }

    /** The region of this machine's locale is the default one. */
    private static String homeRegion() {
        String cc = Locale.getDefault().getCountry();
        return cc.isEmpty() ? Locale.US.getCountry() : cc;
    }

    private JsonArray regions(String lang, String only) {
        JsonArray list = new JsonArray();
        for (String cc : only != null ? new String[]{only} : Locale.getISOCountries()) {
            if (!PhoneNumberUtil.getInstance().getSupportedRegions().contains(cc)) {
                continue;   // no dialing code: not a region to sign up by phone in
            }
            int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(cc);
            list.add(obj("region_code", cc, "phone_code", String.valueOf(code), "flag_url", "",
                    "region_name", new Locale("", cc).getDisplayCountry(new Locale(lang)),
                    "is_default", cc.equals(homeRegion()) ? 1 : 0));
        }
        return list;
    }

    /** The device is shared with the user, who is told by a system message (an invitation to accept or refuse). */
    private void invite(User me, Device d, User to, String permission) {
        d.shares.put(to, obj("share_time", System.currentTimeMillis(), "permission", permission));
        to.sysMsgs.add(obj("msg_id", "sys" + (++seq), "msg_type", 1, "create_time", System.currentTimeMillis(),
                "status", 0, "is_read", 0, "msg_body", obj("device_id", d.id, "device_name", d.likeName,
                        "sender_id", me.id, "sender_name", me.name, "receiver_name", to.name, "action", 1)));
    }

    private JsonObject userInfo(User u) {
        return obj("user_id", u.id, "user_name", u.name, "like_name", u.likeName, "sign_text", u.sign,
                "photo_url", u.photo, "photo_path", u.photo, "user_type", 0);
    }

    /** A phone the account may log in from without a code: any, unless its login-device lock is on. */
    private static boolean trusted(User u, String terminalId) {
        return u.openSafe != 1 || u.terminals.containsKey(terminalId);
    }

    private static void terminal(User u, JsonObject b) {
        u.terminals.put(str(b, "terminal_device_id"), obj("terminal_device_id", str(b, "terminal_device_id"),
                "terminal_device_name", str(b, "terminal_device_name"), "login_time", String.valueOf(System.currentTimeMillis())));
    }

    private String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    private User account(String name) {
        User u = users.get(name);
        if (u == null) {
            throw new Fail(NO_ACCOUNT);
        }
        return u;
    }

    private User byId(String id) {
        for (User u : users.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static User need(User me) {
        if (me == null) {
            throw new Fail(TOKEN_EXPIRED);
        }
        return me;
    }

    private Device own(User me, String id) {
        Device d = devices.get(id);
        if (d == null || d.owner != need(me)) {
            throw new Fail(DEVICE_OF_OTHER);
        }
        return d;
    }

    /** A new six-digit code goes to the account's name (its mail or phone). */
    private void sendCode(String name) {
        // Unlike the real platform, which delivers the code by mail or SMS, this stub only stores
        // it in codes, replacing any earlier code for that name. A test reads it with
        // CloudServer.verifyCode. nextInt(1000000) with %06d gives 000000 to 999999, so a draw of
        // 4217 becomes "004217".
        codes.put(name, String.format("%06d", random.nextInt(1000000)));
    }

    private void checkCode(String account, String code) {
        if (!code.equals(codes.get(account))) {
            throw new Fail(WRONG_CODE);
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array(o, key)) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static Set<String> words(String s) {
        return new HashSet<>(Arrays.asList(s.split(" ")));
    }
}
