package com.pridatra.mall.index.view.fragment;

import android.support.v4.app.Fragment;

/**
 * 售后服务
 */

public class AfterSaleFragment extends Fragment{
}
