package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * MobTech MobTools' preference helper (SharePrefrenceHelper), the store its copies (ConfigStore) name KeyValueStore;
 * the app's own KeyValueStore (joined to KvStore) is another thing. A value of another type under a key reads as the default.
 */
public class MobPrefs {
    private final Context context;
    private SharedPreferences prefs;

    public MobPrefs(Context context) {
        this.context = context;
    }

    /** Opens the store named {@code name} at {@code version} (its file is name_version). */
    public void init(String name, int version) {
        prefs = context.getSharedPreferences(name + "_" + version, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        try {
            return prefs.getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        try {
            return prefs.getLong(key, 0L);
        } catch (ClassCastException e) {
            return 0L;
        }
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Opens the store named {@code name} at version 0. */
    public void setName(String name) {
        init(name, 0);
    }

    /** Keeps a serializable value (Java serialization, Base64 text). */
    public void putObject(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The value kept by {@link #putObject}, null if none or unreadable. */
    public Object getObject(String key) {
        String text = getString(key);
        if (text.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
