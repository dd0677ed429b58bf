/*
 * Holds a stack of bitmap stickers on a custom View, draws them with their transforms, and lets
 * touch select, drag, rotate, scale or delete one. Each CropOverlay carries a bitmap, a Matrix and
 * two point arrays. onDraw maps the fixed cornerPoints through the matrix into touchPoints, and
 * the touch code then reads those mapped points (corners at indices 0–7, pivot at 8–9) for hit
 * tests and icon areas. Touch handling runs as a small mode machine: ACTION_DOWN sets rotating,
 * dragging or deleteArmed, ACTION_MOVE acts on that mode, and ACTION_UP or ACTION_CANCEL clears
 * it. List order is stacking order, and the focused sticker is kept last.
 */
package com.quaromex.muslimcoupleweddingdresses.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.quaromex.muslimcoupleweddingdresses.R;

import common.GlobalBase;
import app.ui.CropOverlay;

import java.util.ArrayList;

public class StickerBtn extends View {

    /**
     * Touch position from the previous accepted step. Move deltas and rotation angles are measured
     * from it, and it is zeroed when a gesture ends.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * onDraw paints from first to last, so the last element is on top, while the hit test scans
     * from last to first.
     */
    public final ArrayList<CropOverlay> stickers = new ArrayList<>();
    /**
     * Every focus change sets this to the last index. It becomes -1 only when the final sticker is
     * deleted, and dispatchTouchEvent then ignores touches.
     */
    public int focusIndex = -1;
    public boolean dragging;
    public boolean rotating;
    /**
     * Gap between the press and the first corner's distance from the pivot, taken on ACTION_DOWN
     * on the control icon. It is subtracted while rotating so the first move gives a scale factor
     * near 1.
     */
    public float scaleOffset;
    /**
     * Set only when ACTION_DOWN lands on the delete icon, so a delete needs both the press and the
     * release on it.
     */
    public boolean deleteArmed = false;
    /**
     * The icons are decoded once per view. Their sizes centre the drawn icons on the corners and
     * size the touch areas there.
     */
    public Bitmap controlBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_control);
    public float controlWidth = controlBitmap.getWidth();
    public float controlHeight = controlBitmap.getHeight();
    public Bitmap deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_delete);
    public float deleteWidth = deleteBitmap.getWidth();
    public float deleteHeight = deleteBitmap.getHeight();
    /**
     * Drag limit for the pivot. It is built from the measured size on the first touch event and
     * kept after that.
     */
    public RectF bounds;



    // Marks the sticker at index as focused and moves the chosen one to the top of the stack.
    private void setFocusSticker(int index) {
        // An index that matches no sticker, such as -1, deselects all and re-appends the current
        // last sticker, so the order is unchanged. Example: with three stickers and index 0, the
        // first one moves to position 2 and focusIndex becomes 2.
        int itemToMove = stickers.size() - 1;
        for (int i = 0; i < stickers.size(); i++) {
            if (i == index) {
                stickers.get(i).selected = true;
                itemToMove = i;
            } else {
                stickers.get(i).selected = false;
            }
        }
        stickers.add(stickers.remove(itemToMove));
        focusIndex = stickers.size() - 1;
    }

    /**
     * Distance from a point to the focused sticker's pivot (touchPoints 8 and 9), as last mapped
     * by onDraw.
     */
    public final float distanceToCenter(float x, float y) {
        return (float) GlobalBase.distance(x, y, stickers.get(focusIndex).touchPoints[8], stickers.get(focusIndex).touchPoints[9]);
    }

    /**
     * atan2 gives an angle from -180 to 180 degrees. Rotation uses the difference of two such
     * angles, not the value itself.
     */
    public final float angleToCenter(float x, float y) {
        float dx = x - stickers.get(focusIndex).touchPoints[8];
        float dy = y - stickers.get(focusIndex).touchPoints[9];
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    public final boolean isOnDeleteButton(float x, float y) {
        // The delete area is centred on the first mapped corner, which is also where the delete
        // icon is drawn; it acts only while the sticker is selected and the icon shows.
        RectF deleteRect = new RectF(stickers.get(focusIndex).touchPoints[0] - deleteWidth / 2.0f,
                stickers.get(focusIndex).touchPoints[1] - deleteHeight / 2.0f,
                stickers.get(focusIndex).touchPoints[0] + deleteWidth / 2.0f,
                stickers.get(focusIndex).touchPoints[1] + deleteHeight / 2.0f);
        return stickers.get(focusIndex).selected && deleteRect.contains(x, y);
    }

    /**
     * Constructor used for inflation from layout XML; all other state starts in the field
     * initialisers.
     */
    public StickerBtn(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Paints the original into a new ARGB_8888 bitmap of the same size, then paints only the
     * focused sticker with its current matrix, not the others. If anything throws, including the
     * lookup when focusIndex is -1, the trace is printed and the original bitmap is returned
     * unchanged.
     */
    public final Bitmap composeWithStickers(Bitmap originalBitmap) {
        try {
            Bitmap resultBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(originalBitmap, 0, 0, null);
            try {
                canvas.drawBitmap(stickers.get(focusIndex).bitmap,
                        stickers.get(focusIndex).imageMatrix, null);

                canvas.save();
                canvas.restore();

                return resultBitmap;

            } catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originalBitmap;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (bounds == null) {
            bounds = new RectF(0.0f, 0.0f, getMeasuredWidth(), getMeasuredHeight());
        }
        // With no stickers or no focus, every event is consumed without effect, so the view still
        // receives the rest of the gesture.
        if (stickers.size() > 0 && focusIndex >= 0) {
            float x = event.getX();
            float y = event.getY();
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_MOVE) {
                    // Other actions, such as extra fingers going down or up, are consumed and
                    // ignored.
                    if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                        return true;
                    }
                    // The sticker is removed only on release, and only if the press armed the
                    // delete. Focus passes to the new top sticker, and the view hides itself once
                    // the list is empty.
                    if (action == MotionEvent.ACTION_UP && isOnDeleteButton(x, y) && deleteArmed) {
                        stickers.remove(focusIndex);
                        focusIndex = stickers.size() - 1;
                        if (stickers.size() == 0) {
                            setVisibility(GONE);
                        }
                        invalidate();
                    }

                    // Every release or cancel ends the gesture, whether or not a sticker was
                    // deleted.
                    lastTouchX = 0.0f;
                    lastTouchY = 0.0f;
                    rotating = false;
                    dragging = false;
                    deleteArmed = false;
                } else {
                    if (rotating) {
                        // Rotate around the centre, then scale by how far the touch moved from it.
                        Matrix imageMatrix = stickers.get(focusIndex).imageMatrix;
                        float startAngle = angleToCenter(lastTouchX, lastTouchY);
                        float currentAngle = angleToCenter(event.getX(), event.getY());
                        // Example: if the last touch lay at 30 degrees from the pivot and the
                        // current one at 45, the matrix turns by 15 degrees about the pivot.
                        float rotation = currentAngle - startAngle;
                        float centerX = stickers.get(focusIndex).touchPoints[8];
                        float centerY = stickers.get(focusIndex).touchPoints[9];
                        imageMatrix.postRotate(rotation, centerX, centerY);
                        // This reads touchPoints from the last draw. Rotation leaves the corner's
                        // distance from the pivot unchanged, so it still matches the sticker's
                        // current size.
                        float cornerDistance = distanceToCenter(stickers.get(focusIndex).touchPoints[0], stickers.get(focusIndex).touchPoints[1]);
                        float touchDistance = distanceToCenter(x, y) - scaleOffset;
                        // The square root of a square is the absolute difference, so scaling is
                        // skipped only when the two distances are equal.
                        if (Math.sqrt((cornerDistance - touchDistance) * (cornerDistance - touchDistance)) > 0.0d) {
                            // Example: corner 100 px from the pivot, scaleOffset 5 and touch 125
                            // px away give 120/100 = 1.2. A total scale of 1.0 becomes 1.2 and is
                            // applied, while 4.5 would become 5.4 and the step is skipped, keeping
                            // the total within 0.5 to 5.
                            float scaleFactor = touchDistance / cornerDistance;
                            float newScale = stickers.get(focusIndex).scale * scaleFactor;
                            if (!(newScale < 0.5d) && newScale <= 5.0d) {
                                stickers.get(focusIndex).imageMatrix.postScale(scaleFactor, scaleFactor, stickers.get(focusIndex).touchPoints[8], stickers.get(focusIndex).touchPoints[9]);
                                stickers.get(focusIndex).scale = newScale;
                            }
                        }
                        invalidate();
                    } else if (dragging) {
                        float dx = x - lastTouchX;
                        float dy = y - lastTouchY;
                        rotating = false;
                        // Moves of 2 px or less return before lastTouch is updated, so small steps
                        // add up. Two 1.5 px moves give 3 px and are applied together.
                        if (!(Math.sqrt((dx * dx) + (dy * dy)) > 2.0d)) {
                            return true;
                        }
                        float newCenterX = stickers.get(focusIndex).touchPoints[8] + dx;
                        float newCenterY = dy + stickers.get(focusIndex).touchPoints[9];
                        // A step that would carry the pivot outside the view is dropped and
                        // lastTouch stays put, so the sticker stops at the edge.
                        if (!bounds.contains(newCenterX, newCenterY)) {
                            return true;
                        }
                        stickers.get(focusIndex).imageMatrix.postTranslate(dx, dy);
                        postInvalidate();
                    } else {
                        return true;
                    }
                    // Reached only after a rotation or an accepted drag step.
                    lastTouchX = x;
                    lastTouchY = y;
                }
            } else {
                // Area of the control icon, centred on the corner at touchPoints 4 and 5, where
                // onDraw places that icon. It is checked before the delete icon and the sticker
                // body.
                RectF rectF = new RectF(stickers.get(focusIndex).touchPoints[4] - (controlWidth / 2.0f),
                        stickers.get(focusIndex).touchPoints[5] - (controlHeight / 2.0f),
                        stickers.get(focusIndex).touchPoints[4] + (controlWidth / 2.0f),
                        stickers.get(focusIndex).touchPoints[5] + (controlHeight / 2.0f));
                if (rectF.contains(x, y)) {
                    rotating = true;
                    lastTouchY = y;
                    lastTouchX = x;
                    float cornerDistance = distanceToCenter(stickers.get(focusIndex).touchPoints[0], stickers.get(focusIndex).touchPoints[1]);
                    // Example: the corner at 100 px from the pivot and the press at 104 px give an
                    // offset of 4. The first move at 104 px then yields 100/100 = 1, so the size
                    // doesn't jump.
                    scaleOffset = distanceToCenter(x, y) - cornerDistance;
                } else if (isOnDeleteButton(x, y)) {
                    deleteArmed = true;
                } else {
                    double touchX = x;
                    double touchY = y;
                    int i = stickers.size() - 1;
                    boolean focused;
                    // Search from the topmost sticker down. A sticker is hit when the touch is closer to its
                    // centre than the nearer edge midpoint, or when the triangle heights (Heron's formula)
                    // on the lines to both edge midpoints stay within the half width and half height.
                    while (true) {
                        if (i < 0) {
                            // Nothing was hit, so all stickers are deselected. Because -1 matches
                            // none, focusIndex stays at the last index.
                            setFocusSticker(-1);
                            focused = false;
                            break;
                        }
                        CropOverlay sticker = stickers.get(i);
                        float[] points = sticker.touchPoints;
                        double firstX = points[0];
                        double firstY = points[1];
                        double secondX = points[2];
                        double secondY = points[3];
                        double edgeMidX = (firstX + secondX) / 2.0d;
                        double edgeMidY = (firstY + secondY) / 2.0d;
                        // Pivot distances to the midpoint of the edge from touchPoints 0–3 and to
                        // the midpoint of the edge from touchPoints 2–5. These serve as the two
                        // half extents of the sticker.
                        double centerToEdge = GlobalBase.distance(points[8], points[9], edgeMidX, edgeMidY);
                        double centerToSide = GlobalBase.distance(points[8], points[9],
                                ((double) points[2] + (double) points[4]) / 2.0d, ((double) points[3] + (double) points[5]) / 2.0d);
                        double centerToTouch = GlobalBase.distance(points[8], points[9], touchX, touchY);
                        boolean hit;
                        if (!(centerToTouch <= Math.min(centerToEdge, centerToSide))) {
                            double edgeToTouch = GlobalBase.distance(edgeMidX, edgeMidY, touchX, touchY);
                            double sides = centerToEdge + centerToTouch;
                            double halfPerimeter = (sides + edgeToTouch) / 2.0d;
                            // Heron's formula gives the triangle's area, and twice that over the
                            // base centerToEdge is the touch's distance from the line through the
                            // pivot and that edge midpoint. Example: with half extents 50 and 100
                            // and a touch offset by 90 and 30 along the two axes, the heights 90
                            // and 30 fit within 100 and 50, so the sticker is hit.
                            double edgeHeight = Math.sqrt((halfPerimeter - edgeToTouch) * ((halfPerimeter - centerToTouch) * ((halfPerimeter - centerToEdge) * halfPerimeter))) * 2.0d / centerToEdge;
                            if (!(edgeHeight > centerToSide)) {
                                double sideToTouch = GlobalBase.distance(((double) points[2] + (double) points[4]) / 2.0d,
                                        ((double) points[3] + (double) points[5]) / 2.0d, touchX, touchY);
                                double sideHalfPerimeter = (centerToSide + centerToTouch + sideToTouch) / 2.0d;
                                // Same height test on the line to the second midpoint, bounded by
                                // the first half extent.
                                double sideHeight = Math.sqrt((sideHalfPerimeter - sideToTouch) * ((sideHalfPerimeter - centerToTouch) * ((sideHalfPerimeter - centerToSide) * sideHalfPerimeter))) * 2.0d / centerToSide;
                                if (!(sideHeight > centerToEdge)) {
                                    hit = edgeHeight <= centerToSide && sideHeight <= centerToEdge;
                                } else {
                                    hit = false;
                                }
                            } else {
                                hit = false;
                            }
                        } else {
                            hit = true;
                        }
                        if (hit) {
                            setFocusSticker(i);
                            focused = true;
                            break;
                        } else {
                            i--;
                        }
                    }
                    // Dragging starts only on a hit, so a press on empty space moves nothing.
                    if (focused) {
                        lastTouchY = y;
                        lastTouchX = x;
                        dragging = focused;
                    }
                    invalidate();
                    return true;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * The screen size is cached in GlobalBase.screenSize on first use. That path casts the context
     * to Activity, so the view must belong to an Activity.
     */
    public final void addSticker(Bitmap bitmap) {
        Context context = getContext();
        Point point = GlobalBase.screenSize;
        if (point == null) {
            WindowManager windowManager = ((Activity) context).getWindowManager();
            GlobalBase.screenSize = new Point();
            windowManager.getDefaultDisplay().getSize(GlobalBase.screenSize);
            point = GlobalBase.screenSize;
        }
        // The screen width is passed for both size arguments.
        CropOverlay sticker = new CropOverlay(bitmap, point.x, point.x);
        stickers.add(sticker);
        focusIndex = stickers.size() - 1;
        // focusIndex already points at the new sticker; this call deselects the others and keeps
        // it on top.
        setFocusSticker(focusIndex);
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stickers.size() > 0) {
            for (int i = 0; i < stickers.size(); i++) {
                // Refreshes touchPoints from cornerPoints through the current matrix. Touch
                // handling reads these, so its geometry matches the last drawn frame.
                stickers.get(i).imageMatrix.mapPoints(stickers.get(i).touchPoints, stickers.get(i).cornerPoints);
                canvas.drawBitmap(stickers.get(i).bitmap, stickers.get(i).imageMatrix, null);
                // Only the selected sticker gets the four-edge outline and the icons: the control
                // icon at touchPoints 4–5 and the delete icon at 0–1, each offset by half its size
                // to centre it.
                if (stickers.get(i).selected) {
                    canvas.drawLine(stickers.get(i).touchPoints[0], stickers.get(i).touchPoints[1], stickers.get(i).touchPoints[2],
                            stickers.get(i).touchPoints[3], stickers.get(i).borderPaint);
                    canvas.drawLine(stickers.get(i).touchPoints[2], stickers.get(i).touchPoints[3], stickers.get(i).touchPoints[4],
                            stickers.get(i).touchPoints[5], stickers.get(i).borderPaint);
                    canvas.drawLine(stickers.get(i).touchPoints[4], stickers.get(i).touchPoints[5], stickers.get(i).touchPoints[6],
                            stickers.get(i).touchPoints[7], stickers.get(i).borderPaint);
                    canvas.drawLine(stickers.get(i).touchPoints[6], stickers.get(i).touchPoints[7], stickers.get(i).touchPoints[0],
                            stickers.get(i).touchPoints[1], stickers.get(i).borderPaint);
                    canvas.drawBitmap(controlBitmap, stickers.get(i).touchPoints[4] - (controlWidth / 2.0f),
                            stickers.get(i).touchPoints[5] - (controlHeight / 2.0f), null);
                    canvas.drawBitmap(deleteBitmap, stickers.get(i).touchPoints[0] - (deleteWidth / 2.0f),
                            stickers.get(i).touchPoints[1] - (deleteHeight / 2.0f), null);
                }
            }
        }
    }

    /**
     * Count of stickers currently held; it is zero once all have been deleted.
     */
    public int getTotalSize() {
        return stickers.size();
    }



}
