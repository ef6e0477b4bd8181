/*
 * Item actions of the review list, implemented by haoyoupingjia_Activity, which passes itself to
 * its adapter.
 */
package com.elvora.yiru.project.module.mine;

import com.elvora.yiru.project.model.data.pingjiaBean;

public interface haoyoupingjia_interface {
    void shushi(pingjiaBean item);
    void bushushi(pingjiaBean item);
    void liaotian(pingjiaBean item);
}
