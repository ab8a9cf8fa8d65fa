package com.obraren.sceneadsdk.adcore.web.net;

import com.obraren.sceneadsdk.base.net.BaseModel;

/** The server's answer to an award request (its code and success; the award fields are read by name elsewhere). */
public class Award extends BaseModel {
}
