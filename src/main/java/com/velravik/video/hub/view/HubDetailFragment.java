/*
 * Lists a hub's sub-devices in a RecyclerView and pairs new ones through HubDevicePresenter, which
 * reports back through the IHubDeviceView methods here. A tap on the add button either asks the
 * presenter to stop or shows a non-cancelable dialog and asks it to start. The start and stop
 * callbacks swap the button label and set mIsAdding. Dismissing the dialog, a STOP pair state
 * while adding, and onDestroy all lead to stopAddSubDev. If a list that grew arrives after adding
 * began, onDestroy reopens MainActivity with a refresh.
 */
package com.velravik.video.hub.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.hub.adapter.SubDevAdapter;
import com.velravik.video.hub.presenter.HubDevicePresenter;
import com.velravik.video.hub.presenter.IHubDevicePresenter;
import com.velravik.video.mainpage.main.MainActivity;

import java.util.List;

public class HubDetailFragment extends Fragment implements IHubDeviceView {

    @BindView(R.id.recycview_sub_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_add_sub_dev)
    public Button mAddSubDevBtn;
    private SubDevAdapter mAdapter;
    private IHubDevicePresenter mPresenter;

    private Device mDevice;

    private AlertDialog mMakePairDialog;

    /**
     * Set when a list arriving after adding began is longer than the one shown; onDestroy reads
     * it.
     */
    private boolean hasNewDevice;//已经添加了新设备

    /**
     * Follows the presenter, not the tap: only onStartAddSubDevice and onStopAddSubDevice change
     * it.
     */
    private boolean mIsAdding = false;

    /**
     * Set on the first start request and never cleared, so the growth check applies to every later
     * list load.
     */
    private boolean isStartAdd;


    public static HubDetailFragment newInstance(String deviceId){
        HubDetailFragment fragment = new HubDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id",deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied.
        View view = inflater.inflate(R.layout.fragment_hub_detail,null);

        ButterKnife.bind(this,view);

        // The adapter is created before the presenter; onLoadSubDeviceList skips updates while
        // mAdapter is still null.
        initViews();
        initData();

        return view;
    }

    private void initViews(){
        mAdapter = new SubDevAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(lm);
    }

    private void initData(){
        String devId = getArguments().getString("device_id");
        mDevice = DeviceCache.getInstance().getDevice(devId);
        // finish() only asks the activity to close; the presenter below is still constructed with
        // whatever the cache returned.
        if (mDevice == null) {
            getActivity().finish();
        }

        mPresenter = new HubDevicePresenter(this,mDevice);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume requests a fresh sub-device list, which arrives through onLoadSubDeviceList.
        mPresenter.loadDevice();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends any adding still in progress when the fragment is destroyed.
        mPresenter.stopAddSubDev();

        if (hasNewDevice){
            MainActivity.startActivityWithRefresh(getActivity(),1);
        }
    }

    @OnClick(R.id.btn_add_sub_dev)
    void onClickAddSubDev(){
		
		// Both branches depend on mIsAdding, which changes only when the presenter calls back, not
		// when the button is tapped.
		if (mIsAdding){
            mPresenter.stopAddSubDev();
        }else {
            // The dialog is shown before the start request so that a later STOP state finds it and
            // can dismiss it.
            showAddSubDeviceDialog();
            isStartAdd = true;
            mPresenter.startAddSubDev();
        }
    }

    @Override
    public void onLoadSubDeviceList(List<Device> subList) {
        if (mAdapter != null){
            if (isStartAdd) {
                // Only an increase counts. With 2 rows shown, a list of 3 sets hasNewDevice. A
                // list of equal or smaller size leaves it unchanged. The old count is read before
                // updateData replaces it.
                if (mAdapter.getItemCount() < subList.size()) {
                    hasNewDevice = true;
                }
            }
            mAdapter.updateData(subList);
        }
    }

    @Override
    public void onStartAddSubDevice(Result res) {
        mAddSubDevBtn.setText(R.string.hub_cancel_subdev);
        mIsAdding = true;
    }

    @Override
    public void onStopAddSubDevice(Result res) {
        mAddSubDevBtn.setText(R.string.hub_add_subdev);

        mIsAdding = false;
    }

    @Override
    public void onMakePairState(MakePairState state) {
        // STOP is handled only while adding. Dismissing the dialog fires its dismiss listener,
        // which calls stopAddSubDev.
        if (mIsAdding) {
            if (state == MakePairState.STOP) {

                if (mMakePairDialog != null && mMakePairDialog.isShowing()) {
                    mMakePairDialog.dismiss();
                }
            }
        }
    }

    /**
     * Back and outside touches cannot cancel this dialog, so it closes only through its Cancel
     * button or a STOP state.
     */
    private void showAddSubDeviceDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.hub_make_pair_alert);
        builder.setNegativeButton(com.bd.update.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mMakePairDialog = builder.create();
        mMakePairDialog.setCanceledOnTouchOutside(false);
        mMakePairDialog.setCancelable(false);
        // Every dismissal, whether from Cancel or from a STOP state, ends adding through the
        // presenter.
        mMakePairDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mPresenter != null){
                    mPresenter.stopAddSubDev();
                }
            }
        });
        mMakePairDialog.show();
    }
}
