/*
 * Adds to a pager title view the distances from its content to each of its four edges.
 */
package unnamed;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public interface ContentInsets extends IPagerTitleView {

    // 内容距顶部的距离
    int getContentTop();

    // 内容距底部的距离
    int getContentBottom();

    // 内容距左侧的距离
    int getContentLeft();

    // 内容距右侧的距离
    int getContentRight();
}
