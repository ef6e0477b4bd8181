// Plain stand-in for the one-key login operator server (no real sign-in service): issues login tokens for the
// device's phone number and lets the backend replacement resolve a token back to that number.
package cn.jiguang.verifysdk.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class VerifyServer {
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    public static String issue(String phone) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, phone);
        return token;
    }

    /** The phone number a token was issued for, or null for an unknown token. */
    public static String phoneOf(String token) {
        return token == null ? null : TOKENS.get(token);
    }
}
