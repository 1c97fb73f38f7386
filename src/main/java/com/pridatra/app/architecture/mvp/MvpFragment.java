package com.pridatra.app.architecture.mvp;

import com.pridatra.app.architecture.ArchitectureFragment;

/**
 * Fragment基础类
 *
 */

public class MvpFragment extends ArchitectureFragment implements MvpView{

}
