// Replacement for RongCloud's FileMessage: a file body with its name, type (extension) and media URL.
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * No size or local path is kept, and obtain takes the name, type and remote URL, whereas IMLib's
 * FileMessage is obtained from a local file Uri.
 */
@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MessageContent {
    private String name;
    private String type;
    private Uri mediaUrl;

    private FileMessage() {
    }

    public FileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            name = json.optString("name", null);
            type = json.optString("type", null);
            if (json.has("fileUrl")) mediaUrl = Uri.parse(json.getString("fileUrl"));
        } catch (JSONException ignored) {
        }
    }

    public static FileMessage obtain(String name, String type, Uri mediaUrl) {
        FileMessage message = new FileMessage();
        message.name = name;
        message.type = type;
        message.mediaUrl = mediaUrl;
        return message;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("type", type);
            json.put("fileUrl", mediaUrl == null ? null : mediaUrl.toString());
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
