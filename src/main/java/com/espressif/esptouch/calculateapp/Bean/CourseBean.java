/*
 * Plain data holder for one course entry: numeric id, title, intro text, cover icon name and cover
 * title.
 */
package com.espressif.esptouch.calculateapp.Bean;

public class CourseBean {
    public int id;

    /**
     * 一级目录
     */
    public String title;

    /**
     * 简介
     */
    public String intro;

    /**
     * 封面
     */
    public String icon;

    /**
     * 封面标题
     */
    public String imgTitle;
}
