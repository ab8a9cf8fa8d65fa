package com.lorvaria.cleaner.utils;

/**
 * States of a home clean entry, as the permission check reports them: nothing to show yet, or ready to clean.
 */
public final class HomeCleanViewState {
    public static final int NORMAL = 0;
    public static final int CLEAN = 1;

    private HomeCleanViewState() {
    }
}
