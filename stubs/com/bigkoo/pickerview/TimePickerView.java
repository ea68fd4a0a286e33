// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview.TimePickerView): a dialog with year /
// month / day wheels (and hour / minute ones for the types that have them); confirming hands the
// picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    private final Context context;
    private final Type type;
    private final Calendar time = Calendar.getInstance();
    private int startYear = 1990;
    private int endYear = 2100;
    private boolean cyclic;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        time.setTime(date != null ? date : new Date());
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.listener = timeSelectListener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        boolean date = type != Type.HOURS_MINS;
        boolean day = type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.MONTH_DAY_HOUR_MIN;
        boolean clock = type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN;
        NumberPicker year = wheel(wheels, startYear, endYear, time.get(Calendar.YEAR), date && type != Type.MONTH_DAY_HOUR_MIN);
        NumberPicker month = wheel(wheels, 1, 12, time.get(Calendar.MONTH) + 1, date);
        // The day wheel always runs 1 to 31 in this stub, and on confirm a day past the month's
        // end is pulled back (31 with February 2023 becomes 28). The library's day wheel itself
        // shrinks to the length of the chosen month.
        NumberPicker dayOfMonth = wheel(wheels, 1, 31, time.get(Calendar.DAY_OF_MONTH), day);
        NumberPicker hour = wheel(wheels, 0, 23, time.get(Calendar.HOUR_OF_DAY), clock);
        NumberPicker minute = wheel(wheels, 0, 59, time.get(Calendar.MINUTE), clock);
        // This stub shows the wheels in a plain AlertDialog, while the library draws its own panel
        // at the bottom of the screen.
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue());
                    picked.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    time.setTime(picked.getTime());
                    if (listener != null) {
                        listener.onTimeSelect(picked.getTime());
                    }
                })
                .show();
    }

    private NumberPicker wheel(LinearLayout wheels, int min, int max, int value, boolean shown) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(cyclic);
        if (shown) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return picker;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
