/*
 * A ValueAnimator running from 0 to 1.4 that turns a bitmap into 225 coloured particles. Each
 * particle is sampled from a 15x15 grid of pixels and flies along its own parabola from near the
 * centre of the bounds. Per-particle speed, arc height, size change and live window are randomised
 * once, when the piece is built. ExplosionField calls draw from its onDraw. draw moves every
 * particle to the current animated value, paints the visible ones as circles, and invalidates the
 * host view so the next frame is drawn.
 */
package com.pridatra.mall.utils.explosionfield;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

public class ExplosionPiece extends ValueAnimator {
    static long defaultDuration = 1024;
    private static final Interpolator interpolator = new AccelerateInterpolator(0.6f);
    private static final float largeRadius = DensityUtils.dp(5);
    private static final float spread = DensityUtils.dp(20);
    private static final float smallRadius = DensityUtils.dp(2);
    private static final float tinyRadius = DensityUtils.dp(1);
    private Rect bounds;
    private Particle[] particles;
    private Paint paint = new Paint();
    private View view;

    /**
     * @param view Explosion field view
     */
    public ExplosionPiece(View view, Bitmap bitmap, Rect bounds) {
        // Copies the rectangle so later changes by the caller do not move this explosion.
        this.bounds = new Rect(bounds);
        /* divide into particles */
        particles = new Particle[225];
        Random rand = new Random(System.currentTimeMillis());
        // Each side is split into 17 cells and columns/rows 1..15 are sampled, skipping the edges;
        // a 170px-wide bitmap gives w=10 and x positions 10, 20 ... 150.
        int w = bitmap.getWidth() / 17, h = bitmap.getHeight() / 17;
        for (int row = 0; row < 15; row++) {
            for (int col = 0; col < 15; col++) {
                particles[row * 15 + col] = createParticle(bitmap.getPixel((1 + col) * w, (1 + row) * h), rand);
            }
        }
        this.view = view;
        // The range ends at 1.4 rather than 1; Particle.update divides by 1.4 to normalise, then
        // scales back so particles keep moving past their landing point.
        setFloatValues(0, 1.4f);
        setInterpolator(interpolator);
        setDuration(defaultDuration);
    }
    /* initialize a particle */
    private Particle createParticle(int pixel, Random rand) {
        Particle p = new Particle();
        p.color = pixel;
        p.radius = smallRadius;
        // About 20% of particles end between 2dp and 5dp in radius; the rest shrink toward 1dp to
        // 2dp.
        if (rand.nextFloat() < 0.2f) p.endRadius = smallRadius + (largeRadius - smallRadius) * rand.nextFloat();
        else p.endRadius = tinyRadius + (smallRadius - tinyRadius) * rand.nextFloat();
        float nextFloat = rand.nextFloat();
        // Peak height is 20% to 38% of the bounds height; particles with nextFloat of 0.2 or more
        // get up to 20% extra.
        p.peakHeight = (0.2f + (rand.nextFloat() * 0.18f)) * bounds.height();
        p.peakHeight = (nextFloat < 0.2f) ? p.peakHeight : p.peakHeight + p.peakHeight * 0.2f * rand.nextFloat();
        // Horizontal reach is up to ±0.9 of the bounds height, then kept whole, cut to 0.6 or cut
        // to 0.3 depending on the earlier nextFloat.
        p.velocityX = bounds.height() * (rand.nextFloat() - 0.5f) * 1.8f;
        p.velocityX = nextFloat < 0.2f ? p.velocityX : (nextFloat < 0.8f ? p.velocityX * 0.6f : p.velocityX * 0.3f);
        // With a = 4h/v and b = -a/v, the rise a·dx + b·dx² equals h when dx = v/2, and returns to
        // 0 at dx = v; for h=40, v=100, dx=50 gives 80 - 40 = 40.
        p.arcA = 4 * p.peakHeight / p.velocityX;
        p.arcB = -p.arcA / p.velocityX;
        // The launch point is scattered up to ±10dp around the centre of the bounds.
        p.originX = p.x = bounds.centerX() + spread * (rand.nextFloat() - 0.5f);
        p.originY = p.y = bounds.centerY() + spread * (rand.nextFloat() - 0.5f);
        // Particles stay hidden for their first 0–14% of the run and for their last 0–40%.
        p.startFraction = rand.nextFloat() * 0.14f;
        p.endFraction = rand.nextFloat() * 0.4f;
        p.alpha = 1f;
        return p;
    }

    public boolean draw(Canvas canvas) {
        if (!isStarted()) return false;
        for (Particle particle : particles) {
            particle.update((Float) getAnimatedValue());
            if (particle.alpha > 0) {
                paint.setColor(particle.color);
                // The particle's fade multiplies the colour's own alpha, so transparent source
                // pixels stay transparent.
                paint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
                canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
            }
        }
        // Invalidates the whole host view every frame, so drawing keeps going as long as a piece
        // reports itself started.
        view.invalidate();
        return true;
    }

    @Override
    public void start() {
        super.start();
        // Invalidating just the bounds triggers the first onDraw, which then keeps the frames
        // coming through draw.
        view.invalidate(bounds);
    }

    /**
     * Particle model
     */
    private class Particle {
        public void update(float value) {
            // Normalises the 0–1.4 animated value to 0–1.
            value = value / 1.4f;
            if (value < startFraction || value > 1f - endFraction) {
                alpha = 0f;
                return;
            }
            // Remaps this particle's live window to 0–1; with startFraction 0.1 and endFraction
            // 0.2, a value of 0.5 becomes 0.4/0.7 ≈ 0.57.
            value = (value - startFraction) / (1f - startFraction - endFraction);
            // Fully opaque until 70% of the window, then fades linearly; at 0.85 alpha is 0.5.
            this.alpha = 1f - (value >= 0.7f ? (value - 0.7f) / 0.3f : 0f);
            // Scaling back to 0–1.4 lets dx run to 1.4·velocityX, past the point where the
            // parabola returns to origin height, so the particle ends below its start.
            value *= 1.4f;
            float dx = velocityX * value;
            this.x = originX + dx;
            this.y = (float) (originY - arcB * Math.pow(dx, 2)) - dx * arcA;
            // Radius changes linearly from 2dp toward endRadius and overshoots it by 40% at the
            // end of the window.
            radius = smallRadius + (endRadius - smallRadius) * value;
        }

        private float originX, originY;
        int color;
        /** Current x, y, radius and alpha */
        float x, y, radius, alpha;
        /** Parabola coefficients */
        float arcA, arcB;
        /** Horizontal speed */
        float velocityX;
        /** Peak height */
        float peakHeight;
        float endRadius;
        float startFraction, endFraction;
    }
}
