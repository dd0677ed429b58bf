/*
 * Draws a square color picker: a hue/saturation disc in the middle, a left half-ring filled with
 * the current color, and a right half-ring whose shading picks the value. onSizeChanged derives
 * every radius from the width, renders the disc into a cached bitmap and builds both half-ring
 * paths and the rotation matrix, so it must run before onDraw, which uses them all. Touch handling
 * writes into the shared hsv array and invalidates, and onDraw reads that array to place the
 * thumb, the value line and the arrow. The same array is what the instance state saves and
 * restores.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/*
 * A color picker with a hue/saturation wheel, an arc showing the current
 * color and an arc for selecting the value.
 */
public final class ColorPickerView extends View {
    /**
     * Current color as hue in degrees, saturation and value in 0..1; the default {0, 0, 1} is
     * white.
     */
    public float[] hsv = {0, 0, 1};
    /**
     * Set only in onSizeChanged, from outermost to innermost: outerRadius, then innerRadius, then
     * wheelRadius; arrowWidth is the space left outside outerRadius for the arrow.
     */
    public int wheelRadius;
    public int innerRadius;
    public int outerRadius;
    public int arrowWidth;

    /**
     * Hue/saturation disc rendered once per size change so onDraw only blits it.
     */
    public Bitmap wheelBitmap;
    public RectF outerBounds;
    public RectF innerBounds;
    public RectF thumbBounds;
    /**
     * Rotates the value gradient 270 degrees about the view center so its sweep starts at the top
     * instead of at three o'clock.
     */
    public Matrix rotationMatrix;

    public Paint thumbPaint;
    public Paint colorPaint;
    public Paint linePaint;
    public Paint valuePaint;
    public Paint trianglePaint;
    public Paint huePaint;
    /**
     * outerPath is the left half-ring between the inner and outer bounds, innerPath the right
     * half-ring; trianglePath is rebuilt on every draw.
     */
    public Path outerPath;
    public Path innerPath;
    public Path trianglePath;

    public ColorPickerView(AppCompatActivity context) {
        super(context);

        // Thumb paint
        thumbPaint = new Paint();
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(2);
        thumbPaint.setARGB(128, 0, 0, 0);

        // Line paint
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        // Triangle paint
        trianglePaint = new Paint();

        // Hue paint
        huePaint = new Paint();
        huePaint.setAntiAlias(true);
        huePaint.setDither(true);

        // Value paint
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);

        // Color paint
        colorPaint = new Paint();
        colorPaint.setAntiAlias(true);

