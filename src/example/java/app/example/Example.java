package app.example;

import android.app.Activity;
import android.support.v7.appcompat.R;
import android.view.View;
import android.widget.LinearLayout;

import app.helper.bridge.AppUtils;
import app.helper.bridge.HttpUtils;
import app.view.factory.ViewFactory;

import com.iapp.app.ViewAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Does what an app that loads this library does: builds the widgets named in the system property
 * "types" on an AppCompat-themed Activity, shows them, and fetches the system property "url".
 * Not a test: run it with mvn test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
		controller.get().setTheme(R.style.Theme_AppCompat_Light);
		Activity activity = controller.setup().get();

		ViewFactory factory = new ViewFactory(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		int id = 0;
		for (String name : System.getProperty("types", "").split(",")) {
			String type = name.trim();
			if (type.isEmpty()) {
				continue;
			}
			View widget = factory.createViewByType(++id, type);
			if (widget == null) {
				System.out.println(type + ": unknown type");
				continue;
			}
			ViewAttributes attributes = new ViewAttributes();
			factory.applyParams(attributes, (String) ((Object[]) widget.getTag())[1]);
			AppUtils.bindViews(layout, widget);
			System.out.println(widget.getClass().getName() + " id=" + widget.getId() + " " + attributes);
		}
		activity.setContentView(layout);

		String url = System.getProperty("url");
		if (url != null) {
			System.out.println(HttpUtils.fetchText(url, null, null));
		}
	}
}
