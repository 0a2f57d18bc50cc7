package com.velravik.video.mainpage.category;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Treats a down and up within the touch slop on both axes as a click.
 */
public class MyGestureListener implements View.OnTouchListener{

    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;
    private Context context;

    public MyGestureListener(Context context){
        this.context=context;
        // Slop is scaled for screen density, so the click tolerance is the same physical distance
        // on every device.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
  @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean consumed=false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                // Consuming DOWN is what makes this view receive the later MOVE and UP events.
                consumed=true;
                break;
            case MotionEvent.ACTION_UP:
                // No break after this case, so it falls into the MOVE case, which only breaks; UP
                // and MOVE return false.
                if(isClick(x, y, mDownX, mDownY)){
                    // click
                    handleItemClick(v,mDownX,mDownY);
                }
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return consumed;
    }



    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    private void handleItemClick(View v, float mDownX, float mDownY) {

        if(v instanceof ViewGroup){
            ViewGroup group=(ViewGroup) v;
        }


    }

    private boolean isClick(float currX, float currY, float downX, float downY) {
        // Strict less-than: moving exactly the slop distance is not a click.
        return 	Math.abs(currX-downX)<mTouchSlop && Math.abs(currY-downY)<mTouchSlop;
    }


    public void onItemClick(View v, int index){
    }



}
