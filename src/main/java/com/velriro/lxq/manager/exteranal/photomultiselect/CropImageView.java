/*
 * Draws a crop frame over a picture shown FIT_CENTER and returns the framed pixels. The frame is
 * kept in view coordinates. initFrame rebuilds it lazily on the next draw or crop after the
 * picture, view size or ratio changes, since each of these clears frameReady. Touches either move
 * the frame, clamped to imageRect (the picture's on-screen bounds), or resize it from a corner
 * through resizeFrame. getCroppedBitmap maps the frame back through the inverse image matrix into
 * bitmap pixels. Only the ratio is saved with the view state; the frame is rebuilt from it.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture fitted to the view with a crop frame over it. The frame keeps the ratio given to
 * setCustomRatio (any shape without one); dragging inside moves it and dragging a corner resizes
 * it, always within the picture. getCroppedBitmap returns the framed part of the bitmap.
 */
public class CropImageView extends ImageView {
	private static final int MOVE = 5;

	private RectF frame;
	private RectF imageRect;
	private Paint framePaint;
	private Paint dimPaint;
	/**
	 * False until initFrame has placed the frame for the current picture, size and ratio. While it
	 * is false, touches pass to ImageView.
	 */
	private boolean frameReady;
	/**
	 * A ratio with either part zero or less means a free-shape frame. This is also the default
	 * before setCustomRatio is called.
	 */
	private int ratioX;
	private int ratioY;
	/** 0 none, 1 to 4 the corner held (left-top, right-top, left-bottom, right-bottom), 5 moving. */
	private int dragMode;
	private float lastX;
	private float lastY;
	/**
	 * Reach of a corner grab, 24 dp. Corner marks are drawn half this size, and a resize never
	 * makes a side shorter than three times it unless the picture leaves less room.
	 */
	private float touchSize;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		touchSize = 24 * density;
		frame = new RectF();
		imageRect = new RectF();
		framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(2 * density);
		dimPaint = new Paint();
		dimPaint.setColor(0x99000000);
		setScaleType(ScaleType.FIT_CENTER);
	}

	/** Fixes the frame's width to height ratio, e.g. 640 and 360 for 16:9. */
	public void setCustomRatio(int ratioX, int ratioY) {
		this.ratioX = ratioX;
		this.ratioY = ratioY;
		// The frame is not rebuilt here; onDraw rebuilds it, because the image matrix and view
		// size are only settled by then.
		frameReady = false;
		invalidate();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		frameReady = false;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size changes the image matrix, so the old frame would no longer sit on the
		// picture.
		frameReady = false;
	}

	private boolean hasPicture() {
		Drawable d = getDrawable();
		return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0;
	}

	/** The largest frame of the ratio that fits the shown picture, centred on it. */
	private void initFrame() {
		Drawable d = getDrawable();
		// The drawable's bounds go through the image matrix to get the picture's rectangle on
		// screen. The matrix works inside the padding, so the rectangle is then shifted by the
		// padding.
		imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getImageMatrix().mapRect(imageRect);
		imageRect.offset(getPaddingLeft(), getPaddingTop());
		float w = imageRect.width();
		float h = imageRect.height();
		if (ratioX > 0 && ratioY > 0) {
			// Trims the longer side to the ratio. For example, a picture shown 1000×500 with ratio
			// 1:1 gives 1000×1 > 500×1, so w becomes 500 and the frame is a centred 500×500
			// square.
			if (w * ratioY > h * ratioX) {
				w = h * ratioX / ratioY;
			} else {
				h = w * ratioY / ratioX;
			}
		}
		frame.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2,
				imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
		frameReady = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!hasPicture()) {
			return;
		}
		if (!frameReady) {
			initFrame();
		}
		float w = getWidth();
		float h = getHeight();
		// Four bands dim everything outside the frame: above, below, then left and right within
		// the frame's height. They do not overlap, so no area is darkened twice.
		canvas.drawRect(0, 0, w, frame.top, dimPaint);
		canvas.drawRect(0, frame.bottom, w, h, dimPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
		canvas.drawRect(frame.right, frame.top, w, frame.bottom, dimPaint);
		canvas.drawRect(frame, framePaint);
		float c = touchSize / 2;
		canvas.drawRect(frame.left - 2, frame.top - 2, frame.left + c, frame.top + c, framePaint);
		canvas.drawRect(frame.right - c, frame.top - 2, frame.right + 2, frame.top + c, framePaint);
		canvas.drawRect(frame.left - 2, frame.bottom - c, frame.left + c, frame.bottom + 2, framePaint);
		canvas.drawRect(frame.right - c, frame.bottom - c, frame.right + 2, frame.bottom + 2, framePaint);
	}

	/**
	 * Corners are tested in the order left-top, right-top, left-bottom, right-bottom, and the
	 * first match wins. With the minimum side of three reaches, at most one corner can match
	 * unless the picture is very small.
	 */
	private int cornerAt(float x, float y) {
		boolean left = Math.abs(x - frame.left) <= touchSize;
		boolean right = Math.abs(x - frame.right) <= touchSize;
		boolean top = Math.abs(y - frame.top) <= touchSize;
		boolean bottom = Math.abs(y - frame.bottom) <= touchSize;
		if (top && left) return 1;
		if (top && right) return 2;
		if (bottom && left) return 3;
		if (bottom && right) return 4;
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!frameReady) {
			return super.onTouchEvent(event);
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				dragMode = cornerAt(x, y);
				// A press inside the frame but away from the corners moves the whole frame. A
				// press outside the frame returns false below, so the view does not take the
				// gesture.
				if (dragMode == 0 && frame.contains(x, y)) {
					dragMode = MOVE;
				}
				lastX = x;
				lastY = y;
				if (dragMode != 0 && getParent() != null) {
					// Keeps a scrolling parent from taking over the drag once the frame is held.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return dragMode != 0;
			case MotionEvent.ACTION_MOVE:
				if (dragMode == MOVE) {
					// The step is clamped so the frame cannot leave the picture. For example, with
					// the frame 20 px from the picture's left edge, a 50 px pull to the left moves
					// it only 20 px.
					float dx = Math.max(imageRect.left - frame.left, Math.min(x - lastX, imageRect.right - frame.right));
					float dy = Math.max(imageRect.top - frame.top, Math.min(y - lastY, imageRect.bottom - frame.bottom));
					frame.offset(dx, dy);
				} else if (dragMode != 0) {
					resizeFrame(x, y);
				}
				lastX = x;
				lastY = y;
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Ends the drag, so later MOVE events do nothing until a new press picks a mode.
				dragMode = 0;
				return true;
			default:
				return true;
		}
	}

	/** The held corner follows the finger; the opposite corner stays put. */
	private void resizeFrame(float x, float y) {
		boolean right = dragMode == 2 || dragMode == 4;
		boolean bottom = dragMode == 3 || dragMode == 4;
		// The corner opposite the held one is the anchor. Room is the distance from the anchor to
		// the picture's edge in the pull direction.
		float anchorX = right ? frame.left : frame.right;
		float anchorY = bottom ? frame.top : frame.bottom;
		float roomX = right ? imageRect.right - anchorX : anchorX - imageRect.left;
		float roomY = bottom ? imageRect.bottom - anchorY : anchorY - imageRect.top;
		// The pull is clamped between the minimum size (three reaches, or the room if that is
		// smaller) and the room. A pull past the anchor therefore gives the minimum rather than a
		// flipped frame.
		float w = Math.min(roomX, Math.max(Math.min(roomX, touchSize * 3), right ? x - anchorX : anchorX - x));
		float h = Math.min(roomY, Math.max(Math.min(roomY, touchSize * 3), bottom ? y - anchorY : anchorY - y));
		if (ratioX > 0 && ratioY > 0) {
			// The longer pull wins, then the frame shrinks to stay inside the picture.
			w = Math.max(w, h * ratioX / ratioY);
			// Example with ratio 16:9, w 300 and h 150: w becomes max(300, 150×16/9 ≈ 266.7),
			// which is 300. It is capped by roomX and by roomY×16/9, and h becomes 300×9/16 =
			// 168.75.
			w = Math.min(w, Math.min(roomX, roomY * ratioX / ratioY));
			h = w * ratioY / ratioX;
		}
		float left = right ? anchorX : anchorX - w;
		float top = bottom ? anchorY : anchorY - h;
		frame.set(left, top, left + w, top + h);
	}

	/** The part of the bitmap inside the frame, or null while no bitmap is shown. */
	public Bitmap getCroppedBitmap() {
		Drawable d = getDrawable();
		if (!(d instanceof BitmapDrawable) || !hasPicture()) {
			return null;
		}
		Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
		Matrix inverse = new Matrix();
		if (bitmap == null || !getImageMatrix().invert(inverse)) {
			return null;
		}
		if (!frameReady) {
			initFrame();
		}
		RectF r = new RectF(frame);
		// Undoes the padding shift from initFrame; the inverse matrix then takes the frame into
		// drawable coordinates.
		r.offset(-getPaddingLeft(), -getPaddingTop());
		inverse.mapRect(r);
		// Drawable size can differ from the bitmap's pixel size through density scaling. For
		// example, an intrinsic width of 500 over a 1000 px bitmap gives a scale of 2.
		float scaleX = bitmap.getWidth() / (float) d.getIntrinsicWidth();
		float scaleY = bitmap.getHeight() / (float) d.getIntrinsicHeight();
		int left = Math.max(0, Math.round(r.left * scaleX));
		int top = Math.max(0, Math.round(r.top * scaleY));
		// Rounding can push the rectangle a pixel past the bitmap, so width and height are cut to
		// what remains after left and top.
		int width = Math.min(bitmap.getWidth() - left, Math.round(r.width() * scaleX));
		int height = Math.min(bitmap.getHeight() - top, Math.round(r.height() * scaleY));
		if (width <= 0 || height <= 0) {
			return null;
		}
		return Bitmap.createBitmap(bitmap, left, top, width, height);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.ratioX = ratioX;
		state.ratioY = ratioY;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		// setCustomRatio also clears frameReady, so the frame is rebuilt for the restored ratio on
		// the next draw.
		setCustomRatio(saved.ratioX, saved.ratioY);
	}

	/** Keeps the crop ratio across a re-creation. */
	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		int ratioX;
		int ratioY;

		SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads the two ratio parts in the same order writeToParcel writes them.
		 */
		SavedState(Parcel source) {
			super(source);
			ratioX = source.readInt();
			ratioY = source.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(ratioX);
			dest.writeInt(ratioY);
		}
	}
}
