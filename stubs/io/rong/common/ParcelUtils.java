// Replacement for RongCloud's ParcelUtils: null-aware Parcel reads and writes used by MessageContent types.
package io.rong.common;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeString(value);
    }

    public static void writeToParcel(Parcel out, int value) {
        out.writeInt(value);
    }

    public static void writeToParcel(Parcel out, List<?> list) {
        out.writeInt(list == null ? 0 : 1);
        if (list != null) out.writeList(list);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt();
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> readListFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() != 1) return null;
        List<T> list = new ArrayList<>();
        in.readList(list, cls.getClassLoader());
        return list;
    }
}
