/*
 * Static helpers that build JSON payloads about plugin hosting and send them through
 * StatisticsManager. Every payload carries host_version and android_sdk_v. Event reports go to
 * "ad_source_host_event" with plugin_host_event 4 for load start, 5 for plugins loaded and 6 for a
 * reflective call. Errors go to "ad_source_host_error", and the supported-plugin summary goes to
 * "ad_source_host_support". When JSON building fails, the error is printed and the partly filled
 * object is still sent.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cyz.virtualapk.hostlib.PluginAPI;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点上报
 *
 */

public class PluginHostReporter {

    /**
     * merge_error becomes message, then "======", then the stack trace of e followed by the trace
     * of each cause in its chain.
     */
    public static void reportHostError(Context context, int hostVersion, String pluginVersion, String message, Exception e) {
        // Fallback kept if writing the trace fails: only the exception's message is reported.
        String merge_error = e.getMessage();
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            Throwable cause = e.getCause();
            while (cause != null) {
                // e.printStackTrace already prints its "Caused by" sections, so each cause's trace
                // appears a second time in the output.
                cause.printStackTrace(pw);

                cause = cause.getCause();
            }

            pw.close();
           merge_error = sw.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        //合并异常信息和堆栈
        merge_error = message + "======" + merge_error;

        // 统计
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("host_version", String.valueOf(hostVersion));
            jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
            // pluginVersion is stored exactly as given, while the numeric values are turned into
            // strings.
            jsonObject.put("plugin_version_list", pluginVersion);
            jsonObject.put("merge_error", merge_error);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        StatisticsManager.getIns(context).doStatistics("ad_source_host_error", jsonObject);
    }

    public static void reportPluginLoaded(Context context, int hostVersion, List<PluginInfo> pluginList) {

        // 将插件列表转成一个拼接字符串
        StringBuilder pluginNames = new StringBuilder();
        for (PluginInfo pluginInfo : pluginList) {
            // Only loaded plugins are named, and each name is followed by "======".
            if (pluginInfo.isLoaded()) {
                pluginNames.append(pluginInfo.getName()).append("======");
            }
        }

        String pluginNameText = pluginNames.toString();
        // An empty plugin list also ends here, since nothing is appended.
        if (TextUtils.isEmpty(pluginNameText)) {// 若所有SDK都加载失败，则不传递
            return;
        }

        // 统计
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("host_version", String.valueOf(hostVersion));
            jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
            jsonObject.put("plugin_host_event", "5");
            jsonObject.put("plugin_host_message", "加载插件成功");
            jsonObject.put("plugin_host_target", pluginNameText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics("ad_source_host_event", jsonObject);
    }

    /**
     * Unlike reportPluginLoaded, this sends even when commonMethods is empty, with an empty target
     * string.
     */
    public static void reportReflectInvoke(Context context, int hostVersion, List<String> commonMethods) {
        StringBuilder str = new StringBuilder();
        for (String method : commonMethods) {
            str.append(method).append("======");
        }

        // 统计
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("host_version", String.valueOf(hostVersion));
            jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
            jsonObject.put("plugin_host_event", "6");
            jsonObject.put("plugin_host_message", "反射调用插件成功");
            jsonObject.put("plugin_host_target", str.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics("ad_source_host_event", jsonObject);
    }

    /**
     * Lists every installed plugin by name, whether or not it loaded.
     */
    public static void reportLoadStart(Context context, int hostVersion, List<PluginInfo> installedPlugins) {
        // 统计
        JSONObject jsonObject = new JSONObject();
        StringBuilder str = new StringBuilder();
        for (PluginInfo plugin : installedPlugins) {
            str.append(plugin.getName()).append("======");
        }

        try {
            jsonObject.put("host_version", String.valueOf(hostVersion));
            jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
            jsonObject.put("plugin_host_event", "4");
            jsonObject.put("plugin_host_message", "开始加载插件");
            jsonObject.put("plugin_host_target", str.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics("ad_source_host_event", jsonObject);
    }

    /**
     * Reports the loaded plugins with a positive version code from both lists and returns their
     * joined version list, or null if a JSONException hits before that list is built.
     */
    public static String reportSupportedPlugins(Context context, List<PluginInfo> pluginList, List<PluginInfo> otherList) {
        // 统计
        JSONObject jsonObject = new JSONObject();
        List<PluginInfo> allList = new ArrayList<>();
        allList.addAll(pluginList);
        allList.addAll(otherList);

        StringBuilder str = new StringBuilder();
        String versionList = null;
        try {
            for (PluginInfo plugin : allList) {
                if (plugin.isLoaded()) {
                    int version = plugin.getVersionCode();
                    if (version > 0) {
                        String name = plugin.getName();
                        String label;
                        // Example: "gdt_4.1" with version 412 splits to the label "gdt", appends
                        // "gdt_412_" and maps the key "gdt_412" to the full name; "csj.core", with
                        // no underscore, becomes the label "csj_core".
                        String[] split = name.split("_");
                        if (split.length > 1) {
                            label = split[0];
                        } else {
                            label = name.replace(".", "_");
                        }

                        str.append(label).append("_").append(version).append("_");
                        jsonObject.put(label + "_" + version, name);
                    }
                }
            }

            // The host version here comes from PluginAPI, not from a parameter as in the other
            // reports.
            jsonObject.put("host_version", String.valueOf(PluginAPI.getHostVersion()));
            jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));

            String url;
            // Only a completed download gets its status map serialized and the manager marked as
            // reported; otherwise a fixed Chinese text meaning the download flow has not finished
            // is sent.
            if(PluginDownloadManager.getInstance(context).isDownloadComplete()) {
                Map<String, Boolean> downloadStatus = PluginDownloadManager.getInstance(context).getDownloadStatus();
                url = new JSONObject(downloadStatus).toString();

                PluginDownloadManager.getInstance(context).setReported(true);
            } else {
                url = "下载流程未完成";
            }
            jsonObject.put("plugin_download_url", url);
            // Assigned only after every put above succeeds, so an earlier JSONException leaves the
            // returned value null.
            versionList = str.toString();
            jsonObject.put("plugin_version_list", versionList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getIns(context).doStatistics("ad_source_host_support", jsonObject);

        return versionList;
    }
}
