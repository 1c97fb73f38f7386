/*
 * Binds each certificate record to a list row: the voucher amount is formatted as a price, the
 * creation time as a date, and the voucher image is shown rounded or as a placeholder. Tapping the
 * image opens a preview screen holding that one image URL.
 */
package com.pridatra.mall.me.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.CertificateResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.photoview.PreviewPhotoActivity;

import java.util.ArrayList;

/**
 * List adapter over CertificateResponse items using the lv_certificate_item row layout; all
 * per-row work happens in convert.
 */
public class CertificateAdapter extends BaseListAdapter<CertificateResponse> {

    private ArrayList<CertificateResponse> certificates;
    /**
     * Kept so the click handler can start the preview screen from the hosting activity.
     */
    private Activity activity;
    public CertificateAdapter(Activity activity, ArrayList<CertificateResponse> datas) {
        super(activity, R.layout.lv_certificate_item, datas);
        this.activity = activity;
        certificates = datas;
    }

    @Override
    protected void convert(ViewHolder helper, CertificateResponse item, int position) {
        // The numeric amount becomes a string by concatenation before formatting, then gets a ¥
        // prefix and 元 suffix, with the two text sizes passed to setPriceText.
        String account = StringUtils.formatAmount(item.voucherAmount + "");
        AppUtils.setPriceText((TextView) helper.getView(R.id.tv_account), "¥", account + "元", 11, 16);
        helper.setText(R.id.tv_time, StringUtils.formatDate(item.createTime));
        ImageView imageView = (ImageView)helper.getView(R.id.iv_picture);
        // With an empty URL a null source is passed so only the placeholder drawable appears;
        // otherwise corners are rounded by 10dp converted to pixels.
        if (StringUtils.isNotEmpty(item.voucherUrl)) {
            ImageUtils.displayRoundedImage(item.voucherUrl, R.drawable.default_img_240_240, R.drawable.default_img_240_240, imageView, ScreenUtils.dp2px(10.0F));
        } else {
            ImageUtils.displayImageWithPlaceholder(null, R.drawable.default_img_240_240, imageView);
        }
        // The preview list always holds exactly one entry, voucherUrl, so starting index 0 is that
        // image.
        final ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(item.voucherUrl);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                PreviewPhotoActivity.startIt(activity, "图片浏览", imageUrls, 0, true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
