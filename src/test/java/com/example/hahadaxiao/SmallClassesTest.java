/*
 * Covers buttonListener as a click listener and jumpWebStruct carried as a Serializable Intent
 * extra through a Parcel round trip.
 */
package com.example.hahadaxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallClassesTest {

	@Test
	public void buttonListenerTakesClickAndKeepsViewClickable() {
		View view = new View(RuntimeEnvironment.getApplication());
		view.setOnClickListener(new buttonListener());
		// performClick returns true only when a listener was attached and called.
		assertTrue(view.performClick());
		assertTrue(view.isClickable());
	}

	@Test
	public void jumpWebStructPassesThroughIntentExtra() {
		jumpWebStruct web = new jumpWebStruct();
		web.text = "a joke";
		web.url = "joke.html";
		Intent intent = new Intent().putExtra("web", web);
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Rewinds to position 0, or createFromParcel would read from the end of the written data.
		parcel.setDataPosition(0);
		// Going through the parcel serializes the extra, so the fields are checked on a newly
		// built object.
		jumpWebStruct copy = (jumpWebStruct) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("web");
		parcel.recycle();
		assertEquals("a joke", copy.text);
		assertEquals("joke.html", copy.url);
	}
}
