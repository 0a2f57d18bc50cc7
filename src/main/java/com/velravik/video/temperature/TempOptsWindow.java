/*
 * Shows a full-width popup that lists temperature options under a title and reports the chosen one
 * when OK is tapped. Each constructor inflates the popup layout, binds its views and sets up the
 * list through init and initView. Tapping a row only records its enum name in mFunction; the OK
 * button hands that stored value to the registered listener and closes the popup. resetData swaps
 * the title and the adapter's items, so one window can be reused for different option lists.
 */
package com.velravik.video.temperature;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.message.HorizontalDecoration;
import com.velravik.video.temperature.model.TempOpt;

import java.util.List;

public class TempOptsWindow extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycle_view_opts)
    RecyclerView recycleViewOpts;

    @BindView(R.id.tv_ok)
    TextView tvOK;

    private TempOptsAdapter mAdapter;

    private OnSelectFunctionListener onSelectFunctionListener;

    /**
     * Holds the enum name of the last clicked row; it stays null until a row is clicked and is not
     * cleared by resetData, so it carries over between lists.
     */
    private String mFunction;

    private Context mContext;

    public TempOptsWindow(Context context) {
        super(context);
        init(context);
    }

    public TempOptsWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TempOptsWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View vContent = LayoutInflater.from(context).inflate(R.layout.popup_temp_option, null);
        // Binding has to happen before initView, which dereferences recycleViewOpts and tvOK;
        // otherwise those fields would still be null.
        ButterKnife.bind(this, vContent);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setContentView(vContent);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.PopupWindowAnimationStyle);
        initView();
    }

    /**
     * Tapping the background container closes the popup without notifying the listener.
     */
    @OnClick(R.id.fl_bg_content)
    public void onClick() {
        dismiss();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewOpts.setLayoutManager(manager);
        recycleViewOpts.addItemDecoration(new HorizontalDecoration(mContext, R.drawable.message_item_divider));
        mAdapter = new TempOptsAdapter(mContext);
        recycleViewOpts.setAdapter(mAdapter);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes mFunction even when it is null, and the popup closes whether or not a
                // listener is set.
                if (onSelectFunctionListener != null)
                    onSelectFunctionListener.onSelectFunction(mFunction);
                dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new TempOptsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String enumName) {
                mFunction = enumName;
            }
        });
    }

    /**
     * Relies on the views bound in init; it replaces the list items but keeps any previous
     * selection.
     */
    public void resetData(String title, List<TempOpt> mLists) {
        tvTitle.setText(title);
        mAdapter.setDataSet(mLists);
    }

    public interface OnSelectFunctionListener {
        void onSelectFunction(String function);
    }

    public void setOnSelectFunctionListener(OnSelectFunctionListener onSelectFunctionListener) {
        this.onSelectFunctionListener = onSelectFunctionListener;
    }


}
