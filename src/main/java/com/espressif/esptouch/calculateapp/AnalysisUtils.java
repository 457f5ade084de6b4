/*
 * Parses the chapter XML stream with a pull parser into rows of at most two CourseBean entries,
 * which CourseAdapter then shows as paired columns. Between events the loop keeps one open row and
 * one bean in progress.
 */
package com.espressif.esptouch.calculateapp;

import android.util.Xml;

import com.espressif.esptouch.calculateapp.Bean.CourseBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AnalysisUtils {
    /**
     * Reads the chapter entries of chaptertitle.xml and groups them two per row; an odd last
     * chapter makes a row of its own.
     */
    public static List<List<CourseBean>> getCourseInfos(InputStream is) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        List<List<CourseBean>> courseInfos = new ArrayList<>();
        List<CourseBean> row = null;
        CourseBean bean = null;
        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                // A course start tag opens a new bean; title and intro are expected only inside a
                // course element, because they write into that bean.
                case XmlPullParser.START_TAG:
                    if ("course".equals(parser.getName())) {
                        bean = new CourseBean();
                        // id must be an integer attribute; otherwise Integer.parseInt throws and
                        // the exception leaves getCourseInfos.
                        bean.id = Integer.parseInt(parser.getAttributeValue(null, "id"));
                    } else if ("title".equals(parser.getName())) {
                        bean.title = parser.nextText();
                    } else if ("intro".equals(parser.getName())) {
                        bean.intro = parser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("course".equals(parser.getName())) {
                        if (row == null) {
                            row = new ArrayList<>();
                            courseInfos.add(row);
                        }
                        row.add(bean);
                        // Closing the row at two entries makes the next course start a fresh row:
                        // five courses give the rows [1,2], [3,4] and [5].
                        if (row.size() == 2) {
                            row = null;
                        }
                        bean = null;
                    }
                    break;
            }
            type = parser.next();
        }
        return courseInfos;
    }
}
