// Backend replacement, posts: needs, supplies, communications (each with its group) and hot posts — publishing, own records, hide/show/delete/top, map-rectangle queries, search, recommendations, read and contact counts, histories and matching.
package com.elvora.yiru.backend;

import com.elvora.yiru.backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.elvora.yiru.backend.BackendServer.array;
import static com.elvora.yiru.backend.BackendServer.bool;
import static com.elvora.yiru.backend.BackendServer.fail;
import static com.elvora.yiru.backend.BackendServer.gps;
import static com.elvora.yiru.backend.BackendServer.km;
import static com.elvora.yiru.backend.BackendServer.need;
import static com.elvora.yiru.backend.BackendServer.now;
import static com.elvora.yiru.backend.BackendServer.num;
import static com.elvora.yiru.backend.BackendServer.page;
import static com.elvora.yiru.backend.BackendServer.set;
import static com.elvora.yiru.backend.BackendServer.shared;
import static com.elvora.yiru.backend.BackendServer.str;
import static com.elvora.yiru.backend.BackendServer.time;
import static com.elvora.yiru.backend.BackendServer.words;

final class PostApi {

    /** Post types as the app numbers them: 1 need, 2 supply, 3 communication, 4 hot. */
    private static final String[] KIND = {"", "need", "supply", "communication", "fire"};
    private static final String[][] FIELDS = {{},
            {"topic", "gps_flag", "gps", "addr", "expire_time"},
            {"topic", "gps_flag", "gps", "addr", "expire_time", "images", "preference"},
            {"topic", "gps", "addr", "time_range"},
            {"title", "content", "gps", "addr", "images"}};
    /** Radius (km) within which a communication topic pulls posts' authors into its group. */
    private static final double GROUP_RANGE = 5;
    private static final int RECOMMEND_MAX = 30;

    private final BackendServer s;

    PostApi(BackendServer s) {
        this.s = s;
        for (int k = 1; k <= 4; k++) {
            final int kind = k;
            s.route(KIND[k] + "/add", r -> save(r, kind, false));
            s.route(KIND[k] + "/getself", r -> page(sorted(r.uid, p -> r.uid.equals(str(p, "subject_id")) && type(p) == kind), r.in));
            s.route(KIND[k] + "/getbygps", r -> page(sorted(r.uid, p -> type(p) == kind && live(p) && inRect(p, r.in)
                    && (kind != 2 || num(r.in, "type", 1) != 3 || bool(p, "preference"))), r.in));
            s.route((k == 3 ? "commu" : KIND[k]) + "/getHis", r -> history(r, kind, false));
            if (k != 3) {
                s.route(KIND[k] + "/update", r -> save(r, kind, true));
                s.route(KIND[k] + "/opr", r -> opr(r, kind));
            }
        }
        s.route("preference/getHis", r -> history(r, 2, true));
        s.route("fire/get", this::fire);
        s.route("search/getbygps", this::search);
        s.route("recommend/getNeedSupply", r -> {
            int t = (int) num(r.in, "type", 1);
            return recommend(r, t == 3 ? 2 : t, t == 3);
        });
        s.route("recommend/getCommu", r -> recommend(r, 3, false));
        s.route("recommend/getFire", r -> recommend(r, 4, false));
        s.route("read/push", this::read);
        s.route("heat/push", this::heat);
        s.route("needsupply/match", this::match);
        s.route("needsupply/getMatchHis", this::matchHistory);
        s.route("needsupply/getMatch", r -> matchResult(lastMatch(r)));
        s.route("communication/getMatch", r -> groupMatches(r, own(r, 3)));
        s.route("communication/rematch", r -> {
            groupMatch(own(r, 3));
            return null;
        });
    }

    private interface Filter {
        boolean test(JsonObject post);
    }

    private static int type(JsonObject p) {
        return (int) num(p, "type", 0);
    }

    private static String text(JsonObject p) {
        return str(p, "topic") + " " + str(p, "title") + " " + str(p, "content");
    }

    /** Not deleted, not hidden and not past its expiry (need/supply) or date range (communication). */
    private static boolean live(JsonObject p) {
        long end = type(p) == 1 || type(p) == 2 ? time(str(p, "expire_time"))
                : time(str(p, "time_range")) < 0 ? -1 : time(str(p, "time_range")) + 24 * 3600 * 1000L - 1;
        return !bool(p, "deleted") && !bool(p, "hide") && (end < 0 || end >= System.currentTimeMillis());
    }

