/* Replacement for the app's own server, which can't be had: the store (plain maps and lists in
 * memory) and one handler per endpoint the app calls, written from the params the app sends and
 * the bean fields it reads back (Gson maps by field name, so the reply keys are those names).
 * Catalogue data that users don't create comes from /catalog.json on the class path. */
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

class Api {

    /** One request as received: text params (query, form or multipart fields) and uploaded files. */
    static class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, File> files = new LinkedHashMap<>();

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A refusal: answered with code 1002 and its message. */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    interface Handler {
        Object run(Req r);
    }

    static class User {
        int id, sex;
        String loginName, birthday = "", token = "", sendMode = "";
        final String uuid = UUID.randomUUID().toString();            // the member's push alias
        String longitude = "", latitude = "";
        Integer height, weight;
        long active;
        final Map<String, String> text = new HashMap<>();            // see TEXT
        final List<Photo> photos = new ArrayList<>();
        final Map<Integer, List<Integer>> items = new TreeMap<>();   // code type id -> chosen item ids
    }

    static class Photo {
        int id, type;
        String url;
    }

    static class Message {
        int id, from, to, type, pId;
        String content;
        long time;
        boolean read;
    }

    static class Visit {
        int id, from, to;
        long time;
        boolean read;
    }

    static class Notice {
        int id, memberId;
        String title, content;
        long time;
        boolean read;
        String type = "", data = "{}";   // as a system message (message/queryMessageByMemberId): what it is about

        /** type "gift", "order" (a paid gift order), "goods" (a paid shop order) or "assess"; data {orderNo, type} (for a gift: 0 received, 1 sent). */
        void about(String type, String orderNo, int dataType) {
            this.type = type;
            this.data = "{\"orderNo\":\"" + orderNo + "\",\"type\":" + dataType + "}";
        }
    }

    /** A gift to toId, or (toId 0) a merchandise order of the web shop. */
    static class Order {
        String orderNo, cafeId = "", orderNote = "", reasonBlocking = "";
        int userId, toId, payWay, accept = 1, paymentStatus = 1, ifComment;   // accept: 1 open, 2 refused, 3 accepted, 4 expired; paymentStatus 1 unpaid, 2 paid (pay/notify), 4 refunded
        List<JsonObject> goods;
        double price;
        long time, paidTime;
    }

    static class Transfer {
        int memberId;
        double amount;
        long time;
    }

    static class Assess {
        int beUserId;
        String content;
    }

    static class Punch {
        int userId;
        String cafeId;
        long time;
    }

    static class Condition {
        int id, gender, position, marriage, minAge, maxAge, minHeight, maxHeight;
        String constellation;
    }

    static final int OK = 1001, REFUSED = 1002;
    /** Free-text profile fields, sent and read back under these names. */
    static final String[] TEXT = {"userName", "national", "provice", "city", "areas",
            "residenceprovince", "residencecity", "residenceareas", "brief"};
    static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String baseUrl;
    private final JsonObject catalog;
    private final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();          // phone -> SMS code
    private final List<Message> messages = new ArrayList<>();
    private final List<Visit> visits = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Assess> assessments = new ArrayList<>();
    private final List<Punch> punches = new ArrayList<>();
    private final Map<Integer, Condition> conditions = new HashMap<>();
    private final Set<String> blacklist = new HashSet<>();              // "memberId>blackMemberId"
    private final List<Transfer> transfers = new ArrayList<>();
    private final List<Map<String, String>> complaints = new ArrayList<>();
    private int nextId = 1;                                             // one sequence for every record

    Api(String baseUrl) {
        this.baseUrl = baseUrl;
        try (Reader in = new InputStreamReader(Api.class.getResourceAsStream("/catalog.json"), StandardCharsets.UTF_8)) {
            catalog = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("catalog.json not found on the class path", e);
        }
        on("userMember/getPhoneCode", this::getPhoneCode);
        on("userMember/userLogin", this::userLogin);
        on("userMember/updateUsreInfo", r -> ok(headBean(setProfile(user(r, "userId"), r))));
        on("userMember/updateUserMember", this::updateUserMember);
        on("userMember/updataPhoto", this::updataPhoto);
        on("userMember/deletePhotoDetail", this::deletePhotoDetail);
        on("userMember/queryUserById", this::queryUserById);
        on("userMember/queryRecentOfUser", this::queryRecentOfUser);
        on("userMember/addOrUpdateUserSearchCondition", this::addOrUpdateUserSearchCondition);
        on("userMember/querySearchConditionDic", r -> ok(catalog.get("searchDic")));
        on("userMember/querySearchConditionByUserid", this::querySearchConditionByUserid);
        on("userMember/queryGiftByUnAccept", this::queryGiftByUnAccept);
        on("userMember/queryUserWXAuthByUserId", this::queryUserWXAuthByUserId);
        on("userMember/cleanUserByUserId", this::cleanUserByUserId);
        on("userMember/updateSendMode", this::updateSendMode);
        on("userMember/updateBrief", this::updateBrief);
        on("codeItem/queryCodeItem", r -> ok(catalog.get("codeItems")));
        on("viewRecord/add", this::addViewRecord);
        on("viewRecord/findViewRecord", this::findViewRecord);
        on("leaveMessage/add", this::addMessage);
        on("leaveMessage/getByMemberId", this::getByMemberId);
        on("leaveMessage/getMemberList", this::getMemberList);
        on("leaveMessage/updateReadByMemberId", this::updateReadByMemberId);
        on("leaveMessage/getUnreadNum", this::getUnreadNum);
        on("leaveMessage/findMemberPagination", this::findMessagePagination);
        on("information/findMemberPagination", this::findNoticePagination);
        on("information/delete", this::deleteNotice);
        on("message/queryMessageByMemberId", this::queryMessageByMemberId);
        on("blackList/getBlackList", r -> ok(blacklist.contains(blackKey(r)) ? 1 : 0));
        on("blackList/add", this::addBlackList);
        on("blackList/deleteBlackList", r -> ok(blacklist.remove(blackKey(r)) ? 1 : 0));
        on("order/addOrder", this::addOrder);
        on("pay/notify", this::payNotify);
        on("order/getGiftNumByMemberId", this::getGiftNumByMemberId);
        on("order/queryGiftByMyAccept", r -> giftList(r, true));
        on("order/queryGiftBySend", r -> giftList(r, false));
        on("order/queryGiftDetail", this::queryGiftDetail);
        on("order/acceptGift", this::acceptGift);
        on("order/rejectGift", this::rejectGift);
        on("order/queryOrderDetailForMerchandise", this::queryOrderDetailForMerchandise);
        on("order/addOrderForMerchandise", this::addOrderForMerchandise);
        on("order/queryOrderByUserId", this::queryOrderByUserId);
        on("order/queryOrderDetail", r -> ok(orderJson(order(r))));
        on("cafe/queryGoodsByCafe", this::queryGoodsByCafe);
        on("cafe/queryOnLineGoods", this::queryOnLineGoods);
        on("cafe/queryRecentOfCafe", r -> cafeList(r, 1));
        on("cafe/queryRecentOfOnlineCafe", r -> cafeList(r, 2));
        on("cafe/queryCafeByOrderNo", this::queryCafeByOrderNo);
        on("punchClock/addPunchClock", r -> punch(r, "cafeId", 1));
        on("punchClock/addOnlineClock", r -> punch(r, "onlineCafeId", 2));
        on("punchClock/queryPunchClockById", this::queryPunchClockById);
        on("punchClock/updateTime", this::updateTime);
        on("userAssess/queryAssessLabelList", this::queryAssessLabelList);
        on("userAssess/addUserAssess", this::addUserAssess);
        on("userAssess/queryAssessByBeUserId", this::queryAssessByBeUserId);
        on("complaints/uploadImage", this::uploadImage);
        on("complaints/add", this::addComplaint);
        on("wx/transfers", this::transfers);
        on("wx/queryTransfersByMemberId", this::queryTransfersByMemberId);
        on("app/queryAppByLast", this::queryAppByLast);
    }

