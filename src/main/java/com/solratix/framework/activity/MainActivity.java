/*
 * A plain Activity whose onCreate only inflates the activity_main_framework layout as its whole
 * screen; it keeps no state.
 */
package com.solratix.framework.activity;

import android.app.Activity;
import android.os.Bundle;

import com.solratix.framework.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_framework);
	}
	
}
