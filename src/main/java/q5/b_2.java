package q5;

import v5.d_2;

public class b_2 extends p5.b_2 {

	@Override
	public final d_2 b() {
		Integer apiLevel = a_2.a;
		// A null level takes the w5 branch, the same as 34 or newer.
		return apiLevel != null && apiLevel < 34 ? new v5.b_2() : new w5.a_2();
	}
}
