/*
 * Callback for a comment action that passes the mdid, a type string, the row holder and the row
 * position.
 */
package com.lorridex.meifa.interfac;

import com.lorridex.meifa.adapter.CommentsHolder;

public interface CommentOnclick {
	void onPraseOrPost(String mdid, String type, CommentsHolder holder, int position);
}
