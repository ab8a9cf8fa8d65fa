package com.obraren.sceneadsdk.base.beans.wheel;

import java.io.Serializable;

/**
 * The lucky wheel's start settings as a deep link carries them (parsed with fastjson from the link's extra object and
 * handed to the wheel page as an extra). The wheel page itself belongs to the SDK's support module.
 */
public class WheelConfigBean implements Serializable {
}
