/*
 * Thin wrapper that sends toolkit messages to Android's logcat at debug or error level.
 */
package com.crystal.androidtoolkit.utilities;

import android.util.Log;

/**
 * Toolkit's console logging system, written to android.util.Log
 */
public class CrystalLog {

    /**
     * Logs a message at debug level
     *
     * @param _tag tag of the log line
     * @param _msg message
     */
    public void log(String _tag, String _msg) {

        Log.d(_tag, _msg);
    }

    /**
     * Logs a message at the given level
     *
     * @param _tag   tag of the log line
     * @param _msg   message
     * @param _level 1 for an error, any other value for debug
     */
    public void log(String _tag, String _msg, short _level) {

        // Only level 1 maps to error. Values such as 0, 2 or a negative number all fall back to
        // debug, so there is no warning or info level.
        if (_level == 1) {
            Log.e(_tag, _msg);
        } else {
            Log.d(_tag, _msg);
        }
    }
}
