/*
 * Renders a view that has not been laid out into an ARGB_8888 bitmap, at the view's own preferred
 * size.
 */
package com.galsanix.xiaoxinbao.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 地图工具类
 */
public class BMapUtil {

	/**
	 * 把 view 测量、布局后画到一张 Bitmap 上
	 */
	public static Bitmap getBitmapFromView(View view) {
		// UNSPECIFIED lets the view take the size it wants; layout must follow measure before the
		// view can draw.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// Math.max keeps each side at least 1 pixel, because createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
				Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
