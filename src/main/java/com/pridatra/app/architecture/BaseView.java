package com.pridatra.app.architecture;

/**
 * view基础接口
 *
 */
public interface BaseView extends ArchitectureView {

}
