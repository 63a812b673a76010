/*
 * Wraps a DatePickerDialog that starts at today or at a given date, lets the caller change year,
 * month and day through chained setters, and reports the picked date to a listener passed to show.
 * show pushes the stored fields into the dialog, opens it and keeps the listener, which onDateSet
 * later calls with the picked values. formatDate separately reparses a date string into another
 * pattern.
 */
package com.crystal.androidtoolkit.managers;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ParseException;
import android.widget.DatePicker;

import com.crystal.androidtoolkit.interfaces.OnCrystalDateTimeListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CrystalDatePickerDialog extends CrystalDateTimeDialog implements DatePickerDialog.OnDateSetListener {

    OnCrystalDateTimeListener.OnDateSetListener dateSetListener;
    /**
     * Month follows Calendar.MONTH and counts from 0, so January is 0 and December is 11.
     */
    private int year, month, day;
    private DatePickerDialog datePickerDialog;

    public CrystalDatePickerDialog(Context context) {
        super(context);
        this.year = cal.get(Calendar.YEAR);
        this.month = cal.get(Calendar.MONTH);
        this.day = cal.get(Calendar.DAY_OF_MONTH);

        // The dialog takes these values now; show() passes on later setYear, setMonth and setDay
        // calls.
        datePickerDialog = new DatePickerDialog(context, this, year, month, day);
    }

    public CrystalDatePickerDialog(Context context, int _year, int _month, int _day) {
        super(context);
        this.year = _year;
        this.month = _month;
        this.day = _day;

        datePickerDialog = new DatePickerDialog(context, this, year, month, day);
    }

    public void show(OnCrystalDateTimeListener.OnDateSetListener dateSetListener) {
        datePickerDialog.updateDate(year, month, day);
        datePickerDialog.show();
        this.dateSetListener = dateSetListener;
    }

    public CrystalDatePickerDialog setYear(int _year) {
        this.year = _year;
        return this;
    }

    public int getYear() {
        return this.year;
    }

    public CrystalDatePickerDialog setMonth(int _month) {
        this.month = _month;
        return this;
    }

    public int getMonth() {
        return this.month;
    }

    public CrystalDatePickerDialog setDay(int _day) {
        this.day = _day;
        return this;
    }

    public int getDay() {
        return this.day;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Hands on the picked month as the picker gives it, counting from 0.
        dateSetListener.onDateSet(year, monthOfYear, dayOfMonth);
    }

    @SuppressLint("SimpleDateFormat")
    public String formatDate(String dateString, String format, String pattern) {
        // pattern describes the incoming string and format the output; for example, pattern
        // yyyy-MM-dd with format dd/MM/yyyy moves the day to the front.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // If parsing fails, null is returned.
        Date convertedDate;

        try {
            convertedDate = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        } catch (java.text.ParseException e) {
            e.printStackTrace();
            return null;
        }

        SimpleDateFormat postFormater = new SimpleDateFormat(format);

        return postFormater.format(convertedDate);
    }
}
