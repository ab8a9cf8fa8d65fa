/*
 * Nested interfaces, each holding one decoded string constant. Interface fields are implicitly
 * public static final, so each value is computed once, when its interface is initialized.
 */
package unnamed;

public interface StringKeys4 {
    // 嵌套的静态常量类
    public interface TagHolder {

        // 类内部的静态常量
        String tag =  StringDecoder.decode("");
        public interface NestedTagHolder {
            String tag =  StringDecoder.decode("");
        }
    }

    public interface KeyHolder {

        // 类内部的静态常量
        String key =  StringDecoder.decode("");
        public interface NestedKeyHolder {
            String key =  StringDecoder.decode("");
        }
    }
}
