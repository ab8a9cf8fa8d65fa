/*
 * Implements a Property that reads and writes a named value on objects of a given class through
 * reflection. The constructor resolves accessors once: a getter named get<Name>, then is<Name>,
 * each tried first as a public method, inherited ones included, then as a declared method made
 * accessible, and only when none exists, a public field. A setter set<Name> is looked up
 * afterwards, only among declared methods. get and set use the getter or setter when present and
 * otherwise the field, and isReadOnly follows from which of them were found.
 */
package unnamed;

import com.nineoldandroids.util.NoSuchPropertyException;
import com.nineoldandroids.util.Property;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("rawtypes")
public class ReflectiveProperty<T, V> extends Property<T, V> {

    private Field field;
    private Method getterMethod;
    private Method setterMethod;

    private static final String GET_PREFIX = "get";
    private static final String SET_PREFIX = "set";
    private static final String IS_PREFIX = "is";

    public ReflectiveProperty(Class<T> propertyHolderClass, Class<V> valueType, String propertyName) {
        super(valueType, propertyName);

        // Only the first character is upper-cased, so "alpha" yields getAlpha, isAlpha and
        // setAlpha; an empty name makes charAt throw StringIndexOutOfBoundsException.
        String firstLetter = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
        String getterName = GET_PREFIX + firstLetter;

        try {
            getterMethod = propertyHolderClass.getMethod(getterName);
        } catch (NoSuchMethodException e) {
            try {
                getterMethod = propertyHolderClass.getDeclaredMethod(getterName);
                getterMethod.setAccessible(true);
            } catch (NoSuchMethodException e1) {
                String getterName2 = IS_PREFIX + firstLetter;
                try {
                    getterMethod = propertyHolderClass.getMethod(getterName2);
                } catch (NoSuchMethodException e2) {
                    try {
                        getterMethod = propertyHolderClass.getDeclaredMethod(getterName2);
                        getterMethod.setAccessible(true);
                    } catch (NoSuchMethodException e3) {
                        try {
                            // getField finds only public fields, inherited ones included.
                            field = propertyHolderClass.getField(propertyName);
                            Class<?> fieldType = field.getType();
                            if (isTypeCompatible(valueType, fieldType)) {
                                // Returning here leaves getterMethod and setterMethod null, so get
                                // and set both go through the field.
                                return;
                            }
                            throw new NoSuchPropertyException("Underlying type (" + fieldType +
                                    ") does not match Property type (" + valueType + ")");
                        } catch (NoSuchFieldException e4) {
                            throw new NoSuchPropertyException("No accessor method or field found"
                                    + " for property with name " + propertyName);
                        }
                    }
                }
            }
        }

        Class<?> getterType = getterMethod.getReturnType();
        // For example, valueType Float.class accepts a getter returning float, but a getter
        // returning int is rejected.
        if (!isTypeCompatible(valueType, getterType)) {
            throw new NoSuchPropertyException("Underlying type (" + getterType + ") does not match Property type (" + valueType + ")");
        }

        String setterName = SET_PREFIX + firstLetter;
        try {
            // getDeclaredMethod searches only this class, not superclasses, and the parameter type
            // must equal the getter's return type exactly; a missing setter is tolerated and
            // leaves the property read-only.
            setterMethod = propertyHolderClass.getDeclaredMethod(setterName, getterType);
            setterMethod.setAccessible(true);
        } catch (NoSuchMethodException ignored) {
        }
    }

    /**
     * An identical class always matches; otherwise only a primitive member type paired with its
     * own wrapper matches: (Integer, int) is true, (int, Integer) is false because Integer is not
     * primitive, and (Long, int) is false.
     */
    private boolean isTypeCompatible(Class<?> valueType, Class<?> methodType) {
        if (methodType != valueType) {
            if (!methodType.isPrimitive()) return false;
            if (methodType == float.class && valueType == Float.class) return true;
            if (methodType == int.class && valueType == Integer.class) return true;
            if (methodType == boolean.class && valueType == Boolean.class) return true;
            if (methodType == long.class && valueType == Long.class) return true;
            if (methodType == double.class && valueType == Double.class) return true;
            if (methodType == short.class && valueType == Short.class) return true;
            if (methodType == byte.class && valueType == Byte.class) return true;
            if (methodType != char.class || valueType != Character.class) return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(T object) {
        if (getterMethod != null) {
            try {
                // An exception thrown inside the getter is unwrapped and rethrown as a
                // RuntimeException, while access failures become AssertionError.
                return (V) getterMethod.invoke(object);
            } catch (IllegalAccessException e) {
                throw new AssertionError();
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        } else if (field != null) {
            try {
                return (V) field.get(object);
            } catch (IllegalAccessException e) {
                throw new AssertionError();
            }
        } else {
            // Unreached after a successful constructor, which sets either a getter or a field, or
            // else throws.
            throw new AssertionError();
        }
    }

    @Override
    public boolean isReadOnly() {
        // Writable when either a setter or a field was found.
        return setterMethod == null && field == null;
    }

    @Override
    public void set(T object, V value) {
        if (setterMethod != null) {
            try {
                // A value of the wrong type makes invoke throw IllegalArgumentException, which is
                // not caught here.
                setterMethod.invoke(object, value);
            } catch (IllegalAccessException e) {
                throw new AssertionError();
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        } else if (field != null) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new AssertionError();
            }
        } else {
            throw new UnsupportedOperationException("Property " + getName() + " is read-only");
        }
    }
}
