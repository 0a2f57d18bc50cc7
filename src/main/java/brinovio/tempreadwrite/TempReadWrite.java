/*
 * Two static native calls into a library that loads once when the class initializes.
 */
package brinovio.tempreadwrite;

public class TempReadWrite {
    static {
        // If the library cannot be found, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("brinovio_temp_read_write");
    }

    public native static String readTempFromMp4(String path);

    public native static boolean writeTempToMp4(String path, String temp, String outputPath);
}
