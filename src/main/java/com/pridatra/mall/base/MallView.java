/*
 * Mall view type that adds no members to ArchitectureView.
 */
package com.pridatra.mall.base;

import com.pridatra.app.architecture.ArchitectureView;

public interface MallView extends ArchitectureView {
}
