package com.pridatra.mall.event;

/**
 * 凭证上传后刷新凭证列表
 */
public class RefreshEvent2 {
}
