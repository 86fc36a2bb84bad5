/*
 * Reuses one static Toast, so a new message replaces the current text instead of queuing another
 * toast.
 */
package com.lorridex.comframwork.utill.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtill {
    private static Toast toast;
    
    /** 
     * this is toast 
     * @param context 
     * @param msg 
     */  
    public static void showToast(Context context,String msg) {
    	if (null == toast){
    		toast = Toast.makeText(context, msg,Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			// Gravity is set only when the toast is created, so its position depends on which
			// method created it: showToastTop called after showToast still shows the toast
			// centered.
			toast.setText(msg);
		}
    	
    	toast.show();
	}
    
    public static void showToastTop(Context context,String msg) {
    	if (null == toast){
    		toast = Toast.makeText(context, msg,Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.TOP, 0, 300);
		} else {
			toast.setText(msg);
		}
    	toast.show();
	}

	public static  void dismissToast(){
		if(toast!=null)
		toast.cancel();
	}
}
