/*
 * Keeps an in-memory list of picked image paths and redraws the whole picker from it whenever the
 * list or the add-tile background changes. Each thumbnail and the add tile is a square tile laid
 * out by FlowLayout. Picking goes through the host Activity: skipForResult starts the system
 * gallery pick under getRequestCode, and the host must pass the result to doResult. doResult turns
 * the returned content Uri into a file path and appends one item. Subclasses change only the
 * request code, so two pickers on one screen can tell their results apart.
 */
package com.pridatra.mall.widget.imageselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of the picked images followed by an "add" tile. Tapping the tile asks the screen for
 * the storage/camera permissions first when a permission listener is set (the screen then calls
 * skipForResult), otherwise opens the gallery at once; the screen hands the result back through
 * doResult. The "×" on a thumbnail removes that image.
 */
public class ImagesSelectView extends FlowLayout {

    /**
     * Owned here and returned live by getSelectImages, so callers see every later add and remove.
     */
    private final List<ImageItem> selectImages = new ArrayList<>();
    private final int tileSize;
    private int defaultImage;
    private OnPermissionListener onPermissionListener;

    public interface OnPermissionListener {
        void requestPermission();
    }

    public ImagesSelectView(Context context) {
        this(context, null);
    }

    public ImagesSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tile side of 80 density-independent pixels; on a screen of density 3 that is 240 px.
        tileSize = (int) (getResources().getDisplayMetrics().density * 80);
        // Built at once so the add tile shows before any image is picked.
        refresh();
    }

    /** Request code of the gallery pick; the screen forwards results of this code to doResult. */
    protected int getRequestCode() {
        return 200;
    }

    /**
     * Redraws so the new background reaches the add tile; 0 leaves the tile without one.
     */
    public void setDefault_image(int defaultImage) {
        this.defaultImage = defaultImage;
        refresh();
    }

    public void setOnPermissionListener(OnPermissionListener onPermissionListener) {
        this.onPermissionListener = onPermissionListener;
    }

    public List<ImageItem> getSelectImages() {
        return selectImages;
    }

    public void skipForResult() {
        // The context has to be an Activity, because the cast on the next line needs one to start
        // the pick for a result.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) getContext()).startActivityForResult(intent, getRequestCode());
    }

    public void doResult(int requestCode, int resultCode, Intent data) {
        // Ignores results meant for another picker's code, cancelled picks and results without a
        // Uri, so the host may forward every onActivityResult here.
        if (requestCode != getRequestCode() || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        ImageItem item = new ImageItem();
        item.imagePath = pathOf(data.getData());
        selectImages.add(item);
        refresh();
    }

    /** Empties the list; the picked files themselves are left alone. */
    public void clearImageNotDeleteFile() {
        selectImages.clear();
        refresh();
    }

    private String pathOf(Uri uri) {
        // Asks the media provider for the file path column of the returned Uri.
        Cursor cursor = getContext().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        return path;
                    }
                }
            } finally {
                // Closed on every way out of the try, including the early return.
                cursor.close();
            }
        }
        // Used when the query gives no cursor, no row or a null path; this is the path part of the
        // Uri itself.
        return uri.getPath();
    }

    private void refresh() {
        // Every refresh rebuilds all tiles from selectImages, so the views hold nothing the list
        // lacks.
        removeAllViews();
        // 5 dp spacing; at density 3 this is 15 px.
        int margin = (int) (getResources().getDisplayMetrics().density * 5);
        for (final ImageItem item : selectImages) {
            FrameLayout tile = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.imagePath).into(imageView);
            tile.addView(imageView, new FrameLayout.LayoutParams(tileSize, tileSize));
            TextView deleteView = new TextView(getContext());
            deleteView.setText("×");
            deleteView.setTextColor(Color.WHITE);
            deleteView.setBackgroundColor(Color.parseColor("#80000000"));
            deleteView.setGravity(Gravity.CENTER);
            // A quarter of the tile, e.g. 60 px for a 240 px tile, pinned to the top right corner.
            int deleteSize = tileSize / 4;
            tile.addView(deleteView, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes this exact item; ImageItem defines no equals, so the match is by
                    // identity and one copy of a path picked twice stays.
                    selectImages.remove(item);
                    refresh();
                }
            });
            addTile(tile, margin);
        }
        TextView addView = new TextView(getContext());
        addView.setId(R.id.tv_add_image);
        addView.setText("添加图片");
        addView.setTextColor(Color.parseColor("#666666"));
        addView.setGravity(Gravity.CENTER);
        if (defaultImage != 0) {
            addView.setBackgroundResource(defaultImage);
        }
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a permission listener the tile only reports the tap, and the screen calls
                // skipForResult itself.
                if (onPermissionListener != null) {
                    onPermissionListener.requestPermission();
                } else {
                    skipForResult();
                }
            }
        });
        // Added after the thumbnails, so the add tile is always last.
        addTile(addView, margin);
    }

    private void addTile(View tile, int margin) {
        MarginLayoutParams lp = new MarginLayoutParams(tileSize, tileSize);
        // No left margin, 5 dp above and below, and 10 dp to the right of each tile.
        lp.setMargins(0, margin, margin * 2, margin);
        addView(tile, lp);
    }
}
