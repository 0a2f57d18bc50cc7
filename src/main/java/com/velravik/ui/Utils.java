package com.velravik.ui;

import com.velravik.video.util.DensityConverter;

/**
 * dp to px for the controls, from the app's converter.
 */
public class Utils extends DensityConverter {
}