        // Create paths and bounds
        outerPath = new Path();
        innerPath = new Path();
        trianglePath = new Path();
        outerBounds = new RectF();
        innerBounds = new RectF();
        thumbBounds = new RectF();
    }

    public int getColor() {
        // Converts the stored HSV triple to an ARGB color int on each call.
        return Color.HSVToColor(hsv);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // Hue wheel
        canvas.drawBitmap(wheelBitmap, centerX - wheelRadius, centerY - wheelRadius,null);

        // Current color arc
        colorPaint.setColor(Color.HSVToColor(hsv));
        canvas.drawPath(outerPath, colorPaint);

        // Value field
        float[] saturatedColor = {hsv[0], hsv[1], 1f};
        // The three colors sit at 0, 0.5 and 1 of the sweep; after rotation black is at the top
        // and the full color at the bottom, so the right half-ring shows black at the top shading
        // to the color at the bottom, matching the touch mapping.
        SweepGradient valueShader = new SweepGradient((float)centerX, (float)centerY, new int[]{Color.BLACK, Color.HSVToColor(saturatedColor), Color.WHITE}, null);
        valueShader.setLocalMatrix(rotationMatrix);
        valuePaint.setShader(valueShader);
        canvas.drawPath(innerPath, valuePaint);

        // Hue thumb
        double hueAngle = (float) Math.toRadians((double)hsv[0]);
        float thumbX = (int)(-Math.cos(hueAngle) * (double)hsv[1] * (double)wheelRadius) + centerX;
        float thumbY = (int)(-Math.sin(hueAngle) * (double)hsv[1] * (double)wheelRadius) + centerY;
        // The thumb circle is 7.5% of the wheel radius across; with wheelRadius 290 it is 21.75
        // pixels.
        float thumbSize = wheelRadius * 0.075F;
        float thumbHalf = thumbSize / 2f;
        thumbBounds.set((int) (thumbX - thumbHalf), (int) (thumbY - thumbHalf), (float) ((int) (thumbX - thumbHalf) + thumbSize), (float) ((int) (thumbY - thumbHalf) + thumbSize));
        canvas.drawOval(thumbBounds, thumbPaint);

        // Value pointer
        linePaint.setColor(Color.HSVToColor(new float[]{0, 0, 1 - hsv[2]}));
        // Maps value 0..1 to angle -π/2..π/2: value 0 points up, 0.5 right, 1 down, matching the
        // touch mapping.
        double valueAngle = Math.PI*(double)(hsv[2] - 0.5F);
        float valueCos = (float)Math.cos(valueAngle);
        float valueSin = (float)Math.sin(valueAngle);
        canvas.drawLine(innerRadius * valueCos + centerX, innerRadius * valueSin + centerY, centerX + outerRadius * valueCos, centerY + outerRadius * valueSin, linePaint);

        // Arrow
        if (arrowWidth > 0) {
            int arrowCenterX = getWidth() / 2;
            int arrowCenterY = getHeight() / 2;
            double arrowAngle = Math.PI*(double)(hsv[2] - 0.5F);
            // The base corners sit a small angle to either side of the tip
            double leftAngle = arrowAngle + 0.032724923474893676;
            double rightAngle = arrowAngle - 0.032724923474893676;
            double tipX = outerRadius * Math.cos(arrowAngle);
            double tipY = outerRadius * Math.sin(arrowAngle);
            double leftX = (outerRadius + arrowWidth) * Math.cos(leftAngle);
            double leftY = (outerRadius + arrowWidth) * Math.sin(leftAngle);
            double rightX = (outerRadius + arrowWidth) * Math.cos(rightAngle);
            double rightY = (outerRadius + arrowWidth) * Math.sin(rightAngle);
            this.trianglePath.reset();
            this.trianglePath.moveTo((float)tipX + arrowCenterX, (float)tipY + arrowCenterY);
            this.trianglePath.lineTo((float)leftX + arrowCenterX, (float)leftY + arrowCenterY);
            this.trianglePath.lineTo((float)rightX + arrowCenterX, (float)rightY + arrowCenterY);
            this.trianglePath.lineTo((float)tipX + arrowCenterX, arrowCenterY + (float)tipY);
            // The arrow is filled with the current color, then the same path is stroked in black
            // as an outline.
            trianglePaint.setColor(Color.HSVToColor(hsv));
            trianglePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(trianglePath, trianglePaint);
            trianglePaint.setStyle(Paint.Style.STROKE);
            trianglePaint.setStrokeJoin(Paint.Join.ROUND);
            trianglePaint.setColor(Color.BLACK);
            canvas.drawPath(trianglePath, trianglePaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller of the two offered sizes so the view is always square.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        this.setMeasuredDimension(size, size);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a Bundle is passed to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle)state;
            // The key must match the one used in onSaveInstanceState; the superclass state is
            // unwrapped from "super".
            hsv = bundle.getFloatArray("build/intermediates/exploded-aar/com.android.support/appcompat-v7/23.1.1/res/color");
            state = bundle.getParcelable("super");
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under "super" so onRestoreInstanceState can hand it back.
        bundle.putFloatArray("build/intermediates/exploded-aar/com.android.support/appcompat-v7/23.1.1/res/color", this.hsv);
        bundle.putParcelable("super", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Every size comes from the width alone, using integer percentages. Example: width 1000
        // gives margins 50 and 20, arrowWidth 40, valueWidth 100, so outerRadius 440, innerRadius
        // 340, wheelRadius 290.
        int centerX = width / 2;
        int centerY = height / 2;
        int wheelMargin = width * 5 / 100;
        int edgeMargin = width * 2 / 100;
        this.arrowWidth = width * 4 / 100;
        int valueWidth = width * 10 / 100;
        this.outerRadius = centerX - edgeMargin - this.arrowWidth;
        this.innerRadius = this.outerRadius - valueWidth;
        this.wheelRadius = this.innerRadius - wheelMargin;
        this.outerBounds.set((float)(centerX - this.outerRadius), (float)(centerY - this.outerRadius), (float)(centerX + this.outerRadius), (float)(centerY + this.outerRadius));
        this.innerBounds.set((float)(centerX - this.innerRadius), (float)(centerY - this.innerRadius), (float)(centerX + this.innerRadius), (float)(centerY + this.innerRadius));
        int diameter = this.wheelRadius * 2;
        Bitmap wheel = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        float[] wheelHsv = new float[]{0, 1, 1};
        int[] wheelColors = new int[13];

        // Hue steps of 30 degrees starting at 180, so the sweep's three o'clock start is hue 180
        // and index 6 is hue 0; this matches the touch formula atan2 angle + 180.
        for (int index = 0; index < 13; ++index) {
            wheelHsv[0] = (float)((index * 30 + 180) % 360);
            wheelColors[index] = Color.HSVToColor(wheelHsv);
        }

        // The thirteenth stop repeats the first so the sweep closes without a seam.
        wheelColors[12] = wheelColors[0];
        float wheelCenter = (float)diameter / 2f;
        SweepGradient hueGradient = new SweepGradient(wheelCenter, wheelCenter, wheelColors, null);
        // Fades from white at the center to the end color at the rim; composed over the hue sweep
        // it gives low saturation near the center and full saturation at the edge.
        RadialGradient saturationGradient = new RadialGradient(wheelCenter, wheelCenter, (float)this.wheelRadius, Color.WHITE, 16777215, Shader.TileMode.CLAMP);
        ComposeShader wheelShader = new ComposeShader(hueGradient, saturationGradient, PorterDuff.Mode.SRC_OVER);
        huePaint.setShader(wheelShader);
        Canvas wheelCanvas = new Canvas(wheel);
        wheelCanvas.drawCircle(wheelCenter, wheelCenter, (float)this.wheelRadius, huePaint);
        wheelBitmap = wheel;
        rotationMatrix = new Matrix();
        rotationMatrix.preRotate(270f, centerX, centerY);
        outerPath.reset();
        // Android arc angles run clockwise from three o'clock, so 270 is the top; sweeping -180
        // goes top, left, bottom, and the inner arc comes back bottom, left, top to close the left
        // ring.
        outerPath.arcTo(outerBounds, 270f, -180);
        outerPath.arcTo(innerBounds, 90f, 180f);
        innerPath.reset();
        // Same construction mirrored: top, right, bottom on the outer bounds and back on the inner
        // bounds, giving the right half-ring.
        innerPath.arcTo(outerBounds, 270f, 180f);
        innerPath.arcTo(innerBounds, 90f, -180f);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only down and move change the color; other actions go to the default handling.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        } else {
            int x = (int)event.getX();
            int y = (int)event.getY();
            int dx = x - this.getWidth() / 2;
            int dy = y - this.getHeight() / 2;
            double distance = Math.sqrt((double)(dx * dx + dy * dy));
            // Inside the disc the angle sets the hue and the relative distance sets the
            // saturation, which is clamped to 0..1.
            if (distance <= (double)this.wheelRadius) {
                // atan2 returns -180..180 degrees, so the hue lands in 0..360; a touch straight
                // right of the center gives 0 + 180 = 180.
                this.hsv[0] = (float)(Math.toDegrees(Math.atan2((double)dy, (double)dx)) + 180.0D);
                this.hsv[1] = Math.max(0F, Math.min(1f, (float)(distance / (double)this.wheelRadius)));
            } else {
                // Touches on the left half or in the gap between the disc and the value ring are
                // consumed but change nothing; touches beyond outerRadius on the right still set
                // the value.
                if (x < this.getWidth() / 2 || !(distance >= (double)this.innerRadius)) {
                    return true;
                }

                // Top of the ring gives atan2 -π/2, so value 0; the right gives 0.5 and the bottom
                // 1, clamped to 0..1.
                this.hsv[2] = (float)Math.max(0D, Math.min(1D, Math.atan2((double)dy, (double)dx) / Math.PI + 0.5D));
            }

            this.invalidate();
            return true;
        }
    }

    public void setColor(int color) {
        // Writes into the existing hsv array without calling invalidate, so the view shows the new
        // color on its next redraw.
        Color.colorToHSV(color, this.hsv);
    }
}
