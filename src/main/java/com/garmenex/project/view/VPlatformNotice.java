/*
 * Callback that receives a list of platform notices with an int type.
 */
package com.garmenex.project.view;

import com.garmenex.project.bean.PlatformNoticeBean;

import java.util.List;

public interface VPlatformNotice {
    void setNoticeList(int type, List<PlatformNoticeBean> noticeList);
}
