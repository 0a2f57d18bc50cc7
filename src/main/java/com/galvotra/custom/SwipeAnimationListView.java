/*
 * A ListView whose rows can be dragged left to uncover a hidden delete menu, and which animates a
 * row away when that menu's delete is used. onInterceptTouchEvent records the down point.
 * onTouchEvent sorts the gesture into a tap, a vertical move or a horizontal move, scrolls the
 * pressed row while the move is horizontal, and on release snaps the row open or shut with a
 * shared ValueAnimator. currentItem holds the row being handled and preItem the last row that was
 * snapped; preItem is scrolled back when another row is pressed. A delete reaches notifyDelete
 * from the SwipeAdapter, plays a slide-then-collapse animation, and only then removes the data
 * through the user's OnDeleteListener or the default one.
 */
package com.galvotra.custom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

//重要：想使用SwipeAnimationListView，adapter 必须继承 SwipeAdapter
@TargetApi(Build.VERSION_CODES.HONEYCOMB) public class SwipeAnimationListView extends ListView implements SwipeAdapter.NotifyDeleteListener {
     /**
      * Width in pixels of the hidden menu, which is the scrollX of a fully open row; init sets it
      * to 200 and setAdapter replaces it with the adapter's getHideLayoutWidth.
      */
     private int swipeWidth;
	 /**
	  * Single snap animator, built on first use in startAnimation and reused with new values after
	  * that; while it runs, ACTION_DOWN goes straight to ListView.
	  */
	 private ValueAnimator mAnimator;
	 private OnMyItemClickListener mOnMyItemClickListener; 
	    public OnMyItemClickListener getMyItemClickListener() {
		return mOnMyItemClickListener;
	}
	public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
		this.mOnMyItemClickListener = onMyItemClickListener;
	}
	/**
	 * Gesture states: NONE until movement passes touchSlop, then VERTICAL or HORIZONTAL for the
	 * rest of the gesture; a release counts as a tap only while the state is still NONE.
	 */
	private static final int TOUCH_NONE = 0;
	 private static final int TOUCH_VERTICAL = 1;
	 private static final int TOUCH_HORIZONTAL = 2;
	 
	/**
	 * 拉出来的菜单动画持续时间，单位ms
	 */
	private static final int ANIMATION_DURATION = 200;
	 
    /**
     * Last x seen in the gesture: set on ACTION_DOWN in onInterceptTouchEvent and moved forward on
     * each horizontal move, so every move scrolls by the step since the previous event.
     */
    private float startX;
    
    private float startY;
    
    /**
     * Distance the finger must travel before the gesture is given a direction.
     */
    private int touchSlop;
    // mTouchState用来记录当前的touch状态，touch方向
    private int mTouchState;
    
    // currentItem 当前点击的那个listitem
    private ScrollItem currentItem; 
    
    // preItem 上一次滚出来item一直没在点，所以一直没缩回去
    private ScrollItem preItem;
    
    // 这个listener 会在我删除逻辑触发的时候触发，是比删除的动画下面
    private OnDeleteListener mOnDeleteListener;
    public OnDeleteListener getOnDeleteListener() {
		return mOnDeleteListener;
	}
	public void setOnDeleteListener(OnDeleteListener mOnDeleteListener) {
		this.mOnDeleteListener = mOnDeleteListener;
	}


	// 这个listener 是默认的 我listview删除的时候用的是这个 参见notifyDelete，只有上面的listener是null的时候才会用到。
	private OnDeleteListener mSimpleDeleteListener = new OnDeleteListener(){

		// Removes the row by index from mDataList and refreshes the adapter if it is a
		// BaseAdapter; with no list set it does nothing, and it does not use button or item.
		@Override
		public void onDelete(View button, int position, Object item) {
			if(mDataList != null){
				mDataList.remove(position);
				   
				ListAdapter adapter = getAdapter();
				if(adapter instanceof BaseAdapter){
					((BaseAdapter) adapter).notifyDataSetChanged();
				}
				
			}
			
		}
		
	};
	
	//mDataList用来删除调用listener后我真的删除这个数据。
	 private List mDataList;
	 private boolean loggable = false;
    public SwipeAnimationListView(Context context,AttributeSet attrs){
    	super(context, attrs);
    	touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    	init(context, attrs);
    }
    
    private void init(Context context,AttributeSet attrs){
    	 //这个width要和xml中的width保持一致
    	swipeWidth = 200;
    	 touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces the list that the default delete and the tap callback read from; setAdapter
     * overwrites it when it is given a SwipeAdapter.
     */
    public void setData(List data){
    	mDataList = data;
    }
    @Override
    // 当我setAdapter 的时候我会去监听我设置给delete的adapter，在加上我需要用adapter中的数据做动画效果 我就需要加一个mdata 
    public void setAdapter(ListAdapter adapter) {
    	super.setAdapter(adapter);
    	// Only a SwipeAdapter gets this view as its delete listener; with any other adapter
    	// swipeWidth stays 200 and delete taps are not passed here.
    	if(adapter instanceof SwipeAdapter){
    		SwipeAdapter swipeAdapter = (SwipeAdapter)adapter;
    		swipeAdapter.setOnDeleteListener(this);
    		mDataList = swipeAdapter.getDataList();
    		swipeWidth = swipeAdapter.getHideLayoutWidth();
    	}
    	
    }
    /**
     *<p>Titile</p> onInterceptTouchEvent
     *<p>Description</p> 在touch之前记下触发点
     * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
     */
    public boolean onInterceptTouchEvent(MotionEvent event){
    	// Only the down point is stored, and ListView keeps the decision on interception. The down
    	// branch of onTouchEvent does not set startX and startY, so moves are measured from the
    	// values stored here.
    	float x = event.getX();
        float y = event.getY();
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				startX = x;
				startY = y;
		}
    	return super.onInterceptTouchEvent(event);
    }
    
   @Override