    private void on(String key, Handler h) {
        routes.put(key, h);
    }

    /** Runs the endpoint named by key ("userMember/userLogin"); null when there is none. */
    synchronized Object call(String key, Req r) {
        Handler h = routes.get(key);
        if (h == null) return null;
        try {
            if (r.params.containsKey("sign") && r.params.containsKey("timestamp") && !signOk(r.params)) {
                throw new Refused("签名错误");
            }
            return h.run(r);
        } catch (Refused e) {
            return reply(REFUSED, e.getMessage(), null);
        }
    }

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The complaints kept by complaints/add, oldest first: each the params it was sent with, and its "id". */
    synchronized List<Map<String, String>> complaints() {
        return new ArrayList<>(complaints);
    }

    /** The plain HTML page for key ("html/aboutus.html"), or null. */
    String page(String key) {
        JsonObject p = catalog.getAsJsonObject("pages").getAsJsonObject(key);
        if (p == null) return null;
        String title = p.get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + p.get("body").getAsString().replace("\n", "<br>") + "</p></body></html>";
    }

    // ---- sign check (contract with the app's ParamsSignUtils) ----

    static boolean signOk(Map<String, String> params) {
        String sign = params.get("sign");
        return sign.equals(md5(signText(params, false))) || sign.equals(md5(signText(params, true)));
    }

