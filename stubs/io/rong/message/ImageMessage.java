// Replacement for RongCloud's ImageMessage: an image body carrying its media URL.
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Only the remote URL is kept, whereas IMLib's ImageMessage is obtained from thumbnail and local
 * file Uris and also carries the thumbnail.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri mediaUrl;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("imageUri")) mediaUrl = Uri.parse(json.getString("imageUri"));
        } catch (JSONException ignored) {
        }
    }

    public static ImageMessage obtain(Uri mediaUrl) {
        ImageMessage message = new ImageMessage();
        message.mediaUrl = mediaUrl;
        return message;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("imageUri", mediaUrl == null ? null : mediaUrl.toString());
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
