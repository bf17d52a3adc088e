/*
 * View callback that reports, through an int type, whether a refund application succeeded.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

public interface VApplyRefund extends BaseView{
    /**
     * 返回申请结果  是否成功
     */
   void ifSuccess(int type);
}
