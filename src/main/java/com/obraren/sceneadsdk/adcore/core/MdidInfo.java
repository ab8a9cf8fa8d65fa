package com.obraren.sceneadsdk.adcore.core;

/**
 * The device's MSA (mdid) identifiers: OAID and CDID, as the identifier SDK reported them.
 */
public class MdidInfo {

    private String oaid;
    private String cdid;

    public MdidInfo() {
    }

    public MdidInfo(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