public boolean onTouchEvent(MotionEvent event) {
	   //result2告诉结果是false的话就需要继续调用ListView的touch
	   boolean result2 = true;
	   //获取x y坐标 点击的点坐标
	   float x = event.getX();
       float y = event.getY();
       switch(event.getAction()){
       case MotionEvent.ACTION_DOWN:
    	   //正在执行动画的时候，用户点击事件不进行处理
    	   mTouchState = TOUCH_VERTICAL;
    	   // mTouchState is set to VERTICAL before these early returns, so that while a snap or
    	   // delete animation runs the whole gesture goes to ListView and its release is not taken
    	   // as a tap.
    	   if(mAnimator != null && mAnimator.isRunning()) return super.onTouchEvent(event);
    	   if(mDeleteAnimatorSet != null && mDeleteAnimatorSet.isRunning()) return super.onTouchEvent(event);
    	   mTouchState = TOUCH_NONE;
    	    //每次都新建一个item
			currentItem = new ScrollItem();
    	   // pointToPosition gives an adapter position, or INVALID_POSITION outside the rows;
    	   // subtracting the first visible position turns it into a child index, e.g. position 12
    	   // with first visible 10 is child 2.
    	   int position = pointToPosition((int)x ,(int)y);
    	   currentItem.postion = position ;
    	   position = position - getFirstVisiblePosition();
    	   //得到被点击的view
	   	   currentItem.item = getChildAt(position);
	   	   currentItem.state= ScrollItem.STATE_NORMAL;
	   	   
	   //点击的不是preitem 就把上次拉出来的preitem item归位
	   //lastItem 和new item 不是同一个item
	   if(preItem != null && preItem.postion != currentItem.postion
			   && preItem.state != ScrollItem.STATE_NORMAL 
			   && preItem.item!=null){
		   //将item归位。
		   preItem.item.scrollTo(0, 0);
		   preItem.state = ScrollItem.STATE_NORMAL;
		  
	   }
	  
	break;
       case MotionEvent.ACTION_UP:
       case MotionEvent.ACTION_CANCEL:
       
    	   // A horizontal drag ends with autoScrollItem snapping the row open or shut; a cancelled
    	   // gesture is handled the same way as a release.
    	   if(mTouchState == TOUCH_HORIZONTAL && currentItem!=null){
    		   
			   autoScrollItem();
		   }
    // A tap is a gesture that never passed touchSlop; taps outside any row are ignored, and the
    // item is null when mDataList is not set.
    if(mTouchState == TOUCH_NONE &&  mOnMyItemClickListener != null ){
       	   if(currentItem  != null && currentItem.postion != INVALID_POSITION){
       	   mOnMyItemClickListener.onItemClick(currentItem.item, currentItem.postion, mDataList != null ? mDataList.get(currentItem.postion) : null);
    	   }
       }
    	   // Reset so that the next gesture starts without a direction.
    	   mTouchState = TOUCH_NONE;
       break;
       case MotionEvent.ACTION_MOVE:
    	   // The direction is decided once per gesture, the first time movement passes touchSlop.
    	   if(mTouchState == TOUCH_NONE){
    		   judgeMoveHorizontal(startX, startY, x, y);
    	   }
    	   if(mTouchState == TOUCH_HORIZONTAL){
	    	   if(currentItem == null) return super.onTouchEvent(event);
	    	   // delta is the step since the last event. Scrolling by its negative makes a left
	    	   // drag (delta below zero) raise scrollX and uncover the menu on the right, e.g.
	    	   // moving from x 300 to 280 scrolls the row 20 px further open.
	    	   float delta = x - startX;
	    	   if(currentItem.item!=null){
	    		   int scrollx = currentItem.item.getScrollX();
	    		   int scrollToX = (int)(scrollx + delta);
	    		   currentItem.item.scrollBy(-(int)delta, 0);
	    		   currentItem.state = ScrollItem.STATE_SCROLLING;
	    	   }
	    	   
	    	   startX = x;
	    	   startY = y;
    	    log("");
    	   // Horizontal moves are consumed here and do not reach ListView, so the list does not
    	   // scroll during a swipe.
    	   return result2;
    	   }
    	   // Moves with no direction yet and vertical moves go to ListView for normal list
    	   // scrolling.
    	   if(mTouchState == TOUCH_VERTICAL || mTouchState == TOUCH_NONE){
    		   return super.onTouchEvent(event);
    	   }
           break;
       }
     
       result2 = super.onTouchEvent(event);
       
       
       return result2;
       
}

   
   
   //通过这个log来确定 当前的item 和 pre item
   private void log(String msg){
	   if(!loggable) return;
	   if(currentItem != null && currentItem.item != null){
		   Log.e(getClass().getName() + " log", msg + " current item " + currentItem.postion);
	   }
	   
	   if(preItem != null && preItem.item != null){
		   Log.e(getClass().getName() + " log", msg + " preItem item " + preItem.postion);
	   }
   }
   
   /**
    * <p>Title:autoScrollItem</p>
    * <p>Description:根据scroll的位置自动实现动画后归位</p>
    */
