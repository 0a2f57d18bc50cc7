package com.velravik.player;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.velravik.player.entity.MultiChannel;
import com.velravik.video.util.DensityConverter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Player helpers: screen sizes, the class of a play source and the split layout of a recorder.
 */
public class Utils extends DensityConverter {

    /**
     * Class of the first item; Object for an empty list.
     */
    public static Class getContentClass(List<?> source) {
        // A null first item also gives Object, since it has no class to read.
        return source == null || source.isEmpty() || source.get(0) == null
                ? Object.class : source.get(0).getClass();
    }

    /**
     * Groups the cells of matrix[row][column] by channel: each channel gets the box from its first
     * to its last cell, in pixels of a width x height window. Channels keep their first-seen order.
     */
    public static List<MultiChannel> multiGroup(int[][] matrix, int width, int height) {
        Map<Integer, MultiChannel> groups = new LinkedHashMap<>();
        int rows = matrix.length;
        // Each row divides the width by its own column count, so rows may be split differently.
        for (int row = 0; row < rows; row++) {
            int columns = matrix[row].length;
            for (int column = 0; column < columns; column++) {
                int channel = matrix[row][column];
                // Multiplying before dividing makes neighbouring cells share edges. At 1920 wide
                // with 3 columns, column 1 spans 640 to 1280.
                int left = width * column / columns;
                int top = height * row / rows;
                int right = width * (column + 1) / columns;
                int bottom = height * (row + 1) / rows;
                MultiChannel group = groups.get(channel);
                if (group == null) {
                    group = new MultiChannel(channel);
                    group.updateMinPoint(left, top);
                    group.updateMaxPoint(right, bottom);
                    groups.put(channel, group);
                } else {
                    group.updateMinPoint(Math.min(left, group.getMinPoint().x), Math.min(top, group.getMinPoint().y));
                    group.updateMaxPoint(Math.max(right, group.getMaxPoint().x), Math.max(bottom, group.getMaxPoint().y));
                }
            }
        }
        // An empty matrix gives an empty list.
        return new ArrayList<>(groups.values());
    }

    public static int screenWidth(Context context) {
        // Follows the current orientation, which getTotalHeight does not.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Long side of the whole display, system bars included.
     */
    public static int getTotalHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        // The larger side, so the result is the same in portrait and landscape.
        return Math.max(size.x, size.y);
    }
}
