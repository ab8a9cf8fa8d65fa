/*
 * Appends lines to a log file in the app's external files directory on an IO thread, starting the
 * file over once it grows past the size limit. The file name is fixed when the instance is built,
 * so every write from one instance targets the same file.
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import java.io.File;

import unnamed.FileUtils;
import unnamed.StringDecoder;

/**
 * 记录日志到file
 */

public class WriteLogger {

    private static final String DEFAULT_LOG_FILE_NAME = StringDecoder.decode("") ;

    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes; the int product stays below Integer.MAX_VALUE, so it
     * does not overflow before widening to long.
     */
    private static final long DEFAULT_LOG_FILE_SIZE = 256 * 1024 * 1024;

    private final String mFileName;

    public WriteLogger(@Nullable String fileName) {
        // A null or empty name falls back to a default name.
        if (TextUtils.isEmpty(fileName)) {
            fileName = StringDecoder.decode("");
        }
        mFileName = fileName;
    }

    public void writeContent(String content) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
                Context context = service.getApplication();
                // Without an application context the line is dropped silently.
                if (context == null) {
                    return null;
                }
                File file = new File(context.getExternalFilesDir(StringDecoder.decode("")), mFileName);
                long size = FileUtils.getFileSize(file);
                // The size is checked before writing, so the file can pass the limit by the latest
                // line; the next write then deletes it and starts a fresh file.
                if (file.exists() && size > DEFAULT_LOG_FILE_SIZE) {
                    FileUtils.deleteFile(file.getPath());
                }

                // Opens in append mode and adds a trailing newline, giving one line per call.
                FileIOUtils.writeFileFromString(file, content + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }
}
