/*
 * Process-wide singleton that holds a weak UI context and a strong application context; setting
 * either one notifies Observers with the application context.
 */
package com.velravik.sdk.utils;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Observable;

public class ContextUtil extends Observable{
	private static ContextUtil INSTANCE = null;
	private WeakReference<Context> mUIContext;
	private Context mAppContext;
	
	public static ContextUtil get(){
		if(null == INSTANCE){
			synchronized (ContextUtil.class) {
				if(null == INSTANCE){
					INSTANCE = new ContextUtil();
				}
			}
		}
		return INSTANCE;
	}
	
	private ContextUtil() {

	}
	
	public void setUIContext(Context activity){
		if(null != activity){
			mUIContext = new WeakReference<Context>(activity);
			setContext(activity);
		}
	}
	
	public void setContext(Context nonUIContext){
		if(null != nonUIContext){
			mAppContext = nonUIContext.getApplicationContext();
			setChanged();
			notifyObservers(mAppContext);
		}
	}
	
	public Context getUIContext(){
		// Throws NullPointerException if setUIContext has never received a non-null context, and
		// returns null once the weakly held activity has been collected.
		return mUIContext.get();
	}

	public Context getContext(){
		return mAppContext;
	}
	
}
