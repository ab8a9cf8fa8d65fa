/*
 * Holds the default onResp for IWxCallback, which ignores both arguments and does nothing.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;

public final class WxCallbackDefaults {

    public static void $default$onResp(IWxCallback wxCallback, BaseResp baseResp) {
        // default not implemented
    }
}
