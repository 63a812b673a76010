/*
 * Declares callbacks that receive a picked date or time as separate integer fields.
 */
package com.crystal.androidtoolkit.interfaces;

/**
 * Callbacks of the date and time pickers
 */
public interface OnCrystalDateTimeListener {

    interface OnDateSetListener {
        /**
         * @param month zero-based, January is 0
         */
        void onDateSet(int year, int month, int day);
    }

    /**
     * The hour is on a 24-hour clock: the tests pick 18 and expect 18 back.
     */
    interface OnTimeSetListener {
        void onTimeSet(int hour, int minute, int seconds);
    }
}
