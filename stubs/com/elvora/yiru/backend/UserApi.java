// Backend replacement, accounts: SMS codes, the four sign-ins, profile and password, file uploads, and promotion (partners by level, coin records).
package com.elvora.yiru.backend;

import com.elvora.yiru.backend.BackendServer.Req;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import cn.jiguang.verifysdk.api.VerifyServer;
import io.rong.imlib.RongCloudServer;

import static com.elvora.yiru.backend.BackendServer.bool;
import static com.elvora.yiru.backend.BackendServer.fail;
import static com.elvora.yiru.backend.BackendServer.log;
import static com.elvora.yiru.backend.BackendServer.need;
import static com.elvora.yiru.backend.BackendServer.now;
import static com.elvora.yiru.backend.BackendServer.num;
import static com.elvora.yiru.backend.BackendServer.page;
import static com.elvora.yiru.backend.BackendServer.str;

final class UserApi {

    private static final String[] PROFILE = {"image", "image_stamp", "name", "nick", "tel", "mail", "work_place", "birthday", "sex", "role"};
    /** Coins a referrer earns when an account joins through its share code, by level 1..3. */
    private static final int[] REWARD = {10, 5, 2};
    private static final String[] LEVEL = {"一级", "二级", "三级"};
    private static final long CODE_LIFE = 5 * 60 * 1000;

    private final BackendServer s;
    private final SecureRandom random = new SecureRandom();

    UserApi(BackendServer s) {
        this.s = s;
        s.route("user/sendsms", this::sendSms);
        s.route("user/login", this::login);
        s.route("user/login2", this::wechat);
        s.route("user/phonelogin", this::oneKey);
        s.route("user/get", r -> profile(r.uid));
        s.route("user/update", this::update);
        s.route("user/update_pwd", this::updatePwd);
        s.route("file/upload", this::upload);
        s.route("pic/upload", this::upload);
        s.route("push/getself", this::coins);
        s.route("push/getpartner", r -> page(partners(r.uid, (int) num(r.in, "level", 1)), r.in));
        s.route("push/getrecords", this::records);
    }

    private Object sendSms(Req r) {
        String account = need(r.in, "account", "请输入手机号");
        if (!account.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        JsonObject code = new JsonObject();
        code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        code.addProperty("sent", System.currentTimeMillis());
        s.sms.put(account, code);
        log("SMS to " + account + ": 【易儒】您的验证码是" + str(code, "code") + "，5分钟内有效。");
        return null;
    }

    /** By SMS code (the account is the phone; a new phone gets an account) or by password MD5. */
    private Object login(Req r) {
        String account = need(r.in, "account", "请输入账号");
        if (r.in.has("check")) {
            JsonObject code = s.sms.get(account);
            if (code == null || bool(code, "used") || !str(code, "code").equals(str(r.in, "check").trim())
                    || System.currentTimeMillis() - (long) num(code, "sent", 0) > CODE_LIFE) {
                throw fail("验证码错误或已过期");
            }
            code.addProperty("used", true);
            return signIn(byPhone(account, r.in));
        }
        String password = need(r.in, "password", "请输入密码");
        JsonObject u = find("tel_", account);
        u = u != null ? u : s.users.get(account);
        u = u != null ? u : find("mail_", account);
        u = u != null ? u : find("mail", account);
        if (u != null && str(u, "password").isEmpty()) {
            throw fail("该账号未设置密码，请使用验证码登录");
        }
        if (u == null || !str(u, "password").equalsIgnoreCase(password)) {
            throw fail("账号或密码错误");
        }
        return signIn(u);
    }

    private Object wechat(Req r) {
        String uid = need(r.in, "uid", "微信授权失败");
        JsonObject u = find("wx", uid);
        if (u == null) {
            u = create(r.in);
            u.addProperty("wx", uid);
            if (!str(r.in, "name").isEmpty()) {
                u.addProperty("nick", str(r.in, "name"));
            }
            u.addProperty("image", str(r.in, "icourl"));
            u.addProperty("image_stamp", str(r.in, "icourl"));
        }
        return signIn(u);
    }

    private Object oneKey(Req r) {
        String phone = VerifyServer.phoneOf(need(r.in, "token", "一键登录失败"));
        if (phone == null) {
            throw fail("一键登录校验失败，请使用其他方式登录");
        }
        return signIn(byPhone(phone, r.in));
    }

    private JsonObject byPhone(String phone, JsonObject in) {
        JsonObject u = find("tel_", phone);
        if (u == null) {
            u = create(in);
            u.addProperty("tel_", phone);
        }
        return u;
    }

    private JsonObject find(String key, String value) {
        for (JsonObject u : s.users.values()) {
            if (!value.isEmpty() && value.equalsIgnoreCase(str(u, key))) {
                return u;
            }
        }
        return null;
    }

    /** A new account with the next 易儒号; a valid shareCode makes its owner the referrer. */
    private JsonObject create(JsonObject in) {
        String id = String.valueOf(100001 + s.users.size());
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        for (String key : PROFILE) {
            u.addProperty(key, "");
        }
        u.addProperty("nick", "易儒" + id);
        u.addProperty("tel_", "");
        u.addProperty("mail_", "");
        u.addProperty("time", now());
        s.users.put(id, u);
        String up = str(in, "shareCode");
        if (s.users.containsKey(up) && !up.equals(id)) {
            u.addProperty("referrer", up);
            s.follow(id, up);
            s.follow(up, id);
            for (int level = 0; level < REWARD.length && s.users.containsKey(up); level++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", s.nextId());
                c.addProperty("uid", up);
                c.addProperty("info", LEVEL[level] + "推广：" + str(u, "nick") + " 注册");
                c.addProperty("score", "+" + REWARD[level]);
                c.addProperty("time", now());
                s.coins.add(c);
                up = str(s.users.get(up), "referrer");
            }
        }
        log("new account " + id);
        return u;
    }

    private JsonObject signIn(JsonObject u) {
        String id = str(u, "id");
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, id);
        JsonObject out = new JsonObject();
        out.addProperty("erole_id", id);
        out.addProperty("erole_token", token);
        out.addProperty("rongcloud_token", RongCloudServer.getToken(id, str(u, "nick"), str(u, "image")));
        return out;
    }

