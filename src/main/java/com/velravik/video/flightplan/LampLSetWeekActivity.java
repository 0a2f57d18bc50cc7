/*
 * Screen where the user picks weekdays with seven check boxes and returns the choice to the caller
 * as text. onCreate sets the layout, binds the view fields, sets the title and attaches one
 * listener to each box. Each listener shows or hides that day's tick image and adds or removes the
 * box's label in checkedString, so the list holds labels in the order they were ticked. Tapping
 * the title-bar back image runs clickToBack, which joins the labels with commas, strips each "每",
 * and returns the string with result code 100.
 */
package com.velravik.video.flightplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.view.ClickImageView;

import java.util.ArrayList;
import java.util.List;

public class LampLSetWeekActivity extends BaseActivity {
    /**
     * The result is built from each box's label text, not its id, so changing a label in the
     * layout changes the returned string.
     */
    @BindView(R.id.sunday)
    CheckBox sunday_check;
    @BindView(R.id.monday)
    CheckBox monday_check;
    @BindView(R.id.tuesday)
    CheckBox tuesday_check;
    @BindView(R.id.wednesday)
    CheckBox wednesday_check;
    @BindView(R.id.thursday)
    CheckBox thursday_check;
    @BindView(R.id.friday)
    CheckBox friday_check;
    @BindView(R.id.saturday)
    CheckBox saturday_check;
    /**
     * Labels of the checked boxes in the order they were ticked. A box adds its label only on
     * check and removes it only on uncheck, so each label appears at most once as long as the
     * seven labels differ. The field is null until init runs.
     */
    private List<String> checkedString;
    @BindView(R.id.img_titlebar_left)
    ClickImageView click_to_back;
    @BindView(R.id.tv_titlebar_title)
    TextView tv_titlebar_title;

    /**
     * Tick images paired with the boxes by day. Each becomes VISIBLE when its box is checked and
     * INVISIBLE when unchecked; INVISIBLE keeps the image's layout space.
     */
    @BindView(R.id.sunday_checked)
    ImageView sunday_checked;
    @BindView(R.id.monday_checked)
    ImageView monday_checked;
    @BindView(R.id.tuesday_checked)
    ImageView tuesday_checked;
    @BindView(R.id.wednesday_checked)
    ImageView wednesday_checked;
    @BindView(R.id.thursday_checked)
    ImageView thursday_checked;
    @BindView(R.id.friday_checked)
    ImageView friday_checked;
    @BindView(R.id.saturday_checked)
    ImageView saturday_checked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_week);
        // Binding must come after setContentView because it looks the annotated ids up in the
        // inflated layout. It must come before initTitle and init, which use the bound fields.
        ButterKnife.bind(this);
        initTitle();
        init();
    }

    private void initTitle() {
        tv_titlebar_title.setText("重复");
    }

    private void init() {
        // The list starts empty on every create, and attaching a listener does not report a box's
        // current state, so only changes made after this point are recorded.
        checkedString = new ArrayList<>();
        sunday_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sunday_check.setChecked(isChecked);
                // Adds the label on check and removes it on uncheck. List.remove(Object) drops the
                // first equal string, so ticking and then unticking Sunday leaves the list as it
                // was.
                if (isChecked) {
                    checkedString.add(sunday_check.getText().toString());
                    sunday_checked.setVisibility(View.VISIBLE);
                } else {
                    checkedString.remove(sunday_check.getText().toString());
                    sunday_checked.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The other six listeners repeat the Sunday logic with their own box and tick image. They
        // update the image before the list, which does not change the result.
        monday_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                monday_check.setChecked(isChecked);
                if (isChecked) {
                    monday_checked.setVisibility(View.VISIBLE);
                    checkedString.add(monday_check.getText().toString());
                } else {
                    monday_checked.setVisibility(View.INVISIBLE);
                    checkedString.remove(monday_check.getText().toString());
                }
            }
        });
        tuesday_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tuesday_check.setChecked(isChecked);
                if (isChecked) {
                    tuesday_checked.setVisibility(View.VISIBLE);
                    checkedString.add(tuesday_check.getText().toString());
                } else {
                    tuesday_checked.setVisibility(View.INVISIBLE);
                    checkedString.remove(tuesday_check.getText().toString());
                }
            }
        });
        wednesday_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wednesday_check.setChecked(isChecked);
                if (isChecked) {
                    wednesday_checked.setVisibility(View.VISIBLE);
                    checkedString.add(wednesday_check.getText().toString());
                } else {
                    wednesday_checked.setVisibility(View.INVISIBLE);
                    checkedString.remove(wednesday_check.getText().toString());
                }
            }
        });
        thursday_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                thursday_check.setChecked(isChecked);
                if (isChecked) {
                    thursday_checked.setVisibility(View.VISIBLE);
                    checkedString.add(thursday_check.getText().toString());
                } else {
                    thursday_checked.setVisibility(View.INVISIBLE);
                    checkedString.remove(thursday_check.getText().toString());
                }
            }
        });
        friday_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                friday_check.setChecked(isChecked);
                if (isChecked) {
                    friday_checked.setVisibility(View.VISIBLE);
                    checkedString.add(friday_check.getText().toString());
                } else {
                    friday_checked.setVisibility(View.INVISIBLE);
                    checkedString.remove(friday_check.getText().toString());
                }
            }
        });
        saturday_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saturday_check.setChecked(isChecked);
                if (isChecked) {
                    saturday_checked.setVisibility(View.VISIBLE);
                    checkedString.add(saturday_check.getText().toString());
                } else {
                    saturday_checked.setVisibility(View.INVISIBLE);
                    checkedString.remove(saturday_check.getText().toString());
                }
            }
        });
    }

    /**
     * Wired to the title-bar back image through the binding class; builds the result from
     * checkedString and closes the screen.
     */
    @OnClick(R.id.img_titlebar_left)
    public void clickToBack() {
        if (checkedString == null) {
            finish();
        }
        Intent intent = new Intent();
        StringBuilder data = new StringBuilder();
        // Example: if boxes labelled "每X" and then "每Y" were ticked, the loop builds "X,Y,". The
        // order follows ticking, not the week, and every "每" is removed, not only a leading one.
        for (String week : checkedString) {
            String new_week = week.replace("每", "");
            data.append(new_week).append(",");
        }
        // drop the trailing separator
        if (data.length() > 0) {
            // The length check protects an empty selection. With no boxes ticked nothing is
            // deleted and the extra is an empty string.
            data.deleteCharAt(data.toString().length() - 1);
        }
        // Callers read the days under the key choose_week and must check for result code 100, not
        // RESULT_OK.
        intent.putExtra("choose_week", data.toString());
        setResult(100, intent);
        finish();
    }
}
