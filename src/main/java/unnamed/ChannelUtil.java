/*
 * Resolves a distribution channel string, trying several sources in order and caching results in
 * static fields. getChannel first checks a host value while NetworkGate is enabled. It then tries
 * the manifest channel id, then the suffix of a matching entry name inside the package file, and
 * finally a default read at class load. getZipChannel runs a similar manifest-then-archive lookup
 * with its own separate caches. The archive scan opens ApplicationInfo.sourceDir as a zip and
 * keeps an entry whose name starts with a decoded prefix.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    private static final String CHANNEL_KEY = StringDecoder.decode("");
    private static final String CHANNEL_FILE_KEY = StringDecoder.decode("");
    private static String channel;
    private static String zipEntryName;
    private static String channelCache;
    private static String zipEntryNameCache;
    /**
     * This is evaluated once during class initialization, so the default comes from ProviderRouter
     * the first time ChannelUtil is touched.
     */
    private static String defaultChannel = ProviderRouter.getInstance().getToolConfigService().getStatisticsService();
    private static int cachedCode = -1;

    public static String getChannel(Context context){
        // Only a non-empty cached value short-circuits the lookup. If every source produced an
        // empty value, the whole lookup runs again on the next call.
        if(!TextUtils.isEmpty(channel)){
            return channel;
        }
        // A host value wins when present, but it is returned without being stored in channel. It
        // is therefore re-read on each call while the gate stays enabled.
        if (NetworkGate.isEnabled()) {
            String code = HostProvider.getHost();
            if (!TextUtils.isEmpty(code)) {
                DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + channel);
                return code;
            }
        }

        channel = ManifestChannelReader.getChannelId(context);
        DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + channel);
        //如果没有获取到，则从zip的文件名里面去取
        if(TextUtils.isEmpty(channel)){
            // findZipEntryName always leaves zipEntryName non-null, falling back to empty when
            // nothing matched or the zip failed to open. The split below depends on that.
            if (null == zipEntryName) {
                findZipEntryName(context);
            }

            // With limit 2 only the first separator match splits the name, so everything after it
            // becomes the channel, including any further separators. A name without the separator
            // gives a single part and leaves channel unchanged.
            String[] split = zipEntryName.split(StringDecoder.decode(""), 2);
            if (split.length >= 2) {
                channel = split[1];
            }

            //如果从压缩包里面没有取到，取默认的值
            if (TextUtils.isEmpty(channel)) {
               channel = defaultChannel;
            }
            DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + channel);
        }
        return channel;
    }


    public static String getZipChannel(Context context){
        if (!TextUtils.isEmpty(channelCache)) {
            return channelCache;
        }
        channelCache = ManifestChannelReader.getMetaData(context, StringDecoder.decode(""));

        //如果没有获取到，则从zip的文件名里面去取
        if(TextUtils.isEmpty(channelCache)){
            // getZipEntryName is called for its side effect of filling zipEntryNameCache, which it
            // sets to empty rather than leaving null.
            if (null == zipEntryNameCache) {
                getZipEntryName(context);
            }

            // If the split throws, a decoded fallback is used. If the name has no separator,
            // channelCache stays empty and is looked up again next call, but the archive is not
            // rescanned because zipEntryNameCache is already set.
            try {
                String[] split = zipEntryNameCache.split(StringDecoder.decode(""), 2);
                if (split.length >= 2) {
                    channelCache = split[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
                channelCache = StringDecoder.decode("");
            }
        }

        return channelCache;
    }



    /**
     * Being static synchronized, two callers cannot run this scan on the class at the same time.
     */
    private static synchronized void findZipEntryName(Context context) {
        String channelPrefix = StringDecoder.decode("");
        ZipFile zipfile = null;
        String sourceDir = context.getApplicationInfo().sourceDir;
        try {
            zipfile = new ZipFile(sourceDir);

            // Every entry is checked and later matches overwrite earlier ones, so when several
            // entries match, the last one in zip order is kept.
            for(Enumeration entries = zipfile.entries(); entries.hasMoreElements();) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(channelPrefix)) {
                    zipEntryName = entryName;
                }
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        finally {
            if (null != zipfile) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // This runs even after an IOException, which guarantees the non-null value that
            // callers split on.
            if (null == zipEntryName) {
                zipEntryName = "";
            }
        }
    }

    /**
     * Same scan as findZipEntryName, but without synchronization. It writes zipEntryNameCache and
     * returns it, rescanning the archive on every direct call.
     */
    public static String getZipEntryName(Context context){
        String channelPrefix = StringDecoder.decode("");
        ZipFile zipfile = null;
        String sourceDir = context.getApplicationInfo().sourceDir;
        try {
            zipfile = new ZipFile(sourceDir);
            for (Enumeration entries = zipfile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(channelPrefix)) {
                    zipEntryNameCache = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != zipfile) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null == zipEntryNameCache) {
                zipEntryNameCache = "";
            }
        }
        return zipEntryNameCache;
    }

}
