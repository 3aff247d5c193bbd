package lorlera.xxt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lorlera.xxt.R;

/**
 * The intro pages of a first start. A tap on the last page marks them seen in the "xxt"
 * preferences, which First reads, and opens the login screen.
 */
public class Demo extends Activity {

	View[] pages;
	LinearLayout prointview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo);

		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new View[] { inflater.inflate(R.layout.demo_item_one, null),
				inflater.inflate(R.layout.demo_item_two, null),
				inflater.inflate(R.layout.demo_item_three, null) };
		pages[pages.length - 1].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = getSharedPreferences("xxt", Context.MODE_PRIVATE).edit();
				edit.putBoolean("demo", true);
				edit.commit();
				startActivity(new Intent(Demo.this, Go_Login.class));
				finish();
			}
		});

		prointview = (LinearLayout) findViewById(R.id.prointview);
		ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
		viewpager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < prointview.getChildCount(); i++) {
					((ImageView) prointview.getChildAt(i)).setImageResource(i == position
							? R.drawable.pic_pont_current : R.drawable.pic_point_normal);
				}
			}
		});
	}
}
