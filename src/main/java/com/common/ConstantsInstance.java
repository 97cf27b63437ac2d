/*
 * Holds one fixed table of command labels as a public static array indexed from zero.
 */
package com.common;

public class ConstantsInstance {
    /**
     * Thirty-two entries: indices 0 to 15 carry individual command names, and indices 16 to 31
     * read "Go To Scene n" with n equal to the index minus 16, so index 18 is "Go To Scene 2".
     */
    public static final String[] commands = {
            "OFF",
            "UP",
            "DOWN",
            "STEP UP",
            "STEP DOWN",
            "RECALL MAX LEVEL",
            "RECALL MIN LEVEL",
            "STEP DOWN AND STOP",
            "ON AND STEP UP",
            "SL_CMD9_FORBIDDEN",
            "CMD10 RESERVED",
            "CMD11 RESERVED",
            "OPEN THE DOOR",
            "CMD13 RESERVED",
            "CMD14 RESERVED",
            "CMD15 RESERVED",
            "Go To Scene 0",
            "Go To Scene 1",
            "Go To Scene 2",
            "Go To Scene 3",
            "Go To Scene 4",
            "Go To Scene 5",
            "Go To Scene 6",
            "Go To Scene 7",
            "Go To Scene 8",
            "Go To Scene 9",
            "Go To Scene 10",
            "Go To Scene 11",
            "Go To Scene 12",
            "Go To Scene 13",
            "Go To Scene 14",
            "Go To Scene 15"
    };
}
