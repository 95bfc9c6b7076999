/*
 * Reads a JSON array from the app's assets and parses it with Gson into a list of DataBean. An I/O
 * failure is printed and yields null instead of throwing, so callers must handle null.
 */
package com.galrovel.adplatformproject.utils;

import android.content.Context;

import com.galrovel.adplatformproject.bean.DataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class FileUtils {

    /**
     * 获取Assets 文件夹下 json 文件内容
     */
    public static List<DataBean> getAssetsFile(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[1024];
            // 先收集全部字节再解码，避免多字节字符被缓冲区边界截断
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while (true) {
                int len = is.read(buffer);
                if (len == -1) break;
                output.write(buffer, 0, len);
            }
            // Decoding uses the platform default charset on the complete byte array.
            String jsonStr = new String(output.toByteArray());
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<DataBean> type, which
            // erasure would strip from a plain class literal.
            Type type = new TypeToken<List<DataBean>>() {
            }.getType();
            // Gson returns null for empty content, so an empty asset also yields null.
            return gson.fromJson(jsonStr, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
