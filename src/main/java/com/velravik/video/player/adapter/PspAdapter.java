/*
 * Binds a list of preset points for one device into rows that show a saved snapshot or a default
 * add icon, the point's name, and a delete button. The adapter holds the caller's list by
 * reference and changes it itself. setShowDelete drops a trailing placeholder entry when delete
 * mode starts and appends a blank one when it ends, unless six real points already fill the list.
 * Snapshots are files under the current account's snapshot directory, keyed by device and preset
 * id. Deleting a row removes its file, drops the point from the list, refreshes, and reports the
 * unset point through the presenter.
 */
package com.velravik.video.player.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.VelravikApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.localfile.FileUtils;
import com.velravik.video.player.presenter.impl.PspPresenterImpl;
import com.velravik.video.player.psp.PspPoint;

import java.io.File;
import java.util.ArrayList;

public class PspAdapter extends BaseAdapter {

    /**
     * Chooses between the two add-icon drawables used as the row's default image; setVertical
     * rebinds every row so the change shows at once.
     */
    public boolean isVertical;
    PspPresenterImpl pspPresenter;
    /**
     * Same list object the caller passed in, so removals and placeholder additions made here are
     * visible to the caller as well.
     */
    ArrayList<PspPoint> pspPoints;
    Context context;
    Device mDevice;

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
        notifyDataSetChanged();
    }

    public PspAdapter(ArrayList<PspPoint> pspPoints, Context context, PspPresenterImpl pspPresenter, Device mDevice) {
        this.pspPoints = pspPoints;
        this.context = context;
        this.pspPresenter = pspPresenter;
        this.mDevice = mDevice;
    }

    /**
     * 预置点截图的本地保存路径
     */
    private String getPspImagePath(String pspId) {
        // The path is the current account's snapshot directory, then the device-specific
        // preset-shot path, then "pspimage" plus the id with no separator added here; id 3 ends in
        // "pspimage3".
        File imgDir = FileUtils.getSnapshotDir(UserCache.getCache().getUser().getAccountName());
        String imgPath = FileUtils.getSavedPSPShotPath(imgDir, mDevice);
        imgPath += "pspimage" + pspId;
        return imgPath;
    }

    @Override
    public int getCount() {
        return pspPoints.size();
    }

    @Override
    public Object getItem(int position) {
        return pspPoints.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable once a point is removed and the rows
        // shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the parent does not supply layout params for the item
            // root.
            convertView = LayoutInflater.from(context).inflate(R.layout.psp_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        setData(viewHolder, position);
        return convertView;
    }

    private void setData(final ViewHolder viewHolder, final int position) {
        viewHolder.imgPspDelete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // The default icon is set before any load so a recycled row never keeps the previous row's
        // bitmap while the new one loads.
        viewHolder.imgPsp.setImageResource(isVertical ? R.drawable.psp_point_add : R.drawable.psp_point_add_press);
        final String boundPath = getPspImagePath("" + pspPoints.get(position).getPsp_pspInfo().getPsp_id());
        // The tag records which snapshot path this holder is bound to now; the load callback
        // compares against it.
        viewHolder.imgPsp.setTag(boundPath);
        Log.e("PSPIMAGE", "setData  : " + getPspImagePath("" + pspPoints.get(position).getPsp_pspInfo().getPsp_id()));
        // A load is only attempted when the snapshot file is present; otherwise the row keeps the
        // default add icon.
        if (isPspImageExists(getPspImagePath("" + pspPoints.get(position).getPsp_pspInfo().getPsp_id()))) {
            // The load is async, and its target writes into this holder only while the holder is
            // still bound to the same snapshot path.
            Glide.with(VelravikApplication.get()).asBitmap()
                    .load("file://" + getPspImagePath("" + pspPoints.get(position).getPsp_pspInfo().getPsp_id()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // By the time the bitmap arrives, a recycled holder may already show
                            // another point; a tag mismatch drops the stale bitmap.
                            if (boundPath.equals(viewHolder.imgPsp.getTag())) {
                                viewHolder.imgPsp.setImageBitmap(resource);
                            }
                        }
                    });
        } else {
            viewHolder.imgPsp.setImageResource(isVertical ? R.drawable.psp_point_add : R.drawable.psp_point_add_press);
        }
        viewHolder.tvName.setTextColor(Color.WHITE);
        // The last row with preset id 0 is treated as the blank placeholder from setShowDelete and
        // gets a transparent name background; every other row gets black_1a.
        if (position == pspPoints.size() - 1) {
            if (pspPoints.get(position).getPsp_pspInfo().getPsp_id() == 0) {
                viewHolder.tvName.setBackgroundResource(R.color.transparent);
            } else {
                viewHolder.tvName.setBackgroundResource(R.color.black_1a);
            }
        } else {
            viewHolder.tvName.setBackgroundResource(R.color.black_1a);
        }
        if (pspPoints.get(position).getPsp_pspInfo() != null) {
            viewHolder.tvName.setText(pspPoints.get(position).getPsp_pspInfo().getPsp_name());
        }
        viewHolder.imgPspDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, not when it is clicked.
                Log.e("PSP", "click delete  pspLists.size(): " + pspPoints.size() + " position : " + position);
                // The list may have shrunk since this row was bound, so a position past the end is
                // ignored rather than indexed.
                if (position < pspPoints.size()) {
                    Psp_PspInfo psp_pspInfo = pspPoints.get(position).getPsp_pspInfo();
                    // The info object is taken before removal so it can still be flagged unset and
                    // sent to the presenter after the list entry is gone.
                    psp_pspInfo.setIs_set(false);
                    deletePspImage(getPspImagePath("" + pspPoints.get(position).getPsp_pspInfo().getPsp_id()));
                    pspPoints.remove(position);
                    notifyDataSetChanged();
                    // The presenter is told only after the local file, list entry and views are
                    // already updated.
                    pspPresenter.setPspPoint(mDevice, 1, psp_pspInfo, true);
                }
            }
        });
    }

    /**
     * isFile already implies existence, so this returns true only for an existing regular file.
     */
    public boolean isPspImageExists(String imgPath) {
        File file = new File(imgPath);
        if (file.isFile() && file.exists()) {
            return true;
        }
        return false;
    }

    public boolean deletePspImage(String imgPath) {
        File file = new File(imgPath);
        if (file.isFile() && file.exists()) {
            // Returns whether the file was really deleted; a missing path or a directory gives
            // false without touching anything.
            return file.delete();
        }
        return false;
    }

    /**
     * Read by setData for every row to show or hide the delete icon.
     */
    public boolean deleteMode;

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setShowDelete(boolean isMode) {
        deleteMode = isMode;
        if (isMode) {
            // The last entry is taken to be the placeholder unless the list holds exactly six
            // entries and the sixth has a non-zero id. For example, four points plus a placeholder
            // (size 5) drop to 4, while six real points stay as they are.
            if (pspPoints.size() != 6 || pspPoints.get(5).getPsp_pspInfo().getPsp_id() == 0) {
                pspPoints.remove(pspPoints.size() - 1);
            }
            Log.e("PSP", "setShowDelete  pspLists.size(): " + pspPoints.size());
        } else {
            // Mirrors the removal: four real points become five with a blank, empty-named
            // placeholder. Calls must alternate, since two calls with true in a row would remove a
            // real point.
            if (pspPoints.size() != 6 || pspPoints.get(5).getPsp_pspInfo().getPsp_id() == 0) {
                PspPoint pspPoint = new PspPoint();
                Psp_PspInfo pspPspInfo = new Psp_PspInfo();
                pspPspInfo.setPsp_name("");
                pspPoint.setPsp_pspInfo(pspPspInfo);
                pspPoints.add(pspPoint);
            }
            Log.e("PSP", "setdone  pspLists.size(): " + pspPoints.size());
        }
        // Rebinds every row so delete icons and the placeholder change together.
        notifyDataSetChanged();
    }

    /**
     * Looked up once per inflated row and reused through the view tag, so recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        ImageView imgPsp;
        ImageView imgPspDelete;
        public TextView tvName;

        public ViewHolder(View convertView) {
            imgPsp = (ImageView) convertView.findViewById(R.id.img_psp_item);
            imgPspDelete = (ImageView) convertView.findViewById(R.id.img_psp_delete);
            tvName = (TextView) convertView.findViewById(R.id.tv_psp_name);
        }
    }
}
