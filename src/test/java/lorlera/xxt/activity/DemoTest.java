package lorlera.xxt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;

import lorlera.xxt.R;

public class DemoTest extends AppTest {

	@Test
	public void pagesShowWhereTheUserIsAndTheLastTapOpensLogin() throws Exception {
		Demo demo = (Demo) start(Demo.class);
		ViewPager pager = (ViewPager) demo.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		LinearLayout points = (LinearLayout) demo.findViewById(R.id.prointview);
		for (int i = 0; i < 3; i++) {
			assertEquals(i == 2 ? R.drawable.pic_pont_current : R.drawable.pic_point_normal,
					shadowOf(((ImageView) points.getChildAt(i)).getDrawable()).getCreatedFromResId());
		}

		demo.pages[2].performClick();
		assertTrue(host.settle() instanceof Go_Login);
		assertTrue(demo.isFinishing());
		assertTrue(demo.getSharedPreferences("xxt", Context.MODE_PRIVATE).getBoolean("demo", false));
	}
}
