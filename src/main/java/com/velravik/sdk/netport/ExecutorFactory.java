/*
 * Each call returns a new single-thread executor, so tasks submitted to one of them run one at a
 * time in order.
 */
package com.velravik.sdk.netport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Factory of executor.
 */
class ExecutorFactory {
    public static ExecutorService taskExecutor(){
        return  Executors.newSingleThreadExecutor();
    }
}
