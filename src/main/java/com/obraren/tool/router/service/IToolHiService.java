package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the "hi" module.
 */
public interface IToolHiService extends IProvider {

    /** Told the number of page loads so far (SceneAdInitializer calls it every 6th load). */
    void notifyLoadCount(int loadCount);
}
