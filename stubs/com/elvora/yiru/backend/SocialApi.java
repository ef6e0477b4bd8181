// Backend replacement, people: groups (lists, info, members, joining and inviting, kicking, settings), friends by relation with the owner's remarks, shares and likes, ratings and their votes, group notices and reports.
package com.elvora.yiru.backend;

import com.elvora.yiru.backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.RongCloudServer;

import static com.elvora.yiru.backend.BackendServer.array;
import static com.elvora.yiru.backend.BackendServer.bool;
import static com.elvora.yiru.backend.BackendServer.fail;
import static com.elvora.yiru.backend.BackendServer.member;
import static com.elvora.yiru.backend.BackendServer.need;
import static com.elvora.yiru.backend.BackendServer.now;
import static com.elvora.yiru.backend.BackendServer.num;
import static com.elvora.yiru.backend.BackendServer.page;
import static com.elvora.yiru.backend.BackendServer.set;
import static com.elvora.yiru.backend.BackendServer.str;
import static com.elvora.yiru.backend.BackendServer.strings;

final class SocialApi {

    /** Profile fields a user may override for a friend; their own values show where none is set. */
    private static final String[] REMARK = {"bk_name", "label", "native_place", "tel", "mail", "work_place", "birthday", "sex", "role"};

    private final BackendServer s;

    SocialApi(BackendServer s) {
        this.s = s;
        s.route("group/getList", this::groupList);
        s.route("group/getCommon", this::commonGroups);
        s.route("group/get", this::groupInfo);
        s.route("group/getmembers", this::members);
        s.route("group/add", this::groupAdd);
        s.route("group/kick", this::kick);
        s.route("group/update", this::groupUpdate);
        s.route("group/opr", this::groupOpr);
        s.route("friend/getList", this::friends);
        s.route("friend/get", this::friend);
        s.route("friend/update", this::friendUpdate);
        s.route("friend/rebackImage", this::restoreImage);
        s.route("share/add", this::share);
        s.route("share/opr", this::shareOpr);
        s.route("share/getList", this::shareList);
        s.route("share/getFriendsList", this::friendShares);
        s.route("share_thumbs/add", this::like);
        s.route("evaluate/add", this::rate);
        s.route("evaluate/get", r -> ratings(r, "dester", need(r.in, "dester", "用户不存在")));
        s.route("evaluate/getself", r -> ratings(r, "evaluater", r.uid));
        s.route("evaluate_thumbs/add", this::vote);
        s.route("ad/add", this::notice);
        s.route("ad/getList", this::notices);
        s.route("alarm/push", this::report);
    }

    // ---- groups ----

    private JsonObject group(JsonObject in, String key) {
        JsonObject g = s.groups.get(need(in, key, "群组不存在"));
        if (g == null) {
            throw fail("群组不存在");
        }
        return g;
    }

    /** A membership, active or left; settings may still be saved while leaving. */
    private static JsonObject membership(JsonObject g, String uid) {
        JsonObject m = member(g, uid);
        if (m == null) {
            throw fail("你不在该群中");
        }
        return m;
    }

    private static boolean active(JsonObject g, String uid) {
        JsonObject m = member(g, uid);
        return m != null && !bool(m, "quit");
    }

