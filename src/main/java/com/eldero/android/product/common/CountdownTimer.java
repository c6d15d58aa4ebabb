/*
 * Builds a once-per-second countdown that is delivered on the Android main thread.
 */
package com.eldero.android.product.common;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * @Info 倒计时
 */

public class CountdownTimer {

	public static Observable<Integer> countdown(int time) {

		if (time < 0){
			time = 0;
		}
		final int countTime = time;
		// For example, time 3: interval emits 0, 1, 2 and 3 at 0 s to 3 s, take(4) then stops it,
		// and the map yields 3, 2, 1, 0 before completing. A negative time is clamped, so only 0
		// is emitted.
		return Observable
				.interval( 0,1, TimeUnit.SECONDS)
				.subscribeOn(AndroidSchedulers.mainThread())
				.take(countTime + 1)
				.map(increaseTime -> countTime- increaseTime.intValue())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