    /** "k1=v1&k2=v2&timestamp=T" over every param but sign and timestamp, sorted by key. */
    static String signText(Map<String, String> params, boolean decoded) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        String timestamp = sorted.remove("timestamp");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(decoded ? urlDecode(e.getValue()) : e.getValue()).append('&');
        }
        return sb.append("timestamp=").append(timestamp).toString();
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    // ---- login and profile ----

    private Object getPhoneCode(Req r) {
        String phone = r.get("loginName");
        if (!phone.matches("1\\d{10}|[5689]\\d{7}")) throw new Refused("手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[replacement server] SMS code for " + phone + ": " + code);
        return ok(obj());
    }

    private Object userLogin(Req r) {
        String phone = r.get("loginName");
        if (!r.get("code").equals(codes.get(phone))) throw new Refused("验证码错误");
        User u = null;
        for (User each : users.values()) if (each.loginName.equals(phone)) u = each;
        if (u == null) {
            u = new User();
            u.id = nextId++;
            u.loginName = phone;
            users.put(u.id, u);
        }
        u.token = urlDecode(r.get("token"));
        u.active = System.currentTimeMillis();
        return ok(headBean(u));
    }

    /** Takes the profile fields present in r: sex "1"/"2", birthday y-m-d, height/weight numbers, TEXT fields. */
    private User setProfile(User u, Req r) {
        if (r.params.containsKey("sex")) {
            u.sex = r.num("sex", 0);
            if (u.sex != 1 && u.sex != 2) throw new Refused("性别有误");
        }
        if (r.params.containsKey("birthday")) {
            try {
                String[] ymd = r.get("birthday").split("-");
                u.birthday = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])).toString();
            } catch (RuntimeException e) {
                throw new Refused("生日格式有误");
            }
        }
        if (r.params.containsKey("height")) u.height = number(r.get("height"), "身高有误");
        if (r.params.containsKey("weight")) u.weight = number(r.get("weight"), "体重有误");
        for (String key : TEXT) if (r.params.containsKey(key)) u.text.put(key, r.get(key));
        return u;
    }

    private static Integer number(String s, String refusal) {
        if (s.isEmpty()) return null;
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            throw new Refused(refusal);
        }
    }

    /** typeInfo "typeId,itemId[,itemId…];…" replaces the chosen items of each type named. */
    private Object updateUserMember(Req r) {
        User u = setProfile(user(r, "id"), r);
        for (String part : r.get("typeInfo").split(";")) {
            String[] ids = part.split(",");
            if (ids.length < 2) continue;
            try {
                List<Integer> chosen = new ArrayList<>();
                for (int i = 1; i < ids.length; i++) chosen.add(Integer.valueOf(ids[i].trim()));
                u.items.put(Integer.valueOf(ids[0].trim()), chosen);
            } catch (NumberFormatException e) {
                throw new Refused("资料项有误");
            }
        }
        return ok(headBean(u));
    }

    /** Photo slots 0..5; slot 0 is the head photo. photoId (or else the slot) names the photo replaced. */
    private Object updataPhoto(Req r) {
        User u = user(r, "userId");
        int type = r.num("type", -1);
        File file = r.files.get("upFile");
        if (type < 0 || type > 5) throw new Refused("照片位置有误");
        if (file == null) throw new Refused("请选择照片");
        Photo p = null;
        for (Photo each : u.photos) if (String.valueOf(each.id).equals(r.get("photoId"))) p = each;
        for (Photo each : u.photos) if (p == null && each.type == type) p = each;
        if (p == null) {
            p = new Photo();
            p.id = nextId++;
            u.photos.add(p);
        }
        p.type = type;
        p.url = baseUrl + "/files/" + file.getName();
        return ok(headBean(u));
    }

    private Object deletePhotoDetail(Req r) {
        User u = user(r, "userId");
        int type = r.num("type", -1), removed = 0;
        for (Iterator<Photo> it = u.photos.iterator(); it.hasNext(); ) {
            if (it.next().type == type) {
                it.remove();
                removed++;
            }
        }
        return ok(removed);
    }

    private Object queryUserById(Req r) {
        User u = user(r, "userId");
        Map<String, Object> bean = headBean(u);
        bean.put("codeItem", codeItems(u));
        return ok(bean);
    }

    private Object queryRecentOfUser(Req r) {
        User me = user(r, "userId");
        if (!r.get("longitude").isEmpty() && !r.get("latitude").isEmpty()) {
            me.longitude = r.get("longitude");
            me.latitude = r.get("latitude");
        }
        double[] here = location(me);
        List<Object[]> found = new ArrayList<>();   // {distance or MAX when unknown, user}
        for (User u : users.values()) {
            if (!listable(me, u)) continue;
            double[] there = location(u);
            found.add(new Object[]{here == null || there == null ? Double.MAX_VALUE : km(here, there), u});
        }
        found.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] f : page(found, r)) {
            User u = (User) f[1];
            Punch last = lastPunch(u);
            list.add(obj("id", u.id, "userName", text(u, "userName"), "photo", head(u), "sex", u.sex, "age", age(u),
                    "constellation", constellation(u), "cafeName", last == null ? "" : cafe(last.cafeId).get("name").getAsString(),
                    "distance", (Double) f[0] == Double.MAX_VALUE ? 0 : round2((Double) f[0])));
        }
        return ok(obj("userList", list));
    }

    private Object addOrUpdateUserSearchCondition(Req r) {
        User u = user(r, "userId");
        Condition c = conditions.get(u.id);
        if (c == null) {
            c = new Condition();
            c.id = nextId++;
            conditions.put(u.id, c);
        }
        c.gender = r.num("gender", 0);
        c.position = r.num("searchPosition", 0);
        c.marriage = r.num("marriageStatus", 0);
        c.minAge = r.num("minAge", 18);
        c.maxAge = r.num("maxAge", 80);
        c.minHeight = r.num("minHeight", 150);
        c.maxHeight = r.num("maxHeight", 200);
        c.constellation = r.get("constellation");
        return ok(c.id);
    }

    private Object querySearchConditionByUserid(Req r) {
        Condition c = conditions.get(user(r, "userId").id);
        if (c == null) return ok(obj("id", 0));
        return ok(obj("id", c.id, "gender", c.gender, "min_age", c.minAge, "max_age", c.maxAge,
                "search_position", c.position, "marriage_status", c.marriage, "min_height", c.minHeight,
                "max_height", c.maxHeight, "constellation", c.constellation));
    }

    private Object queryGiftByUnAccept(Req r) {
        User u = user(r, "userId");
        int n = 0;
        for (Order o : orders.values()) if (o.toId == u.id && o.paymentStatus == 2 && expire(o).accept == 1) n++;
        return ok(n);
    }

    /** WeChat authorisation is made through WeChat itself, which is not installed: nobody has it. */
    private Object queryUserWXAuthByUserId(Req r) {
        user(r, "userId");
        throw new Refused("未进行微信授权");
    }

    /** On logout: the device's push binding is cleared. */
    private Object cleanUserByUserId(Req r) {
        user(r, "userId").token = "";
        return ok(null);
    }

    private Object updateSendMode(Req r) {
        user(r, "userId").sendMode = r.get("models");
        return ok(null);
    }

    /** The self-introduction, read back as "brief" by queryUserById and userLogin. */
    private Object updateBrief(Req r) {
        User u = user(r, "id");
        if (r.get("brief").isEmpty()) throw new Refused("自我介绍不能为空");
        u.text.put("brief", r.get("brief"));
        return ok(u.id);
    }

    // ---- views, messages, notices, blacklist ----

    private Object addViewRecord(Req r) {
        User from = user(r, "sendMemberId"), to = user(r, "receiveMemberId");
        if (from == to) return ok(0);
        Visit v = null;
        for (Visit each : visits) if (each.from == from.id && each.to == to.id) v = each;
        if (v == null) {
            v = new Visit();
            v.id = nextId++;
            v.from = from.id;
            v.to = to.id;
            visits.add(v);
        }
        v.time = System.currentTimeMillis();
        v.read = false;
        return ok(v.id);
    }

    private Object findViewRecord(Req r) {
        User me = user(r, "memberId");
        List<Visit> mine = new ArrayList<>();
        for (Visit v : visits) if (v.to == me.id) mine.add(v);
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> list = new ArrayList<>();
        for (Visit v : page(mine, r)) {
            v.read = true;
            User u = users.get(v.from);
            list.add(obj("id", v.id, "sendMemberId", u.id, "userName", text(u, "userName"), "age", age(u),
                    "height", u.height == null ? 0 : u.height, "constellation", constellation(u), "photo", head(u),
                    "city", text(u, "city"), "areas", text(u, "areas"), "updateTime", v.time / 1000));
        }
        return ok(obj("total", mine.size(), "data", list));
    }

    private Object addMessage(Req r) {
        User from = user(r, "sendMemberId"), to = user(r, "receiveMemberId");
        if (r.get("content").isEmpty()) throw new Refused("消息不能为空");
        if (from == to) throw new Refused("不能给自己留言");
        if (blocked(to, from)) throw new Refused("对方已将您加入黑名单");
        return ok(message(from.id, to.id, r.get("content"), r.num("type", 1), r.num("pId", 0)).id);
    }

    private Message message(int from, int to, String content, int type, int pId) {
        Message m = new Message();
        m.id = nextId++;
        m.from = from;
        m.to = to;
        m.content = content;
        m.type = type;
        m.pId = pId;
        m.time = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    /** The messages between two members, newest first. */
    private Object getByMemberId(Req r) {
        int a = user(r, "memberId1").id, b = user(r, "memberId2").id;
        List<Message> between = new ArrayList<>();
        for (Message m : messages) if ((m.from == a && m.to == b) || (m.from == b && m.to == a)) between.add(0, m);
        List<Object> list = new ArrayList<>();
        for (Message m : page(between, r)) {
            User sender = users.get(m.from);
            list.add(obj("id", m.id, "userName", text(sender, "userName"), "sendMemberId", m.from, "receiveMemberId", m.to,
                    "content", m.content, "type", m.type, "createtime", time(m.time), "photo", head(sender)));
        }
        return ok(obj("total", between.size(), "data", list));
    }

    /** One row per conversation (its latest message), newest first; readed 1 = unread messages from the other. */
    private Object getMemberList(Req r) {
        User me = user(r, "memberId");
        Map<Integer, Message> latest = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.from == me.id && !latest.containsKey(m.to)) latest.put(m.to, m);
            if (m.to == me.id && !latest.containsKey(m.from)) latest.put(m.from, m);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Message> e : latest.entrySet()) {
            Message m = e.getValue();
            User s = users.get(m.from), t = users.get(m.to);
            int unread = 0;
            for (Message each : messages) if (each.from == e.getKey() && each.to == me.id && !each.read) unread = 1;
            list.add(obj("sendMemberId", m.from, "receiveMemberId", m.to, "senderMemberName", text(s, "userName"),
                    "receiveMemberName", text(t, "userName"), "senderHeadImg", head(s), "receiveHeadImg", head(t),
                    "content", m.content, "createtime", m.time / 1000, "readed", unread));
        }
        return ok(list);
    }

    /** memberId1 has read what memberId2 sent to them. */
    private Object updateReadByMemberId(Req r) {
        int me = user(r, "memberId1").id, other = r.num("memberId2", -1), n = 0;
        for (Message m : messages) {
            if (m.from == other && m.to == me && !m.read) {
                m.read = true;
                n++;
            }
        }
        return ok(n);
    }

    private Object getUnreadNum(Req r) {
        int me = user(r, "memberId").id, views = 0, infos = 0, msgs = 0;
        for (Visit v : visits) if (v.to == me && !v.read) views++;
        for (Notice n : notices) if (n.memberId == me && !n.read) infos++;
        for (Message m : messages) if (m.to == me && !m.read) msgs++;
        return ok(obj("viewRecordUnreadNum", views, "informationUnreadNum", infos, "leaveMessageUnreadNum", msgs));
    }

    /** Messages received (pId 0), newest first, each with its replies (pId = its id) under receive. */
    private Object findMessagePagination(Req r) {
        int me = user(r, "memberId").id;
        List<Message> received = new ArrayList<>();
        for (Message m : messages) if (m.to == me && m.pId == 0) received.add(0, m);
        List<Object> list = new ArrayList<>();
        for (Message m : page(received, r)) {
            List<Object> replies = new ArrayList<>();
            for (Message reply : messages) {
                if (reply.pId == m.id) {
                    User u = users.get(reply.from);
                    replies.add(obj("sendMemberId", reply.from, "userName", text(u, "userName"), "photo", head(u),
                            "content", reply.content, "createtime", time(reply.time)));
                }
            }
            User u = users.get(m.from);
            list.add(obj("id", m.id, "type", m.type, "sendMemberId", m.from, "userName", text(u, "userName"),
                    "photo", head(u), "content", m.content, "createtime", time(m.time), "receive", replies));
        }
        return ok(obj("total", received.size(), "data", list));
    }

    private Notice notice(int memberId, String title, String content) {
        Notice n = new Notice();
        n.id = nextId++;
        n.memberId = memberId;
        n.title = title;
        n.content = content;
        n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    private Object findNoticePagination(Req r) {
        int me = user(r, "memberId").id;
        List<Notice> mine = new ArrayList<>();
        for (Notice n : notices) if (n.memberId == me) mine.add(0, n);
        List<Object> list = new ArrayList<>();
        for (Notice n : page(mine, r)) {
            n.read = true;
            list.add(obj("id", n.id, "title", n.title, "content", n.content, "createtime", time(n.time)));
        }
        return ok(obj("total", mine.size(), "data", list));
    }

    /** The member's notices as system messages, newest first; creationTime in seconds. */
    private Object queryMessageByMemberId(Req r) {
        int me = user(r, "memberId").id;
        List<Object> list = new ArrayList<>();
        for (Notice n : notices) {
            if (n.memberId == me) list.add(0, obj("creationTime", String.valueOf(n.time / 1000), "content", n.content, "type", n.type, "data", n.data));
        }
        return ok(list);
    }

    /** Deletes the notice with this id; the visitors list sends its view-record ids here too. */
    private Object deleteNotice(Req r) {
        int id = r.num("id", -1);
        if (notices.removeIf(n -> n.id == id) || visits.removeIf(v -> v.id == id)) return ok(1);
        throw new Refused("记录不存在");
    }

    private String blackKey(Req r) {
        return user(r, "memberId").id + ">" + user(r, "blackMemberId").id;
    }

    private Object addBlackList(Req r) {
        if (r.get("memberId").equals(r.get("blackMemberId"))) throw new Refused("不能将自己加入黑名单");
        blacklist.add(blackKey(r));
        return ok(1);
    }

    // ---- gifts and orders ----

    /**
     * A new gift order, or, with orderNo, paying an order made earlier. The order stays unpaid until
     * the payment gateway's notice (pay/notify) confirms it; the reply's pay is what the app hands
     * to the payment: the Alipay order string (payWay 2) or the WeChat pay fields as JSON (payWay 1,
     * also given at the top level, as the gift screens read the whole data as a WxPayBean).
     */
    private Object addOrder(Req r) {
        int payWay = r.num("payWay", 0);
        if (payWay != 1 && payWay != 2) throw new Refused("请选择支付方式");
        Order o;
        if (!r.get("orderNo").isEmpty()) {
            o = order(r);
            if (o.paymentStatus != 1) throw new Refused("订单已支付");
            if (!r.get("orderNote").isEmpty()) o.orderNote = r.get("orderNote");
        } else {
            User from = user(r, "userId"), to = user(r, "byGiveUserId");
            if (from == to) throw new Refused("不能给自己送礼物");
            if (blocked(to, from)) throw new Refused("对方已将您加入黑名单");
            if (!r.get("cafeId").isEmpty()) cafeOrRefuse(r.get("cafeId"));
            o = newOrder(from, r, "礼物");
            o.toId = to.id;
            o.cafeId = r.get("cafeId");
            o.orderNote = r.get("orderNote");
        }
        o.payWay = payWay;
        String money = money(o.price);
        Map<String, Object> wx = obj("appid", "YOUR_WX_APP_ID", "partnerid", "", "prepayid", o.orderNo, "package", "Sign=WXPay",
                "noncestr", md5(o.orderNo + nextId).substring(0, 16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", md5(o.orderNo + money));
        Map<String, Object> reply = obj("orderNo", o.orderNo, "orderPrice", money, "payWay", o.payWay, "payTime", time(System.currentTimeMillis()),
                "pay", payWay == 1 ? gson.toJson(wx) : "out_trade_no=" + o.orderNo + "&total_amount=" + money + "&subject=礼物");
        reply.putAll(wx);
        return ok(reply);
    }

    /**
     * The payment gateway's asynchronous notice that the order orderNo is paid (any order: a gift
     * or café goods). Only then is it a gift the receiver sees (lists, details, notice, chat line);
     * a repeated notice changes nothing.
     */
    private Object payNotify(Req r) {
        Order o = order(r);
        if (o.paymentStatus == 1) {
            o.paymentStatus = 2;
            o.paidTime = System.currentTimeMillis();
            User from = users.get(o.userId);
            if (o.toId != 0) notice(o.toId, "收到礼物", text(from, "userName") + " 送给您 " + o.goods.size() + "件礼物").about("gift", o.orderNo, 0);
            notice(o.userId, "支付成功", "订单 " + o.orderNo + " 已支付 " + money(o.price) + "元")
                    .about(o.toId == 0 ? "goods" : "order", o.orderNo, 1);
            if (o.toId != 0) message(o.userId, o.toId, "送给您" + o.goods.size() + "件礼物", 2, 0);
        }
        return ok(null);
    }

    /** Gift money: the accepted gifts received, less what has been withdrawn. */
    private Object getGiftNumByMemberId(Req r) {
        User u = user(r, "memberId");
        int n = 0;
        for (Order o : orders.values()) if (o.toId == u.id && expire(o).accept == 3) n += o.goods.size();
        return ok(obj("photo", head(u), "userName", text(u, "userName"), "totalNum", n, "totalPrices", round2(balance(u))));
    }

    private double balance(User u) {
        double sum = 0;
        for (Order o : orders.values()) if (o.toId == u.id && expire(o).accept == 3) sum += o.price;
        for (Transfer t : transfers) if (t.memberId == u.id) sum -= t.amount;
        return sum;
    }

    private Object giftList(Req r, boolean received) {
        User u = user(r, "userId");
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) if ((received ? o.toId : o.userId) == u.id && o.paymentStatus != 1) mine.add(0, expire(o));
        List<Object> list = new ArrayList<>();
        for (Order o : page(mine, r)) {
            User other = users.get(received ? o.userId : o.toId);
            list.add(obj("orderNo", o.orderNo, "userName", text(other, "userName"), "photo", head(other), "num", o.goods.size(),
                    "goods", goodsNames(o), "time", time(o.time), "accept", o.accept));
        }
        return ok(list);
    }

    /** type "2": seen by the receiver (the other party is the sender); "1": seen by the sender. */
    private Object queryGiftDetail(Req r) {
        Order o = gift(r);
        User other = users.get("2".equals(r.get("type")) ? o.userId : o.toId);
        List<Object> goods = new ArrayList<>();
        for (JsonObject g : o.goods) goods.add(obj("name", str(g, "name"), "picture", picture(g), "time", time(o.time)));
        Map<String, Object> gift = obj("orderNo", o.orderNo, "userId", String.valueOf(other.id), "userName", text(other, "userName"),
                "photo", head(other), "sex", other.sex == 1 ? "男" : other.sex == 2 ? "女" : "", "age", age(other),
                "constellation", constellation(other), "name", goodsNames(o), "num", o.goods.size(), "orderNote", o.orderNote,
                "reasonBlocking", o.reasonBlocking, "paymentStatus", o.paymentStatus, "accept", o.accept,
                "ifComment", o.ifComment, "type", giftType(o));
        List<Object> reasons = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("reasonBlocking")) reasons.add(obj("reasonBlocking", e.getAsString()));
        List<Object> tables = new ArrayList<>();
        JsonObject cafe = cafe(o.cafeId);
        if (cafe != null) {
            for (JsonElement e : cafe.getAsJsonArray("tables")) tables.add(obj("id", str(e.getAsJsonObject(), "id"), "tableNum", str(e.getAsJsonObject(), "tableNum")));
        }
        return ok(obj("goods", goods, "gift", gift, "reasonBlocking", reasons, "tableNum", tables));
    }

    /** 1: a gift at a café with tables (the receiver picks one); 2: no table. */
    private int giftType(Order o) {
        JsonObject cafe = cafe(o.cafeId);
        return cafe != null && cafe.get("onLine").getAsInt() == 1 && cafe.getAsJsonArray("tables").size() > 0 ? 1 : 2;
    }

    /** A paid order: an unpaid one is no gift yet. */
    private Order gift(Req r) {
        Order o = order(r);
        if (o.paymentStatus == 1) throw new Refused("礼物不存在");
        return expire(o);
    }

    private Order openGift(Req r) {
        Order o = gift(r);
        if (o.accept == 4) throw new Refused("礼物已过期");
        if (o.accept != 1) throw new Refused("礼物已处理");
        return o;
    }

    private Object acceptGift(Req r) {
        Order o = openGift(r);
        if (giftType(o) == 1 && find(cafe(o.cafeId).getAsJsonArray("tables"), "id", r.get("tableId")) == null) {
            throw new Refused("请选择桌号");
        }
        o.accept = 3;
        notice(o.userId, "礼物已被接收", text(users.get(o.toId), "userName") + " 接收了您送的" + o.goods.size() + "件礼物").about("gift", o.orderNo, 1);
        return ok(null);
    }

    private Object rejectGift(Req r) {
        Order o = openGift(r);
        o.accept = 2;
        o.reasonBlocking = r.get("reasonBlocking");
        notice(o.userId, "礼物被拒绝", text(users.get(o.toId), "userName") + " 拒绝了您的礼物：" + o.reasonBlocking).about("gift", o.orderNo, 1);
        return ok(null);
    }

    /** A paid order still open past the valid time expires and is refunded. */
    private Order expire(Order o) {
        if (o.accept == 1 && o.paymentStatus == 2 && System.currentTimeMillis() > o.time + catalog.get("validtime").getAsLong() * 60000L) {
            o.accept = 4;
            o.paymentStatus = 4;
            notice(o.userId, "礼物已过期", "您送给 " + text(users.get(o.toId), "userName") + " 的礼物未被接收，款项已退回").about("gift", o.orderNo, 1);
        }
        return o;
    }

    private Object queryOrderDetailForMerchandise(Req r) {
        Order o = order(r);
        User buyer = users.get(o.userId);
        List<Object> details = new ArrayList<>();
        for (JsonObject g : o.goods) details.add(obj("name", str(g, "name"), "picture", picture(g), "goodsTotal", price(g)));
        String address = (text(buyer, "provice") + " " + text(buyer, "city") + " " + text(buyer, "areas")).trim();
        return ok(obj("orderDetails", details, "consignee", text(buyer, "userName"), "telephone", buyer.loginName,
                "address", address, "num", o.goods.size(), "orderPrice", money(o.price)));
    }

    /** The web shop's order of goods (goodsIds "1,3") for the member userId, unpaid until pay/notify; the shop page hands its orderNo to the app (toPay). */
    private Object addOrderForMerchandise(Req r) {
        Order o = newOrder(user(r, "userId"), r, "商品");
        return ok(obj("orderNo", o.orderNo, "orderPrice", money(o.price)));
    }

    /** A new unpaid order by buyer of the goods goodsIds ("1,3"); what names them in refusals ("礼物" or "商品"). */
    private Order newOrder(User buyer, Req r, String what) {
        Order o = new Order();
        o.goods = new ArrayList<>();
        for (String id : r.get("goodsIds").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject g = find(catalog.getAsJsonArray("goods"), "id", id.trim());
            if (g == null) throw new Refused(what + "不存在");
            o.goods.add(g);
            o.price += price(g);
        }
        if (o.goods.isEmpty()) throw new Refused("请选择" + what);
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextId++);
        o.userId = buyer.id;
        o.time = System.currentTimeMillis();
        orders.put(o.orderNo, o);
        return o;
    }

    /** The paid orders the member made (gifts and shop goods), newest first. */
    private Object queryOrderByUserId(Req r) {
        int me = user(r, "userId").id;
        List<Object> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId == me && o.paymentStatus != 1) list.add(0, orderJson(o));
        return ok(list);
    }

    /** OrderBean. */
    private Map<String, Object> orderJson(Order o) {
        JsonObject cafe = cafe(o.cafeId);
        List<Object> goods = new ArrayList<>();
        for (JsonObject g : o.goods) goods.add(goodsJson(g));
        return obj("orderNo", o.orderNo, "cafeName", cafe == null ? "" : str(cafe, "name"), "payTime", o.paidTime == 0 ? "" : time(o.paidTime),
                "payWay", o.payWay, "orderPrice", money(o.price), "orderNote", o.orderNote, "goods", goods);
    }

    // ---- cafés, goods, punch-ins ----

    /** No café: the gifts sent from a profile or the home cards (the virtual goods). */
    private Object queryGoodsByCafe(Req r) {
        String id = r.get("cafeId");
        return goodsReply(id.isEmpty() ? virtualGoods() : goodsOf(cafeOrRefuse(id)), virtualGoods());
    }

    private Object queryOnLineGoods(Req r) {
        return goodsReply(new ArrayList<>(), goodsOf(cafeOrRefuse(r.get("onlineCafeId"))));
    }

    private Object goodsReply(List<Object> goods, List<Object> onLinegoods) {
        return ok(obj("goods", goods, "onLinegoods", onLinegoods, "validtime", catalog.get("validtime").getAsInt()));
    }

    /** Cafés of one kind (1 offline, 2 online), nearest first; distance = the farthest on the page. */
    private Object cafeList(Req r, int onLine) {
        double[] here = latLng(r.get("latitude"), r.get("longitude"));
        List<JsonObject> kind = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("cafes")) if (e.getAsJsonObject().get("onLine").getAsInt() == onLine) kind.add(e.getAsJsonObject());
        if (here != null) kind.sort((a, b) -> Double.compare(km(here, cafeLocation(a)), km(here, cafeLocation(b))));
        List<Object> list = new ArrayList<>();
        double farthest = 0;
        for (JsonObject c : page(kind, r)) {
            Map<String, Object> json = cafeJson(c, here);
            farthest = (Double) json.get("distance");
            list.add(json);
        }
        return ok(obj("distance", farthest, "goods", list));
    }

    private Object queryCafeByOrderNo(Req r) {
        JsonObject cafe = cafe(order(r).cafeId);
        if (cafe == null) throw new Refused("该订单没有咖啡馆");
        return ok(cafeJson(cafe, latLng(r.get("latitude"), r.get("longitude"))));
    }

    private Map<String, Object> cafeJson(JsonObject c, double[] here) {
        return obj("id", str(c, "id"), "name", str(c, "name"), "picture", picture(c), "city", str(c, "city"),
                "address", str(c, "address"), "latitude", str(c, "latitude"), "longitude", str(c, "longitude"),
                "onLine", c.get("onLine").getAsInt(), "distance", here == null ? 0.0 : round2(km(here, cafeLocation(c))));
    }

    private Object punch(Req r, String key, int onLine) {
        User u = user(r, "userId");
        JsonObject cafe = cafe(r.get(key));
        if (cafe == null || cafe.get("onLine").getAsInt() != onLine) throw new Refused("咖啡馆不存在");
        Punch p = new Punch();
        p.userId = u.id;
        p.cafeId = r.get(key);
        p.time = u.active = System.currentTimeMillis();
        punches.add(p);
        return ok(obj("cafeId", p.cafeId, "time", time(p.time)));
    }

    /** With cafeId: who punched in at that café. Without: the members recommended by the search conditions. */
    private Object queryPunchClockById(Req r) {
        User me = user(r, "userId");
        List<User> found = new ArrayList<>();
        int onLine = 0;
        if (r.get("cafeId").isEmpty()) {
            for (User u : users.values()) if (listable(me, u) && wanted(me, u)) found.add(u);
            found.sort((a, b) -> Long.compare(b.active, a.active));
        } else {
            onLine = cafeOrRefuse(r.get("cafeId")).get("onLine").getAsInt();
            for (int i = punches.size() - 1; i >= 0; i--) {
                User u = users.get(punches.get(i).userId);
                if (punches.get(i).cafeId.equals(r.get("cafeId")) && listable(me, u) && !found.contains(u)) found.add(u);
            }
        }
        List<Object> list = new ArrayList<>();
        for (User u : page(found, r)) {
            boolean written = false;
            for (Message m : messages) if (m.from == me.id && m.to == u.id) written = true;
            list.add(obj("id", u.id, "userName", text(u, "userName"), "age", age(u), "constellation", constellation(u),
                    "photo", head(u), "sex", u.sex, "city", text(u, "city"), "areas", text(u, "areas"),
                    "height", u.height, "userRecord", written ? 1 : 0));
        }
        return ok(obj("punchClock", list, "onLine", onLine));
    }

    private Object updateTime(Req r) {
        user(r, "userId").active = System.currentTimeMillis();
        return ok(null);
    }

    /** Saved conditions filter; without them only the opposite sex is shown. Unknown facts don't exclude. */
    private boolean wanted(User me, User u) {
        Condition c = conditions.get(me.id);
        if (c == null) return me.sex == 0 || u.sex != me.sex;
        if (c.gender != 0 && u.sex != c.gender) return false;
        if (!u.birthday.isEmpty() && (age(u) < c.minAge || age(u) > c.maxAge)) return false;
        if (u.height != null && (u.height < c.minHeight || u.height > c.maxHeight)) return false;
        if (c.position == 1 && !text(me, "city").isEmpty() && !text(me, "city").equals(text(u, "city"))) return false;
        JsonObject status = find(catalog.getAsJsonObject("searchDic").getAsJsonArray("hyzk"), "val", String.valueOf(c.marriage));
        if (c.marriage != 0 && status != null) {
            String chosen = chosenItem(u, str(status, "name"));
            if (chosen != null && !chosen.equals(str(status, "name"))) return false;
        }
        List<String> signs = new ArrayList<>();
        for (String s : c.constellation.split(",")) if (s.trim().endsWith("座") && !s.trim().equals("星座")) signs.add(s.trim());
        return signs.isEmpty() || u.birthday.isEmpty() || signs.contains(constellation(u));
    }

    /** The name of u's chosen item in the code type holding an item called itemName ("未婚" → 婚姻状况), or null. */
    private String chosenItem(User u, String itemName) {
        for (JsonElement g : catalog.getAsJsonArray("codeItems")) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("listCodeType")) {
                JsonArray items = t.getAsJsonObject().getAsJsonArray("listCodeItem");
                List<Integer> chosen = u.items.get(t.getAsJsonObject().get("id").getAsInt());
                if (find(items, "codeItemName", itemName) == null || chosen == null || chosen.isEmpty()) continue;
                JsonObject item = find(items, "id", String.valueOf(chosen.get(0)));
                return item == null ? null : str(item, "codeItemName");
            }
        }
        return null;
    }

    // ---- assessments, complaints, withdrawals, version ----

    private Object queryAssessLabelList(Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("assessLabels")) list.add(obj("label", e.getAsString()));
        return ok(list);
    }

    /** Either party of an accepted gift may assess the other, once per gift. */
    private Object addUserAssess(Req r) {
        User u = user(r, "userId"), be = user(r, "beUserId");
        Order o = expire(order(r));
        if (!((o.userId == u.id && o.toId == be.id) || (o.toId == u.id && o.userId == be.id))) throw new Refused("订单与评价人不符");
        if (o.accept != 3) throw new Refused("礼物未被接收，不能评价");
        if (o.ifComment == 1) throw new Refused("已评价过");
        if (r.num("start", 0) < 1 || r.num("start", 0) > 5) throw new Refused("请选择评分");
        Assess a = new Assess();
        a.beUserId = be.id;
        a.content = r.get("assessContent");
        assessments.add(a);
        o.ifComment = 1;
        notice(be.id, "收到新的评价", text(u, "userName") + " 评价了您：" + a.content).about("assess", o.orderNo, 0);
        return ok(new ArrayList<>());
    }

    /** One entry per label given to beUserId. */
    private Object queryAssessByBeUserId(Req r) {
        int be = user(r, "beUserId").id;
        List<Object> list = new ArrayList<>();
        for (Assess a : assessments) {
            if (a.beUserId != be) continue;
            for (String label : a.content.split(",")) if (!label.trim().isEmpty()) list.add(obj("assessContent", label.trim()));
        }
        return ok(list);
    }

    private Object uploadImage(Req r) {
        File file = r.files.get("upFile");
        if (file == null) throw new Refused("请选择图片");
        return ok(obj("riskPath", file.getName(), "url", baseUrl + "/files/" + file.getName()));
    }

    private Object addComplaint(Req r) {
        user(r, "memberId");
        if (r.get("content").isEmpty()) throw new Refused("请填写投诉内容");
        Map<String, String> c = new LinkedHashMap<>(r.params);
        c.remove("sign");
        c.remove("timestamp");
        int id = nextId++;
        c.put("id", String.valueOf(id));
        complaints.add(c);
        return ok(id);
    }

    private Object transfers(Req r) {
        User u = user(r, "memberId");
        double amount;
        try {
            amount = Double.parseDouble(r.get("amount"));
        } catch (NumberFormatException e) {
            throw new Refused("提现金额有误");
        }
        if (amount < 1 || amount > 5000) throw new Refused("提现金额需在1至5000元之间");
        if (amount > balance(u) + 0.001) throw new Refused("余额不足");
        Transfer t = new Transfer();
        t.memberId = u.id;
        t.amount = amount;
        t.time = System.currentTimeMillis();
        transfers.add(t);
        notice(u.id, "提现申请已提交", "您申请提现" + money(amount) + "元，请等待到账通知");
        return ok(obj("memberId", u.id, "amount", money(amount)));
    }

    /** The member's withdrawals, newest first. */
    private Object queryTransfersByMemberId(Req r) {
        int me = user(r, "memberId").id;
        List<Object> list = new ArrayList<>();
        for (Transfer t : transfers) if (t.memberId == me) list.add(0, obj("createtime", time(t.time), "withdraw_money", round2(t.amount)));
        return ok(list);
    }

    /** Bare object, not in the envelope: the app parses the body as VersionUpdataBean. */
    private Object queryAppByLast(Req r) {
        JsonObject app = catalog.getAsJsonObject("app");
        return obj("version", str(app, "version"), "content", str(app, "content"),
                "isforceupdate", app.get("isforceupdate").getAsInt(), "srcPath", baseUrl + "/download.html");
    }

    /** For tests: the latest version the catalog gives the version check. */
    synchronized void setAppVersion(String version) {
        catalog.getAsJsonObject("app").addProperty("version", version);
    }

    // ---- JSON shapes shared by several endpoints ----

    /** {user, photo}: LoginBean and UpDataHeadBean (MyInfoTotalBean adds codeItem); photo is the album (slots 1-5), the head is user.photo. */
    private Map<String, Object> headBean(User u) {
        Map<String, Object> user = obj("id", u.id, "loginName", u.loginName, "uuid", u.uuid, "sex", u.sex, "birthday", u.birthday,
                "age", age(u), "constellation", constellation(u), "height", u.height, "weight", u.weight, "photo", head(u));
        for (String key : TEXT) user.put(key, text(u, key));
        List<Photo> sorted = new ArrayList<>(u.photos);
        sorted.sort((a, b) -> a.type - b.type);
        List<Object> photos = new ArrayList<>();
        for (Photo p : sorted) if (p.type > 0) photos.add(obj("id", String.valueOf(p.id), "type", p.type, "photo", p.url));
        return obj("user", user, "photo", photos);
    }

    /** Per catalog group: {codeInfoName, data: one row per chosen item}. */
    private List<Object> codeItems(User u) {
        List<Object> groups = new ArrayList<>();
        for (JsonElement g : catalog.getAsJsonArray("codeItems")) {
            List<Object> data = new ArrayList<>();
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("listCodeType")) {
                JsonObject type = t.getAsJsonObject();
                List<Integer> chosen = u.items.get(type.get("id").getAsInt());
                for (int itemId : chosen == null ? Collections.<Integer>emptyList() : chosen) {
                    JsonObject item = find(type.getAsJsonArray("listCodeItem"), "id", String.valueOf(itemId));
                    if (item == null) continue;
                    data.add(obj("typeId", type.get("id").getAsInt(), "codeName", str(type, "codeName"),
                            "codeItemName", str(item, "codeItemName"), "itemId", String.valueOf(itemId),
                            "multichoice", type.get("multichoice").getAsInt()));
                }
            }
            groups.add(obj("codeInfoName", str(g.getAsJsonObject(), "name"), "data", data));
        }
        return groups;
    }

    private List<Object> goodsOf(JsonObject cafe) {
        List<Object> list = new ArrayList<>();
        for (JsonElement id : cafe.getAsJsonArray("goods")) list.add(goodsJson(find(catalog.getAsJsonArray("goods"), "id", id.getAsString())));
        return list;
    }

    private List<Object> virtualGoods() {
        List<Object> list = new ArrayList<>();
        for (JsonElement g : catalog.getAsJsonArray("goods")) if (g.getAsJsonObject().get("virtual").getAsBoolean()) list.add(goodsJson(g.getAsJsonObject()));
        return list;
    }

    private Map<String, Object> goodsJson(JsonObject g) {
        return obj("id", str(g, "id"), "name", str(g, "name"), "picture", picture(g),
                "price", g.get("price").getAsDouble(), "newPrice", g.get("newPrice").getAsDouble());
    }

    // ---- small helpers ----

    private Map<String, Object> ok(Object data) {
        return reply(OK, "成功", data);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private User user(Req r, String key) {
        User u = users.get(r.num(key, -1));
        if (u == null) throw new Refused("用户不存在");
        return u;
    }

    private Order order(Req r) {
        Order o = orders.get(r.get("orderNo"));
        if (o == null) throw new Refused("订单不存在");
        return o;
    }

    private JsonObject cafe(String id) {
        return find(catalog.getAsJsonArray("cafes"), "id", id);
    }

    private JsonObject cafeOrRefuse(String id) {
        JsonObject cafe = cafe(id);
        if (cafe == null) throw new Refused("咖啡馆不存在");
        return cafe;
    }

    /** The element of array whose key has this value (compared as text), or null. */
    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** The URL of a catalogue picture (a café's or goods'), served by the server under /pictures/. */
    private String picture(JsonObject o) {
        return baseUrl + "/" + str(o, "picture");
    }

    private static String text(User u, String key) {
        String v = u.text.get(key);
        return v == null ? "" : v;
    }

    private static String head(User u) {
        for (Photo p : u.photos) if (p.type == 0) return p.url;
        return "";
    }

    private static int age(User u) {
        return u.birthday.isEmpty() ? 0 : Period.between(LocalDate.parse(u.birthday), LocalDate.now()).getYears();
    }

    private static String constellation(User u) {
        if (u.birthday.isEmpty()) return "";
        LocalDate d = LocalDate.parse(u.birthday);
        int m = d.getMonthValue();
        return SIGNS[d.getDayOfMonth() < SIGN_START[m - 1] ? m - 1 : m];
    }

    /** Another member with a name, neither of whom has blacklisted the other. */
    private boolean listable(User me, User u) {
        return u != me && !text(u, "userName").isEmpty()
                && !blocked(me, u) && !blocked(u, me);
    }

    private boolean blocked(User by, User whom) {
        return blacklist.contains(by.id + ">" + whom.id);
    }

    private Punch lastPunch(User u) {
        for (int i = punches.size() - 1; i >= 0; i--) if (punches.get(i).userId == u.id) return punches.get(i);
        return null;
    }

    /** The member's last sent position, else the café of their last punch-in, else null. */
    private double[] location(User u) {
        double[] own = latLng(u.latitude, u.longitude);
        Punch last = lastPunch(u);
        return own != null || last == null ? own : cafeLocation(cafe(last.cafeId));
    }

    private static double[] cafeLocation(JsonObject c) {
        return latLng(str(c, "latitude"), str(c, "longitude"));
    }

    private static double[] latLng(String lat, String lng) {
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    private static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static double price(JsonObject g) {
        double newPrice = g.get("newPrice").getAsDouble();
        return newPrice > 0 ? newPrice : g.get("price").getAsDouble();
    }

    private static String goodsNames(Order o) {
        List<String> names = new ArrayList<>();
        for (JsonObject g : o.goods) names.add(str(g, "name"));
        return String.join(",", names);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static <T> List<T> page(List<T> list, Req r) {
        int row = Math.max(1, r.num("row", 10)), from = Math.min(list.size(), (Math.max(1, r.num("page", 1)) - 1) * row);
        return list.subList(from, Math.min(list.size(), from + row));
    }
}
