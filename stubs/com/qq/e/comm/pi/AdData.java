package com.qq.e.comm.pi;

/** Stand-in for GDT's data of a loaded express ad (com.qq.e, not served): its price. */
public interface AdData {
    int getECPM();

    String getECPMLevel();
}
