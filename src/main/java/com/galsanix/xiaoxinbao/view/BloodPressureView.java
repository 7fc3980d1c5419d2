/*
 * Draws blood-pressure records as pairs of bars. Each record gets an equal-width slot, with the
 * oldest record on the left. Bar heights are each value's fraction of the highest value given to
 * setValue. setValue only stores its arguments, so reloadView or another invalidate is needed to
 * show them; resumeData clears the data and redraws the view blank.
 */
package com.galsanix.xiaoxinbao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 血压图：每条记录一组柱，收缩压（红）和舒张压（蓝）按最高值缩放
 */
public class BloodPressureView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private JSONArray values = new JSONArray();
	private int highest = 0;

	public BloodPressureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param values 血压记录（iSbp、iDbp），最新的在前
	 * @param highest 图表顶端对应的血压值
	 */
	public void setValue(JSONArray values, int highest) {
		// Does not redraw; call reloadView afterwards.
		this.values = values;
		this.highest = highest;
	}

	public JSONArray getValues() {
		return values;
	}

	public void reloadView() {
		invalidate();
	}

	public void resumeData() {
		values = new JSONArray();
		highest = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = values.length();
		// With no records, or a highest value of 0 or less, nothing is drawn, which also avoids
		// dividing by zero.
		if (count == 0 || highest <= 0) {
			return;
		}
		// Each slot is width/count wide and holds two bars of slot/3, with half a bar of gap on
		// each side. Example: a width of 300 and 3 records give a slot of 100, bars 33.3 wide, and
		// a first bar starting at 16.7.
		float slot = (float) getWidth() / count;
		float barWidth = slot / 3;
		int height = getHeight();
		// 最旧的记录画在最左边
		for (int i = 0; i < count; i++) {
			// Records are read from the end of the array, so the last one, the oldest, lands in
			// slot 0.
			JSONObject item = values.optJSONObject(count - 1 - i);
			if (item == null) {
				continue;
			}
			float left = i * slot + barWidth / 2;
			paint.setColor(Color.RED);
			// The bar top is height minus height*value/highest. With a height of 200, highest 200
			// and iSbp 120, the top is at 80. A missing field reads as 0 and draws an empty bar.
			canvas.drawRect(left, height - height * item.optInt("iSbp") / (float) highest,
					left + barWidth, height, paint);
			paint.setColor(Color.BLUE);
			canvas.drawRect(left + barWidth, height - height * item.optInt("iDbp") / (float) highest,
					left + 2 * barWidth, height, paint);
		}
	}
}
