package unnamed;

/**
 * How a JS bridge method answers the page: the DSBridge completion handler's shape.
 */
public interface JsCallback extends wendu.dsbridge.CompletionHandler<String> {
}
