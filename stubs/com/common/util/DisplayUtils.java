package com.common.util;

import android.content.Context;

// Stand-in for the host's common library (com.common): dp to pixels.
public class DisplayUtils {

	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
