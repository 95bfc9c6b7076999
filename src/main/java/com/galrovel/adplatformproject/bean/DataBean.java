package com.galrovel.adplatformproject.bean;

import java.util.List;

/**
 * One level of a quiz, read by Gson from the asset JSON files; the field names are the JSON keys.
 */
public class DataBean {
    private String subject;
    private String correctStr;
    private String tips;
    private List<String> itemList;
    private List<String> dataList;

    public String getSubject() {
        return subject;
    }

    public String getCorrectStr() {
        return correctStr;
    }

    public String getTips() {
        return tips;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public List<String> getDataList() {
        return dataList;
    }

    @Override
    public String toString() {
        return "DataBean{" +
                "subject='" + subject + '\'' +
                ", correctStr='" + correctStr + '\'' +
                ", tips='" + tips + '\'' +
                ", itemList=" + itemList +
                ", dataList=" + dataList +
                '}';
    }
}
