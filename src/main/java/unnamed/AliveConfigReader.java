/*
 * Loads the class com.alive.v2.AliveConfig by name when this class is initialised and copies its
 * public static fields into these static fields through getConfigValue. If anything in that block
 * throws, such as the class being absent or a field holding a value of the wrong type, the catch
 * assigns platform resource ids and placeholder class names. On that path appContext and
 * extraValue1 keep whatever the block had set before the failure, and enabled stays true unless it
 * was already set.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Reads its settings from the public static fields of com.alive.v2.AliveConfig,
 * falling back to placeholder values when that class is not available.
 */
public class AliveConfigReader {
    public static Context appContext;
    public static int iconRes ;
    public static int layoutRes;
    public static String runnerClass;
    public static String runner2Class;
    public static String class4Name;
    public static String class3Name;
    public static String class2Name;
    public static String class1Name;
    public static String jobServiceName;
    public static String extraValue1;
    /**
     * Starts as true, but once the config class loads, a missing or null flag1 field sets this to
     * false.
     */
    public static boolean enabled = true;

    static {
        ClassLoader classLoader = AliveConfigReader.class.getClassLoader();
        try {
            Class<?> c = classLoader.loadClass("com.alive.v2.AliveConfig");
            appContext = (Context) getConfigValue(c,"mAppContext",null);
            // The result is unboxed to int; a non-Integer field value throws ClassCastException,
            // which the catch below handles.
            iconRes = (int) getConfigValue(c,"icon",0);
            layoutRes = (int) getConfigValue(c,"layout",0);
            runnerClass = getConfigValue(c,"runner","");
            runner2Class = getConfigValue(c, "runner2", "");
            class4Name = getConfigValue(c, "s4", "");
            class3Name = getConfigValue(c, "s3", "");
            class2Name = getConfigValue(c, "s2", "");
            class1Name = getConfigValue(c, "s1", "");
            jobServiceName = getConfigValue(c, "sj", "");
            extraValue1 = getConfigValue(c, "a1", "");
            String extraValue2 = getConfigValue(c, "a2", "");
            enabled = (boolean) getConfigValue(c, "flag1", false);
        } catch (Throwable e) {
            iconRes = android.R.drawable.star_on;
            layoutRes = android.R.layout.activity_list_item;
            runnerClass = "xxx.AndroidJUnitRunner";
            runner2Class = "xxx.AndroidJUnitRunner2";
            class4Name = "xxx.S4";
            class3Name = "xxx.S3";
            class2Name = "xxx.S2";
            class1Name = "xxx.S1";
            jobServiceName = "xxx.JobService";
        }
    }

    /**
     * Reads the static field through get(null). It returns the field's value when that is
     * non-null, or when def is null so a null passes through; otherwise it returns def. Any
     * Throwable returns def, including a missing field or an instance field. The cast to T is
     * unchecked, so a type mismatch only fails at the caller's assignment.
     */
    public static <T> T getConfigValue(Class<?> clz,String name,T def){
        try {
            Field configField = clz.getField(name);
            configField.setAccessible(true);
            Object existField = configField.get(null);
            if(existField != null || def == null){
                return (T)existField;
            }
            return def;
        }catch (Throwable e){
            return def;
        }
    }
}
