/*
 * Holds a key, channel, source and version and decides whether they differ from the record last
 * stored through AdStateHelper. isChanged() reads the stored JSON and parses it with Gson, while
 * save() stores this record's toJson() output. That output is therefore the format that isChanged
 * later reads back.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ConfigRecord {
    private String key;
    private String channel;
    private String source;
    private String version;

    public ConfigRecord(String key, String channel, String source, String version) {
        this.key = key;
        this.channel = channel;
        this.source = source;
        this.version = version;
    }

    /**
     * Version is left out, so a record that differs from the stored one only in version counts as
     * unchanged.
     */
    private boolean isSameAs(ConfigRecord config) {
        return TextUtils.equals(config.key, this.key)
                && TextUtils.equals(config.channel, this.channel)
                && TextUtils.equals(config.source, this.source);
    }

    public String getChannel() {
        return channel;
    }

    public String getVersion() {
        return version;
    }

    public String getSource() {
        return source;
    }

    public boolean isChanged() {
        String configStr = AdStateHelper.readStoredConfig();
        // Nothing stored yet, or an empty stored string, counts as a change.
        if (TextUtils.isEmpty(configStr)) {
            return true;
        }

        // Unparseable stored JSON is swallowed here and then treated as a change by the return
        // below.
        try {
            Gson gson = new Gson();
            ConfigRecord storedRecord = gson.fromJson(configStr, ConfigRecord.class);
            return !this.isSameAs(storedRecord);
        } catch (JsonSyntaxException e) {
        }

        return true;
    }

    public void save(){
        AdStateHelper.saveStoredConfig(this.toJson());
    }

    /**
     * Gson writes the fields under their Java names, so renaming a field makes earlier stored
     * records parse with that field null, and isChanged then reports a change.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String getKey() {
        return key;
    }
}
