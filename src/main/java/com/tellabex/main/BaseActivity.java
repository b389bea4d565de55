/*
 * Forces every subclass to define all three click handlers, even as empty bodies like Store's
 * store and next.
 */
package com.tellabex.main;

import android.app.Activity;
import android.view.View;

/**
 * A screen whose layout names these handlers in android:onClick.
 */
public abstract class BaseActivity extends Activity {

	public abstract void back(View v);

	public abstract void store(View v);

	public abstract void next(View v);
}
