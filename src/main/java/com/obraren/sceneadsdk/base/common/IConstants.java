package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

import java.io.File;

/**
 * SDK constants: only the storage paths the download code reads.
 */
public interface IConstants {

    interface Path {
        /** The SDK's folder on external storage. */
        String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "sceneadsdk";
        /** Where downloaded app packages go. */
        String APP_ROOT_DIR = ROOT_DIR + File.separator + "apk";
    }
}
