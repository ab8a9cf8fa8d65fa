/*
 * Static null-or-empty checks for objects, collections, lists, maps and arrays, plus a
 * null-to-empty string conversion. isObjectEmpty reads every declared field by reflection and
 * stops at the first one that is not null.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EmptyUtils {
    /**
     * 对象为null或所有声明的字段都为null时返回true
     */
    public static boolean isObjectEmpty(Object data){
        if(data==null){
            return true;
        }
        boolean result=true;
        // getDeclaredFields covers only this class's own fields, static ones included, not
        // inherited ones. A primitive field is read back as a boxed value and is never null, so
        // any object with a primitive field returns false.
        Field[] fields=data.getClass().getDeclaredFields();
        for(Field field:fields){
            field.setAccessible(true);
            Object fieldData=null;
            try {
                fieldData=field.get(data);
            } catch (IllegalAccessException e) {
                // A field that cannot be read is treated as null and does not make the object
                // non-empty.
                e.printStackTrace();
            }
            if(fieldData!=null){
                result=false;
                break;
            }
        }
        return result;
    }
    public static boolean isCollectionEmpty(Collection<?> collection){
        return collection == null || collection.isEmpty();
    }

    /**
     * Accepts only List<Object>, so a List<String> will not compile here. Use isCollectionEmpty or
     * isNotEmptyList for such lists.
     */
    public static boolean isListEmpty(List<Object> data) {
        return data == null || data.size() == 0;
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmptyList(List<?> list) {
        return list != null && list.size() > 0;
    }
    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
    public static String nullToEmpty(String data){
        return data==null?"":data;
    }
}
