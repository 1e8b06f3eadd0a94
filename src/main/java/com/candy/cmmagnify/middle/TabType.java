/*
 * Declares the tab kinds by name; createPage builds pages for magnifier_main and my.
 */
package com.candy.cmmagnify.middle;

/**
 * The tabs that the remote "tab_list" may name.
 */
public enum TabType {
    magnifier_main,
    // 短视频与新闻: their pages come from the video and news SDKs, which this build does not have
    video,
    news,
    my
}
