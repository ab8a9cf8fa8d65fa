package unnamed;

/**
 * 图片类广告的接口
 */
public interface ImageAdSource {

    /**
     * 图片是否已经准备好了
     *
     * @return true 准备好了
     */
    boolean isReady();

    /**
     * 切换状态
     *
     * @param visible     插屏广告是否可见
     * @param imageLoader 是否启用了image加载
     */
    void updateState(boolean visible, boolean imageLoader);

    /**
     * @return true 过期
     */
    boolean isExpired();

    /**
     * @return 获取广告图片url
     */
    String getImageUrl();

    /**
     * 加载下一条广告数据
     */
    void refresh();
}
