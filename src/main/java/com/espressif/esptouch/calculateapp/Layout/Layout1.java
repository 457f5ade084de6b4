/*
 * Builds a fragment that shows a flipping banner above a list of course groups read from the asset
 * file chaptertitle.xml, and loads a rewarded video ad when the banner is tapped. onCreateView
 * inflates the layout, parses the asset into nested lists and hands them to CourseAdapter. A
 * banner tap builds an ad slot, creates fresh load and interaction listeners and asks the SDK to
 * load. The load listener keeps the returned ad in mTTRewardVideoAd, and the second cache callback
 * shows it. onDestroy releases the stored ad's mediation manager if there is one.
 */
package com.espressif.esptouch.calculateapp.Layout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.espressif.esptouch.calculateapp.Adapter.CourseAdapter;
import com.espressif.esptouch.calculateapp.AnalysisUtils;
import com.espressif.esptouch.calculateapp.Bean.CourseBean;
import com.espressif.esptouch.calculateapp.R;
import com.espressif.esptouch.calculateapp.config.config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Layout1 extends Fragment implements View.OnClickListener {
    View layoutView;
    /**
     * Three banner entries built by initAdData, each carrying an id and an icon name.
     */
    private List<CourseBean> cadl;
    /**
     * Course groups parsed from chaptertitle.xml; left unassigned, so null, when opening or
     * parsing the asset throws.
     */
    private List<List<CourseBean>> cbl;
    private CourseAdapter adapter;
    private ListView lv_list;
    private LayoutInflater mInflater;
    private static String TAG = "Layout1";
    /**
     * Ad handed back by the load or cache callback; null until one arrives, which
     * showRewardVideoAd checks before showing.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Both listeners are rebuilt by initListeners on every load request.
     */
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.layout1, container, false);
        // context must be set before getCourseData, which opens the asset through it.
        context = layoutView.getContext();
        initAdData();
        // Runs before the adapter is created because it fills cbl, which setData receives below.
        getCourseData();
        ViewFlipper flipper = layoutView.findViewById(R.id.flipper);
        flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each banner tap starts a new ad load; showing happens later, from the cache
                // callback.
                loadRewardVideoAd();
            }
        });

        // Starts the automatic cycling through the flipper's child views.
        flipper.startFlipping();

        lv_list = layoutView.findViewById(R.id.lv_list);
        adapter = new CourseAdapter(context);
        adapter.setData(cbl);
        lv_list.setAdapter(adapter);
        new AdAutoSlidThread().start();
        return layoutView;
    }

    private void initView() {
        lv_list = layoutView.findViewById(R.id.lv_list);
        adapter = new CourseAdapter(context);
        adapter.setData(cbl);
        lv_list.setAdapter(adapter);
    }

    /**
     * Fills a DisplayMetrics from the activity's default display and returns its width in pixels.
     */
    private static int getScreenWidth(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Builds three banner beans; index i gets id i+1 and icon banner_(i+1), so i=0 gives id 1 and
     * banner_1.
     */
    private void initAdData() {
        cadl = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CourseBean cb = new CourseBean();
            cb.id = i + 1;
            switch (i) {
                case 0:
                    cb.icon = "banner_1";
                    break;
                case 1:
                    cb.icon = "banner_2";
                    break;
                case 2:
                    cb.icon = "banner_3";
                    break;
            }
            cadl.add(cb);
        }
    }

    private void getCourseData() {
        // try-with-resources closes the asset stream whether or not parsing succeeds; any
        // exception is only printed.
        try (InputStream fis = context.getResources().getAssets().open("chaptertitle.xml")) {
            cbl = AnalysisUtils.getCourseInfos(fis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires onCreateView to have run, since layoutView is null before then.
     */
    public void showView() {
        layoutView.setVisibility(View.VISIBLE);
    }

    class AdAutoSlidThread extends Thread {
        @Override
        public void run() {
            super.run();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Builds a slot with the configured code id, then creates the listeners before loading,
     * because the load call is passed mRewardVideoListener, which is null until initListeners
     * first runs.
     */
    private void loadRewardVideoAd() {
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(config.mMediaId)
                .setOrientation(1)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        initListeners();
        //加载广告
        ttAdNative.loadRewardVideoAd(slot, mRewardVideoListener);
    }

    /**
     * Shows only when an ad has been stored; otherwise it logs, toasts a notice and returns. The
     * interaction listener is attached before showing so the show, click, close and reward
     * callbacks reach it.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            Toast.makeText(getContext(), "请先加载广告或等待广告加载完毕后再调用show方法", Toast.LENGTH_SHORT).show();
            return;
        }

        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(getActivity());
    }

    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "reward load fail: errCode: " + code + ", errMsg: " + message);
                Toast.makeText(getContext(), "reward load fail: errCode: " + code + ", errMsg: " + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "reward load success");
                Toast.makeText(getContext(), "reward load success", Toast.LENGTH_SHORT).show();
                // Storing the ad here is what lets showRewardVideoAd pass its null check.
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "reward cached success");
                Toast.makeText(getContext(), "reward cached success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i(TAG, "reward cached success 2");
                // showRewardVideoAd reads mTTRewardVideoAd as it stands before the assignment
                // below, so it shows the ad stored earlier by onRewardVideoAdLoad, or toasts if
                // none was stored.
                showRewardVideoAd();
                Toast.makeText(getContext(), "reward cached success 2", Toast.LENGTH_SHORT).show();
                mTTRewardVideoAd = ad;
            }
        };

        // Playback callbacks only log; no reward is granted or recorded here.
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i(TAG, "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "reward onRewardArrived");
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks are needed: no ad may have loaded, and a loaded ad may have no mediation
        // manager.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }
}
