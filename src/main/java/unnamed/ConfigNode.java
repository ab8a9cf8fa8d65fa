/*
 * Collects report entries into three lists that only the root node owns. A node built with a null
 * parent creates the lists. A node built with a parent leaves them null and forwards every add
 * call up the chain, so all entries end up in the root. Subclasses supply the tag and init, and
 * may override isEnabled, prefix and suffix. addMessage files tagged urgent entries and addWarning
 * files normal entries. readConstants reads two static fields of a named class by reflection into
 * a version record.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Class responsible for report holding.
 */
public abstract class ConfigNode {
    /**
     * addError fills urgentItems, addNotice fills normalItems, and addEntry and addCodedEntry fill
     * extraItems. All three stay null on a node that has a parent, so read them only from the
     * root.
     */
    public List<ReportEntry> urgentItems;
    public List<ReportEntry> normalItems;
    public List<ReportEntry> extraItems;
    private final ConfigNode parent;

    /**
     * The lists are allocated only for the root, because child nodes never store entries
     * themselves.
     */
    public ConfigNode(ConfigNode parent) {
        this.parent = parent;
        if (parent == null) {
            normalItems = new ArrayList<>();
            urgentItems = new ArrayList<>();
            extraItems = new ArrayList<>();
        }
    }

    abstract public String getTag();

    public boolean isEnabled(Context context) {
        return false;
    }

    public String getPrefix() {
        return "";
    }

    public String getSuffix() {
        return "";
    }

    /**
     * A null or empty message is dropped. The tag becomes the entry title, and a non-empty prefix
     * is appended after the message behind a decoded separator.
     */
    public void addMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (TextUtils.isEmpty(getPrefix())) {
            addError(getTag(), msg);
        } else {
            addError(getTag(), msg + StringDecoder.decode("") + getPrefix());
        }
    }

    abstract public void init(Context context);

    /**
     * Unlike addMessage, there is no empty check here, and the message becomes the title rather
     * than the description.
     */
    public void addWarning(String msg) {
        if (TextUtils.isEmpty(getPrefix())) {
            addNotice(msg, StringDecoder.decode(""));
        } else {
            addNotice(msg, StringDecoder.decode("") + getPrefix());
        }
    }

    /**
     * 通过反射读取指定类中的一个整型静态常量和一个字符串静态常量
     */
    public AdSourceVersions.PluginFileInfo readConstants(String className) {
        // Any failure turns the result into null instead of a partly filled record: a missing
        // class, a missing field, a non-static field or a failed cast.
        AdSourceVersions.PluginFileInfo pluginFileInfo = new AdSourceVersions.PluginFileInfo();
        try {
            Class<?> clazz = Class.forName(className);
            Field codeField = clazz.getDeclaredField(StringDecoder.decode(""));
            Field nameField = clazz.getDeclaredField(StringDecoder.decode(""));
            codeField.setAccessible(true);
            nameField.setAccessible(true);
            // Passing null reads static values. An instance field would throw here and end in the
            // catch below.
            Object code = codeField.get(null);
            Object name = nameField.get(null);
            pluginFileInfo.versionCode = (Integer) code;
            pluginFileInfo.versionName = (String) name;
        } catch (Exception ignored) {
            pluginFileInfo = null;
        }

        return pluginFileInfo;
    }

    /**
     * Only the root appends the entry. Other nodes pass the call to their parent until it reaches
     * the root.
     */
    public void addCodedEntry(String title, int code, String description) {
        if (parent == null) {
            ReportEntry entry = new ReportEntry();
            entry.title = title;
            entry.code = code;
            entry.description = description;
            extraItems.add(entry);
        } else {
            parent.addCodedEntry(title, code, description);
        }
    }

    public void addEntry(String title, String description) {
        if (parent == null) {
            ReportEntry entry = new ReportEntry();
            entry.title = title;
            entry.description = description;
            extraItems.add(entry);
        } else {
            parent.addEntry(title, description);
        }
    }

    public void addError(String title, String description) {
        if (parent == null) {
            ReportEntry error = new ReportEntry();
            error.title = title;
            error.description = description;
            urgentItems.add(error);
        } else {
            parent.addError(title, description);
        }
    }

    public void addNotice(String title, String message) {
        if (parent == null) {
            ReportEntry notice = new ReportEntry();
            notice.title = title;
            notice.description = message;
            normalItems.add(notice);
        } else {
            parent.addNotice(title, message);
        }
    }
}
