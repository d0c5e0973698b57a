/*
 * Dialog fragment that shows a from/till time pair and lets each end be changed through a time
 * picker. Its arguments seed the from and till strings. TimeRangeClickListener fills the hour and
 * minute fields from the displayed text before a picker opens, and TimeSetListener writes the
 * chosen time back into the same fields and views.
 */
package app.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.www.countdowntimer.R;

public class TimeRangeFragment extends androidx.fragment.app.DialogFragment {
    public String from;
    public int fromHour;
    /**
     * Created once per fragment and reused by every from-picker it opens; kind 0 makes it update
     * the from fields.
     */
    public final TimeSetListener fromListener = new TimeSetListener(0, this);
    public int fromMinute;
    public TextView fromView;
    public String till;
    public int tillHour;
    public final TimeSetListener tillListener = new TimeSetListener(1, this);
    public int tillMinute;
    public TextView tillView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.time_range, container, false);
        this.fromView = view.findViewById(R.id.timerangeFrom);
        this.tillView = view.findViewById(R.id.timerangeTill);
        Bundle bundle = getArguments();
        // Without arguments, from and till keep their current values, which are null on a new
        // instance.
        if (bundle != null) {
            this.from = bundle.getString("from");
            this.till = bundle.getString("till");
        }
        this.fromView.setText(this.from);
        this.tillView.setText(this.till);
        this.fromView.setOnClickListener(new TimeRangeClickListener(this, 0));
        this.tillView.setOnClickListener(new TimeRangeClickListener(this, 1));
        return view;
    }
}
