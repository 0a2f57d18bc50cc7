package com.velravik.cloud.utils;

/**
 * The cloud pages convert dp with the app's converter.
 */
public class DensityConverter extends com.velravik.video.util.DensityConverter {
}
