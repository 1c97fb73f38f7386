package com.pridatra.app.agreement;

import com.pridatra.app.agreement.data.CommonAgreementChildBean;
import com.pridatra.app.agreement.data.CommonAgreementGroupBean;

import java.util.ArrayList;
import java.util.List;

public class CommonAgreementUtils {

    /**
     * Seeds each group's localIsSelected from its first child's isDefault flag, skipping null
     * groups. The list passed in is changed in place and returned; null or empty input gives a new
     * empty list.
     */
    public static final List<CommonAgreementGroupBean> initSelection(List<CommonAgreementGroupBean> entities) {
        if (entities != null && entities.size() != 0) {
            for (int i = 0; i < entities.size(); i++) {
                CommonAgreementGroupBean entity = entities.get(i);
                if (entity != null) {
                    entity.localIsSelected = isFirstChildDefault(entity);
                }
            }
            return entities;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Only the first child is read, and only a value of exactly 1 counts as default. A null or
     * empty chiId, or a null first child, gives false. The entity itself must be non-null.
     */
    public static final boolean isFirstChildDefault(CommonAgreementGroupBean entity) {
        if (entity.chiId != null && entity.chiId.size() != 0) {
            CommonAgreementChildBean childBean = entity.chiId.get(0);
            if (childBean == null) {
                return false;
            } else {
                return childBean.isDefault == 1;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule as isFirstChildDefault, but reads isChoose. A first child with isChoose == 1 marks
     * the group as one that has to be ticked.
     */
    public static final boolean isFirstChildChosen(CommonAgreementGroupBean entity) {
        if (entity.chiId != null && entity.chiId.size() != 0) {
            CommonAgreementChildBean childBean = entity.chiId.get(0);
            if (childBean == null) {
                return false;
            } else {
                return childBean.isChoose == 1;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否勾选
     *
     * @return true 都勾选了  false 没有勾选
     */
    public static final boolean allChosenSelected(List<CommonAgreementGroupBean> entities) {
        // No groups means nothing needs ticking, so this counts as all ticked.
        if (entities == null || entities.size() == 0)
            return true;
        for (int i = 0; i < entities.size(); i++) {
            CommonAgreementGroupBean entity = entities.get(i);
            // Only groups whose first child has isChoose == 1 can fail the check. Unticked
            // optional groups never block.
            if (entity != null && isFirstChildChosen(entity) && !entity.localIsSelected) {
                return false;
            }
        }
        return true;
    }

}
