/*
 * Shows an amount field and a picture view, and forwards the three button taps to the hosting
 * UploadCertificateActivity's takePhoto, pickFromGallery or uploadCertificate. initView builds and
 * wires the views; onClick then picks the activity method by view id. The fragment's only state is
 * the two view references.
 */
package com.pridatra.mall.me.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.me.view.activity.UploadCertificateActivity;

/**
 * 凭证上传页：消费金额与凭证照片（拍照或相册），提交由 UploadCertificateActivity 上传。
 */
public class UploadCertificateFragment extends BaseFragment {

    /**
     * Public, so code outside the fragment can read the typed amount and set the picture. Both
     * stay null until initView has run.
     */
    public EditText etAmount;
    public ImageView ivPicture;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseLayout.setTopBarVisibility(false, false);
        View view = inflater.inflate(R.layout.fragment_upload_certificate, null);
        etAmount = (EditText) view.findViewById(R.id.et_amount);
        ivPicture = (ImageView) view.findViewById(R.id.iv_picture);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_pick_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_upload).setOnClickListener(this);
        return view;
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void initDataDelay() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The cast throws ClassCastException if the fragment is hosted by any other activity. Any
        // id other than the two photo buttons, not only tv_upload, ends in uploadCertificate.
        UploadCertificateActivity activity = (UploadCertificateActivity) mBaseContext;
        if (v.getId() == R.id.tv_take_photo) {
            activity.takePhoto();
        } else if (v.getId() == R.id.tv_pick_photo) {
            activity.pickFromGallery();
        } else {
            activity.uploadCertificate();
        }
    }
}