    private JsonObject profile(String uid) {
        JsonObject u = s.user(uid).deepCopy();
        u.remove("password");
        u.remove("wx");
        int posts = 0;
        for (JsonObject share : s.shares.values()) {
            posts += uid.equals(str(share, "owner")) && !bool(share, "deleted") ? 1 : 0;
        }
        u.addProperty("attentions", String.valueOf(BackendServer.set(s.follows, uid).size()));
        u.addProperty("fans", String.valueOf(s.fans(uid).size()));
        u.addProperty("subNums", String.valueOf(posts));
        return u;
    }

    /** An uploaded image brings its own stamp along, whatever image_stamp says. */
    private Object update(Req r) {
        JsonObject u = s.user(r.uid);
        for (String key : PROFILE) {
            if (r.in.has(key) && !r.in.get(key).isJsonNull()) {
                u.addProperty(key, str(r.in, key).trim());
            }
        }
        if (s.stamps.containsKey(str(u, "image"))) {
            u.addProperty("image_stamp", s.stamps.get(str(u, "image")));
        }
        return null;
    }

    private Object updatePwd(Req r) {
        String md5 = need(r.in, "password", "请输入密码").toLowerCase();
        if (!md5.matches("[0-9a-f]{32}")) {
            throw fail("密码格式错误");
        }
        s.user(r.uid).addProperty("password", md5);
        return null;
    }

    /** Keeps the file and a stamp (a copy at most 200 px wide/high when it is an image); answers both URLs. */
    private Object upload(Req r) {
        if (r.file == null || r.file.length == 0) {
            throw fail("请选择文件");
        }
        String name = r.fileName == null ? "" : r.fileName;
        String ext = name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        JsonObject out = new JsonObject();
        out.addProperty("url", s.store(ext, r.file));
        byte[] stamp = stamp(r.file);
        out.addProperty("stamp_url", stamp == null ? str(out, "url") : s.store(".png", stamp));
        s.stamps.put(str(out, "url"), str(out, "stamp_url"));
        return out;
    }

    private static byte[] stamp(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) {
                return null;
            }
            double k = Math.min(1, 200.0 / Math.max(img.getWidth(), img.getHeight()));
            int w = Math.max(1, (int) (img.getWidth() * k)), h = Math.max(1, (int) (img.getHeight() * k));
            BufferedImage t = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    t.setRGB(x, y, img.getRGB(Math.min(img.getWidth() - 1, (int) (x / k)), Math.min(img.getHeight() - 1, (int) (y / k))));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(t, "png", out);
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private Object coins(Req r) {
        int coin = 0;
        for (JsonObject c : s.coins) {
            coin += r.uid.equals(str(c, "uid")) ? Integer.parseInt(str(c, "score").replace("+", "")) : 0;
        }
        int partners = 0;
        for (int level = 1; level <= REWARD.length; level++) {
            partners += partners(r.uid, level).size();
        }
        JsonObject out = new JsonObject();
        out.addProperty("coin", String.valueOf(coin));
        out.addProperty("partners", String.valueOf(partners));
        return out;
    }

    /** Accounts brought in by uid (level 1), by those (level 2), and so on; newest first. */
    private List<JsonObject> partners(String uid, int level) {
        List<String> ids = Collections.singletonList(uid);
        List<JsonObject> found = new ArrayList<>();
        for (int l = 1; l <= Math.min(level, REWARD.length); l++) {
            found = new ArrayList<>();
            for (JsonObject u : s.users.values()) {
                if (ids.contains(str(u, "referrer"))) {
                    found.add(u);
                }
            }
            ids = new ArrayList<>();
            for (JsonObject u : found) {
                ids.add(str(u, "id"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : found) {
            JsonObject p = new JsonObject();
            p.addProperty("id", str(u, "id"));
            p.addProperty("name", str(u, "nick"));
            p.addProperty("image_stamp", str(u, "image_stamp"));
            p.addProperty("time", str(u, "time"));
            out.add(0, p);
        }
        return out;
    }

    private Object records(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : s.coins) {
            if (r.uid.equals(str(c, "uid"))) {
                JsonObject o = c.deepCopy();
                o.remove("uid");
                mine.add(0, o);
            }
        }
        return page(mine, r.in);
    }
}
