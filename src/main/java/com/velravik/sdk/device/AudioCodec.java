package com.velravik.sdk.device;

/**
 * All methods are native. A format's decoder must be opened before decode; AudioDispatcher checks
 * this with isDecoderInited first.
 */
class AudioCodec {

    /**
     * 初始化解码器输出格式
     */
    public native boolean openDecoder(int format);

    /**
     * 初始化编码器输出格式
     */
    public native boolean openEncoder(int format);

    public native void closeDecoder();

    public native void closeEncoder();

    public native boolean isDecoderInited(int format);

    public native boolean isEncoderInited(int format);

    /**
     * 解码
     *
     * @param src_buff  源数据
     * @param in_size   源数据大小
     * @param dest_buff 目标数据
     * @return 代表目标数据大小
     */
    public native int decode(byte[] src_buff, int in_size, byte[] dest_buff);

    /**
     * 编码
     *
     * @param src_buff  源数据
     * @param in_size   源数据大小
     * @param dest_buff 目标数据
     * @return 代表目标数据大小
     */
    public native int encode(byte[] src_buff, int in_size, byte[] dest_buff);
}
