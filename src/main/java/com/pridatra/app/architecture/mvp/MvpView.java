package com.pridatra.app.architecture.mvp;

import com.pridatra.app.architecture.ArchitectureView;

/**
 * view基础接口
 *
 */
public interface MvpView extends ArchitectureView{

}
