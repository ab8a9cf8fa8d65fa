package unnamed;

/** The JS API of a page as its helpers see it: {@link #callJs(Object...)} hands a result to the page's script. */
public interface JsApiInterface {
    void callJs(Object... args);
}
