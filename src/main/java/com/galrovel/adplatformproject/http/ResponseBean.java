/*
 * Carries a server reply as a status code, a message and one nested DataBean payload, exposed
 * through plain getters and setters with no checks. DataBean is a non-static inner class, so each
 * instance holds a reference to the ResponseBean it was created through, and Java serialization of
 * a DataBean writes that enclosing object too, which is why both types implement Serializable.
 * AdManager reads only needLoad from the payload, after HttpManager's device check, to decide
 * whether an ad may load.
 */
package com.galrovel.adplatformproject.http;

import java.io.Serializable;

public class ResponseBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until set; AdManager treats a null payload as no permission to load and stops there.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Creating one outside ResponseBean needs an enclosing instance, as in response.new
     * DataBean(); a plain new ResponseBean.DataBean() does not compile there.
     */
    public class DataBean implements Serializable{

        private String _id;
        /**
         * The money fields are float, so their values are binary approximations: 0.1 is stored as
         * about 0.100000001, and sums of many amounts can drift in the last digits.
         */
        private float todayPerPrice;
        private float totalAmout;
        private int showCount;
        private int failShow;
        private String dayTime;
        private String androidId;
        /**
         * Defaults to false when never set, so a bean whose needLoad was not set keeps AdManager
         * from loading any ad.
         */
        private boolean needLoad;
        private float todayIncome;
        private float allIncome;

        /**
         * Like every int field here, these counts stay 0 until a setter runs.
         */
        private int todayCount;
        private int allCount;

        private int ipDeviceCount;
        private int deviceIpCount;
        private int deviceDayCount;
        private int deviceAdCount;
        private int deviceTimeCount;

        public int getIpDeviceCount() {
            return ipDeviceCount;
        }

        public void setIpDeviceCount(int ipDeviceCount) {
            this.ipDeviceCount = ipDeviceCount;
        }

        public int getDeviceIpCount() {
            return deviceIpCount;
        }

        public void setDeviceIpCount(int deviceIpCount) {
            this.deviceIpCount = deviceIpCount;
        }

        public int getDeviceDayCount() {
            return deviceDayCount;
        }

        public void setDeviceDayCount(int deviceDayCount) {
            this.deviceDayCount = deviceDayCount;
        }

        public int getDeviceAdCount() {
            return deviceAdCount;
        }

        public void setDeviceAdCount(int deviceAdCount) {
            this.deviceAdCount = deviceAdCount;
        }

        public int getDeviceTimeCount() {
            return deviceTimeCount;
        }

        public void setDeviceTimeCount(int deviceTimeCount) {
            this.deviceTimeCount = deviceTimeCount;
        }

        public int getTodayCount() {
            return todayCount;
        }

        public void setTodayCount(int todayCount) {
            this.todayCount = todayCount;
        }

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public float getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(float todayIncome) {
            this.todayIncome = todayIncome;
        }

        public float getAllIncome() {
            return allIncome;
        }

        public void setAllIncome(float allIncome) {
            this.allIncome = allIncome;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public float getTodayPerPrice() {
            return todayPerPrice;
        }

        public void setTodayPerPrice(float todayPerPrice) {
            this.todayPerPrice = todayPerPrice;
        }

        public float getTotalAmout() {
            return totalAmout;
        }

        public void setTotalAmout(float totalAmout) {
            this.totalAmout = totalAmout;
        }

        public int getShowCount() {
            return showCount;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public int getFailShow() {
            return failShow;
        }

        public void setFailShow(int failShow) {
            this.failShow = failShow;
        }

        public String getDayTime() {
            return dayTime;
        }

        public void setDayTime(String dayTime) {
            this.dayTime = dayTime;
        }

        public String getAndroidId() {
            return androidId;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public boolean isNeedLoad() {
            return needLoad;
        }

        public void setNeedLoad(boolean needLoad) {
            this.needLoad = needLoad;
        }

        @Override
        public String toString() {
            // Lists the fields from _id to allIncome only; todayCount, allCount and the five
            // device and IP counts are not part of the string, so a logged bean does not show
            // them.
            return "DataBean{" +
                    "_id='" + _id + '\'' +
                    ", todayPerPrice=" + todayPerPrice +
                    ", totalAmout=" + totalAmout +
                    ", showCount=" + showCount +
                    ", failShow=" + failShow +
                    ", dayTime='" + dayTime + '\'' +
                    ", androidId='" + androidId + '\'' +
                    ", needLoad=" + needLoad +
                    ", todayIncome=" + todayIncome +
                    ", allIncome=" + allIncome +
                    '}';
        }
    }
}
