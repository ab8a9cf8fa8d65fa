package com.obraren.sceneadsdk.keeplive.data;

/** The keep-alive notification the server hands out: its bar item (kind, texts, icon and where a click goes). */
public class NotificationBean {
    private NbarObject nbarObject;

    public NbarObject getNbarObject() {
        return nbarObject;
    }

    public void setNbarObject(NbarObject nbarObject) {
        this.nbarObject = nbarObject;
    }

    /** The bar item: type 1 shows the user's coins, else title/content/button/icon; jumpType 1 a route, 2 a message. */
    public static class NbarObject {
        private int type;
        private int jumpType;
        private String jumpUrl;
        private String title;
        private String content;
        private String btnText;
        private String iconUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
