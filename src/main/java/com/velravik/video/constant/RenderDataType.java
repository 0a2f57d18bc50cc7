/*
 * Formats renderer data can take; YUV is the only one listed.
 */
package com.velravik.video.constant;

/**
 * 渲染数据的格式
 */
public enum RenderDataType {
    YUV
}
