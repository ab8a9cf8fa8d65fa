/*
 * Holds a label with a string-to-string map; the map reference is kept as passed, so later changes
 * by the caller show through getParams.
 */
package unnamed;

import java.util.Map;

public class LabeledParams {

    private final String label;

    private final Map<String, String> params;

    public LabeledParams(String label, Map<String, String> params) {
        this.label = label;
        this.params = params;
    }

    public String getLabel() {
        return label;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
