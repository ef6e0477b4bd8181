/*
 * Holds the members of a group chat, each a Parcelable bean that can be passed between Android
 * components. Members compare by erole_id only, so a list or set of members matches by user id.
 * The outer class only scopes the nested type.
 */
package com.elvora.yiru.project.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Members of a group chat.
 */
public class GroupMemberData {

    /**
     * One member. equals and hashCode use only erole_id, the member's user id. ischeck is the
     * selection state of the list row.
     */
    public static class GroupMemberBean implements Parcelable {

        String erole_id;
        String image;
        String image_stamp;
        String nick;
        boolean ischeck;

        public GroupMemberBean() {
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them: erole_id, image,
         * image_stamp, nick, then ischeck. Adding a field means changing both methods in step, or
         * later values are read into the wrong fields.
         */
        protected GroupMemberBean(Parcel in) {
            erole_id = in.readString();
            image = in.readString();
            image_stamp = in.readString();
            nick = in.readString();
            // A boolean travels as one byte. writeToParcel writes 1 or 0, and any nonzero byte
            // reads back as true.
            ischeck = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(erole_id);
            dest.writeString(image);
            dest.writeString(image_stamp);
            dest.writeString(nick);
            dest.writeByte((byte) (ischeck ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Android finds this public static final field by its name, CREATOR, to rebuild beans from
         * a Parcel.
         */
        public static final Creator<GroupMemberBean> CREATOR = new Creator<GroupMemberBean>() {
            @Override
            public GroupMemberBean createFromParcel(Parcel in) {
                return new GroupMemberBean(in);
            }

            @Override
            public GroupMemberBean[] newArray(int size) {
                // This only allocates the array, so every element starts as null.
                return new GroupMemberBean[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GroupMemberBean)) return false;
            // Name, image and check state do not count. Two beans for the same user are equal even
            // if one is checked and the other is not, so a set keeps one entry per user.
            return Objects.equals(erole_id, ((GroupMemberBean) o).erole_id);
        }

        @Override
        public int hashCode() {
            // This hashes only erole_id, matching equals, so beans work as hash keys.
            return Objects.hash(erole_id);
        }

        public String getErole_id() {
            return erole_id;
        }

        public void setErole_id(String erole_id) {
            this.erole_id = erole_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage_stamp() {
            return image_stamp;
        }

        public void setImage_stamp(String image_stamp) {
            this.image_stamp = image_stamp;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        /**
         * Toggling ischeck changes neither equals nor hashCode, so a member can be toggled while
         * stored in a hash set.
         */
        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
