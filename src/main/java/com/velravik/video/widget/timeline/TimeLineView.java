/*
 * Wraps a CustomerScrollView timeline under a label that shows the selected date and time, and
 * passes each playback and scroll command straight through to the scroll view. The scroll view
 * reports the time it lands on through onScrollToTime, and this view writes that time after the
 * stored date. Play and stop confirmations go back to the same scroll view as its
 * OnVideoStateOkListener. Call setDate before any scroll reports arrive, so the label has a date
 * to show.
 */
package com.velravik.video.widget.timeline;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.player.bean.CloudRecordInfo;
import com.velravik.video.widget.timeline.callback.OnControllListener;
import com.velravik.video.widget.timeline.callback.OnScrollToTimeListener;
import com.velravik.video.widget.timeline.callback.OnVideoStateOkListener;

import java.util.ArrayList;

public class TimeLineView extends RelativeLayout implements OnScrollToTimeListener{
	private Context						mContext;
	private CustomerScrollView 			mScrollView;
	private String						mDate;
	private TextView 					mTimeTv;
	/**
	 * initView sets this to the scroll view, so videoPlayOk and videoStopOk reach the same object
	 * that does the scrolling.
	 */
	private OnVideoStateOkListener		onVideoStateOkListener;
	
	public TimeLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initView();
	}
	
	public TimeLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}
	
	public TimeLineView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}
	
	public CustomerScrollView getScrollView() {
		return mScrollView;
	}

	private void initView(){
		setBackgroundColor(getResources().getColor(R.color.transparent));
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent, and addView attaches it as the only child of
		// this layout.
		View mainView = inflater.inflate(R.layout.time_line_view, null);
		mTimeTv = (TextView) mainView.findViewById(R.id.time);
		mScrollView = (CustomerScrollView) mainView.findViewById(R.id.scrollview);
		addView(mainView);
		// These two lines link both ways: the scroll view sends times to this view, and this view
		// sends play and stop states back to it.
		mScrollView.setOnscrollToTimeListener(this);
		setOnVideoStateOkListener(mScrollView);
	}
	
	private void setOnVideoStateOkListener(
			OnVideoStateOkListener onVideoStateOkListener) {
		this.onVideoStateOkListener = onVideoStateOkListener;
	}
	
	public void videoPlayOk(){
		if(onVideoStateOkListener != null){
			onVideoStateOkListener.onPlayOk();
		}
	}
	
	public void videoStopOk(){
		if(onVideoStateOkListener != null){
			onVideoStateOkListener.onStopOk();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	public void onScrollToTime(final String selectTime) {
		((Activity)mContext).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mTimeTv.setText(mDate + " " + selectTime);
			}
		});
		
	}
	
	/**
	 * Month and day are zero-padded to two digits only when below 10, so month 3 and day 9 give
	 * "-03-09", while 11 stays "11".
	 */
	public void setDate(int year, int month, int day){
		StringBuilder builder = new StringBuilder();
		builder.append(year).append("-");
		if(month < 10){
			builder.append(0);
		}
		builder.append(month).append("-");
		if(day < 10){
			builder.append(0);
		}
		builder.append(day);
		mDate = builder.toString();
		initTimeLine();
	}
	
	public CharSequence getTime(){
		return mTimeTv.getText();
	}
	
	/**
	 * Resets the label to midnight of the new date, then reinitialises the scroll view and moves
	 * it to x 0 while keeping its current y offset.
	 */
	private void initTimeLine(){
		mTimeTv.setText(mDate+" 00:00:00");
		mScrollView.initScroll();
		mScrollView.scrollTo(0, mScrollView.getScrollY());
	}
	
	public void setRecordInfoList(ArrayList<CloudRecordInfo> recordInfoList){
		// The list is set before init so that init uses the new records.
		mScrollView.setRecordInfoList(recordInfoList);
		mScrollView.init();
	}
	
	public void setOnControllListener(OnControllListener onControllListener){
		mScrollView.setOnControllListener(onControllListener);
	}
	
	public void startScroll(){
		mScrollView.startScroll();
	}
	
	public void scrollToTime(long time){
		mScrollView.scrollToTime(time);
	}
	
	public void stopScroll(int flag){
		mScrollView.stopScroll(flag);
	}
	
	public void setCanScroll(boolean canScroll){
		mScrollView.setCanScroll(canScroll);
	}
	
	public void setPlayRate(double playRate){
		mScrollView.setPlayRate(playRate);
	}
	
	public void hideTimeTv(){
		// INVISIBLE hides the label but keeps its space in the layout, so the timeline does not
		// shift.
		mTimeTv.setVisibility(INVISIBLE);
	}
	
	public void showTimeTv(){
		mTimeTv.setVisibility(VISIBLE);
	}
	
	public void horizontal(){
		mScrollView.horizontal();
	}
	
	public void vertical(){
		mScrollView.vertical();
	}
	
	public void destory(){
		mScrollView.destory();
	}
}
