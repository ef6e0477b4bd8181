/*
 * Carries a custom IM message with a title, text, address, time, image list, numeric type and two
 * ids, and converts it two ways. encode and the byte[] constructor turn it into and out of UTF-8
 * JSON bytes for the IM SDK. writeToParcel, the Parcel constructor and CREATOR move it through an
 * Android Parcel. The JSON keys and the parcel field order are the two formats both sides must
 * share, while obtain and the setters fill the same fields that both formats carry.
 */
package com.elvora.yiru.project.model.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name this class is declared under for the IM SDK.
 */
@MessageTag(value = "LXYR:CUSTOM", flag = 1)
public class YinYongMessage extends MessageContent implements Parcelable {


    private String content;
    /**
     * Read through both getAddr and getAddress: getAddr maps null to "", while getAddress returns
     * the raw value, which may be null.
     */
    private String address;

    private String time;
    /**
     * May stay null, since obtain, setImages and the byte constructor all allow it; encode writes
     * null as an empty JSON array.
     */
    private List<String> images;
    private String messageId;
    private String targetId;
    private String title;
    /**
     * Primitive, so it is 0 when the JSON has no type key, and encode always writes it.
     */
    private int type;


    public YinYongMessage() {
    }

    /**
     * Stores the given list itself, so later changes to photos show up in the message.
     */
    public static YinYongMessage obtain(String content,String messageId, String addr, String time,List<String> photos, String targetId, int type,String title) {
        YinYongMessage customizeMessage = new YinYongMessage();
        customizeMessage.content = content;
        customizeMessage.messageId = messageId;
        customizeMessage.address = addr;
        customizeMessage.time = time;
        customizeMessage.images = photos;
        customizeMessage.targetId = targetId;
        customizeMessage.type = type;
        customizeMessage.title = title;
        return customizeMessage;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddr() {
        return address == null ? "" : address;
    }

    public void setAddr(String addr) {
        this.address = addr;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Rebuilds a message from encode's output, and null input or bytes that fail decoding leave
     * every field at its default. Keys are read one at a time, so a missing key leaves its field
     * null or 0. A JSONException is swallowed, and fields read before the failing key keep their
     * values. For example, {"title":"A","type":"x"} fails at getInt on "x", which is read before
     * title, so title stays null.
     */
    public YinYongMessage(byte[] data) {
        if (data == null)
            return;

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            Log.e("hhhh", e1.toString());
        }

        if (jsonStr == null)
            return;

        try {
            Log.e("hhhh", jsonStr);
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content"))
                content = jsonObj.getString("content");
            if (jsonObj.has("address"))
                address = jsonObj.getString("address");
            if (jsonObj.has("time"))
                time = jsonObj.getString("time");
            if (jsonObj.has("images")) {
                JSONArray photoarray = jsonObj.optJSONArray("images");
                images = new ArrayList<>();
                for (int i = 0; i < photoarray.length(); i++) {
                    String photo = (String) photoarray.get(i);
                    images.add(photo);
                }
            }
            if (jsonObj.has("type"))
                type = jsonObj.getInt("type");
            if (jsonObj.has("title"))
                title = jsonObj.getString("title");
            if (jsonObj.has("messageId"))
                messageId = jsonObj.getString("messageId");
            if (jsonObj.has("targetId"))
                targetId = jsonObj.getString("targetId");
        } catch (JSONException e) {

        }

    }

    @Override
    public byte[] encode() {
        // Keys mirror those the byte constructor reads. With org.json, putting a null value
        // removes the key, so null string fields are absent from the output and decode back to
        // null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);
            jsonObj.put("address", address);
            jsonObj.put("time", time);
            JSONArray pushArray = new JSONArray();
            // A null list is written as [], so a decoded message gets an empty list rather than
            // null.
            if (images != null) {
                for (String img : images) {
                    pushArray.put(img);
                }
            }
            jsonObj.put("images", pushArray);
            jsonObj.put("title", title);
            jsonObj.put("type", type);
            jsonObj.put("targetId", targetId);
            jsonObj.put("messageId", messageId);

        } catch (JSONException e) {
        }

        try {
            // Returns null only when the UTF-8 charset is unsupported.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, messageId appearing twice in
     * both. Changing one order without the other shifts every later field.
     */
    public YinYongMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setMessageId(ParcelUtils.readFromParcel(in));
        setAddr(ParcelUtils.readFromParcel(in));
        setTime(ParcelUtils.readFromParcel(in));
        setImages(ParcelUtils.readListFromParcel(in, String.class));
        setType(ParcelUtils.readIntFromParcel(in));
        setTitle(ParcelUtils.readFromParcel(in));
        setMessageId(ParcelUtils.readFromParcel(in));
        setTargetId(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, messageId);
        ParcelUtils.writeToParcel(dest, address);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, images);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, messageId);
        ParcelUtils.writeToParcel(dest, targetId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Creator<YinYongMessage> CREATOR = new Creator<YinYongMessage>() {

        @Override
        public YinYongMessage createFromParcel(Parcel source) {
            return new YinYongMessage(source);
        }

        @Override
        public YinYongMessage[] newArray(int size) {
            return new YinYongMessage[size];
        }
    };
}
