/*
 * String-carrying BaseEvent whose code and result go straight to the superclass.
 */
package unnamed;

public class CodedResult extends BaseEvent<String> {
    public static final int CODE= 0x01;

    public CodedResult(int code, String res) {
        super(code, res);
    }
}
