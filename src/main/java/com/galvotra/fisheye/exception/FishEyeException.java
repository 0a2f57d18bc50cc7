/*
 * Unchecked exception that prefixes its message with a fixed header and also logs that text
 * through Logger.e.
 */
package com.galvotra.fisheye.exception;

import com.galvotra.fisheye.util.Logger;

public class FishEyeException extends RuntimeException {

    public FishEyeException(String log){
        super("fish eye exception :\n" + log);
        Logger.e("fish eye exception :\n" + log);
    }
}
