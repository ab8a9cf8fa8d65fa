package unnamed;

import java.util.HashMap;

/**
 * Settings a request sender applies to every request: a base URL for relative paths and common parameters.
 */
public interface RequestListener {

    String getUrl();

    HashMap<String, String> getParams();
}
