/*
 * Provides a base list screen for time tasks, with a title bar holding back and add buttons, a
 * pull-to-refresh layout and a ListView. onCreate binds the views, then initView registers this
 * activity as the refresh listener and the item click and long-click listener. Clicks, and
 * long-click deletions confirmed in a dialog, reach subclass hooks with the row position only when
 * the list's adapter is a BaseTimeTaskListAdapter. Subclasses also supply onRefresh and
 * onClickAdd.
 */
package com.velravik.video.timetask;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.tip.InfoDialog;

public abstract class BaseTimeTaskListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullRefreshLayout.OnRefreshListener {
    @BindView(R.id.velravik_light_title_text) TextView mTitleTv;
    @BindView(R.id.velravik_light_title_setting) ImageView mAddIv;
    @BindView(R.id.velravik_light_title_share) ImageView mShareIv;

    @BindView(R.id.velravik_base_time_task_list_lv) ListView mTasksLv;
    @BindView(R.id.velravik_base_time_task_list_refresh_swl) protected PullRefreshLayout mRefreshSwl;

    /**
     * Finishes directly, with no confirmation and no result set.
     */
    @OnClick(R.id.velravik_light_title_back) void onBack() {
        finish();
    }

    @OnClick(R.id.velravik_light_title_setting) public abstract void onClickAdd();

    /**
     * Gives subclasses the bound list, for example to set the adapter that the click handlers
     * check for.
     */
    protected ListView getListView() {
        return mTasksLv;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_time_task_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        mShareIv.setVisibility(View.GONE);
        mAddIv.setImageResource(R.drawable.add);
        // The activity is the layout's refresh listener, so pulling down calls the subclass's
        // onRefresh.
        mRefreshSwl.setOnRefreshListener(this);
        mRefreshSwl.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),//
                getResources().getColor(android.R.color.holo_orange_light),//
                getResources().getColor(android.R.color.holo_green_light));
        mTitleTv.setText(R.string.timetask);

        mTasksLv.setOnItemClickListener(this);
        mTasksLv.setOnItemLongClickListener(this);
    }

    /**
     * One abstract onRefresh satisfies both refresh listener interfaces the class implements.
     */
    @Override abstract public void onRefresh();

    @Override public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // With any other parent or adapter type, the click does nothing.
        if (parent != null && parent instanceof ListView) {
            Adapter adapter = parent.getAdapter();
            if (adapter != null && adapter instanceof BaseTimeTaskListAdapter) {
                BaseTimeTaskListAdapter timeTaskListAdapter = (BaseTimeTaskListAdapter) adapter;
                onItemClick(timeTaskListAdapter, position);
            }
        }
    }

    protected abstract void onItemClick(BaseTimeTaskListAdapter adapter, int position);

    /**
     * The confirmation dialog appears on every long click; the adapter check runs only after OK,
     * and the deletion itself is left to the subclass.
     */
    @Override public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, long id) {
        new InfoDialog(this)//
                .hasTitleView(false)//
                .setInfoMessage(R.string.sure_you_want_to_delete)//
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK && parent != null && parent instanceof ListView) {
                            Adapter adapter = parent.getAdapter();
                            if (adapter != null && adapter instanceof BaseTimeTaskListAdapter) {
                                BaseTimeTaskListAdapter timeTaskListAdapter = (BaseTimeTaskListAdapter) adapter;
                                onLongClickToDelete(timeTaskListAdapter, position);
                            }
                        }
                    }
                })//
                .show();
        // Returning true consumes the long click, so the ordinary item click does not also fire.
        return true;
    }

    /**
     * Receives the adapter and the position that was captured when the long click happened.
     */
    protected abstract void onLongClickToDelete(BaseTimeTaskListAdapter adapter, int position);
}
