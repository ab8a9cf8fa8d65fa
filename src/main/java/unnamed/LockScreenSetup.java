/*
 * Records the lock-screen module's configuration state as entries on this ConfigNode. init gets
 * the module service and stops with only a warning if the module is absent. It then adds entries
 * for whether the module is enabled and whether a content id is set, plus a coded entry: 100 when
 * enabled with an id, and -1 when disabled or when the id is empty. getTag, getPrefix and
 * getSuffix return fixed decoded strings.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.ModuleService;

/**
 * 锁屏广告
 */
public final class LockScreenSetup extends ConfigNode {

    public LockScreenSetup(ConfigNode parent) {
        super(parent);
    }

    @Override
    public void init(Context context) {
        IModuleLSService service = ModuleService.getService(IModuleLSService.class);
        // An EmptyService instance ends init after a single warning, so no entries are added.
        if (service instanceof IModuleLSService.EmptyService) {
            addWarning(getTag());
            return;
        }
        if (service.isEnable()) {
            addEntry(StringDecoder.decode(""), StringDecoder.decode(""));
            SceneAdParams params = SceneAdSdk.getParams();

            // Starting from an empty id makes missing SDK params take the same -1 path as an unset
            // id.
            String lockScreenId = "";
            if (null != params) {
                lockScreenId = params.getLockScreenContentId();
            }
            if (TextUtils.isEmpty(lockScreenId)) {
                addEntry(StringDecoder.decode(""), StringDecoder.decode(""));
                addCodedEntry(StringDecoder.decode(""), -1, StringDecoder.decode(""));
            } else {
                addEntry(StringDecoder.decode(""), lockScreenId);
                // 100 is recorded only when the module is enabled and a non-empty content id
                // exists.
                addCodedEntry(StringDecoder.decode(""), 100, StringDecoder.decode(""));
            }
        } else {
            addEntry(StringDecoder.decode(""), StringDecoder.decode(""));
            addCodedEntry(StringDecoder.decode(""), -1, StringDecoder.decode(""));
        }

    }

    @Override
    public String getTag() {
        return StringDecoder.decode("");
    }

    @Override
    public String getPrefix() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSuffix() {
        return StringDecoder.decode("");
    }
}
