/*
 * Mutable data holder for one ad event or device query, turned into JSON and posted to the ad
 * backend by HttpManager. Callers set the ad-specific fields such as adTypeValue, adPosId or eCpm.
 * HttpManager.toUploadEventInfo then overwrites the device, app and time fields and derives
 * adPlatType and adTypeName before conversion. checkDevice and getAmountByDevice build sparse
 * instances that carry only the android id and the app id, plus dayTime for the amount query. Gson
 * reads the fields directly, so the field names become JSON keys, and unset primitives go out as 0
 * or false.
 */
package com.galrovel.adplatformproject.http;

public class EventBean {

    /**
     * Copied from HttpManager, which reads the system ANDROID_ID setting once in init.
     */
    private String androidId;
    private String oAid;
    private String uniqueDeviceId;
    /**
     * Epoch milliseconds from System.currentTimeMillis, stamped when toUploadEventInfo runs. It
     * marks the upload call, not any earlier moment the caller observed.
     */
    private long createTime;
    private String adPlatform;
    private String appId;
    private String appName;
    /**
     * toUploadEventInfo fills this and appId with the same fixed package string.
     */
    private String pckName;
    private String adAppId;
    private String phoneBrand;
    private String phoneModel;

    /**
     * Filled from the IPv4 address that NetworkUtils.getIPAddress(true) returned once in init, so
     * it does not follow later network changes.
     */
    private String ipAddress;
    private String juHeAdPosId;
    private String adPosId;
    private String adTypeName;
    /**
     * Derived in toUploadEventInfo from the stored ad_type int as one of five short platform
     * codes, for example 1 gives "csj". Any other value leaves it as the caller set it.
     */
    private String adPlatType;
    /**
     * A float, so prices keep only about seven significant digits.
     */
    private float eCpm;
    /**
     * Boolean here, while RequestBean keeps the same name as an int, so the two beans produce
     * different JSON types for juHeState.
     */
    private boolean juHeState;
    private int adTypeValue;   // 广告类型,1激励视频,2开屏,3横幅
    private String osPlatform; // 系统平台
    /**
     * getAmountByDevice fills this from the current time using the yyyy-MM-dd pattern.
     */
    private String dayTime;
    private String userChannel;
    private int adLoadState;
    private int code;
    private String errorMsg;
    public String getAdPlatType() {
        return adPlatType;
    }

    public void setAdPlatType(String adPlatType) {
        this.adPlatType = adPlatType;
    }

    public String getUserChannel() {
        return userChannel;
    }

    public void setUserChannel(String userChannel) {
        this.userChannel = userChannel;
    }

    public String getUniqueDeviceId() {
        return uniqueDeviceId;
    }

    public void setUniqueDeviceId(String uniqueDeviceId) {
        this.uniqueDeviceId = uniqueDeviceId;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }


    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPckName() {
        return pckName;
    }

    public void setPckName(String pckName) {
        this.pckName = pckName;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getOsPlatform() {
        return osPlatform;
    }

    public void setOsPlatform(String osPlatform) {
        this.osPlatform = osPlatform;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The lowercase letter after "get" mirrors the field oAid. Gson ignores these accessors, so
     * the JSON key stays oAid.
     */
    public String getoAid() {
        return oAid;
    }

    public void setoAid(String oAid) {
        this.oAid = oAid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getJuHeAdPosId() {
        return juHeAdPosId;
    }

    public void setJuHeAdPosId(String juHeAdPosId) {
        this.juHeAdPosId = juHeAdPosId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public float geteCpm() {
        return eCpm;
    }

    public void seteCpm(float eCpm) {
        this.eCpm = eCpm;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    public void setAdTypeName(String adTypeName) {
        this.adTypeName = adTypeName;
    }

    /**
     * toUploadEventInfo reads this to pick adTypeName, so set it before calling that method.
     * Values 1 to 5 each map to a fixed label, and any other value, including the default 0,
     * leaves the name unchanged.
     */
    public int getAdTypeValue() {
        return adTypeValue;
    }

    public void setAdTypeValue(int adTypeValue) {
        this.adTypeValue = adTypeValue;
    }

    public boolean isJuHeState() {
        return juHeState;
    }

    public void setJuHeState(boolean juHeState) {
        this.juHeState = juHeState;
    }

    public int getAdLoadState() {
        return adLoadState;
    }

    public void setAdLoadState(int adLoadState) {
        this.adLoadState = adLoadState;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }
}
