/*
 * Click listener whose onClick ignores every click.
 */
package com.example.hahadaxiao;

import android.view.View;

public class buttonListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}


}
