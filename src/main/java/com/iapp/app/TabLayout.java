package com.iapp.app;

import android.content.Context;

/**
 * The design library's tab bar under the name the factory creates.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
	public TabLayout(Context context) {
		super(context);
	}
}
