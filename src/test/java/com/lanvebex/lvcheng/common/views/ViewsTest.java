/*
 * Robolectric tests that drive the app's custom views inside a plain Activity. Each test builds a
 * view, feeds it clicks, touch sequences or looper time, and checks what it shows or reports.
 * Advancing the main looper's clock with idleFor lets timers and finish animations run without
 * real waiting. Three helpers support the tests: findByTag searches a view tree for a tagged
 * child, layOut gives a view a fixed 480×800 frame, and drag sends a down, ten moves and an up
 * between two y positions.
 */
package com.lanvebex.lvcheng.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.DensityUtils;
import com.lanvebex.lvcheng.common.views.datepicker.CalendarDayPrice;
import com.lanvebex.lvcheng.common.views.dialog.ConfirmDialog;
import com.lanvebex.lvcheng.common.views.dialog.LoadingDialog;
import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;
import com.lanvebex.lvcheng.common.views.lbanners.adapter.BannerAdapter;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.common.views.pullviews.PullableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void numberSelectChangesOnlyAsListenerAllows() {
		NumberSelectView view = new NumberSelectView(activity);
		// One-element arrays let the anonymous listener read state that the test changes later,
		// because a captured local must stay final.
		final boolean[] allow = { true };
		final List<String> reports = new ArrayList<String>();
		view.setTextChangedListener(new NumberSelectView.NumberChangeListener() {
			@Override
			public void onNumberChanged() {
				reports.add("changed");
			}

			@Override
			public void onNumberChangeFinished() {
				reports.add("finished");
			}

			@Override
			public boolean canChangeNumber() {
				return allow[0];
			}
		});
		view.plusButton.performClick();
		assertEquals(1, view.getTextNumber());
		allow[0] = false;
		// With canChangeNumber false the plus click changes nothing and adds no reports. The minus
		// click after it still goes through, and the test expects exactly that.
		view.plusButton.performClick();
		assertEquals(1, view.getTextNumber());
		view.minusButton.performClick();
		assertEquals(0, view.getTextNumber());
		assertEquals(Arrays.asList("changed", "finished", "changed", "finished"), reports);
	}

	@Test
	public void calendarPagesMonthsAndReportsChosenDay() {
		CalendarView calendar = new CalendarView(activity);
		Calendar next = Calendar.getInstance();
		next.set(Calendar.DAY_OF_MONTH, 1);
		next.add(Calendar.MONTH, 1);
		// Calendar.MONTH is zero-based, so m adds 1 to match the title text. In December, next
		// rolls into January and y picks up the new year.
		int y = next.get(Calendar.YEAR), m = next.get(Calendar.MONTH) + 1;
		// Day 15 of next month gets the price 1999, so the cell shown after one page forward
		// carries a price.
		calendar.setListDayAndPrice(Arrays.asList(new CalendarDayPrice("1999", y, m, 15, 10)));
		final int[] selected = { 0 };
		calendar.setDateViewClick(new CalendarView.DateSelectListener() {
			@Override
			public void onDateSelected() {
				selected[0]++;
			}

			@Override
			public void onDateReset() {
			}
		});
		// Header children are used by index: 0 goes back a month, 1 is the month title and 2 goes
		// forward.
		ViewGroup header = (ViewGroup) calendar.getChildAt(0);
		header.getChildAt(2).performClick(); // 下月
		assertEquals(y + "年" + m + "月", ((TextView) header.getChildAt(1)).getText().toString());
		// Day cells are found by an Integer tag equal to the day number, searched at any depth
		// under the controller view.
		View day15 = findByTag(calendar.controller, 15);
		assertTrue(((TextView) day15).getText().toString().contains("¥1999"));
		day15.performClick();
		assertEquals(1, selected[0]);
		assertEquals(String.valueOf(y), calendar.getSelectYear());
		// The month is expected zero-padded, for example 3 as "03", while the year and day stay
		// plain.
		assertEquals(String.format("%02d", m), calendar.getSelectMonth());
		assertEquals("15", calendar.getSelectDay());
		header.getChildAt(0).performClick(); // 上月
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
				((TextView) header.getChildAt(1)).getText().toString());
	}

	@Test
	public void pullToRefreshReportsAndReturnsToRest() {
		PullToRefreshLayout layout = new PullToRefreshLayout(activity);
		PullableListView list = new PullableListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
		layout.addView(list);
		final List<String> calls = new ArrayList<String>();
		layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout l) {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore(PullToRefreshLayout l) {
				calls.add("loadMore");
			}
		});
		layOut(layout);
		// Dragging down from y 10 to 600 over an empty list must trigger exactly one refresh.
		drag(layout, 10, 600);
		assertEquals(Arrays.asList("refresh"), calls);
		layOut(layout);
		// While refreshing, the list is pushed down, so its top is above 0 after layout.
		assertTrue(list.getTop() > 0);
		layout.refreshFinish(PullToRefreshLayout.SUCCEED);
		// Two seconds of looper time let the finish run, and the next layout puts the list back at
		// top 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		layOut(layout);
		assertEquals(0, list.getTop());

		// Dragging up from 700 to 10 triggers load-more. The list then sits above its rest
		// position (negative top) until loadMoreFinish.
		drag(layout, 700, 10);
		assertEquals(Arrays.asList("refresh", "loadMore"), calls);
		layOut(layout);
		assertTrue(list.getTop() < 0);
		layout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		layOut(layout);
		assertEquals(0, list.getTop());
	}

	@Test
	public void bannersShowPagesAndMoveOnByThemselves() {
		LMBanners banners = new LMBanners(activity);
		activity.setContentView(banners);
		banners.setAutoPlay(true);
		banners.setCanLoop(true);
		// The interval is in milliseconds: 3100 ms of looper time is just past one 3000 ms step,
		// so the pager is expected on page 1.
		banners.setDurtion(3000);
		banners.setAdapter(new BannerAdapter<String>() {
			@Override
			public View createView(LMBanners b, Context context, int position, String data) {
				TextView tv = new TextView(context);
				tv.setText(data);
				return tv;
			}
		}, Arrays.asList("a", "b", "c"));
		ViewPager pager = (ViewPager) banners.getChildAt(0);
		// With three items the pager's adapter reports 3 pages, even though looping is on.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals(1, pager.getCurrentItem());
		banners.stopAutoPlay();
		// After stopAutoPlay, ten seconds (more than three intervals) pass and the page stays put.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void tabsDialogsAndPopupsWorkHoweverBuilt() {
		CheckableTab tab = new CheckableTab(activity, Robolectric.buildAttributeSet().build()); // 布局文件里的写法
		tab.setTextViewText("日本");
		tab.setChecked(true);
		assertEquals("日本", ((TextView) tab.findViewById(R.id.tv_item)).getText().toString());

		LoadingDialog loading = new LoadingDialog(activity).createDialog(activity);
		loading.setMessage("正在提交");
		loading.show();
		// Calls the focus callback directly; the check below expects the loading animation to be
		// running after it.
		loading.onWindowFocusChanged(true);
		assertEquals("正在提交", ((TextView) loading.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
		assertTrue(((AnimationDrawable) ((ImageView) loading.findViewById(R.id.loadingImageView)).getDrawable()).isRunning());

		new ConfirmDialog(activity, "已提交", false, true, null, null).show();
		// ShadowDialog returns the most recently shown dialog, which is the one just created;
		// tapping OK must dismiss it.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A popup that was never shown reports not showing, and dismissing it must not throw.
		BasePopupWindow popup = new BasePopupWindow(200, 100);
		assertFalse(popup.isShowing());
		popup.dismiss();
	}

	/**
	 * Native graphics mode stores real pixels in the bitmaps, so getPixel below reads what was
	 * actually drawn.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void listsImagesAndSpinnersMeasureAndDrawAsTheyAre() {
		RecyclerView list = new RecyclerView(activity);
		// Measured with height spec 0 (UNSPECIFIED), so the RecyclerView takes whatever height its
		// layout manager reports.
		list.setLayoutManager(new GridLayoutManagerCompat(activity));
		list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
				View v = new View(parent.getContext());
				// The view type doubles as the item height: positions 0, 1 and 2 give types 10, 30
				// and 50, each item 100 px wide.
				v.setLayoutParams(new RecyclerView.LayoutParams(100, type));
				return new RecyclerView.ViewHolder(v) {
				};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			}

			@Override
			public int getItemViewType(int position) {
				return 10 + 20 * position;
			}

			@Override
			public int getItemCount() {
				return 3;
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
		// Expected height is 10 + 30 + 50 = 90 px for the items, plus 60 dp converted to pixels,
		// which this layout manager is expected to add.
		assertEquals(10 + 30 + 50 + DensityUtils.dipToPx(activity, 60f), list.getMeasuredHeight());

		ZoomImageView zoom = new ZoomImageView(activity, null);
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Drawing before any image is set must not throw.
		layOut(zoom);
		zoom.draw(new Canvas(screen)); // 图片还没设
		Bitmap tall = Bitmap.createBitmap(500, 2000, Bitmap.Config.ARGB_8888);
		Canvas paint = new Canvas(tall);
		paint.drawColor(Color.BLUE);
		// The clip limits the red fill to the top 500 rows of the 500×2000 image.
		paint.clipRect(0, 0, 500, 500);
		paint.drawColor(Color.RED); // 上部红，其余蓝
		zoom.setImageBitmap(tall);
		zoom.draw(new Canvas(screen));
		assertEquals(Color.BLUE, screen.getPixel(240, 10)); // 居中显示，顶上是图片中部
		// A move event with no down before it, at (100, 100), must leave the picture where it was,
		// so the top pixel stays blue.
		zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
		zoom.draw(new Canvas(screen));
		assertEquals(Color.BLUE, screen.getPixel(240, 10));

		// Different corner radii (4 and 10) must give different ids.
		RoundCornerTransform small = new RoundCornerTransform(activity, 4), big = new RoundCornerTransform(activity, 10);
		assertNotEquals(small.getId(), big.getId());
		// A new progress drawable is not running until it is started.
		assertFalse(new CircularProgressDrawable(new View(activity)).isRunning());
	}

	/**
	 * Searches depth-first: it checks each child's tag before descending into it, and returns the
	 * first match in child order, or null. The tag must be non-null, since equals is called on it.
	 */
	private static View findByTag(ViewGroup group, Object tag) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (tag.equals(child.getTag())) {
				return child;
			}
			if (child instanceof ViewGroup) {
				View found = findByTag((ViewGroup) child, tag);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void layOut(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
	}

	/**
	 * Sends a down at fromY, ten moves at equal steps and an up at toY, all at x 100. For 10→600
	 * each step is 59 px. Moves are 10 ms apart and the up comes at +120 ms.
	 */
	private static void drag(View v, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}
}
