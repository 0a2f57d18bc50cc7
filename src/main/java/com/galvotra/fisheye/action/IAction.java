/*
 * Live state that yields a float[] matrix and can be reset, cloned, saved and restored.
 */
package com.galvotra.fisheye.action;

/**
 * 这个类描述的都是实时运行的数据
 */
public interface IAction {
    /**
     * 是实时的数据
     * 前面效果叠加,并产生matrix数据
     */
    float[] matrix();

    /**
     * 重置恢复去初始数据
     */
    void reset();

    IAction clone();


    void save();

    void restore();
}
