/*
 * A setting whose switch updates the enabled flag in AppContext and then sends a change notice
 * tagged with this setting's type.
 */
package unnamed;

public class ToggleSetting extends BaseSetting {
    @Override
    public String getType() {
        return StringDecoder.decode("");
    }

    @Override
    public void setEnable(boolean on) {
        AppContext.updateEnabled(on, null);
        notifyChange(StringDecoder.decode(""), getType());
    }
}
