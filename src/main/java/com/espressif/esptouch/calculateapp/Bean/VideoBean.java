/*
 * Plain data holder for one video: chapter id, headline, second-level title, video path and video
 * id.
 */
package com.espressif.esptouch.calculateapp.Bean;

public class VideoBean {

    public int chapterId;

    /**
     * 视频大标题
     */
    public String title;

    /**
     * 视频二级目录
     */
    public String secondTitle;

    /**
     * 视频链接
     */
    public String videoPath;

    public int videoId;
}
