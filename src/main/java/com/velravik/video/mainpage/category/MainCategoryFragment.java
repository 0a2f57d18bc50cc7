/*
 * Shows the product types of the user's devices as a grid of categories and forwards user actions
 * to the host through string-keyed onFragmentCallback.communicate messages. On view creation it
 * sets up the grid and the pull-to-refresh layout. It then builds a MainCatePresenterImpl from a
 * new MainCategoryModelImpl and this fragment, and asks it for a local load. The presenter answers
 * through the MainCategoryView callbacks, which fill or update the grid adapter and show or hide
 * progress. A pull starts a remote load without the loading dialog, while reloadData starts one
 * with it.
 */
package com.velravik.video.mainpage.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import app.VelravikApplication;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.adapter.MainCategoryAdapter;
import com.velravik.video.mainpage.category.model.MainCategoryModelImpl;
import com.velravik.video.mainpage.category.presenter.MainCatePresenterImpl;
import com.velravik.video.mainpage.main.MainBaseFragment;
import com.velravik.video.mainpage.util.MainUtil;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.List;

public class MainCategoryFragment extends MainBaseFragment implements MainCategoryView
        , SwipeRefreshLayout.OnRefreshListener
        , PullRefreshLayout.OnRefreshListener {

    public static final String KEY_ = "MainCategoryFragment.";
    public static final String COM_KEY_CATEGORY_ITEM_CLICK_TO_DEVICE_PAGE = KEY_ + "COM_KEY_CATEGORY_ITEM_CLICK_TO_DEVICE_PAGE";
    public static final String COM_KEY_CATEGORY_ITEM_CLICK = KEY_ + "COM_KEY_CATEGORY_ITEM_CLICK";
    public static final String KEY_EMPTY = KEY_ + "KEY_EMPTY";
    public static final String BUNDLE_KEY = KEY_ + "BUNDLE_KEY";


    GridViewWithHeaderAndFooter mGridView;
    PullRefreshLayout mRefreshLayout;

    /**
     * Created on the first category result and reused afterwards; it stays null until then, which
     * the item click listener checks.
     */
    private MainCategoryAdapter mAdapter;
    private MainCatePresenterImpl mPresenter;


    /**
     * get default {@link MainCategoryFragment} instance
     *
     * @return default {@link MainCategoryFragment} instance
     */
    public static MainCategoryFragment newInstance(int type) {
        return new MainCategoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.velravik_main_category_fragment, null);
        // The views must exist before the presenter starts loading, since its callbacks touch
        // mGridView and mRefreshLayout.
        initView(view);

        // register presenter
        mPresenter = new MainCatePresenterImpl(new MainCategoryModelImpl(), this);


        // first loading... local
        mPresenter.loadCategoriesLocal();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the host is asked to show the add button and the app name as title;
        // nothing is sent if no callback is attached.
        if (onFragmentCallback != null) {
            onFragmentCallback.communicate("COM_KEY_TITLE_HAS_ADD_BUTTON", true);
            onFragmentCallback.communicate("COM_KEY_TITLE", getResources().getString(com.bd.update.R.string.app_name));
        }
    }

    private void initView(View view) {
        mGridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.velravik_main_category_grid);
        View header = new View(getContext());
        // A width of -1 is MATCH_PARENT, so the header is a blank full-width strip 30dp high above
        // the grid items.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.dp30));
        header.setLayoutParams(params);
        // add empty header
        mGridView.addHeaderView(header);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The tapped item is read as a ProductType and the devices of that type are looked
                // up. No devices leads to the device list. Exactly one device that is not OFFLINE
                // opens its page directly. Anything else, such as two devices or one offline
                // device, opens the list for the type.
                if (mAdapter != null) {
                    ProductType type = (ProductType) mAdapter.getItem(position);
                    List<Device> devices = MainUtil.getSameTypeDevices(type);
                    if (devices == null || devices.isEmpty()) {
                        if (onFragmentCallback != null)
                            onFragmentCallback.communicate("COM_KEY_CATEGORY_ITEM_CLICK_TO_DEV_LIST", type);

                    } else {
                        if (devices.size() == 1 && devices.get(0).getOnlineType() != OnlineType.OFFLINE) {
                            if (onFragmentCallback != null)
                                onFragmentCallback.communicate("COM_KEY_CATEGORY_ITEM_CLICK_TO_DEV_PAGE", devices.get(0));
                        } else {
                            if (onFragmentCallback != null)
                                onFragmentCallback.communicate("COM_KEY_CATEGORY_ITEM_CLICK_TO_DEV_LIST", type);
                        }
                    }
                }

            }
        });

        mRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.velravik_main_category_refresh_swl);
        mRefreshLayout.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_green_light)
        );

        // setup refresh listener
        mRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onGetCategories(List<ProductType> cates) {
        // Stops the pull spinner on every result, including the first local load where no pull
        // took place.
        mRefreshLayout.setRefreshing(false);
        setGrids(cates);
    }

    private void setGrids(List<ProductType> cates) {
        int size = cates.size();

        // After the first result the new list is given to the existing adapter instead of a new
        // adapter being created.
        if (mGridView.getAdapter() != null) {
            MainCategoryAdapter adapter = (MainCategoryAdapter) mGridView.getAdapter();
            adapter.updateDatas(cates);
        } else {

            mAdapter = new MainCategoryAdapter(getActivity(), cates);
            mGridView.setAdapter(mAdapter);
        }

        // Up to three categories use one column and more use two; for example 3 categories give a
        // single column and 4 give two.
        if (size <= 3)
            mGridView.setNumColumns(1);
        else
            mGridView.setNumColumns(2);
    }

    @Override
    public void onError(String err) {
        Log.e(getClass().getName(), "err: " + err);
        // The toast is shown only while the fragment is attached, and it is built with the
        // application context.
        if (getContext() != null) {
            Toast.makeText(VelravikApplication.mContext, err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();

        // Also stops the pull spinner, because the presenter calls this after remote loads both on
        // failure and on success.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onEmpty() {
        // Sends a null payload; the host decides what to show when a remote load found no
        // categories.
        onFragmentCallback.communicate("COM_KEY_EMPTY", null);
    }

    @Override
    public void onGetOneCate(ProductType cate) {
        // The presenter calls this in place of onGetCategories when a remote list has exactly one
        // entry.
        onFragmentCallback.communicate("COM_KEY_ONLY_ONE_CATE", cate);
    }

    /**
     * A pull reloads from remote without the loading dialog, since the pull spinner already shows
     * progress, and asks the host to check again for new messages.
     */
    @Override
    public void onRefresh() {
        // load remote if refresh
        mPresenter.loadCategoriesRemoteNoLoading();

        // recheck new msg
        onFragmentCallback.communicate("COM_KEY_RECHECK_HAS_NEW_MSG", null);
    }

    /**
     * reload categories from remote
     */
    @Override
    public void reloadData() {
        // Unlike a pull, this path shows the loading dialog first through showLoading.
        mPresenter.loadCategoriesRemote();
    }
}
