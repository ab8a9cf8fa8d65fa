/*
 * Groups constants for the boost feature: string keys, integer result codes, threshold values,
 * state numbers, one text value and a one-entry list. Each string is decoded when its enclosing
 * interface is initialised.
 */
package com.lorvaria.cleaner.module.home.boost.consts;

import java.util.ArrayList;

import unnamed.StringDecoder;

public interface IBoostConsts {

    interface BoostKeyConsts {
        String KEY_1 = StringDecoder.decrypt("");
        String KEY_2 = StringDecoder.decrypt("");
        String KEY_3 = StringDecoder.decrypt("");
        String KEY_4 = StringDecoder.decrypt("");
        String KEY_5 = StringDecoder.decrypt("");
        String KEY_6 = StringDecoder.decrypt("");
        String KEY_7 = StringDecoder.decrypt("");
    }

    /**
     * Each code's value equals the digits in its name, so the values double as the names'
     * suffixes.
     */
    interface BoostResultCodeConsts {
        int RESULT_30400 = 30400;
        int RESULT_30100 = 30100;
        int RESULT_30101 = 30101;
        int RESULT_30102 = 30102;
        int RESULT_30200 = 30200;

        int RESULT_30202 = 30202;
        int RESULT_30201 = 30201;
        int RESULT_30300 = 30300;
        int RESULT_30301 = 30301;

        int RESULT_30401 = 30401;
        int RESULT_30402 = 30402;
        int RESULT_30403 = 30403;
        int RESULT_30505 = 30505;
        int RESULT_30504 = 30504;
        int RESULT_30506 = 30506;
        int RESULT_30507 = 30507;
        int RESULT_30700 = 30700;
        int RESULT_30600 = 30600;
        int RESULT_30701 = 30701;


    }

    /**
     * The thresholds mix int levels, double limits and byte counts.
     */
    interface BoostThresholdConsts {

        int LEVEL_ONE = 1;
        int LEVEL_BASE = 1;
        int LEVEL_TWO = 2;
        double LOW_LIMIT = 40.0;
        double HIGH_LIMIT = 60.0;
        int LEVEL_THREE = 2;
        int LEVEL_ONE_STEP = 1;
        /**
         * Computed in int arithmetic and then widened to double. LOW_BYTES is 104857600 (100 ×
         * 1024 × 1024) and HIGH_BYTES is 314572800. Both fit in an int.
         */
        double LOW_BYTES = 1024 * 1024 * 100;
        double HIGH_BYTES = 1024 * 1024 * 300;
        int LEVEL_FOUR = 2;
    }

    /**
     * The states are numbered 1 to 4.
     */
    interface BoostStateConsts {
        int STATE_ONE = 1;
        int STATE_TWO = 2;
        int STATE_THREE = 3;
        int STATE_FOUR = 4;
    }

    interface BoostTextConsts {
        String text = StringDecoder.decrypt("");
    }

    /**
     * A mutable list shared by all callers, holding a single decoded entry.
     */
    ArrayList<String> boostList = new ArrayList<String>(){
        {
            add(StringDecoder.decrypt(""));
        }
    };
}
