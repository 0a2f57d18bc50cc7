package com.velravik.video.message.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.superapp.R;

import java.util.Random;

/**
 * 随机生成数据
 */
public class RandomUtil {

    /**
     * 随机字符串
     * 随机生成指定长度的随机字符串(数字＋大小写字母)
     * @param stringLength 生成字符串长度
     * @return 返回生成的随机字符串
     */
    public static String randomString(int stringLength) {
        // The alphabet has 62 characters, matching the nextInt bound below. Changing one requires
        // changing the other.
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"; // 62
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < stringLength; i++) {
            int num = random.nextInt(62);
            buf.append(str.charAt(num));
        }
        return buf.toString();
    }

    /**
     * Not random: returns the current time in milliseconds, so calls in the same millisecond
     * return equal values.
     */
    public static long randomLong() {
        return System.currentTimeMillis();
    }

    public static boolean randomBoolean() {
        return new Random().nextBoolean();
    }

    /**
     * An empty argument list throws IllegalArgumentException, because nextInt rejects a bound of
     * 0.
     */
    public static int randomInt(int ...array) {
        int index = new Random().nextInt(array.length);
        return array[index];
    }

    /**
     * 任意0到value之间的double值
     * @param value 最大值
     */
    public static double randomDouble(double value) {
        // The result lies in [0, value). For a negative value it lies in (value, 0].
        return new Random().nextDouble() * value;
    }

    public static PushMsgType randomMsgType() {
        return PushMsgType.getMsgType(randomInt(new int[] {0, 1, 2, 3, 4, 10, 11, 12, 13, 15, 17, 1819, 20, 21, 22, 23, 31, 32, 33, 34, 35, 36, 41, 42, 43, 51, 99, 100}));
    }

    public static ProductType randomProductType() {
        return ProductType.getProductType(String.valueOf(randomInt(new int[] {60000, 60004, 60005, 60102, 60608, 60609, 60612})));
    }

    public static Drawable randomDrawable(Context context) {
        return context.getResources().getDrawable(randomInt(new int[] {R.drawable.message_bell
                , R.drawable.message_blind
                , R.drawable.message_garage
                , R.drawable.message_ipc
                , R.drawable.message_lampe
                , R.drawable.message_socket
                , R.drawable.message_system
                , R.drawable.message_temp
        }));
    }

}
