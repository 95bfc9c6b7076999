/*
 * Serializable data holder for one ad request or event, covering its scenario and channel, click,
 * load and error status, pricing, SDK and platform, device ids, slot, ad type and app identity. It
 * carries only accessors plus a toString for logging. With no declared serialVersionUID, the
 * runtime derives one from the class structure, so changing its members makes earlier serialized
 * instances unreadable.
 */
package com.galrovel.adplatformproject.http;

import java.io.Serializable;

public class RequestBean implements Serializable {
    private String scenarioId; //场景ID
    private String channel;
    /**
     * The accessors drop the prefix: isClick() reads this field and setClick() writes it.
     */
    private boolean isClick; //是否点击
    /**
     * Separate from adLoadState below; the two are set independently, and nothing here keeps them
     * in step.
     */
    private int loadState;

    private int code;
    private String errorMsg;
    private int adLoadState;

    private long createTime;
    /**
     * A float, so prices keep only about seven significant digits.
     */
    private float eCpm;
    private String sdkName;
    private String platform;
    private String androidId;
    private String oAid;
    private String slotId;
    private String adTypeName;
    private int adTypeValue;   // 广告类型,1激励视频,2开屏,3横幅
    private String appId;
    private String appName;
    /**
     * An int flag defaulting to 0, whereas EventBean declares the same name as a boolean.
     */
    private int juHeState = 0;
    private String pckName;

    public String getChannel() {
        return channel;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(String scenarioId) {
        this.scenarioId = scenarioId;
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

    public int getAdLoadState() {
        return adLoadState;
    }

    public void setAdLoadState(int adLoadState) {
        this.adLoadState = adLoadState;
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

    public int getJuHeState() {
        return juHeState;
    }

    public void setJuHeState(int juHeState) {
        this.juHeState = juHeState;
    }

    public String getPckName() {
        return pckName;
    }

    public void setPckName(String pckName) {
        this.pckName = pckName;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    public void setAdTypeName(String adTypeName) {
        this.adTypeName = adTypeName;
    }

    public int getAdTypeValue() {
        return adTypeValue;
    }

    public void setAdTypeValue(int adTypeValue) {
        this.adTypeValue = adTypeValue;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float geteCpm() {
        return eCpm;
    }

    public void seteCpm(float eCpm) {
        this.eCpm = eCpm;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getoAid() {
        return oAid;
    }

    public void setoAid(String oAid) {
        this.oAid = oAid;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Omits scenarioId, channel, isClick, loadState, code, errorMsg and adLoadState, so logs built
     * from it show no click, load or error status.
     */
    @Override
    public String toString() {
        return "RequestBean{" +
                "createTime=" + createTime +
                ", eCpm=" + eCpm +
                ", sdkName='" + sdkName + '\'' +
                ", platform='" + platform + '\'' +
                ", androidId='" + androidId + '\'' +
                ", oAid='" + oAid + '\'' +
                ", slotId='" + slotId + '\'' +
                ", adTypeName='" + adTypeName + '\'' +
                ", adTypeValue=" + adTypeValue +
                ", appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", juHeState=" + juHeState +
                ", pckName='" + pckName + '\'' +
                '}';
    }
}