    /** gps_tl is the north-west corner, gps_br the south-east one. */
    private static boolean inRect(JsonObject p, JsonObject in) {
        JsonObject at = gps(p, "gps"), a = gps(in, "gps_tl"), b = gps(in, "gps_br");
        return at != null && (a == null || b == null || between(num(at, "lat", 0), num(a, "lat", 0), num(b, "lat", 0))
                && between(num(at, "lon", 0), num(a, "lon", 0), num(b, "lon", 0)));
    }

    private static boolean between(double v, double a, double b) {
        return v >= Math.min(a, b) && v <= Math.max(a, b);
    }

    /** Posts passing the filter, topped ones first, newest first, as the viewer sees them. */
    private List<JsonObject> sorted(String viewer, Filter f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.posts.values()) {
            if (!bool(p, "deleted") && f.test(p)) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingDouble((JsonObject p) -> -num(p, "top", 0)).thenComparingDouble(p -> -num(p, "id", 0)));
        return views(out, viewer);
    }

    private List<JsonObject> views(List<JsonObject> posts, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts) {
            out.add(view(p, viewer));
        }
        return out;
    }

    /** The stored post plus its author, counts and the viewer's read/contact/match state. */
    private JsonObject view(JsonObject p, String viewer) {
        String id = str(p, "id"), author = str(p, "subject_id");
        JsonObject v = p.deepCopy();
        v.remove("deleted");
        v.remove("top");
        JsonObject a = s.users.get(author);
        v.addProperty("nick", str(a, "nick"));
        v.addProperty("image_stamp", str(a, "image_stamp"));
        v.addProperty("search", String.valueOf(set(s.readers, id).size()));
        v.addProperty("heat", String.valueOf(set(s.contacts, id).size()));
        v.addProperty("read", set(s.readers, id).contains(viewer));
        v.addProperty("contact", set(s.contacts, id).contains(viewer));
        boolean matched = false;
        for (JsonObject m : s.matches.values()) {
            matched |= viewer.equals(str(m, "uid")) && id.equals(str(m, "src"));
        }
        v.addProperty("match", matched);
        if (!bool(p, "gps_flag") && !author.equals(viewer)) {
            v.addProperty("addr", "");
        }
        return v;
    }

    private JsonObject post(JsonObject in) {
        JsonObject p = s.posts.get(need(in, "id", "内容不存在"));
        if (p == null || bool(p, "deleted")) {
            throw fail("内容不存在或已删除");
        }
        return p;
    }

    private JsonObject own(Req r, int kind) {
        JsonObject p = post(r.in);
        if (type(p) != kind) {
            throw fail("内容不存在或已删除");
        }
        if (!r.uid.equals(str(p, "subject_id"))) {
            throw fail("只能操作自己发布的内容");
        }
        return p;
    }

    private Object save(Req r, int kind, boolean edit) {
        JsonObject p;
        if (edit) {
            p = own(r, kind).deepCopy();
        } else {
            p = new JsonObject();
            p.addProperty("id", s.nextId());
            p.addProperty("subject_id", r.uid);
            p.addProperty("type", kind);
            p.addProperty("time", now());
            p.addProperty("gps_flag", true);
            p.addProperty("hide", false);
            p.add("images", new JsonArray());
        }
        for (String key : FIELDS[kind]) {
            if (r.in.has(key) && !r.in.get(key).isJsonNull()) {
                p.add(key, r.in.get(key));
            }
        }
        if (kind == 4) {
            need(p, "title", "请输入标题");
            need(p, "content", "请输入内容");
        } else {
            need(p, "topic", "请输入内容");
        }
        if (kind != 3 && gps(p, "gps") == null) {
            throw fail("请选择位置");
        }
        if ((kind == 1 || kind == 2) && time(str(p, "expire_time")) < 0) {
            throw fail("请选择有效期");
        }
        s.posts.put(str(p, "id"), p);
        if (kind == 3 && !edit) {
            JsonObject g = new JsonObject();
            g.addProperty("id", s.nextId());
            g.addProperty("name", str(p, "topic"));
            g.addProperty("leader", r.uid);
            g.addProperty("time", now());
            g.add("members", new JsonObject());
            s.groups.put(str(g, "id"), g);
            s.join(g, r.uid, "leader");
            p.addProperty("group_id", str(g, "id"));
            p.addProperty("group_name", str(g, "name"));
            p.addProperty("leader", r.uid);
            groupMatch(p);
        }
        return str(p, "id");
    }

    /** Brings the authors of live posts sharing words with the topic (near its place, if it has one) into its group. */
    private void groupMatch(JsonObject p) {
        JsonObject g = s.groups.get(str(p, "group_id"));
        Set<String> w = words(text(p));
        JsonObject at = gps(p, "gps");
        for (JsonObject q : new ArrayList<>(s.posts.values())) {
            String who = str(q, "subject_id");
            JsonObject qAt = gps(q, "gps");
            if (BackendServer.member(g, who) == null && live(q) && shared(w, words(text(q))) > 0
                    && (at == null || qAt != null && km(at, qAt) <= GROUP_RANGE)) {
                s.join(g, who, "match");
            }
        }
    }

    /**
     * The groups a communication topic matched its author into: its own group, and the groups of the
     * live topics sharing words with it (near it, if both have a place) that the author was drawn into;
     * latest first.
     */
    private List<JsonObject> groupMatches(Req r, JsonObject p) {
        Set<String> w = words(text(p));
        JsonObject at = gps(p, "gps");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : s.posts.values()) {
            JsonObject g = s.groups.get(str(q, "group_id"));
            JsonObject m = g == null ? null : BackendServer.member(g, r.uid);
            JsonObject qAt = gps(q, "gps");
            if (m != null && !bool(m, "quit") && (q == p || live(q) && shared(w, words(text(q))) > 0
                    && (at == null || qAt == null || km(at, qAt) <= GROUP_RANGE))) {
                JsonObject o = new JsonObject();
                o.addProperty("group_id", str(g, "id"));
                o.addProperty("group_name", str(g, "name"));
                o.addProperty("time", str(m, "time"));
                out.add(0, o);
            }
        }
        return out;
    }

    /** 1 hide, 2 show, 3 delete, 4 put on top. */
    private Object opr(Req r, int kind) {
        JsonObject p = own(r, kind);
        switch ((int) num(r.in, "opr", 0)) {
            case 1:
                p.addProperty("hide", true);
                break;
            case 2:
                p.addProperty("hide", false);
                break;
            case 3:
                p.addProperty("deleted", true);
                break;
            case 4:
                p.addProperty("top", System.currentTimeMillis());
                break;
            default:
                throw fail("操作类型错误");
        }
        return null;
    }

    private Object fire(Req r) {
        JsonObject p = post(r.in);
        if (type(p) != 4 || bool(p, "hide") && !r.uid.equals(str(p, "subject_id"))) {
            throw fail("内容不存在或已删除");
        }
        markRead(p, r.uid);
        return view(p, r.uid);
    }

    /** type 1..4, or 5 for supplies on offer; the text is looked for in topic, title and content. */
    private Object search(Req r) {
        int t = (int) num(r.in, "type", 1);
        String q = str(r.in, "topic").trim().toLowerCase();
        return page(sorted(r.uid, p -> type(p) == (t == 5 ? 2 : t) && (t != 5 || bool(p, "preference")) && live(p)
                && inRect(p, r.in) && text(p).toLowerCase().contains(q)), r.in);
    }

    /**
     * Others' live posts within "distance" km of gps, those sharing most words with the viewer's own
     * posts first, then the most contacted, then the nearest. Each is kept in the viewer's
     * recommendation history.
     */
    private Object recommend(Req r, int kind, boolean offers) {
        JsonObject at = gps(r.in, "gps");
        if (at == null) {
            throw fail("无法获取位置");
        }
        double distance = num(r.in, "distance", 5);
        Set<String> interests = new HashSet<>();
        for (JsonObject p : s.posts.values()) {
            if (r.uid.equals(str(p, "subject_id")) && live(p)) {
                interests.addAll(words(text(p)));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : s.posts.values()) {
            if (type(p) == kind && (!offers || bool(p, "preference")) && live(p) && !r.uid.equals(str(p, "subject_id"))
                    && gps(p, "gps") != null && km(at, gps(p, "gps")) <= distance) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject p) -> -shared(interests, words(text(p))))
                .thenComparingInt(p -> -set(s.contacts, str(p, "id")).size())
                .thenComparingDouble(p -> km(at, gps(p, "gps"))));
        found = found.subList(0, Math.min(RECOMMEND_MAX, found.size()));
        for (JsonObject p : found) {
            s.recommended.computeIfAbsent(r.uid, k -> new HashMap<>()).put(str(p, "id"), System.currentTimeMillis());
        }
        List<JsonObject> list = views(found, r.uid);
        JsonObject out = new JsonObject();
        out.addProperty("total", list.size());
        out.add("list", s.gson.toJsonTree(list));
        return out;
    }

    /** type 1: posts the user read; type 2: posts recommended to the user; latest first. */
    private Object history(Req r, int kind, boolean offers) {
        Map<String, Long> seen = (num(r.in, "type", 1) == 2 ? s.recommended : s.reads).getOrDefault(r.uid, new HashMap<>());
        List<JsonObject> out = new ArrayList<>();
        for (String id : seen.keySet()) {
            JsonObject p = s.posts.get(id);
            if (type(p) == kind && !bool(p, "deleted") && (!bool(p, "hide") || r.uid.equals(str(p, "subject_id")))
                    && (!offers || bool(p, "preference"))) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingLong(p -> -seen.get(str(p, "id"))));
        return page(views(out, r.uid), r.in);
    }

    private void markRead(JsonObject p, String uid) {
        if (!uid.equals(str(p, "subject_id"))) {
            set(s.readers, str(p, "id")).add(uid);
            s.reads.computeIfAbsent(uid, k -> new HashMap<>()).put(str(p, "id"), System.currentTimeMillis());
        }
    }

    private Object read(Req r) {
        markRead(post(r.in), r.uid);
        return null;
    }

    /** A contact with the author: counts towards the post's heat, and the user now follows the author. */
    private Object heat(Req r) {
        JsonObject p = post(r.in);
        if (!r.uid.equals(str(p, "subject_id"))) {
            set(s.contacts, str(p, "id")).add(r.uid);
            s.follow(r.uid, str(p, "subject_id"));
        }
        return null;
    }

    /**
     * A need against others' live supplies, or a supply against others' live needs, within "range" km
     * of gps, whose topics share words with the source's; most shared words first, then nearest.
     */
    private Object match(Req r) {
        JsonObject src = post(r.in);
        int kind = type(src);
        if (kind != 1 && kind != 2) {
            throw fail("只有需求和供应可以匹配");
        }
        JsonObject at = gps(r.in, "gps") != null ? gps(r.in, "gps") : gps(src, "gps");
        double range = num(r.in, "range", 5);
        Set<String> w = words(text(src));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : s.posts.values()) {
            if (type(p) == 3 - kind && live(p) && !str(p, "subject_id").equals(str(src, "subject_id"))
                    && gps(p, "gps") != null && km(at, gps(p, "gps")) <= range && shared(w, words(text(p))) > 0) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject p) -> -shared(w, words(text(p))))
                .thenComparingDouble(p -> km(at, gps(p, "gps"))));
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId());
        m.addProperty("uid", r.uid);
        m.addProperty("src", str(src, "id"));
        m.addProperty("type", kind);
        m.addProperty("topic", str(src, "topic"));
        m.addProperty("addr", bool(src, "gps_flag") ? str(src, "addr") : "");
        m.addProperty("time", now());
        JsonArray results = new JsonArray();
        for (JsonObject p : found) {
            results.add(str(p, "id"));
        }
        m.add("results", results);
        s.matches.put(str(m, "id"), m);
        return matchResult(m);
    }

    private JsonObject matchResult(JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : array(m, "results")) {
            JsonObject p = s.posts.get(id.getAsString());
            if (!bool(p, "deleted")) {
                list.add(p);
            }
        }
        JsonObject out = new JsonObject();
        out.add("src", view(s.posts.get(str(m, "src")), str(m, "uid")));
        out.add("list", s.gson.toJsonTree(views(list, str(m, "uid"))));
        return out;
    }

    /**
     * The user's matched posts, the latest match of each, newest first. A row's id is the source
     * post's: the app both re-runs needsupply/match and asks needsupply/getMatch with it.
     */
    private Object matchHistory(Req r) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject m : s.matches.values()) {
            if (r.uid.equals(str(m, "uid"))) {
                JsonObject o = m.deepCopy();
                o.addProperty("id", str(m, "src"));
                o.remove("uid");
                o.remove("src");
                o.remove("results");
                latest.remove(str(m, "src"));
                latest.put(str(m, "src"), o);
            }
        }
        List<JsonObject> out = new ArrayList<>(latest.values());
        Collections.reverse(out);
        return page(out, r.in);
    }

    /** The user's latest recorded match of the post with the given id. */
    private JsonObject lastMatch(Req r) {
        String src = need(r.in, "id", "记录不存在");
        JsonObject found = null;
        for (JsonObject m : s.matches.values()) {
            if (r.uid.equals(str(m, "uid")) && src.equals(str(m, "src"))) {
                found = m;
            }
        }
        if (found == null) {
            throw fail("记录不存在");
        }
        return found;
    }
}
