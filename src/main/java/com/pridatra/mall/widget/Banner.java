/*
 * Hosts a ViewPager with a row of dots overlaid at its bottom. start builds a fresh adapter and
 * dots from the images list, then schedules autoPlayTask on a main-looper handler. The task
 * advances one page per delayTime and reposts itself, and onPageSelected recolors the dots on
 * every page change, manual or automatic. start, attach and detach each remove pending posts
 * first, so one task chain runs at a time. The images, delay and auto-play setters take effect at
 * the next start.
 */
package com.pridatra.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Image carousel: one page per image (drawn by the ImageLoader the screen sets), dots for the
 * current page, and with auto play it moves to the next page every delay, wrapping back to the
 * first. Tapping a page reports its index.
 */
public class Banner extends FrameLayout {

    public interface ImageLoader {
        void loadImage(String path, ImageView imageView);
    }

    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private int delayTime = 2000;
    private boolean autoPlay = true;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two images the task neither moves nor reposts, so the chain ends.
            // The modulo wraps around: with 3 images, page 2 goes to (2 + 1) % 3 = 0.
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                // delayTime is read on each run, so setDelayTime changes the interval from the
                // next post on.
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Lifts the dots 8 dp above the bottom edge of the pager.
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    /**
     * Copies the elements into the banner's own list, so later changes to the caller's list don't
     * reach it. Pages change only after start.
     */
    public Banner setImages(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Builds the pages from the images set and starts auto play. */
    public void start() {
        // Clears any pending task so that calling start twice doesn't run two chains at double
        // speed.
        handler.removeCallbacks(autoPlayTask);
        // A new adapter makes the pager rebuild every page from the current images and show page
        // 0, which is why the dots are set to 0 next.
        viewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        updateIndicator(0);
        if (autoPlay) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    /** Replaces the images and starts again from the first. */
    public void update(Collection<String> images) {
        this.images.clear();
        this.images.addAll(images);
        start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(autoPlayTask);
        // Resumes only once start has set an adapter, so attaching before start schedules nothing.
        if (autoPlay && viewPager.getAdapter() != null) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels before detaching so the task never moves a pager that is off screen.
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // One image or none shows no dots, and updateIndicator then loops over zero children.
        if (images.size() < 2) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Makes a new oval for each dot on every call: the selected one is opaque white and
            // the others half-transparent white.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Truncates where DensityUtils.dp rounds: at density 1.5, dp(3) is 4 here but 5 there.
        return (int) (getResources().getDisplayMetrics().density * value);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without an ImageLoader the page stays blank but is still clickable.
            if (imageLoader != null) {
                imageLoader.loadImage(images.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerListener != null) {
                        onBannerListener.onBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as the page key; isViewFromObject
            // matches the two by identity.
            container.removeView((View) object);
        }
    }
}
