package com.espressif.esptouch.calculateapp;

/**
 * 作业: the SubjectActivity practice over the questions of all chapters.
 */
public class WorkActivity extends SubjectActivity {
    @Override
    protected String getSection() {
        return null;
    }
}
