package com.iapp.app.x5;

import android.content.Context;

/**
 * The platform WebView under the name the factory creates.
 */
public class WebView extends android.webkit.WebView {
	public WebView(Context context) {
		super(context);
	}
}
