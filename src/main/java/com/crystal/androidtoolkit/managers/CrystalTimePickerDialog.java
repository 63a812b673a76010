/*
 * Wraps a TimePickerDialog that starts at the current or a given hour and minute, lets the caller
 * change them through chained setters, and reports the picked time to a listener given to show.
 * show pushes the stored hour and minute into the dialog, opens it and keeps the listener, which
 * onTimeSet calls.
 */
package com.crystal.androidtoolkit.managers;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import com.crystal.androidtoolkit.interfaces.OnCrystalDateTimeListener;

import java.util.Calendar;

public class CrystalTimePickerDialog extends CrystalDateTimeDialog implements TimePickerDialog.OnTimeSetListener {

    OnCrystalDateTimeListener.OnTimeSetListener timeSetListener;
    private int hour, minute, seconds;
    private TimePickerDialog timePickerDialog;

    public CrystalTimePickerDialog(Context c) {
        super(c);
        // TimePickerDialog expects the hour of day (0-23)
        this.hour = cal.get(Calendar.HOUR_OF_DAY);
        this.minute = cal.get(Calendar.MINUTE);

        // The false argument makes the dialog use a 12-hour display.
        this.init(c, this.hour, this.minute, false);
    }

    public CrystalTimePickerDialog(Context c, int _hour) {
        super(c);
        this.hour = _hour;
        // Only the hour is given; the minute comes from the shared Calendar.
        this.minute = cal.get(Calendar.MINUTE);

        this.init(c, this.hour, this.minute, false);
    }

    public CrystalTimePickerDialog(Context c, int _hour, int _minute) {
        super(c);
        this.hour = _hour;
        this.minute = _minute;

        this.init(c, this.hour, this.minute, false);
    }

    public void show(OnCrystalDateTimeListener.OnTimeSetListener timeSetListener) {
        timePickerDialog.updateTime(hour, minute);
        timePickerDialog.show();
        this.timeSetListener = timeSetListener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // cal holds the time at which the instance was built, so the seconds passed on are those
        // of construction time, not of the pick.
        seconds = cal.get(Calendar.SECOND);
        this.timeSetListener.onTimeSet(hourOfDay, minute, seconds);
    }

    public CrystalTimePickerDialog setHour(int _hour) {
        // show() passes the new hour on to the dialog built in init.
        this.hour = _hour;
        return this;
    }

    public int getHour() {
        return this.hour;
    }

    public CrystalTimePickerDialog setMinute(int _minute) {
        this.minute = _minute;
        return this;
    }

    public int getMinute() {
        return this.minute;
    }

    /**
     * Stays 0 until a time has been picked.
     */
    public int getSeconds() {
        return this.seconds;
    }

    private void init(Context c, int _hour, int _minute, boolean _is24hour) {
        timePickerDialog = new TimePickerDialog(c, this, _hour, _minute, _is24hour);
    }
}
