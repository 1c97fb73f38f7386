/*
 * Draws particle explosions over other views, acting as a full-size overlay. explodeView finds the
 * target's visible rectangle in this field's coordinates and enlarges it. It shakes the target
 * briefly, then shrinks and fades it, and captures it as a bitmap. explodeBitmap wraps that bitmap
 * in an ExplosionPiece animator, keeps it in the shared pieces list until it ends, and starts it.
 * onDraw asks every live piece to paint itself. attach puts a new field over a dialog's content so
 * explosions draw above it.
 */
package com.pridatra.mall.utils.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ExplosionField extends View {
    private List<ExplosionPiece> pieces = new ArrayList<>();
    private int[] padding = new int[2];

    public ExplosionField(Context context) {
        super(context);
        init();
    }

    public ExplosionField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExplosionField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Both entries get 32dp, so each exploded rectangle is enlarged by that much on every side
        // before the particles are placed.
        Arrays.fill(padding, DensityUtils.dp(32));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ExplosionPiece piece : pieces) {
            piece.draw(canvas);
        }
    }

    public void explodeBitmap(Bitmap bitmap, Rect bounds, long startDelay, long duration) {

        final ExplosionPiece piece = new ExplosionPiece(this, bitmap, bounds);
        piece.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The animator passed in is the ExplosionPiece itself, so this drops the finished
                // piece and onDraw stops drawing it.
                pieces.remove(animation);
            }
        });
        piece.setStartDelay(startDelay);
        piece.setDuration(duration);
        pieces.add(piece);
        piece.start();
    }

    public void explodeView(final View view) {

        final Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);

        int[] location = new int[2];
        getLocationOnScreen(location);
        // Subtracts this field's on-screen position so the rectangle is expressed relative to the
        // field, where the pieces are drawn.
        bounds.offset(-location[0], -location[1]);
        // A negative inset grows the rectangle; with 32dp padding a 100x100dp view becomes
        // 164x164dp around the same centre.
        bounds.inset(-padding[0], -padding[1]);

        final ValueAnimator shiver = ValueAnimator.ofFloat(0, 1).setDuration(150);
        shiver.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            Random r = new Random();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the view by a random offset of at most ±2.5% of its width, and
                // likewise of its height, giving a 150ms jitter.
                view.setTranslationX((r.nextFloat() - 0.5f) * view.getWidth() * 0.05f);
                view.setTranslationY((r.nextFloat() - 0.5f) * view.getHeight() * 0.05f);
            }
        });
        shiver.start();
        // The shrink-and-fade waits 100ms, the same start delay given to the particle animation
        // below, so the view vanishes as the particles appear.
        view.animate().setDuration(150).setStartDelay(100).scaleX(0).scaleY(0).alpha(0).start();
        // The bitmap is captured now, before the delayed shrink has changed the view's scale and
        // alpha.
        final Bitmap bitmap = DensityUtils.captureView(view);
        explodeBitmap(bitmap, bounds, 100, ExplosionPiece.defaultDuration);
    }

    public static ExplosionField attach(Dialog dialog) {
        ViewGroup window = (ViewGroup) dialog.findViewById(android.R.id.content);
        ExplosionField explosionField = new ExplosionField(dialog.getContext());
        // -1 is MATCH_PARENT for both width and height, so the field covers the whole dialog
        // content.
        window.addView(explosionField, new ViewGroup.LayoutParams(-1, -1));
        return explosionField;
    }
}
