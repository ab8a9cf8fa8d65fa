/*
 * Builds small JSON event payloads and hands each one to StatisticsManager for the given Context.
 * Most methods start with the same two values: a static int from ReflectUtil and the device SDK
 * level from Build.VERSION.SDK_INT. They then add method-specific fields such as plugin URLs, a
 * switch-state map, string lists or a message. Keys, constant values, separators and event names
 * all come from StringDecoder.decode. A JSONException is printed and swallowed, and no state is
 * kept between calls.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginStatistics {

    /**
     * Each URL is followed by a decoded separator, the last one included, so n plugins give n
     * separators. An empty list leaves the URL field empty.
     */
    public static void reportPluginUrls(Context context, List<PluginListBean> pluginListBeans) {
        StringBuilder urls = new StringBuilder();
        for (PluginListBean bean : pluginListBeans) {
            urls.append(bean.getUrl()).append(StringDecoder.decode(""));
        }

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), String.valueOf(ReflectUtil.getStaticInt()));
            json.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), urls.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached even after a JSONException, so a partly filled object can be reported.
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), json);
    }

    /**
     * Null and empty lists both give an empty string. Otherwise Arrays.toString formats the items,
     * e.g. a and b become [a, b].
     */
    private static String joinStringList(List<String> list) {
        if (list == null || list.size() <= 0) {
            return "";
        }
        return Arrays.toString(list.toArray(new String[0]));
    }

    /**
     * Here type takes the place of the ReflectUtil int as the first field. The map is serialized
     * with JSONObject's map constructor, e.g. x mapped to true becomes {"x":true}.
     */
    public static void reportSwitchState(Context context, int type, Map<String, Boolean> state) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), String.valueOf(type));
            json.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            String stateDesc = new JSONObject(state).toString();
            json.put(StringDecoder.decode(""), stateDesc);
            json.put(StringDecoder.decode(""), ReflectUtil.getStaticString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), json);
    }

    public static void reportStringList(Context context, List<String> items, boolean flag) {

        // Items are joined the same way as the URLs in reportPluginUrls, each followed by a
        // separator.
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            sb.append(item).append(StringDecoder.decode(""));
        }


        String extra = "";
        // extra gets a decoded value only when flag is false and there is at least one item;
        // otherwise it keeps its initial value.
        if (!flag && items != null && items.size() > 0) {
            extra = StringDecoder.decode("");
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), String.valueOf(ReflectUtil.getStaticInt()));
            obj.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), sb.toString());
            obj.put(StringDecoder.decode(""), extra);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), obj);
    }

    /**
     * Sends msg unchanged as the last field, after the shared pair and two decoded constants.
     */
    public static void reportString(Context context, String msg) {

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), String.valueOf(ReflectUtil.getStaticInt()));
            json.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), json);
    }

    /**
     * Both lists go through joinStringList, so a null list contributes an empty string. The two
     * results are combined into one field between decoded fixed parts.
     */
    public static void reportTwoLists(Context context, List<String> list1, List<String> list2) {
        String str1 = joinStringList(list1);
        String str2 = joinStringList(list2);

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), String.valueOf(ReflectUtil.getStaticInt()));
            object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            object.put(StringDecoder.decode(""), StringDecoder.decode("") + str1 + StringDecoder.decode("") + str2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
    }

    /**
     * Builds the same four fields in the same order as reportStateMessage: the shared pair,
     * ReflectUtil's static string, then msg. Only the decoded event name passed to doStatistics
     * can tell the two apart.
     */
    public static void reportStateWithMessage(Context context, String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), String.valueOf(ReflectUtil.getStaticInt()));
            obj.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            obj.put(StringDecoder.decode(""), ReflectUtil.getStaticString());
            obj.put(StringDecoder.decode(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), obj);
    }

    public static void reportStateMessage(Context context, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), String.valueOf(ReflectUtil.getStaticInt()));
            json.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecoder.decode(""), ReflectUtil.getStaticString());
            json.put(StringDecoder.decode(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), json);
    }

    /**
     * Unlike reportPluginUrls, the joined URLs are prefixed with a decoded part and stored in a
     * single field, with no constant fields added.
     */
    public static void reportPluginUrlList(Context context, List<PluginListBean> pluginBeans) {
        StringBuilder sb = new StringBuilder();

        for (PluginListBean bean : pluginBeans) {
            sb.append(bean.getUrl()).append(StringDecoder.decode(""));
        }

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), String.valueOf(ReflectUtil.getStaticInt()));
            json.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecoder.decode(""), StringDecoder.decode("") + sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), json);
    }

    /**
     * reportBasicEvent, reportBasicEventExtra and reportExtendedEvent differ only in adding one,
     * two or three decoded constant fields after the shared pair.
     */
    public static void reportBasicEvent(Context context) {

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), String.valueOf(ReflectUtil.getStaticInt()));
            json.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), json);
    }

    public static void reportBasicEventExtra(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), String.valueOf(ReflectUtil.getStaticInt()));
            json.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), json);
    }

    public static void reportExtendedEvent(Context context) {

        JSONObject evt = new JSONObject();
        try {
            evt.put(StringDecoder.decode(""), String.valueOf(ReflectUtil.getStaticInt()));
            evt.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            evt.put(StringDecoder.decode(""), StringDecoder.decode(""));
            evt.put(StringDecoder.decode(""), StringDecoder.decode(""));
            evt.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), evt);
    }
}
