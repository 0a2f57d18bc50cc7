/*
 * Shows one device's history for a single day as four scrollable curves: pm25, hcho, temp and
 * humid. Scrolling a TrendCurveScrollView moves the x position of its HistoryDataView, and the
 * curve reports the minute and value under that position back to the matching time and value
 * labels. On the first resume, and whenever a date is picked in ChooseDatePopupWindow,
 * AqiMainPresenter is asked for history ending at 23:59:59 of that day, in seconds. The presenter
 * delivers each metric's values through the AqiHistoryDataInterface callbacks, which hand them to
 * the curves. The window is dimmed while the popup is open and restored when it is dismissed.
 */
package com.velravik.video.aqi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.aqi.presenter.AqiMainPresenter;
import com.velravik.video.aqi.view.AqiHistoryDataInterface;
import com.velravik.video.base.context.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AqiHistoryActivity extends BaseActivity implements AqiHistoryDataInterface {

    @BindView(R.id.trend_curve_pm25)
    HistoryDataView pm25TrendCurve;
    @BindView(R.id.horizontal_scroll_view_pm25)
    TrendCurveScrollView pm25ScrollView;
    @BindView(R.id.tv_pm25_time)
    TextView pm25Time;
    @BindView(R.id.tv_pm25_value)
    TextView pm25Value;
    @BindView(R.id.tv_hcho_value)
    TextView hchoValue;
    @BindView(R.id.tv_hcho_time)
    TextView hchoTime;
    @BindView(R.id.trend_curve_hcho)
    HistoryDataView hchoTrendCurve;
    @BindView(R.id.horizontal_scroll_view_hcho)
    TrendCurveScrollView hchoScrollView;
    @BindView(R.id.tv_temp_value)
    TextView tempValue;
    @BindView(R.id.tv_temp_time)
    TextView tempTime;
    @BindView(R.id.trend_curve_temp)
    HistoryDataView tempTrendCurve;
    @BindView(R.id.horizontal_scroll_view_temp)
    TrendCurveScrollView tempScrollView;
    @BindView(R.id.tv_humid_value)
    TextView humidValue;
    @BindView(R.id.tv_humid_time)
    TextView humidTime;
    @BindView(R.id.trend_curve_humid)
    HistoryDataView humidTrendCurve;
    @BindView(R.id.horizontal_scroll_view_humid)
    TrendCurveScrollView humidScrollView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    /**
     * Read from the launching intent under "device_id" and passed to every history request.
     */
    private String deviceId;
    private AqiMainPresenter presenter;
    /**
     * True until the first onResume has requested today's history.
     */
    private boolean first = true;
    @BindView(R.id.activity_aqi_history)
    LinearLayout activityAqiHistory;
    /**
     * Created on the first settings tap and reused after that.
     */
    private ChooseDatePopupWindow popupWindow;
    @BindView(R.id.tv_date)
    TextView tvDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aqi_history);
        ButterKnife.bind(this);
        // init uses the bound views, so it must run after ButterKnife.bind.
        init();
    }

    /**
     * Turns a minute count into zero-padded hours:minutes; for example, 545 gives hour 9 and
     * minute 5, so "09:05". Hours do not wrap at 24, so 1500 gives "25:00".
     */
    public static String formatMinutes(int minutes) {
        int hour = minutes / 60;
        int minute = minutes % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (hour < 10) stringBuilder.append("0");
        stringBuilder.append(hour).append(":");
        if (minute < 10) stringBuilder.append("0");
        stringBuilder.append(minute);
        return stringBuilder.toString();
    }

    /**
     * Stores the id under "device_id", the same key init reads back.
     */
    public static void startActivity(Context from, String deviceId) {
        Intent intent = new Intent(from, AqiHistoryActivity.class);
        intent.putExtra("device_id", deviceId);
        from.startActivity(intent);
    }

    private void init() {
        deviceId = getIntent().getStringExtra("device_id");
        presenter = new AqiMainPresenter(this);
        // Each scroll offset goes to the paired curve, which moves its reading position to match.
        pm25ScrollView.setOnScrollListener(new TrendCurveScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l) {
                pm25TrendCurve.changeXValue(l);
            }
        });
        pm25TrendCurve.setOnValueChangeListener(new HistoryDataView.OnValueChangeListener() {
            @Override
            public void onValueChange(int minute, float value) {
                pm25Time.setText(formatMinutes(minute));
                // pm25 is shown as a whole number, for example 35.6 as "36", using the default
                // locale's formatting.
                pm25Value.setText(String.format(Locale.getDefault(), "%.0f", value));
            }
        });
        hchoScrollView.setOnScrollListener(new TrendCurveScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l) {
                hchoTrendCurve.changeXValue(l);
            }
        });
        hchoTrendCurve.setOnValueChangeListener(new HistoryDataView.OnValueChangeListener() {
            @Override
            public void onValueChange(int minute, float value) {
                hchoTime.setText(formatMinutes(minute));
                // hcho keeps two decimals, for example 0.0456 as "0.05".
                hchoValue.setText(String.format(Locale.getDefault(), "%.2f", value));
            }
        });
        tempScrollView.setOnScrollListener(new TrendCurveScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l) {
                tempTrendCurve.changeXValue(l);
            }
        });
        tempTrendCurve.setOnValueChangeListener(new HistoryDataView.OnValueChangeListener() {
            @Override
            public void onValueChange(int minute, float value) {
                tempTime.setText(formatMinutes(minute));
                // temp and humid keep one decimal, for example 21.46 as "21.5".
                tempValue.setText(String.format(Locale.getDefault(), "%.1f", value));
            }
        });
        humidScrollView.setOnScrollListener(new TrendCurveScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l) {
                humidTrendCurve.changeXValue(l);
            }
        });
        humidTrendCurve.setOnValueChangeListener(new HistoryDataView.OnValueChangeListener() {
            @Override
            public void onValueChange(int minute, float value) {
                humidTime.setText(formatMinutes(minute));
                humidValue.setText(String.format(Locale.getDefault(), "%.1f", value));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume sends a request, so returning from another screen keeps the date
        // the user last picked instead of resetting to today.
        if (first) {
            long nightMillis = getNightTime().getTime();
            // The presenter takes seconds, so the millisecond value is divided by 1000.
            long nightSeconds = nightMillis / 1000;
            presenter.requestHistory(deviceId, nightSeconds);
            tvDate.setText(formatDate(System.currentTimeMillis()));
            first = false;
        }
    }

    /**
     * Returns today's date in the default time zone with the time set to 23:59:59.000, the end of
     * the day being requested.
     */
    public static Date getNightTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private String formatDate(long millis) {
        // Uses the same yyyy/MM/dd pattern that onDateChange expects from the popup.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    @OnClick({R.id.iv_left, R.id.iv_set})
    public void onClick(View v) {
        if (v.getId() == ivLeft.getId()) finish();
        else if (v.getId() == ivSet.getId()) {
            // The popup is built on first use only.
            if (popupWindow == null) {
                initPopupWindow();
            }
            // The window drops to half opacity while the popup shows, and the dismiss listener
            // sets it back to 1.0.
            dim(0.5f);
            popupWindow.showAtLocation(activityAqiHistory, Gravity.BOTTOM, 0, 0);
        }
    }

    private void initPopupWindow() {
        popupWindow = new ChooseDatePopupWindow(this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dim(1.0f);
            }
        });
        popupWindow.setOnDateChangeListener(new ChooseDatePopupWindow.OnDateChangeListener() {
            @Override
            public void onDateChange(String date) {
                // The label changes before parsing, so after a ParseException it shows the new
                // date while no request is sent and the curves keep their old data.
                tvDate.setText(date);
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                    // Appends the end-of-day time to the yyyy/MM/dd string and converts
                    // milliseconds to seconds, matching what onResume sends for today.
                    long seconds = sdf.parse(date + " 23:59:59").getTime() / 1000;
                    presenter.requestHistory(deviceId, seconds);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void dim(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // alpha is the opacity of the whole activity window: 0.5 makes it half transparent and 1.0
        // fully opaque.
        params.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call and never cleared here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    @Override
    public void onGetPM25Values(float[] values) {
        // Each callback replaces that curve's values; the label text changes only through the
        // curve's value-change listener.
        pm25TrendCurve.setValues(values);
    }

    @Override
    public void onGetHCHOValues(float[] values) {
        hchoTrendCurve.setValues(values);
    }

    @Override
    public void onGetTemperatureValues(float[] values) {
        tempTrendCurve.setValues(values);
    }

    @Override
    public void onGetHumidityValues(float[] values) {
        humidTrendCurve.setValues(values);
    }
}
