/*
 * Tilts banner pages about their Y axis by up to 30 degrees and shifts each one sideways by how
 * far its turned corner moves.
 */
package com.youth.banner.transformer;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;


public class RotateYTransformer extends ABaseTransformer {
    private static final Matrix MATRIX = new Matrix();
    private static final Camera CAMERA = new Camera();
    private static final float[] POINTS = new float[2];

    /**
     * Uses the shared static Matrix, Camera and POINTS, so concurrent calls clash. It rotates
     * about the view centre, maps the corner (width, height) and returns that corner's x shift,
     * signed like rotateY.
     */
    protected static final float calculateTranslation(float rotateY, int width, int height) {
        MATRIX.reset();
        CAMERA.save();
        CAMERA.rotateY(Math.abs(rotateY));
        CAMERA.getMatrix(MATRIX);
        CAMERA.restore();

        MATRIX.preTranslate(-width * 0.5f, -height * 0.5f);
        MATRIX.postTranslate(width * 0.5f, height * 0.5f);

        POINTS[0] = width;
        POINTS[1] = height;
        MATRIX.mapPoints(POINTS);

        return (width - POINTS[0]) * (rotateY > 0.0F ? 1.0F : -1.0F);
    }

    @Override
    protected void onTransform(View view, float position) {
        // Position -0.5 gives 15 degrees; position 1 gives -30.
        float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);

        view.setTranslationX(calculateTranslation(rotation, view.getWidth(), view.getHeight()));
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(0f);
        view.setRotationY(rotation);
    }
}
