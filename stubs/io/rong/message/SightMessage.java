// Replacement for RongCloud's SightMessage: a short video body with its media URL, thumbnail and duration.
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * obtain takes a remote URL and thumbnail Uri as given, whereas IMLib's SightMessage is obtained
 * from a local video Uri and a duration.
 */
@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends MessageContent {
    private Uri mediaUrl;
    private Uri thumbUri;
    private int duration;

    private SightMessage() {
    }

    public SightMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("sightUrl")) mediaUrl = Uri.parse(json.getString("sightUrl"));
            if (json.has("thumbUri")) thumbUri = Uri.parse(json.getString("thumbUri"));
            duration = json.optInt("duration");
        } catch (JSONException ignored) {
        }
    }

    public static SightMessage obtain(Uri mediaUrl, Uri thumbUri, int duration) {
        SightMessage message = new SightMessage();
        message.mediaUrl = mediaUrl;
        message.thumbUri = thumbUri;
        message.duration = duration;
        return message;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("sightUrl", mediaUrl == null ? null : mediaUrl.toString());
            json.put("thumbUri", thumbUri == null ? null : thumbUri.toString());
            json.put("duration", duration);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
