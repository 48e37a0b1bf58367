package app.compat;

import kotlin.random.Random;

public class RandomCompat extends ThrowableCompat {

	@Override
	public final Random defaultPlatformRandom() {
		Integer apiLevel = app.compat.SdkVersion.value;
		// A null level takes the PlatformThreadLocalRandom branch, the same as 34 or newer.
		return apiLevel != null && apiLevel < 34 ? new kotlin.random.FallbackThreadLocalRandom() : new kotlin.random.jdk8.PlatformThreadLocalRandom();
	}
}
