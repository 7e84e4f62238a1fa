package com.veltelor.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

import giil.module.dialog.gModule;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Values shared by the kit's dialogs and views.
 */
public class G {
	public static final int FILL_PARENT = ViewGroup.LayoutParams.FILL_PARENT;
	public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
	public static gModule mod = new gModule();
	/** 0 English, 1 Korean; indexes the label arrays of L. */
	public static int lang = 0;
	public static int windowhei = 0;
	/** Two-digit date parts: 3 gives "03", while a year keeps its four digits. */
	public static DecimalFormat decimalFormat = new DecimalFormat("00");
	public static DisplayMetrics displayMetrics = null;

	public static void setDisplayMetrics(DisplayMetrics dm) {
		displayMetrics = dm;
	}

	public static int getDip(int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
	}

	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
	}

	/**
	 * date is "yyyy-MM-dd". A day past the end of the new month falls back to its last day, so
	 * "2024-01-31" one month on gives "2024-02-29".
	 */
	public static String getDate(String date, int years, int months, int days) {
		String[] part = date.split("-");
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Integer.parseInt(part[0]), Integer.parseInt(part[1]) - 1, Integer.parseInt(part[2]));
		cal.add(Calendar.YEAR, years);
		cal.add(Calendar.MONTH, months);
		cal.add(Calendar.DATE, days);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(cal.getTime());
	}
}
