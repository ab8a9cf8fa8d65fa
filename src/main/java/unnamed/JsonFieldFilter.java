/*
 * fastjson property pre-filter that, for objects of one ReportBean subclass, lets through only
 * properties named by that class's JSONField-annotated fields, minus any names added to the
 * excluded set; objects of other classes pass unfiltered.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {

    private final Class<?> targetClass;

    private final Set<String> excludedNames = new HashSet<>();

    private final Set<String> includedNames = new HashSet<>();

    public JsonFieldFilter(Class<? extends ReportBean> cls) {
        this.targetClass = cls;

        // getDeclaredFields skips inherited fields; each annotated field adds its JSONField name,
        // or its Java name when that is empty, e.g. @JSONField(name = "id") long uid adds id.
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                includedNames.add(annotation.name().isEmpty() ? field.getName() : annotation.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    /**
     * Returned as the live set, so callers add exclusions directly; an excluded name is rejected
     * even if it is also included.
     */
    public Set<String> getExcludedNames() {
        return excludedNames;
    }

    public Set<String> getIncludedNames() {
        return includedNames;
    }

    @Override
    public boolean apply(JSONSerializer jsonSerializer, Object object, String name) {
        if (object == null) {
            return true;
        }

        if (targetClass != null && !targetClass.isInstance(object)) {
            return true;
        }

        if (excludedNames.contains(name)) {
            return false;
        }

        // With no annotated fields every property passes; otherwise only included names do.
        return includedNames.size() == 0 || includedNames.contains(name);
    }
}
