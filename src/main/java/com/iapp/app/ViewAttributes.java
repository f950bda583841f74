package com.iapp.app;

import java.util.HashMap;

/**
 * The attributes of a widget, as ViewFactory.applyParams reads them from its tag body.
 */
public class ViewAttributes extends HashMap<String, String> {
	public void set(String key, String value) {
		put(key, value);
	}
}
