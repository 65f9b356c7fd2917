/*
 * Test helper that polls a condition while draining the Robolectric main looper, so results that
 * background threads post back to the UI get delivered before each check.
 */
package com.obnerel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

public class Waits {

	/** Runs the main looper while background threads work, until the condition holds; fails after 10 s. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}
