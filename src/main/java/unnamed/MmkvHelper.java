/*
 * Opens MMKV stores by id after prepending a prefix derived once from the current process name. A
 * process whose name contains the marker gets a rewritten prefix, and any other process uses the
 * bare id.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class MmkvHelper {

    private static String processPrefix;

    private static void initProcessPrefix() {
        if (processPrefix != null) {
            return;
        }

        String pn = ProcessUtils.getCurrentProcessName();
        if (pn.contains(StringDecoder.decode(""))) {
            pn = pn.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
            pn += StringDecoder.decode("");
            processPrefix = pn;
        } else {
            // The empty prefix leaves ids unchanged, and because it is non-null, later calls skip
            // recomputing it.
            processPrefix = "";
        }
    }

    public static MMKV getMmkv(String id) {
        initProcessPrefix();
        return MMKV.mmkvWithID(processPrefix + id);
    }

}
