/*
 * Builds a fresh session id on each call by joining the device Android ID, a random UUID,
 * wall-clock milliseconds and elapsed-realtime nanoseconds, then passing the result through
 * SourceTypeMapper.map.
 */
package com.obraren.sceneadsdk.base.utils;

import android.os.SystemClock;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.UUID;

import unnamed.SourceTypeMapper;

public final class SceneUtil {
    public static String newSessionId() {
        String androidId;
        try {
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            androidId = Machine.getDeviceAndroidId(service.getApplication());
        } catch (Exception e) {
            androidId = "";
        }

        return SourceTypeMapper.map(
                androidId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
    }
}
