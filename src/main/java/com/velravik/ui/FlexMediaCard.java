/*
 * Builds a card with a date label above a grid of square media thumbnails. The grid is made of
 * horizontal LinearLayout rows of four cells each. setData and setCardMode both rebuild the whole
 * grid, so the tick marks always match the current mode. Each cell loads its thumbnail through the
 * shared ImagePicker loader, adds a play icon for recordings, and sends taps either to the click
 * listener or to toggling the selected flag stored on the Media object itself.
 */
package com.velravik.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravik.ui.imagepicker.ImagePicker;
import com.velravik.ui.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Card of one date: the date, then the pictures and recordings of that date in rows of
 * {@link #COLUMNS}. A tap opens the item in read mode and ticks it in edit mode.
 */
public class FlexMediaCard extends LinearLayout {
    private static final int COLUMNS = 4;

    private final TextView mDateView;
    private final LinearLayout mGrid;
    /**
     * Stores the caller's list by reference, so selection toggles change the caller's Media
     * objects directly.
     */
    private List<Media> mMedias = new ArrayList<>();
    private CardMode mCardMode = CardMode.READ;
    private OnItemClickListener mOnItemClickListener;
    private OnItemSelectChangedListener mOnItemSelectChangedListener;

    public interface OnItemClickListener {
        void onItemClick(Media media);
    }

    public interface OnItemSelectChangedListener {
        void onSelect(Media media);
    }

    public FlexMediaCard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Uses 8dp of padding on every side; the same value also separates the date from the grid.
        int padding = Utils.dp2px(context, 8);
        setPadding(padding, padding, padding, padding);
        mDateView = new TextView(context);
        mDateView.setPadding(0, 0, 0, padding);
        addView(mDateView);
        mGrid = new LinearLayout(context);
        mGrid.setOrientation(VERTICAL);
        addView(mGrid);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemSelectChangedListener(OnItemSelectChangedListener listener) {
        mOnItemSelectChangedListener = listener;
    }

    public void setData(String date, List<Media> medias) {
        mDateView.setText(date);
        mMedias = medias;
        rebuild();
    }

    public void setCardMode(CardMode cardMode) {
        mCardMode = cardMode;
        rebuild();
    }

    private void rebuild() {
        mGrid.removeAllViews();
        // Takes the cell size from the screen width, not the card's own width, minus this card's
        // side padding. For example, a 1080 px screen with 24 px padding on each side gives (1080
        // - 48) / 4 = 258 px cells.
        int size = (getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < mMedias.size(); i++) {
            // Starts a new row at indices 0, 4, 8 and so on; index 0 always creates one, so row is
            // set before its first use.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                mGrid.addView(row);
            }
            row.addView(cell(mMedias.get(i), size), new LayoutParams(size, size));
        }
    }

    private View cell(final Media media, int size) {
        final FrameLayout cell = new FrameLayout(getContext());
        // A 1dp inner padding leaves a thin line between neighbouring thumbnails.
        int gap = Utils.dp2px(getContext(), 1);
        cell.setPadding(gap, gap, gap, gap);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        // The loader needs an Activity; with no loader set, or from any other context, the cell
        // keeps its light grey background.
        if (loader != null && getContext() instanceof Activity) {
            loader.displayImage((Activity) getContext(), media.getUri().getPath(), image, size, size);
        }
        if (media.getMediaType() == MediaType.RECORD) {
            ImageView play = new ImageView(getContext());
            play.setImageResource(android.R.drawable.ic_media_play);
            cell.addView(play, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        final ImageView mark = new ImageView(getContext());
        mark.setImageResource(R.drawable.ic_selected);
        // In read mode the mark stays hidden even for selected media.
        mark.setVisibility(mCardMode == CardMode.EDIT && media.isSelected() ? VISIBLE : GONE);
        cell.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the mode at tap time; the mark view was captured when the cell was built,
                // and the rebuild in setCardMode keeps the two in step.
                if (mCardMode == CardMode.EDIT) {
                    media.setSelected(!media.isSelected());
                    mark.setVisibility(media.isSelected() ? VISIBLE : GONE);
                    if (mOnItemSelectChangedListener != null) {
                        // Called after the flag and the mark are updated, so the listener sees the
                        // new selection state.
                        mOnItemSelectChangedListener.onSelect(media);
                    }
                } else if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(media);
                }
            }
        });
        return cell;
    }
}
