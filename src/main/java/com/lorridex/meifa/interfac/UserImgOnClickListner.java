/*
 * Callback that receives the clicked view and a Comments object.
 */
package com.lorridex.meifa.interfac;

import android.view.View;

import com.lorridex.meifa.entity.Comments;

public interface UserImgOnClickListner {
	public void onClick(View v, Comments comments);
}