    /** type 0 all, 1 followed, 2 led by the user, 3 joined through matching, 4 left. */
    private Object groupList(Req r) {
        int type = (int) num(r.in, "type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.groups.values()) {
            JsonObject m = member(g, r.uid);
            if (m == null) {
                continue;
            }
            boolean in = !bool(m, "quit");
            if (type == 0 && in || type == 1 && in && bool(m, "attention") || type == 2 && r.uid.equals(str(g, "leader"))
                    || type == 3 && in && "match".equals(str(m, "via")) || type == 4 && !in) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(g, "id"));
                o.addProperty("name", str(g, "name"));
                o.addProperty("bak", str(m, "bak"));
                o.addProperty("leader", str(g, "leader"));
                o.addProperty("time", str(g, "time"));
                out.add(0, o);
            }
        }
        return page(out, r.in);
    }

    /** The groups that both the user and friend_id are in. */
    private Object commonGroups(Req r) {
        String friend = need(r.in, "friend_id", "用户不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.groups.values()) {
            if (active(g, r.uid) && active(g, friend)) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "name", "leader", "time"}) {
                    o.addProperty(key, str(g, key));
                }
                out.add(0, o);
            }
        }
        return page(out, r.in);
    }

    private Object groupInfo(Req r) {
        JsonObject g = group(r.in, "id");
        JsonObject m = member(g, r.uid);
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "leader", "time"}) {
            o.addProperty(key, str(g, key));
        }
        o.addProperty("bak", str(m, "bak"));
        o.addProperty("nick", str(m, "nick"));
        o.addProperty("chat_type", (int) num(m, "chat_type", 0));
        o.addProperty("attention", bool(m, "attention"));
        o.addProperty("disturb", bool(m, "disturb"));
        return o;
    }

    private Object members(Req r) {
        JsonObject g = group(r.in, "id");
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("members").entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject();
            JsonObject u = s.users.get(e.getKey());
            if (!bool(m, "quit") && u != null) {
                JsonObject o = new JsonObject();
                o.addProperty("erole_id", e.getKey());
                o.addProperty("image", str(u, "image"));
                o.addProperty("image_stamp", str(u, "image_stamp"));
                o.addProperty("nick", str(m, "nick").isEmpty() ? str(u, "nick") : str(m, "nick"));
                out.add(o);
            }
        }
        return out;
    }

    /**
     * A member invites others; anyone may join (or rejoin) by adding only themselves. Without group_id,
     * a new group named "name" is built, led by the user, with the chosen users in it.
     */
    private Object groupAdd(Req r) {
        List<String> ids = strings(r.in, "ids");
        if (ids.isEmpty()) {
            throw fail("请选择人员");
        }
        if (str(r.in, "group_id").isEmpty()) {
            JsonObject g = new JsonObject();
            g.addProperty("id", s.nextId());
            g.addProperty("name", need(r.in, "name", "请输入群名称"));
            g.addProperty("leader", r.uid);
            g.addProperty("time", now());
            g.add("members", new JsonObject());
            for (String id : ids) {
                s.user(id);
            }
            s.groups.put(str(g, "id"), g);
            s.join(g, r.uid, "leader");
            r.in.addProperty("group_id", str(g, "id"));
        }
        JsonObject g = group(r.in, "group_id");
        boolean self = ids.size() == 1 && ids.get(0).equals(r.uid);
        if (!self && !active(g, r.uid)) {
            throw fail("你不在该群中");
        }
        for (String id : ids) {
            s.user(id);
        }
        for (String id : ids) {
            s.join(g, id, self ? "self" : "invite");
        }
        JsonObject o = new JsonObject();
        o.addProperty("group_id", str(g, "id"));
        return o;
    }

    private Object kick(Req r) {
        JsonObject g = group(r.in, "group_id");
        if (!r.uid.equals(str(g, "leader"))) {
            throw fail("只有群主可以移除成员");
        }
        for (String id : strings(r.in, "ids")) {
            JsonObject m = member(g, id);
            if (m != null && !id.equals(r.uid)) {
                m.addProperty("quit", true);
                RongCloudServer.quitGroup(str(g, "id"), id);
            }
        }
        return null;
    }

    private Object groupUpdate(Req r) {
        JsonObject m = membership(group(r.in, "id"), r.uid);
        for (String key : new String[]{"bak", "nick"}) {
            if (r.in.has(key)) {
                m.addProperty(key, str(r.in, key).trim());
            }
        }
        return null;
    }

    private Object groupOpr(Req r) {
        JsonObject g = group(r.in, "id");
        JsonObject m = membership(g, r.uid);
        for (String key : new String[]{"attention", "disturb"}) {
            if (r.in.has(key)) {
                m.addProperty(key, bool(r.in, key));
            }
        }
        if (r.in.has("chat_type")) {
            m.addProperty("chat_type", (int) num(r.in, "chat_type", 0));
        }
        if (bool(r.in, "quit")) {
            m.addProperty("quit", true);
            RongCloudServer.quitGroup(str(g, "id"), r.uid);
        }
        return null;
    }

    // ---- friends ----

    /** Users the user reported: the blacklist. */
    private Set<String> blocked(String uid) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject rep : s.reports) {
            if (uid.equals(str(rep, "src")) && s.users.containsKey(str(rep, "dest"))) {
                out.add(str(rep, "dest"));
            }
        }
        return out;
    }

    /**
     * type 1 followed only, 2 friends (following each other), 3 strangers (met in a group), 4 blacklist
     * (reported), 5 fans only; 0 all but the blacklist.
     */
    private Object friends(Req r) {
        int type = (int) num(r.in, "type", 0);
        Set<String> mine = set(s.follows, r.uid), fans = s.fans(r.uid), black = blocked(r.uid);
        Set<String> met = new LinkedHashSet<>();
        for (JsonObject g : s.groups.values()) {
            if (active(g, r.uid)) {
                for (String id : g.getAsJsonObject("members").keySet()) {
                    if (active(g, id)) {
                        met.add(id);
                    }
                }
            }
        }
        Set<String> ids = new LinkedHashSet<>();
        if (type == 4) {
            ids.addAll(black);
        }
        for (String id : mine) {
            if (fans.contains(id) ? type == 0 || type == 2 : type == 0 || type == 1) {
                ids.add(id);
            }
        }
        for (String id : fans) {
            if (!mine.contains(id) && (type == 0 || type == 5)) {
                ids.add(id);
            }
        }
        for (String id : met) {
            if (!mine.contains(id) && !fans.contains(id) && (type == 0 || type == 3)) {
                ids.add(id);
            }
        }
        if (type != 4) {
            ids.removeAll(black);
        }
        ids.remove(r.uid);
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject f = friendInfo(r.uid, id);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("friend_id", id);
            o.addProperty("nick", str(f, "bk_name").isEmpty() ? str(f, "nick") : str(f, "bk_name"));
            o.addProperty("image", str(f, "image_stamp"));
            o.addProperty("image_stamp", str(f, "image_stamp"));
            out.add(o);
        }
        return page(out, r.in);
    }

    /**
     * The friend's profile under the owner's remarks. Without an avatar of the owner's choosing,
     * image and image_stamp are both the friend's own stamp.
     */
    private JsonObject friendInfo(String owner, String id) {
        JsonObject u = s.user(id);
        JsonObject rm = s.remarks.get(owner + "/" + id);
        JsonObject o = new JsonObject();
        for (String key : REMARK) {
            o.addProperty(key, rm != null && rm.has(key) ? str(rm, key) : str(u, key));
        }
        o.addProperty("nick", str(u, "nick"));
        boolean own = rm == null || !rm.has("image");
        o.addProperty("image", own ? str(u, "image_stamp") : str(rm, "image"));
        o.addProperty("image_stamp", own ? str(u, "image_stamp") : str(rm, "image_stamp"));
        return o;
    }

    private Object friend(Req r) {
        return friendInfo(r.uid, need(r.in, "friend_id", "用户不存在"));
    }

    /** Stores the owner's remarks; a blank value, or the friend's own one, drops the remark. */
    private Object friendUpdate(Req r) {
        String id = need(r.in, "friend_id", "用户不存在");
        JsonObject u = s.user(id);
        JsonObject rm = s.remarks.computeIfAbsent(r.uid + "/" + id, k -> new JsonObject());
        for (String key : REMARK) {
            String v = str(r.in, key).trim();
            if (!r.in.has(key)) {
                continue;
            }
            if (v.isEmpty() || v.equals(str(u, key))) {
                rm.remove(key);
            } else {
                rm.addProperty(key, v);
            }
        }
        String image = str(r.in, "image");
        if (r.in.has("image") && (image.isEmpty() || image.equals(str(u, "image")) || image.equals(str(u, "image_stamp")))) {
            rm.remove("image");
            rm.remove("image_stamp");
        } else if (r.in.has("image")) {
            rm.addProperty("image", image);
            rm.addProperty("image_stamp", str(r.in, "image_stamp").isEmpty() ? image : str(r.in, "image_stamp"));
        }
        return null;
    }

    private Object restoreImage(Req r) {
        String id = need(r.in, "friend_id", "用户不存在");
        JsonObject u = s.user(id);
        JsonObject rm = s.remarks.get(r.uid + "/" + id);
        if (rm != null) {
            rm.remove("image");
            rm.remove("image_stamp");
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", str(u, "image"));
        o.addProperty("stamp_url", str(u, "image_stamp"));
        return o;
    }

    // ---- shares ----

    private Object share(Req r) {
        JsonObject sh = new JsonObject();
        sh.addProperty("id", s.nextId());
        sh.addProperty("owner", r.uid);
        sh.addProperty("subject", need(r.in, "subject", "请输入标题"));
        sh.addProperty("content", need(r.in, "content", "请输入内容"));
        if (r.in.has("gps")) {
            sh.add("gps", r.in.get("gps"));
        }
        sh.addProperty("addr", str(r.in, "addr"));
        sh.add("images", array(r.in, "images"));
        sh.addProperty("time", now());
        sh.addProperty("hide", false);
        s.shares.put(str(sh, "id"), sh);
        return str(sh, "id");
    }

    private JsonObject liveShare(JsonObject in, String key) {
        JsonObject sh = s.shares.get(need(in, key, "分享不存在"));
        if (sh == null || bool(sh, "deleted")) {
            throw fail("分享不存在或已删除");
        }
        return sh;
    }

    /** 1 hide, 2 show, 3 delete. */
    private Object shareOpr(Req r) {
        JsonObject sh = liveShare(r.in, "id");
        if (!r.uid.equals(str(sh, "owner"))) {
            throw fail("只能操作自己的分享");
        }
        int opr = (int) num(r.in, "opr", 0);
        if (opr < 1 || opr > 3) {
            throw fail("操作类型错误");
        }
        sh.addProperty(opr == 3 ? "deleted" : "hide", opr != 2);
        return null;
    }

    /** Shares of the owners in the set, newest first; hidden ones only for their owner. */
    private List<JsonObject> sharesOf(Set<String> owners, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : s.shares.values()) {
            if (owners.contains(str(sh, "owner")) && !bool(sh, "deleted") && (!bool(sh, "hide") || viewer.equals(str(sh, "owner")))) {
                out.add(0, sh);
            }
        }
        return out;
    }

    private Object shareList(Req r) {
        String owner = str(r.in, "dst_erole_id").isEmpty() ? r.uid : str(r.in, "dst_erole_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : sharesOf(Collections.singleton(owner), r.uid)) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "subject", "content", "time"}) {
                o.addProperty(key, str(sh, key));
            }
            o.addProperty("hide", bool(sh, "hide"));
            o.add("images", sh.get("images"));
            o.addProperty("thumb", String.valueOf(set(s.likes, str(sh, "id")).size()));
            o.addProperty("comment", "0");
            out.add(o);
        }
        return page(out, r.in);
    }

    /** The friend circle: the user's own shares and those of everyone the user follows. */
    private Object friendShares(Req r) {
        Set<String> owners = new LinkedHashSet<>(set(s.follows, r.uid));
        owners.removeAll(blocked(r.uid));
        owners.add(r.uid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : sharesOf(owners, "")) {
            JsonObject u = s.users.get(str(sh, "owner"));
            JsonObject o = new JsonObject();
            o.addProperty("share_id", str(sh, "id"));
            o.addProperty("nick", str(u, "nick"));
            o.addProperty("image_stamp", str(u, "image_stamp"));
            o.addProperty("time", str(sh, "time"));
            o.addProperty("content", str(sh, "content"));
            o.addProperty("thumb", set(s.likes, str(sh, "id")).size());
            o.addProperty("comment", 0);
            o.add("images", sh.get("images"));
            out.add(o);
        }
        return page(out, r.in);
    }

    private Object like(Req r) {
        JsonObject sh = liveShare(r.in, "id");
        if (!set(s.likes, str(sh, "id")).add(r.uid)) {
            throw fail("已经点过赞了");
        }
        return null;
    }

    // ---- ratings ----

    private Object rate(Req r) {
        String dester = need(r.in, "dester", "用户不存在");
        s.user(dester);
        if (dester.equals(r.uid)) {
            throw fail("不能评价自己");
        }
        JsonObject e = new JsonObject();
        e.addProperty("id", s.nextId());
        e.addProperty("evaluater", r.uid);
        e.addProperty("dester", dester);
        e.addProperty("score", Math.round(num(r.in, "score", 0) * 10) / 10.0);
        e.addProperty("content", need(r.in, "content", "请输入评价内容"));
        e.add("images", array(r.in, "images"));
        e.addProperty("time", now());
        s.ratings.put(str(e, "id"), e);
        return null;
    }

    /** Ratings whose key field is value, newest first, with their average score and count. */
    private Object ratings(Req r, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        double sum = 0;
        for (JsonObject e : s.ratings.values()) {
            if (value.equals(str(e, key))) {
                JsonObject u = s.users.get(str(e, "evaluater"));
                JsonObject o = e.deepCopy();
                o.addProperty("score", str(e, "score"));
                o.addProperty("evaluater_name", str(u, "nick"));
                o.addProperty("evaluater_image", str(u, "image_stamp"));
                int ok = 0, bad = 0;
                for (boolean v : s.votes.getOrDefault(str(e, "id"), new HashMap<>()).values()) {
                    ok += v ? 1 : 0;
                    bad += v ? 0 : 1;
                }
                o.addProperty("ok_count", ok);
                o.addProperty("fail_count", bad);
                out.add(0, o);
                sum += num(e, "score", 0);
            }
        }
        JsonObject p = page(out, r.in);
        p.addProperty("ave_score", out.isEmpty() ? 0 : Math.round(sum / out.size() * 10) / 10.0);
        p.addProperty("count", out.size());
        return p;
    }

    /** One vote per user on a rating: thumbs true agrees, false disagrees. */
    private Object vote(Req r) {
        JsonObject e = s.ratings.get(need(r.in, "id", "评价不存在"));
        if (e == null) {
            throw fail("评价不存在");
        }
        Map<String, Boolean> v = s.votes.computeIfAbsent(str(e, "id"), k -> new HashMap<>());
        if (v.containsKey(r.uid)) {
            throw fail("已经评价过了");
        }
        v.put(r.uid, bool(r.in, "thumbs"));
        return null;
    }

    // ---- notices and reports ----

    private Object notice(Req r) {
        JsonObject g = group(r.in, "dst_id");
        if (!r.uid.equals(str(g, "leader"))) {
            throw fail("只有群主可以发布公告");
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", s.nextId());
        n.addProperty("title", need(r.in, "title", "请输入标题"));
        n.addProperty("content", need(r.in, "content", "请输入内容"));
        n.addProperty("type", (int) num(r.in, "type", 0));
        n.addProperty("dst_id", str(g, "id"));
        n.addProperty("owner", r.uid);
        n.addProperty("time", now());
        s.notices.put(str(n, "id"), n);
        return null;
    }

    private Object notices(Req r) {
        String gid = str(group(r.in, "group_id"), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : s.notices.values()) {
            if (gid.equals(str(n, "dst_id"))) {
                out.add(0, n);
            }
        }
        return page(out, r.in);
    }

    /** A report of a user or a group; a reported user lands in the reporter's blacklist. */
    private Object report(Req r) {
        String dest = need(r.in, "dest", "举报对象不存在");
        if (!s.users.containsKey(dest) && !s.groups.containsKey(dest)) {
            throw fail("举报对象不存在");
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("id", s.nextId());
        rep.addProperty("src", r.uid);
        rep.addProperty("dest", dest);
        rep.add("images", array(r.in, "imagies"));
        rep.addProperty("info", str(r.in, "info"));
        rep.addProperty("reason", need(r.in, "reason", "请输入举报原因"));
        rep.addProperty("time", now());
        s.reports.add(rep);
        return null;
    }
}
