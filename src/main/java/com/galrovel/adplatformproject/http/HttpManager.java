/*
 * Process-wide singleton that captures device identity once and sends ad-related JSON requests to
 * the backend. init must run first: it creates the OkHttpClient and Gson and stores the android
 * id, unique device id, manufacturer, model and IP address in fields. toUploadEventInfo enriches a
 * caller's EventBean with those stored values, app constants and derived labels, then posts it
 * through OkGoManager. checkDevice posts the android id and app id and passes the parsed
 * ResponseBean data or the error to an HttpCallBack. getConfigInfo and getAmountByDevice build
 * their request JSON with the Gson instance and log it.
 */
package com.galrovel.adplatformproject.http;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.galrovel.adplatformproject.BaseApplication;
import com.galrovel.adplatformproject.R;
import com.galrovel.adplatformproject.utils.MmKvManager;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {
    private static HttpManager instance;
    private HttpManager() {}

    /**
     * Lazily creates the instance on the first call; later calls return the stored one.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    private OkHttpClient client;
    private Gson gson;
    /**
     * Read from the ad.baseUrl system property, with a built-in fallback. As a static final it is
     * fixed when the class loads, so the property must be set before HttpManager is first touched,
     * and every endpoint below is built from it.
     */
    private static final String baseUrl = System.getProperty("ad.baseUrl", "https://ad-api.example");
    private static final String getConfigInfo = baseUrl + "/getConfigInfo";
    private static final String getIncomeByDevice = baseUrl + "/getIncomeByDevice";
    private static final String updateGoldUrl = baseUrl + "/updateGoldMethod";
    // 上传广告信息
    private static final String uploadEventUrl = baseUrl + "/updateEventMethod";
    private static final String checkAdLoadMethod = baseUrl + "/checkAdLoadMethod";

    /**
     * Starts as the empty string rather than null so that checkDevice can tell init has not run
     * yet and skip the request.
     */
    private String androidId = "";
    private String uniqueDeviceId;

    public String getAndroidId() {
        return androidId;
    }

    private String manufacturer;
    private String deviceModel;
    private String ipAddress;


    /**
     * Must run before any other method: the upload and device calls read these fields, and
     * getConfigInfo and getAmountByDevice dereference gson. Values are captured once, so later
     * device or network changes are not reflected until init runs again.
     */
    public void init(Context context) {
        client = new OkHttpClient();
        gson = new Gson();
        // 获取AndroidId 也就是设备唯一标识
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        uniqueDeviceId = DeviceUtils.getUniqueDeviceId();
        manufacturer = DeviceUtils.getManufacturer();
        deviceModel = DeviceUtils.getModel();
        ipAddress = NetworkUtils.getIPAddress(true);
    }

    /**
     * Overwrites the device, app and timestamp fields on the caller's bean, replacing any values
     * the caller set there. adPosId, eCpm and the other ad fields pass through untouched.
     */
    public void toUploadEventInfo(EventBean eventBean) {
        Log.d("xyc", "toUploadEventInfo: 1");
        // Needs BaseApplication's instance to exist, since the app name comes from its resources.
        String appName = BaseApplication.getInstance().getResources().getString(R.string.app_name);
        eventBean.setOsPlatform("Android");
        eventBean.setPhoneBrand(manufacturer);
        eventBean.setPhoneModel(deviceModel);
        eventBean.setIpAddress(ipAddress);
        eventBean.setAndroidId(androidId);
        eventBean.setAppId("com.sj.klch");
        eventBean.setAppName(appName);
        eventBean.setCreateTime(System.currentTimeMillis());
        eventBean.setPckName("com.sj.klch");
        // The stored ad_type int selects the platform code, for example 2 gives "gdt". If no
        // branch matches, adPlatType keeps whatever the caller set.
        int adType = MmKvManager.getInstance().getIntData("ad_type");
        if (adType == 1) {
            eventBean.setAdPlatType("csj");
        }
        if (adType == 3) {
            eventBean.setAdPlatType("ks");
        }
        if (adType == 2) {
            eventBean.setAdPlatType("gdt");
        }
        if (adType == 5) {
            eventBean.setAdPlatType("baidu");
        }
        if (adType == 4) {
            eventBean.setAdPlatType("sig");
        }
        // The label is chosen from the caller-supplied adTypeValue. With the default 0 no branch
        // matches, and adTypeName stays as set.
        if (eventBean.getAdTypeValue() == 1) {
            eventBean.setAdTypeName("激励视频");
        }
        if (eventBean.getAdTypeValue() == 3) {
            eventBean.setAdTypeName("横幅广告");
        }
        if (eventBean.getAdTypeValue() == 2) {
            eventBean.setAdTypeName("开屏广告");
        }
        if (eventBean.getAdTypeValue() == 4) {
            eventBean.setAdTypeName("插屏广告");
        }
        if (eventBean.getAdTypeValue() == 5) {
            eventBean.setAdTypeName("信息流广告");
        }
        // The bean goes through a Gson string into org.json's JSONObject because sendPostRequest
        // takes a JSONObject. If parsing throws, the event is dropped without being sent.
        JSONObject jsonObject = null;
        try {
            String json = GsonUtils.toJson(eventBean);
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }

        OkGoManager.getInstance().sendPostRequest(uploadEventUrl, jsonObject, new OnHttpRequestListener() {
            @Override
            public void success(String response) {
            }

            @Override
            public void error(int code, String errorMsg) {

            }
        });
    }


    /**
     * Uses the gson field, so init must have run first or this throws NullPointerException.
     */
    public void getConfigInfo(HttpCallBack callBack) {
        EventBean eventBean = new EventBean();
        eventBean.setAppId("com.sj.klch");
        String json = gson.toJson(eventBean);
        Log.d("xyc", "getConfigInfo: json=" + json);
    }

    public void getAmountByDevice(HttpCallBack httpCallBack) {
        EventBean eventBean = new EventBean();
        eventBean.setAndroidId(androidId);
        eventBean.setAppId("com.sj.klch");
        // Stamps the current day using the yyyy-MM-dd pattern, so the request names a calendar day
        // rather than an instant.
        eventBean.setDayTime(DateUtils.getFormatDayTime(System.currentTimeMillis(), "yyyy-MM-dd"));
        String json = gson.toJson(eventBean);
        Log.d("xyc", "getAmountByDevice: json=" + json);
    }

    public void checkDevice(HttpCallBack callback) {
        // Returns silently, without calling the callback, when init has not replaced the empty
        // default android id.
        if (androidId.equals("")) {
            return;
        }
        EventBean eventBean = new EventBean();
        eventBean.setAndroidId(androidId);
        eventBean.setAppId("com.sj.klch");
        JSONObject jsonObject = null;
        try {
            String json = GsonUtils.toJson(eventBean);
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGoManager.getInstance().sendPostRequest(checkAdLoadMethod, jsonObject, new OnHttpRequestListener() {
            @Override
            public void success(String response) {
                // Each early return here leaves the callback uncalled: a null callback, a null
                // body, or a parsed response without data all end quietly.
                if (callback == null) {
                    return;
                }
                if (response == null) {
                    return;
                }
                ResponseBean responseBean = GsonUtils.fromJson(response, ResponseBean.class);
                if (responseBean == null || responseBean.getData() == null) {
                    return;
                }
                // On this path the type argument is always the empty string.
                callback.onSuccess(responseBean.getData(),"");
            }

            @Override
            public void error(int code, String errorMsg) {
                if (callback == null) {
                    return;
                }
                // Passes the transport's code and message on unchanged.
                callback.failed(code,errorMsg);
            }
        });
    }
}
