package com.pridatra.share.callback;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享结果回调（完成、取消、失败）
 */
public interface ShareCallback extends PlatformActionListener {
}
