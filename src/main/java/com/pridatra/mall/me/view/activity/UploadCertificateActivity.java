/*
 * Screen for uploading a consumption voucher image and amount, with one tab to upload and one tab
 * to list past uploads. After the first layout, an idle handler builds both fragments, hooks the
 * tabs to the pager and then asks for storage and camera permissions. A denied permission opens a
 * dialog that leads to the app settings, or closes the screen on cancel. Taking a photo or
 * choosing from the gallery records the image file in picturePath and pickMode, and
 * onActivityResult passes it to showPicture to save and preview. uploadCertificate sends that path
 * with the amount typed in the upload tab, and on success resets the form and switches to the list
 * tab.
 */
package com.pridatra.mall.me.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.volley.mynet.BaseRequestAgent;
import com.fastaccess.permission.base.PermissionHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.BasePermissionActivity;
import com.pridatra.mall.event.RefreshEvent2;
import com.pridatra.mall.me.view.fragment.CertificateListFragment;
import com.pridatra.mall.me.view.fragment.UploadCertificateFragment;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.CacheFileUtils;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.NoScrollViewPager;
import com.pridatra.mall.widget.dialog.ConfirmDialog;
import com.pridatra.mall.widget.dialog.PermissionDialog;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class UploadCertificateActivity extends BasePermissionActivity {
  @BindView(R.id.viewpager) NoScrollViewPager viewPager;
  @BindView(R.id.tabLayout) TabLayout tabLayout;
  /**
   * Tab titles in page order; index 0 is the upload page and index 1 the list page, matching the
   * order the fragments are added.
   */
  private String[] titles = new String[] {"凭证上传", "凭证列表"};
  private ArrayList<BaseFragment> fragments;
  private CertificateListFragment certificateListFragment;
  private UploadCertificateFragment uploadFragment;

  /**
   * Path of the image to upload; an empty string means no image is chosen, and resetForm returns
   * it to that state.
   */
  private String picturePath = "";
  /**
   * Set once any permission is refused, so onResume checks both permissions again when the user
   * comes back from the settings screen.
   */
  private boolean permissionDenied = false;
  private PermissionDialog permissionDialog;

  /**
   * Target file for the current image: the camera writes into it, and a gallery pick is copied
   * into it.
   */
  private File photoFile;
  /**
   * Chooses how showPicture treats the image: 0 for a camera shot saved in place, 1 for a gallery
   * image copied into photoFile.
   */
  private int pickMode;

  @Override public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_upload_certificate);
    baseLayout.setTitle("消费凭证");

    permissionDialog = new PermissionDialog(mBaseContext);
    permissionDialog.setConfirmStr("去开启");

    // Confirm opens this app's details page in system settings so permissions can be granted;
    // cancel closes the screen.
    permissionDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
      @Override
      public void confirm() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);

        permissionDialog.dismiss();
      }

      @Override
      public void cancel() {
        permissionDialog.dismiss();
        finish();
      }
    });
  }

  @Override public void setData() {
    // The pages are built only when the main message queue goes idle; returning false removes the
    // handler, so this setup runs once.
    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
      @Override
      public boolean queueIdle() {
        fragments = new ArrayList<BaseFragment>();
        uploadFragment = new UploadCertificateFragment();
        fragments.add(uploadFragment);
        certificateListFragment = new CertificateListFragment();
        fragments.add(certificateListFragment);
        viewPager.setAdapter(new CertificatePagerAdapter(getSupportFragmentManager(), fragments, titles));

        tabLayout.setupWithViewPager(viewPager);
        setTabPadding(tabLayout, 50, 50);
        tabLayout.setVisibility(View.VISIBLE);

        // Permissions are requested after the tabs are in place, so a denial dialog opens over a
        // screen that is already built.
        requestPermissions();
        return false;
      }
    });
  }

  private void requestPermissions() {
    // Below Android M, permissions are granted at install time, so nothing is requested.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      requestPermission2(false, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();

    // If both permissions are still missing, showPermissionTip runs twice on the same dialog and
    // the camera wording is set last.
    if (permissionDenied) {
      if (!PermissionHelper.getInstance(mBaseContext).isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
        showPermissionTip(Manifest.permission.READ_EXTERNAL_STORAGE);
      }
      if (!PermissionHelper.getInstance(mBaseContext).isPermissionGranted(Manifest.permission.CAMERA)) {
        showPermissionTip(Manifest.permission.CAMERA);
      }
    }
    NBSAppInstrumentation.activityResumeEndIns();
  }

  /**
   * 通过反射设置tab标题的左右间距(dp)
   */
  public void setTabPadding(TabLayout tabLayout, int leftDip, int rightDip) {
    // Reads TabLayout's private mTabStrip field by reflection; if that field is absent or of
    // another type, the exception is caught and the tabs keep their default spacing.
    Class<?> tabLayoutClass = tabLayout.getClass();
    Field tabStrip = null;
    try {
      tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
      tabStrip.setAccessible(true);

      LinearLayout layout = (LinearLayout) tabStrip.get(tabLayout);
      // Converts dp to pixels using the system display metrics; for example, 50 dp at a density of
      // 2.0 gives 100 px margins on each side.
      int dPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
      int dPadding2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

      for (int i = 0; i < layout.getChildCount(); i++) {
        View child = layout.getChildAt(i);
        child.setPadding(0, 0, 0, 0);
        // Width 0 with weight 1 makes every tab take an equal share of the strip, and the dp
        // values become outer margins instead of inner padding.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = dPadding;
        params.rightMargin = dPadding2;
        child.setLayoutParams(params);
        child.invalidate();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onPermissionDeclined(@NonNull String[] permissionName) {
    super.onPermissionDeclined(permissionName);
    permissionDenied = true;

    String name = "";
    // If several permissions are refused together, the last one that matches sets the label; for
    // storage plus camera the dialog names camera. If none match, the label is empty.
    for (String str : permissionName) {
      if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(str)) {
        name = "存储";
      } else if (Manifest.permission.CAMERA.equals(str)) {
        name = "相机";
      }
    }

    permissionDialog.setPermissionStr("上传凭证需要" + name + "权限才可正常使用");
    permissionDialog.show();
  }

  @Override public void onPermissionGranted(@NonNull String[] permissionName) {
    super.onPermissionGranted(permissionName);

    // Once storage is granted, the camera permission is requested again on its own.
    for (String str : permissionName) {
      if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(str)) {
        requestPermission2(false, new String[] {Manifest.permission.CAMERA});
        break;
      }
    }
  }

  @Override public void onPermissionReallyDeclined(@NonNull String permissionName) {
    super.onPermissionReallyDeclined(permissionName);
    permissionDenied = true;
    showPermissionTip(permissionName);
  }

  public String getPicturePath() {
    return picturePath;
  }

  public void setPicturePath(String picturePath) {
    this.picturePath = picturePath;
  }

  /**
   * The amount is read on the UI thread before the worker thread starts; the upload call itself is
   * posted back to the UI thread.
   */
  public void uploadCertificate() {
    final String amount = uploadFragment.etAmount.getText().toString();
    showLoading();

    new Thread(new Runnable() {
      @Override public void run() {
        final String path = picturePath;
        final List<String> paths = new ArrayList<String>();
        paths.add(path);
        runOnUiThread(new Runnable() {
          @Override public void run() {
            // Sends a one-item path list together with the user id and the amount; the path is
            // also passed on its own.
            AuthApi.uploadCertificate(paths, "q", "file", UserManager.getInstance().getUserId(), amount, path, new BaseRequestAgent.ResponseProgressListerer<BaseBean>() {
              @Override public void onProgress(long bytesWritten, long totalSize, boolean callback) {
              }

              @Override public void onError(BaseBean bean) {
                hideLoading();

                // A null bean counts as an empty result; in that case no toast is shown, and only
                // the loading view is hidden.
                String result = bean == null ? "" : bean.originResultString;

                if (StringUtils.isEmpty(result)) {
                  if (bean != null) {
                    ToastUtils.showLongToast(bean.message);
                  }
                } else {
                  try {
                    // The outcome is read from the raw response text: a status of exactly
                    // "success" counts as a completed upload, and anything else, including a parse
                    // failure, shows the error toast.
                    JSONObject response = NBSJSONObjectInstrumentation.init(result);
                    String status = response.getString("status");
                    if ("success".equals(status)) {
                      ToastUtils.showLongToast("凭证上传成功");
                      //刷新数据
                      resetForm();
                      EventBusHelper.post(new RefreshEvent2());
                      // Index 1 is the voucher list page, so the user sees the refreshed list.
                      viewPager.setCurrentItem(1);// 切换页面
                    } else {
                      CommonLoadingView.showErrorToast(bean);
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                    CommonLoadingView.showErrorToast(bean);
                  }
                }
              }

              @Override public void onSuccess(BaseBean bean) {
              }
            });
          }
        });
      }
    }).start();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or failed camera and gallery results are ignored, so picturePath keeps its earlier
    // value.
    if (Activity.RESULT_OK != resultCode) {
      return;
    }

    if (requestCode == 1) {//拍照
      // Request code 1 matches launchCamera; the preview is shown only if the camera actually
      // wrote bytes into photoFile and a path was recorded.
      if (photoFile != null && photoFile.length() != 0 && !StringUtils.isEmpty(picturePath)) {
        pickMode = 0;
        showPicture(picturePath);
      }
    } else if (requestCode == 2) {//从相册获取
      Uri imageFileUri = data.getData();
      String[] projection = new String[] { MediaStore.Images.Media.DATA };

      Cursor cursor = getContentResolver().query(imageFileUri, projection, null, null, null);
      try {
        if (cursor != null && cursor.moveToFirst()) {
          picturePath = cursor.getString(cursor.getColumnIndex(projection[0]));

          // A new cache file is created for the copy, so showPicture never writes over the gallery
          // original.
          photoFile = new File(CacheFileUtils.getImageCacheDir(), createPhotoFileName());
          pickMode = 1;
          showPicture(picturePath);
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
  }

  private void resetForm() {
    uploadFragment.etAmount.setText("");
    // Restores the placeholder image at its natural size, undoing the full-size layout set by
    // showPicture.
    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    uploadFragment.ivPicture.setLayoutParams(param);
    uploadFragment.ivPicture.setImageResource(R.drawable.ic_append);
    setPicturePath("");
  }

  private synchronized void showPicture(String picturePath) {
    if (pickMode == 0) {//拍照
      // In camera mode the image is saved at its own path and picturePath is left unchanged.
      ImageUtils.saveBitmap(picturePath);
    } else if (pickMode == 1) {//相册选取
      ImageUtils.saveBitmapTo(picturePath, photoFile.getPath());
      // After the copy both the local parameter and the field point at the copy, so the preview
      // and the later upload use the copied file.
      picturePath = photoFile.getPath();
      this.picturePath = photoFile.getPath();
    }

    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    uploadFragment.ivPicture.setLayoutParams(param);
    uploadFragment.ivPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
    ImageUtils.displayImageFromUrlParts("file://", picturePath, uploadFragment.ivPicture);
  }

  public void takePhoto() {
    launchCamera();
  }

  public void pickFromGallery() {
    Intent pickPhoto =
        new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

    startActivityForResult(pickPhoto, 2);
  }

  private void launchCamera() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    // The new file is created for every shot, so each capture gets its own name.
    photoFile = new File(CacheFileUtils.getImageCacheDir(), createPhotoFileName());
    String fileName = photoFile.getPath();

    Uri fileUri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      fileUri = FileProvider.getUriForFile(UploadCertificateActivity.this, "com.pridatra.mall.fileprovider", photoFile);
      takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      fileUri = Uri.fromFile(photoFile);
    }
    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

    // The path is stored before launch, because onActivityResult needs it to confirm the shot.
    picturePath = fileName;
    startActivityForResult(takePictureIntent, 1);
  }

  private String createPhotoFileName() {
    long lastModified = System.currentTimeMillis();
    Date date = new Date(lastModified);
    // Names are precise only to the second, so two files made within the same second get the same
    // name.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
    return simpleDateFormat.format(date) + "_certificate_pic.jpg";
  }

  private void showPermissionTip(String permissionName) {
    String name = "";

    // Any other permission leaves the label empty, and the dialog text is built with no name in
    // it.
    if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionName)) {
      name = "存储";
    } else if (Manifest.permission.CAMERA.equals(permissionName)) {
      name = "相机";
    }

    permissionDialog.setPermissionStr("上传凭证需要" + name + "权限才可正常使用");
    permissionDialog.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Like the other lifecycle overrides below, this wraps the framework call in performance
    // tracing hooks and changes no behaviour of its own.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }

  /**
   * Serves the fragments built in setData and keeps the activity's fragment fields pointing at the
   * instances the pager actually shows.
   */
  private class CertificatePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private String[] titles;

    public CertificatePagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, String[] titles) {
      super(fm);
      this.fragments = fragments;
      this.titles = titles;
    }

    @Override public int getCount() {
      return fragments.size();
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      // After the activity is recreated, the fragment manager can return restored fragments rather
      // than the ones in the list, so the fields are updated to those instances; position 0 is the
      // upload page and any other position the list page.
      Object item = super.instantiateItem(container, position);
      if (position == 0) {
        uploadFragment = (UploadCertificateFragment) item;
      } else {
        certificateListFragment = (CertificateListFragment) item;
      }
      return item;
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }
}
