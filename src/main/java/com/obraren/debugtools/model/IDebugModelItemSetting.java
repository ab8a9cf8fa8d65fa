package com.obraren.debugtools.model;

/**
 * The setting a debug-tools item shows and changes.
 */
public interface IDebugModelItemSetting {
}
