/*
 * Tests two chars for equality by comparing their code unit values.
 */
package unnamed;

public class CharEquality extends CharacterBase {

    public static final boolean equalChars(char charA, char charB) {
        return charA == charB;
    }
}
