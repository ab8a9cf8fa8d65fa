package com.obraren.sceneadsdk.adcore.plugin.data;

/** One ad-network plugin the server lists: its id, where to download it and the MD5 of the file. */
public class PluginListBean {
    private String id;
    private String url;
    private String md5;

    public PluginListBean() {
    }

    public PluginListBean(String id, String url, String md5) {
        this.id = id;
        this.url = url;
        this.md5 = md5;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
