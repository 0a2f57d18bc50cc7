/*
 * Shows the signed-in account's snapshots and recordings in a grid and opens the tapped one in
 * GalleryExplore. onCreate wires the title bar, the grid and its adapter. onResume rescans both
 * folders with MediaScanner, replaces mMedias with the result, then refreshes the grid and the
 * empty note. A tap copies the list into VelravikApplication.cachedMedias, which GalleryExplore
 * reads, and passes the tapped position as "currentPlayingIndex".
 */
package com.velravik.video.localfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.VelravikApplication;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.ui.Media;
import com.velravik.video.base.context.BaseActivity;

import java.util.LinkedList;

/**
 * "My files": the user's snapshots and recordings, newest first; a tap opens GalleryExplore.
 */
public class FileExplore extends BaseActivity {

    /**
     * Replaced, not changed in place, on each resume; the adapter reads this field on every call,
     * so it sees the new list after notifyDataSetChanged.
     */
    private LinkedList<Media> mMedias = new LinkedList<>();
    private FileAdapter mAdapter;
    private TextView mEmptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_explore);
        View titleBar = findViewById(R.id.titlebar);
        ((TextView) titleBar.findViewById(R.id.tv_titlebar_title)).setText(R.string.my_files);
        titleBar.findViewById(R.id.img_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTv = (TextView) findViewById(R.id.tv_files_empty);
        GridView grid = (GridView) findViewById(R.id.gv_files);
        mAdapter = new FileAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A copy, so the gallery pages through the list as it stood at the tap, in the
                // same order that position indexes.
                VelravikApplication.cachedMedias = new LinkedList<>(mMedias);
                Intent intent = new Intent(FileExplore.this, GalleryExplore.class);
                // The key must match the one GalleryExplore reads.
                intent.putExtra("currentPlayingIndex", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Scanned on every resume, so new snapshots and recordings show when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The folders are per account, so the list follows the signed-in account.
        String account = UserCache.getCache().getUser().getAccountName();
        mMedias = MediaScanner.scan(FileUtils.getSnapshotDir(account), FileUtils.getRecordDir(account));
        mAdapter.notifyDataSetChanged();
        // The empty note is shown only when the scan found nothing.
        mEmptyTv.setVisibility(mMedias.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMedias.size();
        }

        @Override
        public Object getItem(int position) {
            return mMedias.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so the thumbnail and the play icon below are set on every
                // call, not only when a row is inflated.
                convertView = LayoutInflater.from(FileExplore.this).inflate(R.layout.item_file_explore, parent, false);
            }
            Media media = mMedias.get(position);
            Glide.with(FileExplore.this).load(media.getUri()).into((ImageView) convertView.findViewById(R.id.iv_file_thumb));
            convertView.findViewById(R.id.iv_file_play).setVisibility(
                    MediaScanner.isImage(media.getUri().getPath()) ? View.GONE : View.VISIBLE);
            return convertView;
        }
    }
}
