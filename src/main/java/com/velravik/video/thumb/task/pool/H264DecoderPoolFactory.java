/*
 * Keeps a stack of H.264 decoders with BGR32 output so callers borrow and hand back decoders
 * instead of building one per use. obtainDecoder pops from the stack. When the stack is empty, it
 * creates a decoder while the created count is under the limit, and otherwise waits on the stack's
 * monitor. returnDecoder destroys the handed-back decoder, pushes a fresh one and wakes waiters.
 * Every counter change happens while holding the mPool monitor.
 */
package com.velravik.video.thumb.task.pool;

import app.VelravikApplication;

import com.velravik.video.jni.Decoder;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * 利用对象池，不用重复创建解码器
 */
public class H264DecoderPoolFactory {

    public static final int DEFAULE_MAX_SIZE = 10;

    private static volatile H264DecoderPoolFactory mInstance;

    public static H264DecoderPoolFactory getInstance() {
        if (mInstance == null) {
            synchronized (H264DecoderPoolFactory.class) {
                if (mInstance == null) {
                    mInstance = new H264DecoderPoolFactory();
                }
            }
        }
        return mInstance;
    }

    public static void setSingleInstance(H264DecoderPoolFactory h264DecoderPoolFactory) {
        mInstance = h264DecoderPoolFactory;
    }

    private int mMaxSize = DEFAULE_MAX_SIZE;

    private Stack<Decoder> mPool;

    /**
     * Rises on every push and falls on every pop, so it always equals mPool.size(). obtainDecoder
     * waits while it is zero.
     */
    private int mActiveSize = 0;

    /**
     * Counts only decoders made by createObjectAndAdd and is compared with mMaxSize to choose
     * between creating and waiting. Replacements pushed by returnDecoder do not raise it.
     */
    private int mTotalNum = 0;

    private H264DecoderPoolFactory() {
        mPool = new Stack<>();
    }

    /**
     * Applies to the next create or return check; decoders already in the stack are not trimmed.
     */
    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

    /**
     * 创建新的具体对象，并放到池中
     *
     * @return 是否放入池中
     */
    private boolean createObjectAndAdd() {
        boolean bRet = true;
        synchronized (mPool) {
            Decoder decoder = new Decoder(VelravikApplication.get(), Decoder.DECODE_TYPE_H264);
            decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
            if (mPool.size() < mMaxSize) {
                mPool.push(decoder);
                mActiveSize++;
                mTotalNum++;
            } else {
                bRet = false;
            }
        }
        return bRet;
    }

    /**
     * 获取具体对象
     *
     * @return 具体对象
     */
    public Decoder obtainDecoder() {
        synchronized (mPool) {
            // With mMaxSize 10, an empty stack gets one new decoder while fewer than 10 have been
            // created; after that the caller blocks until returnDecoder pushes a replacement and
            // calls notifyAll.
            if (mPool.isEmpty()) {
                if (mTotalNum < mMaxSize) {
                    boolean bRet = createObjectAndAdd();
                    if (!bRet) {
                        // 创建失败
                        return null;
                    }
                } else {
                    // 最大数量，在这里应该等待，在这里进行等待
                    while (mActiveSize == 0) {
                        try {
                            mPool.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            Decoder obtainDecoder = null;
            try {
                // 从池中获取具体对象
                obtainDecoder = mPool.pop();
            } catch (EmptyStackException e) {
                e.printStackTrace();
            }
            if (obtainDecoder != null) {
                mActiveSize--;
            }

            return obtainDecoder;
        }
    }

    /**
     * 返回具体对象
     *
     * @param decoder 需要放回对象
     */
    public boolean returnDecoder(Decoder decoder) {
        boolean returnSuccess = false;
        if (decoder != null) {
            synchronized (mPool) {
                // The handed-back decoder is always destroyed; what goes into the stack is a newly
                // built BGR32 decoder. If the stack is already at mMaxSize, nothing is pushed and
                // false is returned.
                decoder.destroy();
                if (mPool.size() < mMaxSize) {
                    // 销毁，重新创建一个
                    Decoder newDecoder = new Decoder(VelravikApplication.get(), Decoder.DECODE_TYPE_H264);
                    newDecoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
                    mPool.push(newDecoder);
                    mActiveSize++;
                    mPool.notifyAll();

                    returnSuccess = true;
                }
            }
        }
        return returnSuccess;
    }

    /**
     * Destroys each idle decoder and lowers both counters once per decoder, so lent-out decoders
     * stay counted in mTotalNum. Holds this object's monitor and then mPool's.
     */
    public synchronized void clear() {
        synchronized (mPool) {
            while (!mPool.isEmpty()) {
                Decoder decoder = mPool.pop();
                decoder.destroy();// 销毁这些对象
                mActiveSize--;
                mTotalNum--;
            }

            System.gc();
        }
    }

    public synchronized int getActiveSize() {
        return mPool.size();
    }

    public synchronized int getTotalSize() {
        return mTotalNum;
    }

    public static class Builder {

        private int maxSize;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /**
         * Builds an independent pool, not the shared instance; an unset size gives 0.
         */
        public H264DecoderPoolFactory builder() {
            H264DecoderPoolFactory h264DecoderPoolFactory = new H264DecoderPoolFactory();
            h264DecoderPoolFactory.setMaxSize(maxSize);
            return h264DecoderPoolFactory;
        }
    }
}
