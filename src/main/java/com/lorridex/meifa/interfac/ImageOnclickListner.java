/*
 * Callback that receives the clicked view, a position and a string array passed along with them.
 */
package com.lorridex.meifa.interfac;

import android.view.View;

public interface ImageOnclickListner {
	  void onClick(View view, int postion, String[]list);
}
