/*
 * Callback for a tap on a slide page, given the tapped view and its page position.
 */
package com.solratix.framework.widget.fragment;

import android.view.View;

public interface OnSlidePageClickListener {

	void onClick(View v, int position);
	
}
