package com.lorvaria.cleaner.module.home.duplicate;

/** The views of one row of the duplicate file list; {@link #refresh()} draws the row's item again. */
public interface DuplicateViewHolder {
    void refresh();
}
