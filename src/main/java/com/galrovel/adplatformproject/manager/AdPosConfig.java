/*
 * Holds the app name and the per-network app ids and ad position ids that the network managers
 * read when they initialize and request ads.
 */
package com.galrovel.adplatformproject.manager;

import com.galrovel.adplatformproject.BaseApplication;
import com.galrovel.adplatformproject.R;

public class AdPosConfig {


    /**
     * Not a compile-time constant, so reading it initializes this class and needs
     * BaseApplication's instance to exist; the literal String constants are inlined where they are
     * used and trigger nothing.
     */
    public static final String appName = BaseApplication.getInstance().getResources().getString(R.string.app_name);

    public static final String gmAppId="";
    public static final String gmSplashAdPos="";
    public static final String gmBannerAdPos="";
    public static final String gmInsertAdPos="";
    public static final String gmJiLiAdPos="";
    //优量汇
    public static final String unionAppId="YOUR_UNION_APP_ID";
    public static final String unionSplashAdPos="";
    public static final String unionBannerAdPos="105635";
    public static final String unionInsertAdPos="105633";
    public static final String unionJiLiAdPos="105634";
    //快手联盟
    public static final String ksAppId="YOUR_KS_APP_ID";
    /**
     * The KS position ids are longs, unlike the String ids of the other networks.
     */
    public static final long ksJiLiAdPos=17148000001L;//激励视频
    public static final long ksInsertAdPos=17148000004L;//插页广告
    public static final long ksFeedAdPos=17148000005L;//信息流广告

    //sigmob广告联盟
    public static final String sigAppId="";
    public static final String sigInsertAdPos="";
    public static final String sigJiLiAdPos="";

    //百度联盟
    public static final String bdAppId="";
    public static final String bdInsertAdPos="";
    public static final String bdJiLiAdPos="";



}
