/*
 * Holds the inputs for creating one ad: worker, type, code slot, optional listener, context,
 * params, index, key and position id. Lombok's @Data generates the accessors, equals and hashCode,
 * and toString is written by hand.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import lombok.Data;

/**
  * 广告创建参数实体
 */
@Data
public class AdWorkerConfig {
    /**
     * 广告实例
     */
    private AdWorker adWorker;
    /**
     * 广告类型
     */
    private int adType;
    /**
     * 广告代码位
     */
    private String adCode;
    /**
     * 广告监听器
     */
    @Nullable
    private IAdListener listener;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 广告参数
     */
    private AdWorkerParams params;
    /**
     * 广告索引
     */
    private int adIndex;
    /**
     * 广告唯一标识
     */
    private String adKey;

    private String posId;

    @Override
    public String toString() {
        // Joins each getter's result behind separators from StringDecoder, in a fixed order that
        // puts adKey before adIndex. A null listener or params prints as the text null.
        return StringDecoder.decode("") + getAdWorker()
                + StringDecoder.decode("") + getAdType() + StringDecoder.decode("") + getAdCode()
                + StringDecoder.decode("") + getListener() + StringDecoder.decode("") + getContext()
                + StringDecoder.decode("") + getParams() + StringDecoder.decode("") + getAdKey()
                + StringDecoder.decode("") + getAdIndex() + StringDecoder.decode("") + getPosId()
                + StringDecoder.decode("");
    }
}
