/*
 * Full-screen pager over the media list that FileExplore leaves in
 * VelravikApplication.cachedMedias, starting at the clamped "currentPlayingIndex". Each page loads
 * the item with Glide and shows a play icon for non-pictures, and a "position/total" label follows
 * the selected page. Tapping a page calls open: recordings play in SimpleVideoViewActivity,
 * snapshots whose path contains "_mode_" open in LocalPictureActivity, and other pictures do
 * nothing. With no list it finishes at once.
 */
package com.velravik.video.localfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.VelravikApplication;

import com.bumptech.glide.Glide;
import com.velravik.superapp.R;
import com.velravik.ui.Media;

import java.util.List;

/**
 * Pages through VelravikApplication.cachedMedias from "currentPlayingIndex". A recording plays in
 * SimpleVideoViewActivity; a panorama snapshot (name with "_mode_") opens in LocalPictureActivity.
 */
public class GalleryExplore extends Activity {

    /**
     * The shared list itself, read on every adapter call.
     */
    private List<Media> mMedias;
    private TextView mIndexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_explore);
        mMedias = VelravikApplication.cachedMedias;
        // Returns before any view is wired, so nothing below runs on an empty list.
        if (mMedias == null || mMedias.isEmpty()) {
            finish();
            return;
        }
        findViewById(R.id.iv_gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIndexTv = (TextView) findViewById(R.id.tv_gallery_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_gallery);
        pager.setAdapter(new GalleryAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamped to the list: index 7 with 5 items becomes 4, and a negative index becomes 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("currentPlayingIndex", 0), mMedias.size() - 1));
        // false jumps straight to the page with no scroll animation.
        pager.setCurrentItem(index, false);
        // Set directly because the listener may not fire for the starting page, for example index
        // 0, which is already current.
        showIndex(index);
    }

    private void showIndex(int position) {
        // One-based for display: the first page reads "1/5".
        mIndexTv.setText((position + 1) + "/" + mMedias.size());
    }

    private void open(Media media) {
        String path = media.getUri().getPath();
        if (!MediaScanner.isImage(path)) {
            Intent intent = new Intent(this, SimpleVideoViewActivity.class);
            intent.setData(media.getUri());
            startActivity(intent);
        } else if (path.contains("_mode_")) {
            LocalPictureActivity.startActivity(this, path);
        }
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mMedias.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the whole
            // test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // final so the click listener below can capture it.
            final Media media = mMedias.get(position);
            View page = LayoutInflater.from(GalleryExplore.this).inflate(R.layout.item_gallery_page, container, false);
            Glide.with(GalleryExplore.this).load(media.getUri()).into((ImageView) page.findViewById(R.id.iv_gallery_image));
            page.findViewById(R.id.iv_gallery_play).setVisibility(MediaScanner.isImage(media.getUri().getPath()) ? View.GONE : View.VISIBLE);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(media);
                }
            });
            // The pager expects each page to be added to the container here; destroyItem removes
            // that same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
