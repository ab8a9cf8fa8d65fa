/*
 * Resolves the app's channel id in three steps and caches it in the static channel field. It first
 * uses a value already cached, then whatever ManifestChannelReader returns. As a last step it
 * takes a piece of the name of an APK zip entry that starts with a decoded prefix. Once a scan has
 * finished, later calls reuse its result, because the scan always leaves channelEntryName
 * non-null, even when it fails. Only the APK path requires the result to be a number.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    private static final String CHANNEL_PREFIX = StringDecoder.decode("");
    private static String channelEntryName;
    public static String channel;


    /**
     * 获取渠道号
     */
    public static String getChannel(Context context){
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = ManifestChannelReader.getChannel(context);
        // A non-empty manifest value is returned as is, without the numeric check below.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        if(channelEntryName == null){
            scanApkForChannel(context);
        }

        // The entry name is split on a decoded separator and the second piece becomes the channel.
        // With fewer than two pieces the channel is "", for example after a failed scan left "",
        // which splits into one empty piece.
        String[] values = channelEntryName.split(StringDecoder.decode(""));
        channel = "";
        if(values.length >= 2){
            channel = values[1];
        }

        //读取到的渠道号是一个数字
        try {
            // Any value Integer.parseInt rejects, including "" and numbers above 2147483647,
            // resets the channel to "". The next call then asks the manifest again, but does not
            // rescan the APK.
            Integer.parseInt(channel);
        }catch (Exception e){
            channel = "";
        }

        return channel;
    }

    private static synchronized void scanApkForChannel(Context context){
        String apkPath = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // There is no break, so when several entries match, the last one in the zip's
                // order wins.
                if (entryName.startsWith(prefix)) {
                    channelEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Set inside finally so that even an IOException leaves a non-null value, which stops
            // getChannel from rescanning and keeps the split from running on null.
            if(channelEntryName == null){
                channelEntryName = "";
            }
        }
    }

}
