/*
 * Holds a message's what, arg1 and arg2 values, an object and a Bundle, and writes them to or
 * reads them back from a Parcel in matching order. After the three ints comes an optional marker
 * int for the object (2 for Serializable, 3 for Parcelable), then a marker of 0 or 1 telling
 * whether a Bundle follows. The type field is not part of the stream.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 打包消息基础类
 */
public class AppMessage {
    public int what = -1;
    public int arg1 = -1;
    public int arg2 = -1;
    public Object obj;
    public Bundle data;
    public int type = -1;

    public AppMessage readFromParcel(Parcel source) {
        what = source.readInt();
        arg1 = source.readInt();
        arg2 = source.readInt();
        int typeData = source.readInt();
        // When no object was written, the marker read here is already the Bundle marker (0 or 1).
        // Neither branch matches it, so it falls straight through to the Bundle check.
        if (typeData == 2) {
            obj = source.readSerializable();
            typeData = source.readInt();
        } else if (typeData == 3) {
            obj = source.readParcelable(AppMessage.class.getClassLoader());
            typeData = source.readInt();
        }
        if (typeData == 1) {
            data = source.readBundle();
        }
        return this;
    }

    /**
     * 对象写入二进制流
     */
    public void writeToParcel(Parcel source, int flag) {
        source.writeInt(what);
        source.writeInt(arg1);
        source.writeInt(arg2);
        if (obj != null) {
            // Serializable is tested first, so an object that is both goes as Serializable; an
            // object that is neither writes no marker and is dropped. Example: obj a String and
            // data null writes what, arg1, arg2, 2, the string, then 0.
            if (obj instanceof Serializable) {
                source.writeInt(2);
                source.writeSerializable((Serializable) obj);
            } else if (obj instanceof Parcelable) {
                source.writeInt(3);
                source.writeParcelable((Parcelable) obj, flag);
            }
        }
        if (data == null) {
            source.writeInt(0);
        } else {
            source.writeInt(1);
            source.writeBundle(data);
        }
    }

    @Override
    public String toString() {
        return "APCMessage{" +
                "what=" + what +
                ", arg1=" + arg1 +
                ", arg2=" + arg2 +
                ", obj=" + obj +
                ", data=" + data +
                '}';
    }
}
