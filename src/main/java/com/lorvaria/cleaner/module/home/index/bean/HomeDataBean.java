package com.lorvaria.cleaner.module.home.index.bean;

/**
 * The home data the server sends; here the phone-speed task the web page completes.
 */
public class HomeDataBean {
    private PhoneSpeedTask phoneSpeedTask;

    public PhoneSpeedTask getPhoneSpeedTask() {
        return phoneSpeedTask;
    }

    public void setPhoneSpeedTask(PhoneSpeedTask phoneSpeedTask) {
        this.phoneSpeedTask = phoneSpeedTask;
    }

    public static class PhoneSpeedTask {
        private String id;
        private String title;
        private PhoneSpeedTaskValue phoneSpeedTaskValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public PhoneSpeedTaskValue getPhoneSpeedTaskValue() {
            return phoneSpeedTaskValue;
        }

        public void setPhoneSpeedTaskValue(PhoneSpeedTaskValue phoneSpeedTaskValue) {
            this.phoneSpeedTaskValue = phoneSpeedTaskValue;
        }

        public static class PhoneSpeedTaskValue {
            private boolean showEd;
            private boolean harvest;

            public boolean isShowEd() {
                return showEd;
            }

            public void setShowEd(boolean showEd) {
                this.showEd = showEd;
            }

            public boolean isHarvest() {
                return harvest;
            }

            public void setHarvest(boolean harvest) {
                this.harvest = harvest;
            }
        }
    }
}
