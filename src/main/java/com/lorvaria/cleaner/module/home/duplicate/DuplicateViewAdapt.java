package com.lorvaria.cleaner.module.home.duplicate;

/** The adapter of the duplicate file list, kept by DuplicateViewAdaptHolder for the screens that share it. */
public interface DuplicateViewAdapt {
}
