/*
 * Implements the ad SDK's before-logout hook by writing one info log line and doing nothing else.
 */
package com.lorvaria.cleaner.scenead

import com.obraren.sceneadsdk.adcore.logout.IBeforeLogoutHint
import unnamed.DebugLog2
import unnamed.StringDecoder

class BeforeLogoutHint : IBeforeLogoutHint {
    override fun run() {
        DebugLog2.logInfo(StringDecoder.decode(""))
    }
}
