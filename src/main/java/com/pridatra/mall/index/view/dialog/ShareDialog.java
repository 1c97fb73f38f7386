/*
 * Bottom-anchored share sheet with a four-item grid: WeChat friends, Moments, copy link and SMS.
 * Callers store the payload with setShareContent and the result receiver with setListener, then
 * call show. Tapping a grid item passes its position to doShare together with the stored payload,
 * and then the sheet is dismissed. Copy link and SMS are handled locally. The two WeChat entries
 * go through OnekeyShare, whose callbacks report to the ShareListener with the platform name.
 */
package com.pridatra.mall.index.view.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.share.callback.ShareCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享弹窗
 */

public class ShareDialog extends BaseDialog {

    private SimpleAdapter adapter;
    private GridView gridView;
    private TextView cancelView;
    public ShareDialog(Activity context) {
        super(context, R.layout.dialog_share, R.style.customerDialog, Gravity.BOTTOM, true);
        activity = context;
    }

    /**
     * Hosts the clipboard lookup, the SMS intent and the OnekeyShare UI. It is assigned only after
     * the super constructor returns.
     */
    private Activity activity;
    /**
     * Share payload written by setShareContent and read when a grid item is tapped.
     */
    private String url;
    private String title;
    private String imageUrl;
    private String text;//分享内容
    private List<Map<String, Object>> shareItems;
    public ShareListener listener;
    /**
     * Receives the share outcome keyed by platform name. The cancel button reports onShareCancle
     * with an empty name.
     */
    public interface ShareListener{
        void onShareSuccess(String platformName);
        void onShareCancle(String platformName);
        void onShareError(String platformName);
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenUtils.getScreenWidth();
            attributes.height = (int) (ScreenUtils.getScreenHeight() * 0.21);
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }

    @Override
    protected void initView(View view) {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenUtils.getScreenWidth();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
        cancelView = (TextView) view.findViewById(R.id.tv_share_cancle);
        gridView = (GridView) view.findViewById(R.id.gridview);
        //分享项数据
        shareItems = new ArrayList<>();
        String[] from = {
                "iv_share",
                "iv_title"
        };
        int[] to = {R.id.iv_share, R.id.iv_title};
        // The drawables and titles are parallel arrays, and their order is the grid position that
        // doShare treats as the share type: 0 WeChat friends, 1 Moments, 2 copy link, 3 SMS.
        // Reordering them changes what each icon does.
        int[] shares = {R.drawable.ic_share_wx_gv, R.drawable.ic_share_wx_friend_gv, R.drawable.ic_share_link, R.drawable.ic_share_sms};
        String[] shareTitle = {
                mAttachActivity.getString(R.string.share_title_wx),
                mAttachActivity.getString(R.string.share_title_wx_friend),
                mAttachActivity.getString(R.string.share_title_link),
                mAttachActivity.getString(R.string.share_title_sms)
        };
        // The count comes from shareTitle, so shares must have at least as many entries.
        for (int i = 0; i < shareTitle.length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("iv_share", shares[i]);
            item.put("iv_title", shareTitle[i]);
            shareItems.add(item);
        }

        adapter = new SimpleAdapter(mAttachActivity, shareItems, R.layout.item_share, from, to);
        if (null != adapter) {
            gridView.setAdapter(adapter);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the fields as they are at tap time, so setShareContent must have run before
                // the user taps an item.
                doShare(i, title, text, imageUrl, url);
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setListener is expected to run
                // before the sheet is shown.
                listener.onShareCancle("");
                dismiss();
            }
        });
    }

    /**
     * 设置分享监听器
     *
     * @param listener
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * 设置分享内容
     *
     * @param url    链接
     * @param title  标题
     * @param imgUrl 图片链接
     * @param text   内容
     */
    public void setShareContent(String url, String title, String imgUrl, String text) {
        this.url = url;
        this.title = title;
        this.text = text;
        this.imageUrl = imgUrl;
    }

    /**
     * 分享
     *
     * @param type
     * @param title
     * @param text
     * @param imageUrl
     * @param url
     */
    public void doShare(int type, String title, String text, String imageUrl, String url) {
        // An empty or null url stops every share type with a toast and no listener call.
        if (TextUtils.isEmpty(url)){
            ToastUtils.showLongToast("分享的链接不能为空！");
            return;
        }
        String platformName = "";
        switch (type) {
            case 0://微信好友
                platformName = Wechat.NAME;
                break;
            case 1://朋友圈
                platformName = WechatMoments.NAME;

                break;
            case 2://复制链接
                // Copies only the url as plain text; title, text and image are not used.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", url);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showLongToast("已复制链接到剪贴板");
                return;
            case 3://短信
                Uri uri = Uri.parse("smsto:");
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                sendIntent.putExtra("sms_body", title + " " + url);
                activity.startActivity(sendIntent);
                return;
            default:
                break;
        }
        OnekeyShare oks = new OnekeyShare();
        // A blank title is replaced by a single space rather than left empty.
        oks.setTitle(TextUtils.isEmpty(title) ? " " : title);
        oks.disableSSOWhenAuthorize();
        // The Weibo branch sends title plus url as the text with no image. The other platforms get
        // the text field and, if present, the image url.
        if (platformName.equals(SinaWeibo.NAME)) {
            oks.setText(title + " " + url);
        } else {
            oks.setText(text);
            if (!TextUtils.isEmpty(imageUrl)) {
                oks.setImageUrl(imageUrl);
            }
        }
        // The same url is set as title url, link url and site url.
        oks.setTitleUrl(url);
        oks.setUrl(url);
        oks.setSiteUrl(url);
        oks.setPlatform(platformName);
        oks.setSilent(false);
        // An effectively final copy lets the anonymous callback report the platform name.
        final String shareName = platformName;
        // Each outcome forwards the platform name to the listener and then dismisses the sheet.
        oks.setCallback(new ShareCallback() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                listener.onShareSuccess(shareName);
                dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.onShareCancle(shareName);
                dismiss();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.onShareError(shareName);
                dismiss();
            }
        });
        // 启动分享GUI
        oks.show(activity);
    }

    @Override
    public void show() {
        super.show();
    }

}
