package net.sf.talmetec.entities;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

final class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
	TimePickedListener(MyTextEditor myTextEditor, Column item) {
		editor = myTextEditor;
		this.item = item;
	}
	private final MyTextEditor editor;
	private final Column item;

	@Override
	public final void onTimeSet(TimePicker view, int hour, int min) {
		// The calendar starts at the current instant, so the date part is today. The current
		// seconds and milliseconds are kept as well.
		final GregorianCalendar gc = new GregorianCalendar();
		gc.set(Calendar.HOUR_OF_DAY, hour);
		gc.set(Calendar.MINUTE, min);
		java.util.Date d1 = gc.getTime();
		// The value is wrapped as java.sql.Time before formatting with the column type.
		java.sql.Time t = new java.sql.Time(d1.getTime());
		editor.setFormattedText(item.type, t);
	}
}
