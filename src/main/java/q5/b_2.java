package q5;

import kotlin.random.Random;

public class b_2 extends app.compat.ThrowableCompat {

	@Override
	public final Random defaultPlatformRandom() {
		Integer apiLevel = app.compat.SdkVersion.value;
		// A null level takes the w5 branch, the same as 34 or newer.
		return apiLevel != null && apiLevel < 34 ? new kotlin.random.FallbackThreadLocalRandom() : new kotlin.random.jdk8.PlatformThreadLocalRandom();
	}
}
