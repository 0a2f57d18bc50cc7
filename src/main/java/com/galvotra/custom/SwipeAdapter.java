/*
 * Base adapter that SwipeAnimationListView requires: it supplies the data list and the width of
 * the hidden delete menu, and its delete method passes a delete-button tap on to the
 * NotifyDeleteListener that the list view installs in setAdapter. Subclasses call delete from
 * their row views. Until a listener has been set, the call does nothing.
 */
package com.galvotra.custom;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

//重要：想使用SwipeAnimationListView，adapter 必须继承 SwipeAdapter
//SwipeAdapter 加上了删除需要用到的实例变量

public abstract class SwipeAdapter extends BaseAdapter {
     protected NotifyDeleteListener mNotifyDeleteListener;
     //当删除被点击时这个listener 会被用来通知listview删除逻辑的触发
     public void setOnDeleteListener(NotifyDeleteListener listener){
    	 this.mNotifyDeleteListener = listener;
     }
     
     public NotifyDeleteListener getOnDeleteListener(){
    	 return mNotifyDeleteListener;
     }
     
     //真正的删除逻辑
     protected void delete(View deleteButton, int position, Object object){
    	 if(mNotifyDeleteListener != null){
    		 mNotifyDeleteListener.notifyDelete(deleteButton, position, object);
    	 }
     }
     
     //getDataList用来获得listview的数据
     public abstract List getDataList();
     
     //getHideLayoutWidth 拉出来的正真的删除的菜单的宽度 注意一定要相等 
     public abstract int getHideLayoutWidth();
     
     
     //这个interface用来在删除被点击的时候通知listview data 改变了（通过delete方法）
     public static interface NotifyDeleteListener{
    	 public void notifyDelete(View deleteButton, int position, Object item);
     }
}
