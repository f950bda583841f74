package app.view.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.appcompat.R;
import android.view.View;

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
		controller.get().setTheme(R.style.Theme_AppCompat_Light);
		activity = controller.setup().get();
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
			String type = (String) ((Object[]) sample.getTag())[0];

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

		assertNull(factory.createViewByType(500, "NoSuchWidget"));
		assertEquals(100 + types - 1, factory.maxId);
	}
}
