/*
 * Looks up a drawable's id by name at runtime, in the app's own package, through
 * Resources.getIdentifier.
 */
package com.fendara.sdk.util;

import android.content.Context;

/**
 * @title: 按名称查找资源
 */
public class ResourcesUtil {

	/** The id of the app's drawable with this name, or 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
