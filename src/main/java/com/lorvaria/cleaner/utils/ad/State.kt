package com.lorvaria.cleaner.utils.ad

/**
 * Marks the member that stands for a preloader's ad state (-1 none, 0 loading, 1 loaded, 2 showing, 3 failed,
 * 4 show failed).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class State
