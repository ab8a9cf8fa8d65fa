package com.lorvaria.cleaner.module.home.junkclean;

/** The kinds of junk the junk clean screen lists, one group each. */
public enum IJunkType {
    CACHE, RESIDUAL_FILE, MEMORY, AD_JUNK, BIG_FILE, APK_FILE
}
