/*
 * A ConfigNode built from a template whose init does nothing and whose tag is null.
 */
package unnamed;

import android.content.Context;

public final class NoopRequest extends ConfigNode {
    public NoopRequest(ConfigNode template) {
        super(template);
    }

    @Override
    public void init(Context appContext) {
        // noop
    }

    @Override
    public String getTag() {
        return null;
    }

}
