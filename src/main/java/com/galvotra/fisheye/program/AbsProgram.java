/*
 * Base for shader programs: subclasses supply vertex and fragment shader bytes, create() builds
 * the program natively and stores its handle, and subclass overrides of create() look up shader
 * handles from it afterwards.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.exception.FishEyeException;

public abstract class AbsProgram {
    volatile int mProgram;
    abstract protected byte[] vsh();
    abstract protected byte[] fsh();

    public int getProgram(){
        return mProgram;
    }

    public void create(){
        synchronized (this) {
            mProgram = nativeBuildProgramEncrypt(vsh(), fsh());
            // A native result of 0 means the build failed and raises FishEyeException.
            if(mProgram == 0){
                throw new FishEyeException("nativeBuildProgram failed ");
            }
        }
    }

    protected synchronized native int nativeBuildProgram(String vs, String fs, boolean checkSuccess);

    protected synchronized native int nativeBuildProgramEncrypt(byte[]vs, byte[] fs);

    protected synchronized native  int nativeFindHandle(int program, String param, int is_Uniform);

    public void updateTextureIfNeed(){}

    /**
     * Integer codes passed as the is_Uniform argument of nativeFindHandle: 0 for uniforms, 1 for
     * attributes.
     */
    public enum ShaderPointer{
        Uniform(0),
        Attribute(1);
        private final int intVal;
        public int getIntVal() {
            return intVal;
        }
        private ShaderPointer(int val){
            intVal = val;
        }
    }
}
