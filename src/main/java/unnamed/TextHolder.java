/*
 * Mutable holder for a single string, which is null until it is set through the setter or the
 * one-argument constructor.
 */
package unnamed;

public class TextHolder {
    private String value;

    public TextHolder() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TextHolder(String value) {
        this.value = value;
    }
}
