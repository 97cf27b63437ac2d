/*
 * Holds two fixed string tables, modes and fan speeds, as public static arrays; final fixes only
 * the array reference, so any caller can still overwrite entries.
 */
package com.common;

public class ConstantsAc {
    /**
     * Ten entries, so valid indices run from 0 ("TURBO") to 9 ("MAX").
     */
    public static final String[] modes = {
            "TURBO",
            "AUTO",
            "COOL",
            "DRY",
            "ECO",
            "FAN",
            "ICOOL",
            "CUSTOM",
            "HEAT",
            "MAX"
    };
    /**
     * Seven entries, indices 0 to 6; "AUTO" sits at index 0 here as well.
     */
    public static final String[] fanSpeeds = {
            "AUTO",
            "VERYLOW",
            "LOW",
            "MEDIUM",
            "HIGH1",
            "HIGH",
            "MAX"
    };
}
