/*
 * Robolectric tests for ViewFactory on an AppCompat-themed Activity. Each created widget carries a
 * four-element Object[] tag, with its type name at index 0 and its attribute text at index 1. The
 * factory's maxId is expected to follow the ids of successful creations. The tests cover creation
 * by type and by value, display-name lookup, attribute parsing, layout-parameter choice by widget
 * and parent, and the toolbar's height.
 */
package app.view.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.appcompat.R;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.iapp.app.ViewAttributes;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewFactoryTest {
	private Activity activity;
	private ViewFactory factory;

	@Before
	public void setUp() {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
		// The theme is set before setup, so the Activity is created with the AppCompat attributes
		// that the support and design widgets resolve.
		controller.get().setTheme(R.style.Theme_AppCompat_Light);
		activity = controller.setup().get();
		// A new factory for each test, so maxId starts fresh.
		factory = new ViewFactory(activity);
	}

	@Test
	public void createViewByTypeCreatesEveryListedType() throws Exception {
		int types = 0;
		for (Method create : ViewFactory.class.getDeclaredMethods()) {
			if (!create.getName().startsWith("create") || !Modifier.isPublic(create.getModifiers())
					|| create.getParameterCount() != 1 || create.getParameterTypes()[0] != int.class) {
				continue;
			}
			// The type name is the one the widget shows in its tag head.
			View sample = (View) create.invoke(new ViewFactory(activity), 1);
			String type = typeOf(sample);

			// Ids run 100, 101 and so on, and after each creation maxId is expected to equal the
			// latest id.
			int id = 100 + types;
			View widget = factory.createViewByType(id, type);
			assertTrue(create.getName(), create.getReturnType().isInstance(widget));
			assertSame(create.getName(), sample.getClass(), widget.getClass());
			assertEquals(id, widget.getId());
			assertEquals(4, ((Object[]) widget.getTag()).length);
			assertEquals(id, factory.maxId);
			types++;
		}
		assertEquals(44, types);

		// An unknown type gives null and leaves maxId at the last id, 100+44-1 = 143.
		assertNull(factory.createViewByType(500, "NoSuchWidget"));
		assertEquals(100 + types - 1, factory.maxId);
	}

	private static String typeOf(View widget) {
		return (String) ((Object[]) widget.getTag())[0];
	}

	@Test
	public void createViewWithValueParsesTheStyle() {
		String type = typeOf(factory.createProgressBar(1, android.R.attr.progressBarStyle));

		View horizontal = factory.createViewWithValue(7, type, " " + android.R.attr.progressBarStyleHorizontal + " ");
		assertTrue(horizontal instanceof ProgressBar);
		assertEquals(7, horizontal.getId());
		assertFalse(((ProgressBar) horizontal).isIndeterminate());
		assertTrue(((ProgressBar) factory.createViewWithValue(8, type, android.R.attr.progressBarStyle)).isIndeterminate());
		assertEquals(8, factory.maxId);

		// An unknown type gives null even when a value is given.
		assertNull(factory.createViewWithValue(9, "NoSuchWidget", 1));
		try {
			// Non-numeric text throws NumberFormatException, and maxId stays at 8.
			factory.createViewWithValue(9, type, "wide");
			fail();
		} catch (NumberFormatException expected) {
			assertEquals(8, factory.maxId);
		}
	}

	@Test
	public void resolveShortNameMapsTheShownNames() {
		TextView[] shown = {factory.createTextView(3), factory.createButton(3), factory.createRadioButton(3)};
		for (TextView widget : shown) {
			// The shown text contains the id 3, and removing it leaves the display name, which
			// resolveShortName maps back to the tag's type name.
			String displayName = widget.getText().toString().replace("3", "");
			assertEquals(typeOf(widget), factory.resolveShortName(displayName));
		}
		assertNull(factory.resolveShortName("NoSuchWidget"));
	}

	@Test
	public void applyParamsReadsTheTagBody() {
		TextView widget = factory.createTextView(5);
		ViewAttributes attributes = new ViewAttributes();
		// The tag body parses without failure, and its text entry matches what the widget shows.
		assertTrue(factory.applyParams(attributes, (String) ((Object[]) widget.getTag())[1]));
		assertEquals(widget.getText().toString(), attributes.get("text"));
	}

	@Test
	public void applyParamsSplitsAtTheFirstEqualsAndLowercasesKeys() {
		ViewAttributes attributes = new ViewAttributes();
		// Lines are split on newlines and each at its first '='. Keys are lower-cased, a line
		// without '=' is skipped, and an empty key is kept.
		assertTrue(factory.applyParams(attributes, "Key=a=b\nno pair here\n=empty"));
		assertEquals("a=b", attributes.get("key"));
		assertEquals("empty", attributes.get(""));
		assertEquals(2, attributes.size());
	}

	@Test
	public void applyParamsStopsAtAFailingSet() {
		ViewAttributes attributes = new ViewAttributes() {
			@Override
			public void set(String key, String value) {
				if (key.equals("bad")) {
					throw new IllegalArgumentException(value);
				}
				super.set(key, value);
			}
		};
		// A set that throws makes applyParams return false and stop, so "first" is kept and "last"
		// is never set.
		assertFalse(factory.applyParams(attributes, "first=1\nbad=2\nlast=3"));
		assertEquals("1", attributes.get("first"));
		assertNull(attributes.get("last"));
	}

	@Test
	public void createLayoutParamsFollowsWidgetAndParent() {
		int match = ViewGroup.LayoutParams.MATCH_PARENT;
		int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
		TableRow row = factory.createTableRow(1);
		TextView text = factory.createTextView(2);
		// Any widget inside a TableRow gets TableRow parameters.
		assertSame(TableRow.LayoutParams.class, factory.createLayoutParams(text, row).getClass());
		// Inside a LinearLayout, the parameters' class follows the widget's type. A RecyclerView
		// gets CoordinatorLayout parameters, the listed containers get MATCH_PARENT width, the
		// rest get WRAP_CONTENT, and the height is always WRAP_CONTENT.
		Object[][] cases = {
				{row, TableLayout.LayoutParams.class, match},
				{factory.createCoordinatorLayout(3), CoordinatorLayout.LayoutParams.class, match},
				{factory.createRecyclerView(4), CoordinatorLayout.LayoutParams.class, match},
				{factory.createAppBarLayout(5), AppBarLayout.LayoutParams.class, match},
				{factory.createCollapsingToolbarLayout(6), CollapsingToolbarLayout.LayoutParams.class, match},
				{factory.createToolbar(7), Toolbar.LayoutParams.class, match},
				{factory.createConstraintLayout(8), ConstraintLayout.LayoutParams.class, wrap},
				{factory.createTableLayout(9), TableLayout.LayoutParams.class, match},
				{factory.createRelativeLayout(10), RelativeLayout.LayoutParams.class, wrap},
				{factory.createDrawerLayout(11), DrawerLayout.LayoutParams.class, wrap},
				{factory.createRadioGroup(12), LinearLayout.LayoutParams.class, wrap},
				{text, ViewGroup.LayoutParams.class, wrap},
		};
		LinearLayout parent = factory.createLinearLayout(20);
		for (Object[] each : cases) {
			ViewGroup.LayoutParams params = factory.createLayoutParams((View) each[0], parent);
			assertSame(each[0].getClass().getName(), each[1], params.getClass());
			assertEquals(each[0].getClass().getName(), each[2], params.width);
			assertEquals(wrap, params.height);
		}
	}

	@Test
	public void aTableShowsEveryColumn() {
		TableLayout table = factory.createTableLayout(1);
		TableRow row = factory.createTableRow(2);
		table.addView(row);
		row.addView(factory.createTextView(3));
		row.addView(factory.createTextView(4));
		// Neither column is collapsed, and the second cell stays visible.
		assertFalse(table.isColumnCollapsed(1));
		assertEquals(View.VISIBLE, row.getChildAt(1).getVisibility());
	}

	@Test
	public void createToolbarTakesTheThemesActionBarHeight() {
		TypedValue value = new TypedValue();
		// The toolbar's height is expected to equal the theme's actionBarSize, converted to
		// pixels.
		assertTrue(activity.getTheme().resolveAttribute(R.attr.actionBarSize, value, true));
		int expected = TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
		assertTrue(expected > 0);
		assertEquals(expected, factory.createToolbar(1).getLayoutParams().height);
	}
}
