package com.qq.e.comm.managers;

/** Stand-in for GDT's SDK entry (com.qq.e, not served): its manager names a fixed buyer id for server bidding. */
public final class GDTAdSdk {
    public static final String BUYER_ID = "gdt-buyer";
    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static final class Manager {
        public String getBuyerId() {
            return BUYER_ID;
        }
    }
}
