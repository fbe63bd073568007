/*
 * Queues UI tasks and later runs them on the main thread. enqueueUITask collects non-null tasks,
 * performPendingUITask posts each to the main Looper in insertion order and then empties the
 * queue, and clearPendingTask discards them unrun.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.Vector;

public class UIStateHandler extends Handler {

	private Vector<UITask> myUITaskList = new Vector<UIStateHandler.UITask>();
	
	public interface UITask extends Runnable{};
	
	public UIStateHandler() {
		super(Looper.getMainLooper());
	}

	public synchronized void enqueueUITask(UITask task){
		if (task != null) myUITaskList.add(task);
	}
	
	public synchronized void performPendingUITask(){
		if(!myUITaskList.isEmpty()){
			Iterator<UITask> iterator = myUITaskList.iterator();
			while(iterator.hasNext()){
				UITask task = iterator.next();
				post(task);
			}
			myUITaskList.clear();
		}
	}
	
	public void clearPendingTask() {
		if (!myUITaskList.isEmpty())
			myUITaskList.clear();
	}

}
