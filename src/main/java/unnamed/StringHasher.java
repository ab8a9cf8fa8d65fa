/*
 * Maps a string to its hashCode written as decimal text.
 */
package unnamed;

public class StringHasher implements StringMapper {
    @Override
    public String transform(String str) {
        return String.valueOf(str.hashCode());
    }
}