private void autoScrollItem(){
	if(currentItem == null || currentItem.item==null) return;
	int scrollx  = currentItem.item.getScrollX();
	// The row opens fully once it has been dragged at least 80 percent of swipeWidth, and closes
	// otherwise: with swipeWidth 200 the cutoff is 160, so scrollX 170 animates to 200 and scrollX
	// 150 animates back to 0.
	if(scrollx >= swipeWidth * 0.80f){
		//scroll to show item
		startAnimation( currentItem.item.getScrollX(), swipeWidth );
	}else{
		//scroll to normal state
		startAnimation( currentItem.item.getScrollX(), 0 );
	}
}
    
/**
 * <p>Title:startAnimation</p>
 * <p>Description:仅仅是动画效果</p>
 * @param from
 * @param to
 */
private void startAnimation(int from , int to){
	// The animator and its listeners are made once; later calls only replace the range with
	// setIntValues, and the update listener moves whichever row currentItem holds at that moment.
	if(mAnimator == null){
		mAnimator = ValueAnimator.ofInt(from,  to);
		mAnimator.setInterpolator(new AccelerateInterpolator());
		mAnimator.setDuration(ANIMATION_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int pos = (Integer)animation.getAnimatedValue();
				if(currentItem != null && currentItem.item != null){
					currentItem.item.scrollTo(pos, 0);
					currentItem.item.postInvalidate();
				}
			}
    		
    	});
		mAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(Animator animator) {
				
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
				
			}

			@Override
			public void onAnimationStart(Animator animator) {
				
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// This runs after both opening and closing; the row becomes preItem so that the
				// next ACTION_DOWN on another row can scroll it back to 0.
				currentItem.state = ScrollItem.STATE_SCROLLED;
				//动画结束后，把当前的item丢给pre item
				preItem = currentItem;
			}
			});
	}
	
	mAnimator.setIntValues( from , to);
	mAnimator.start();
}

   /**
    * 水平还是垂直滑动
    * @param downX
    * @param downY
    * @param x
    * @param y
    * @return
    */
private boolean judgeMoveHorizontal(float downX , float downY ,float x ,float y){
  boolean isHorizontal = false;
  float xdis = Math.abs(x - downX);
  float ydis = Math.abs(y - downY);
  // Nothing is decided until either axis passes touchSlop; after that, x must exceed 1.5 times y
  // to count as horizontal. Example with touchSlop 8: xdis 20 and ydis 10 give 20 > 15, which is
  // horizontal; xdis 12 and ydis 10 give 12 < 15, which is vertical.
  if(xdis > touchSlop || ydis > touchSlop){
	  if(xdis > ydis*1.5){
		  mTouchState = TOUCH_HORIZONTAL;
		  //x方向位移明显大于y方向
		  isHorizontal = true;
		}else{
			mTouchState = TOUCH_VERTICAL;
		}
	  
  }
	return isHorizontal;
}
   
   

/**
 * Only maxOverScrollY is replaced; every other argument is passed on unchanged.
 */
protected boolean overScrollBy(int deltaX, int deltaY,
        int scrollX, int scrollY,
        int scrollRangeX, int scrollRangeY,
        int maxOverScrollX, int maxOverScrollY,
        boolean isTouchEvent) {
    return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,

            maxOverScrollX,
            //垂直方向的最大越界滚动距离固定为300

            300, isTouchEvent);
}

