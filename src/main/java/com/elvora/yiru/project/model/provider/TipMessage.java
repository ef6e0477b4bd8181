/*
 * A two-field custom IM message, holding content text and an id. It is encoded to UTF-8 JSON bytes
 * for the IM SDK and rebuilt from them by the byte-array constructor. It also round-trips through
 * a Parcel via writeToParcel, the Parcel constructor and CREATOR. Both getters return "" for null.
 */
package com.elvora.yiru.project.model.provider;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "LXYR:HotMsg", flag = 1)
public class TipMessage extends MessageContent implements Parcelable {


    private String content;
    private String mesId;

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMesId() {
        return mesId == null ? "" : mesId;
    }

    public void setMesId(String mesId) {
        this.mesId = mesId;
    }

    public TipMessage() {
    }

    public static TipMessage obtain(String content, String mesId) {
        TipMessage customizeMessage = new TipMessage();
        customizeMessage.content = content;
        customizeMessage.mesId = mesId;
        return customizeMessage;
    }

    /**
     * Null bytes, or bytes that fail UTF-8 decoding, leave both fields null. Malformed JSON is
     * swallowed silently, and a missing key leaves its field null.
     */
    public TipMessage(byte[] data) {
        if (data == null)
            return;

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        if (jsonStr == null)
            return;

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content"))
                content = jsonObj.getString("content");
            if (jsonObj.has("mesId"))
                mesId = jsonObj.getString("mesId");
        } catch (JSONException e) {

        }

    }

    @Override
    public byte[] encode() {
        // Null fields are dropped from the JSON because org.json removes a key when given null,
        // and the byte constructor reads such a key back as null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);
            jsonObj.put("mesId", mesId);
        } catch (JSONException e) {
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Reached only when the UTF-8 charset is unavailable.
            return null;
        }
    }

    /**
     * Must read in the order writeToParcel writes: content, then mesId.
     */
    public TipMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setMesId(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, mesId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TipMessage> CREATOR = new Creator<TipMessage>() {

        @Override
        public TipMessage createFromParcel(Parcel source) {
            return new TipMessage(source);
        }

        @Override
        public TipMessage[] newArray(int size) {
            return new TipMessage[size];
        }
    };
}
