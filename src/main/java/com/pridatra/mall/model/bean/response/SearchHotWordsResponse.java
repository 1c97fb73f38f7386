package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * 一批热门搜索词
 */
public class SearchHotWordsResponse extends BaseBean<List<String>> {
}