/**
 * Largest height seen while the row collapses, which is its starting height; it is used to restore
 * the row's height after the delete animation and is then reset to 0.
 */
int mItemHeight;

/**
 * A row that a gesture is handling: its view, its adapter position, and whether it is at rest,
 * being dragged or has been snapped.
 */
private class ScrollItem{
	   public final static int STATE_NORMAL = 0;
	    // have scrolled
	   public final static int STATE_SCROLLED = 1;
	    //scrolling
	   public final static int STATE_SCROLLING = 2;
	   View item ;
	   int postion;
	   int state;
}
//删除触发时会通知你的删除效果
@Override
public void notifyDelete(final View button, final int position, final Object item) {
	//这里是删除你首先得有data
	if(mDataList != null){
		// Called through SwipeAdapter.delete, because setAdapter registers this view. The
		// animation acts on currentItem, the row from the latest ACTION_DOWN, while position is
		// passed on to the delete.
		if(currentItem != null && currentItem.item != null){
			startDeleteAnimation(position);
		}
		if(preItem != null && preItem.item != null){
			//如果上次有一个点开的item 归位
			preItem.item.scrollTo(0, 0);
		}
		 
	 }
}

/**
 * Parts of the delete animation: a horizontal slide, a height collapse, and the set that plays
 * them in order.
 */
ValueAnimator mDeleteAnimator;
ValueAnimator mDeleteAnimator2;
AnimatorSet mDeleteAnimatorSet;

private void startDeleteAnimation(final int position){
	if(currentItem == null || currentItem.item == null) return;
	//这个mDeleteAnimator是水平移动
	if(mDeleteAnimator == null){
		// Slides the row from its current scroll to twice its width, which pushes it fully out of
		// view, over 200 ms; it is built only on the first delete and reused after that.
		mDeleteAnimator = ValueAnimator.ofInt(currentItem.item.getScrollX(), currentItem.item.getWidth()*2);
		mDeleteAnimator.setDuration(200);
			mDeleteAnimator.setInterpolator(new LinearInterpolator());
    			mDeleteAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

	    				@Override
	    				public void onAnimationUpdate(ValueAnimator animation) {
	    					int x = (Integer)animation.getAnimatedValue();
	    					currentItem.item.scrollTo(x, 0);
	    				}
	    		    	});
	}
	
	//这个只是param 的height
	if(mDeleteAnimator2 == null){
		// Shrinks the row's layout height from its measured height to 0 over 100 ms; it is also
		// built only once.
		mDeleteAnimator2 = ValueAnimator.ofInt(currentItem.item.getHeight(), 0);
		mDeleteAnimator2.setDuration(100);
		mDeleteAnimator2.setInterpolator(new LinearInterpolator());
		mDeleteAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int h = (Integer)animation.getAnimatedValue();
				
				ViewGroup.LayoutParams params = currentItem.item.getLayoutParams();
				params.height = h;
				currentItem.item.setLayoutParams(params);
				currentItem.item.postInvalidate();
				mItemHeight = mItemHeight<h?h:mItemHeight;
			}
    		});
	}
    		// A new set is made for each delete, so each set carries only the end listener added
    		// below.
    		mDeleteAnimatorSet = new AnimatorSet();
    		
	mDeleteAnimatorSet.addListener(new Animator.AnimatorListener() {
		
		@Override
		public void onAnimationStart(Animator arg0) {
		}
		
		@Override
		public void onAnimationRepeat(Animator arg0) {
			
		}
		
		@Override
		public void onAnimationEnd(Animator arg0) {
			//动画做完后我再去真正的删除这个data 然后再notify到adapter
			currentItem.item.scrollTo(0, 0);
			// The view gets back scroll 0 and its saved height before the data is removed, because
			// ListView can reuse it for another row after notifyDataSetChanged.
			ViewGroup.LayoutParams params = currentItem.item.getLayoutParams();
			params.height =  mItemHeight;
			currentItem .item.setLayoutParams(params);
			currentItem.item.invalidate();
			mItemHeight = 0;
			
			//delete data
				if(mOnDeleteListener!=null){
					// The item is read from mDataList before removal; when a custom listener is
					// set the default one does not run, so the custom listener must remove the
					// data itself.
					mOnDeleteListener.onDelete(currentItem.item, position, mDataList.get(position));
				}else{
					mSimpleDeleteListener.onDelete(currentItem.item, position, mDataList.get(position));
				}
				
		}
		
		@Override
		public void onAnimationCancel(Animator arg0) {
			
		}
	});
	// The collapse starts only after the slide ends, and the data is removed only after both have
	// finished.
	mDeleteAnimatorSet.play(mDeleteAnimator2).after(mDeleteAnimator);
	mDeleteAnimatorSet.start();
}


}
