package com.obraren.sceneadsdk.base.services;

/**
 * The Tuia ad module: makes its ad source.
 */
public interface ITuiaAdService {

    Object generateTuiaFoxAdSource();

    /** Used when the Tuia module is not built in: no source. */
    class EmptyService implements ITuiaAdService {
        @Override
        public Object generateTuiaFoxAdSource() {
            return null;
        }
    }
}
