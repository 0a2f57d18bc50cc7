/*
 * Shows a vertically scrolling picker over a circular list of strings, which by default holds "00"
 * to "23". Items are held twice: in an ArrayList indexed by position, and as a ring of nodes whose
 * previous and next links wrap around, so scrolling past either end continues from the other.
 * Dragging and fling or snap animations all feed one offset, mMoveDis. refreshSelectItem uses that
 * offset to move the selection to a neighbour and tell the listener. onDraw lays out rows around
 * the selected item and records each node's drawn y. The neighbour tests and the snap animation
 * read those recorded y values, so they rely on an earlier draw.
 */
package com.galvotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class NumberPickerView extends View {
    /**
     * Nodes in position order; mNumbers.get(i).position == i, which lets mSelectedItem and
     * node.position be used as indexes.
     */
    private List<LinkNode<String>> mNumbers;
    private Paint mTextPaint;
    private int mWidth;
    private int mHeight;
    /**
     * Index into mNumbers of the item drawn nearest the centre line.
     */
    private int mSelectedItem;
    private int mCenterX;
    private int mCenterY;
    /**
     * Vertical gap between rows, derived in onLayout; one row pitch is mMaxTextSize + mTextMargin.
     */
    private int mTextMargin;
    private int mMaxTextSize;
    private int mMinTextSize;
    /**
     * Pixel offset of the whole strip from its rest position; positive moves items down.
     */
    private float mMoveDis;
    private OnItemChangeListener onItemChangeListener;
    private Scroller mFlingScroller;
    private Scroller mTouchScroller;
    /**
     * Last scroller y already applied to mMoveDis; 0 means the next computeScroll starts a new
     * animation.
     */
    private int mPreviousFlingY;
    /**
     * Reference y for the drag; it moves one row pitch whenever the selection changes, so mMoveDis
     * stays within about one row.
     */
    private float mDownY;
    private int mSelectNumber;
    private int mMinimumVelecity;
    private float mMaximumVelocity;
    private VelocityTracker mTracker;
    private int mCurrentNode;
    private float mMaxAlpha;
    private float mMinAlpha;
    private int mShowCount;
    
    /**
     * An item that is not in the list is ignored, and the listener is not called here.
     */
    public void setCurrentItem(String item){
       int position = find(item);
       if(position != -1){
           mSelectedItem = position;
           invalidate();
       }
    }

	/**
	 * Returns the position of the first node whose text equals item, or -1 if none does.
	 */
	private int find(String item) {
		int position;
        for (LinkNode<String> linkNode : mNumbers) {
           if(linkNode.data.equals(item)){
               position = linkNode.position;
               return position;
           }
        }
        
        return -1;
	}
	
	public interface OnItemChangeListener{
		 static final int STATE_SCROLLING = 0;
		 static final int STATE_IDLE = 1;
		 
	        void onItemChange(View view, Object item);  
	}

	public OnItemChangeListener getOnItemChangeListener() {
		return onItemChangeListener;
	}

	public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
		this.onItemChangeListener = onItemChangeListener;
	}
	
	public List<String> getItems(){
		List<String> objects = new ArrayList<>();
		for (LinkNode<String> node : mNumbers) {
			objects.add(node.data);
		}
		return objects;
	}
	
	/**
	 * Rebuilds the ring from the given order and selects the first item; null or empty input
	 * throws instead.
	 */
	public void setItems(List<String> objects){
		if(objects == null || objects.isEmpty()){
			throw new IllegalArgumentException();
		}
		if(mNumbers != null){
			mNumbers.clear();
		}
		mNumbers = new ArrayList<>();
		LinkNode<String> preNode = null;
		for (int i = 0 ; i < objects.size() ; i++) {
			String string = objects.get(i);
			LinkNode<String> node = new LinkNode<String>(string);
			node.position = i;
			if(preNode != null){
				preNode.next = node;
				node.previous = preNode;
			}
			mNumbers.add(node);
			preNode = node;
		}
		// Closes the ring; with a single item, first and last are the same node, so it links to
		// itself.
		preNode = mNumbers.get(0);
		LinkNode<String> node = mNumbers.get(mNumbers.size() - 1);
		preNode.previous = node;
		node.next = preNode;
		mSelectedItem = 0;
		invalidate();
	}
	
	public void setItemsAndCurrent(List<String> objects,String item){
		setItems(objects);
		setCurrentItem(item);
	}

	public int getMinTextSize() {
		return mMinTextSize;
	}

	public void setMinTextSize(int mMinTextSize) {
		this.mMinTextSize = mMinTextSize;
		invalidate();
	}

	public int getMaxTextSize() {
		return mMaxTextSize;
	}

	public void setMaxTextSize(int mMaxTextSize) {
		this.mMaxTextSize = mMaxTextSize;
		invalidate();
	}

	public float getMaxAlpha() {
		return mMaxAlpha;
	}

	public void setMaxAlpha(float mMaxAlpha) {
		this.mMaxAlpha = mMaxAlpha;
		invalidate();
	}

	public float getMinAlpha() {
		return mMinAlpha;
	}

	public void setMinAlpha(float mMinAlpha) {
		this.mMinAlpha = mMinAlpha;
		invalidate();
	}

	public int getShowCount() {
		return mShowCount;
	}

	public void setShowCount(int mShowCount) {
		this.mShowCount = mShowCount;
		invalidate();
	}

	public NumberPickerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mNumbers = new ArrayList<>();
        mNumbers.clear();
        LinkNode<String> preNode = null;
        
    	// Default contents are the 24 two-digit strings from "00" to "23", linked in order and
    	// then closed into a ring.
    	LinkNode<String> node = new LinkNode<>(String.format("%02d", 0));
    	node.position = 0;
    	mNumbers.add(node);
    	preNode = node;
    	for (int i = 1; i < 24; i ++) {
    		node = new LinkNode<>(String.format("%02d", i));
    		node.position = i;
        	node.previous = preNode;
        	preNode.next = node;
        	preNode = node;
        	mNumbers.add(node);
    	}
    	
    	if(!mNumbers.isEmpty()){
    		LinkNode<String> firstNode = mNumbers.get(0);
    		LinkNode<String> LastNode = mNumbers.get(mNumbers.size() - 1);
    		firstNode.previous = LastNode;
 	    	LastNode.next = firstNode;
    	}
    	mSelectedItem = 0;
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.DKGRAY);
        
        mMaxAlpha = 1.0f;
        mMinAlpha = 0.2f;
        
        mShowCount = 5;
        mMaxTextSize = spToPx(context, 26);
        // With 26sp, the selected row is twice the height of rows at the edge.
        mMinTextSize = mMaxTextSize / 2;
        
        mMoveDis = 0;
        mFlingScroller = new Scroller(context);
        mTouchScroller = new Scroller(context);
        
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelecity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }
    
    private int spToPx(Context context, int sp){
    	float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    	return (int) (sp * scaledDensity);
    }
    
    private int dpToPx(Context context, int dp){
    	int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    	return dp * densityDpi;
    }
    
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mWidth = getWidth();
		mHeight = getHeight();
		// Splits the height left after mShowCount full-size rows into mShowCount + 1 equal gaps,
		// e.g. height 500, text 78, count 5 gives (500 - 390) / 6 = 18.
		mTextMargin = (mHeight - mMaxTextSize * mShowCount) / (mShowCount + 1);
		mCenterY = mHeight / 2;
		mCenterX = mWidth / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		if(mTracker == null){
			mTracker = VelocityTracker.obtain();
		}
		mTracker.addMovement(event);
		
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Touching stops any fling or snap in progress, and returning true keeps the rest of
			// the gesture coming to this view.
			mFlingScroller.forceFinished(true);
			mTouchScroller.forceFinished(true);
			mDownY = y;
			return true;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			VelocityTracker tracker = mTracker;
			// Velocity is in pixels per second, capped at the system maximum; below the minimum
			// fling speed the list just snaps.
			tracker.computeCurrentVelocity(1000,mMaximumVelocity);
			float initVelocity = tracker.getYVelocity();
			if(Math.abs(initVelocity) > mMinimumVelecity){
				fling(initVelocity);
			} else{
				onTouchFinish();
			}
			mTracker.recycle();
			mTracker = null;
			break;
		case MotionEvent.ACTION_MOVE:
			refreshSelectItem(y);
			break;
		}
		return super.onTouchEvent(event);
	}

	private void onTouchFinish() {
		mPreviousFlingY = 0;
		LinkNode<String> seleNode = mNumbers.get(mSelectedItem);
		int dy = mCenterY - seleNode.y;
		// Animates over one second from the selected node's last drawn y to the centre;
		// computeScroll turns each step into a change of mMoveDis.
		mTouchScroller.startScroll(0, seleNode.y, 0	,dy, 1000);
		invalidate();
	}

	private void fling(float initVelocity) {
		// symbol is +1 or -1, used to keep the direction when the speed is capped at 2500.
		int symbol = (int) (initVelocity / Math.abs(initVelocity));
		if(Math.abs(initVelocity) > 2500){
			initVelocity = 2500 * symbol;
		}
		mPreviousFlingY = 0;
		if(initVelocity > 0){
			// Flings downward start at 0 and upward ones at Integer.MAX_VALUE, so each has room to
			// move within the 0 to MAX_VALUE bounds; only differences in y are used.
			mFlingScroller.fling(0, 0, 0, (int) initVelocity, 0, 0, 0,  Integer.MAX_VALUE);
		} else{
			mFlingScroller.fling(0, Integer.MAX_VALUE, 0, (int) initVelocity, 0, 0, 0,  Integer.MAX_VALUE);
		}
		invalidate();
	}
	
	@Override
	public void computeScroll() {
		super.computeScroll();
		// The fling scroller takes priority, and the touch scroller runs only when no fling is
		// active.
		Scroller scroller = mFlingScroller;
		if(scroller.isFinished()){
			scroller = mTouchScroller;
			if(scroller.isFinished()){
				return;
			}
		}
		// On the first frame of an animation, the start y becomes the baseline, so the first dy is
		// the distance moved since the start.
		if (mPreviousFlingY == 0) {
		    mPreviousFlingY  = scroller.getStartY();
		}
		scroller.computeScrollOffset();
		final int currentFlingY = scroller.getCurrY();
		final int dy = currentFlingY -  mPreviousFlingY;
		
		mPreviousFlingY = currentFlingY;
		mMoveDis += dy;
		// Adding mDownY back makes the scroller motion look like a finger at that y, so drags and
		// animations share the same selection logic.
		refreshSelectItem(mMoveDis + mDownY);
		invalidate();
		if(scroller.isFinished()){
			onScrollerFinished(scroller);
		}
	}

	private void onScrollerFinished(Scroller scroller) {
		// When a fling ends, a snap starts so the selected item comes to rest on the centre line;
		// the end of a snap only logs.
		if(scroller == mFlingScroller){
			onTouchFinish();
		} else{
			LinkNode<String> node = mNumbers.get(mSelectedItem);
			Log.i("onScrollerFinished", node.y + " " + mCenterY);
			int y = node.y;
		}
		
	}

	private void refreshSelectItem(float y) {
		// Example: pitch 96, mDownY 200, finger at 260 gives mMoveDis 60; if the upper neighbour
		// is now nearer the centre, mDownY becomes 296 and mMoveDis becomes -36.
		mMoveDis = y - mDownY;
		if(mMoveDis > 0 ){
			boolean changed = testUpperNode();
			if(changed){
				mDownY += mMaxTextSize + mTextMargin;
				mMoveDis =  y - mDownY;
				notifySelectItemChanged();
			}
		} else{
			boolean changed = testBelowNode();
			if(changed){
				mDownY -= mMaxTextSize + mTextMargin;
				mMoveDis =  y - mDownY;
				notifySelectItemChanged();
			}
		}
		invalidate();
	}

	/**
	 * @return 是否发生了改变
	 */
	private boolean testBelowNode() {
		// Compares the last drawn y values, so the selection moves at most one step per call.
		LinkNode<String> currentNode = mNumbers.get(mSelectedItem);
		LinkNode<String> belowNode = currentNode.next;
		if(Math.abs(belowNode.y - mCenterY) < Math.abs(currentNode.y - mCenterY)){
			mSelectedItem = belowNode.position;
			return true;
		}
		return false;
	}
	
	/**
	 * @return 是否发生了改变
	 */
	private boolean testUpperNode() {
		LinkNode<String> currentNode = mNumbers.get(mSelectedItem);
		LinkNode<String> upperNode = currentNode.previous;
		if(Math.abs(upperNode.y - mCenterY) < Math.abs(currentNode.y - mCenterY)){
			mSelectedItem = upperNode.position;
			return true;
		}
		return false;
	}

	private void notifySelectItemChanged() {
		
		if(onItemChangeListener != null){
			onItemChangeListener.onItemChange(this, mNumbers.get(mSelectedItem).data);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawData(canvas);
	}

	private void drawData(Canvas canvas) {
		if(mSelectedItem <= mNumbers.size()){
			LinkNode<String> selectedItem = mNumbers.get(mSelectedItem);
			drawNode(canvas, selectedItem);
			LinkNode<String> tempItem = selectedItem.previous;
			LinkNode<String> tempItem2 = selectedItem.next;
			// Draws up to 7 rows on each side, going outward from the selected item, and stops
			// early when the two walkers land on the same node.
			for(int i = 0; i < 7 ;i ++){
				drawNode(canvas, tempItem);
				drawNode(canvas, tempItem2);
				tempItem = tempItem.previous;
				tempItem2 = tempItem2.next;
				if(tempItem == tempItem2){
					break;
				}
			}

		}
	}

	private void drawNode(Canvas canvas, LinkNode<String> node) {
		LinkNode<String> selectedItem = mNumbers.get(mSelectedItem);
		int relativeY = getRelativePosition(selectedItem, node);
		// Signed row distance times row pitch plus the drag offset gives the row's distance from
		// the centre line.
		int y = (int) (relativeY * (mMaxTextSize + mTextMargin) + mMoveDis);
		double factor = calcScaleFactor(y);
		
		float textSize = (float) (mMinTextSize + ((mMaxTextSize - mMinTextSize) * factor));
		float alpha = (float) (mMinAlpha + ((mMaxAlpha - mMinAlpha) * factor));
		
		mTextPaint.setTextSize(textSize);
		mTextPaint.setAlpha((int) (alpha * 255));
		int drawY = mCenterY + y;
		mTextPaint.getFontMetrics();
		
		node.y = drawY;
		drawText(canvas, mTextPaint, node.data, mCenterX,drawY);
	}

	private double calcScaleFactor(int drawY) {
		float space = 4;
		// Gives 1 at the centre and falls off as a parabola to 0 at a quarter of the height, e.g.
		// height 400 and y 50 gives 1 - 0.0001 * 2500 = 0.75.
		double factor = 1 - Math.pow(space / mHeight, 2) * Math.pow(drawY, 2);
		
		return factor > 0 ? factor : 0;
	}

	/**
	 * @return 当前节点相对选中节点的位置(向前为负,向后为正)
	 */
	private int getRelativePosition(LinkNode<String> selectedItem, LinkNode<String> node) {
		int bFindTop = 0;
		int bFindBottom = 0;
		LinkNode<String> tofindTop = selectedItem;
		LinkNode<String> tofindBottom = selectedItem;
		// Walks forward and backward at once and returns the shorter signed step count, forward
		// positive; on a tie the forward count wins, because it is checked first.
		while(tofindTop != node){
			bFindTop ++;
			if(tofindBottom == node){
				return bFindBottom;
			}
			bFindBottom --;
			tofindTop = tofindTop.next;
			tofindBottom = tofindBottom.previous;
		}
		
		return bFindTop;
	}
	
    private void drawText(Canvas canvas, Paint paint, String text, float x,float y) {
        Paint.FontMetrics metrics = paint.getFontMetrics();

        // metrics.top is negative, so this moves the baseline down by half the text's upper
        // extent, which roughly centres the glyphs on y.
        y = y - metrics.top / 2;
        canvas.drawText(text, x, y, paint);
    }
    
	private static class LinkNode<T>{
		LinkNode<T> previous;
		T data;
		LinkNode<T> next;
		/**
		 * Screen y where this node was last drawn, written by drawNode.
		 */
		int y;
		int position;
		
		public LinkNode(T data) {
			this.data = data;
		}
	}
	
}
