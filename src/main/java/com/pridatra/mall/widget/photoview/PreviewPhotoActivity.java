/*
 * startIt packs a title, the image list, a start position and the showIndex flag into extras and
 * starts this screen. initView reads them back and treats a missing list as empty. setData then
 * attaches the pager adapter and jumps to the start page, and setListener keeps the title in step
 * with page changes. Both use the pager and the list set in initView, so initView has to have run
 * first.
 */
package com.pridatra.mall.widget.photoview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen pager over the images it is started with, opened at the given one. With showIndex
 * the title also shows which image is on screen, e.g. "图片浏览(2/5)".
 */
public class PreviewPhotoActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_SHOW_INDEX = "showIndex";

    private String title;
    private ArrayList<String> images;
    private boolean showIndex;
    private ViewPager viewPager;

    /**
     * images may be null; the screen then shows no pages, only the title.
     */
    public static void startIt(Activity activity, String title, ArrayList<String> images, int position, boolean showIndex) {
        Intent intent = new Intent(activity, PreviewPhotoActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SHOW_INDEX, showIndex);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_preview_photo);
        viewPager = (ViewPager) findViewById(R.id.vp_preview_photo);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null) {
            // A missing list becomes empty, so getCount and showTitle can call size() without a
            // null check.
            images = new ArrayList<>();
        }
        showIndex = getIntent().getBooleanExtra(EXTRA_SHOW_INDEX, false);
    }

    @Override
    public void setData() {
        viewPager.setAdapter(new PhotoAdapter());
        // Defaults to the first image when no position was passed.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        viewPager.setCurrentItem(position);
        // Sets the title for the start page here; later titles come from onPageSelected.
        showTitle(position);
    }

    @Override
    public void setListener() {
        super.setListener();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    private void showTitle(int position) {
        // Example: position 0 of 3 images gives the title plus "(1/3)"; with showIndex off or no
        // images only the title is shown.
        if (showIndex && images.size() > 0) {
            baseLayout.setTitle(title + "(" + (position + 1) + "/" + images.size() + ")");
        } else {
            baseLayout.setTitle(title);
        }
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read at each call, so the count follows the list set in initView.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, so identity is the test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide is bound to this activity, so its loads follow the activity's lifecycle.
            Glide.with(PreviewPhotoActivity.this).load(images.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added and returned for this page.
            container.removeView((View) object);
        }
    }
}
