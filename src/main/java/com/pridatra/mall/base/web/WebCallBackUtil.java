/*
 * Builds the JSON strings sent back to web page callbacks. getFail and getSuccess serialize a
 * BaseBean with a fixed code and result plus the given message. Builder collects string and
 * boolean fields and wraps them under data with a success code.
 */
package com.pridatra.mall.base.web;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.app.data.BaseBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页回参处理工具
 *
 */
@NBSInstrumented
public class WebCallBackUtil {

    /**
     * Fail replies carry code 404 and result fail. The message is passed through unchanged, and
     * Gson's default settings leave a null message out of the output.
     */
    public static String getFail(String msg) {
        BaseBean mBaseBean = new BaseBean();
        mBaseBean.code = "404";
        mBaseBean.result = "fail";
        mBaseBean.message = msg;

        Gson gson = new Gson();
        if (!(gson instanceof  Gson) ) {
            return gson.toJson(mBaseBean);
        } else {
            return  NBSGsonInstrumentation.toJson(gson, mBaseBean);
        }
    }


    /**
     * Success replies carry code sc0, the same code that Builder.build writes, and result success.
     */
    public static String getSuccess(String msg) {
        BaseBean mBaseBean = new BaseBean();
        mBaseBean.code = "sc0";
        mBaseBean.result = "success";
        mBaseBean.message = msg;

        Gson gson = new Gson();
        if (!(gson instanceof Gson) ) {
            return gson.toJson(mBaseBean);
        } else {
            return NBSGsonInstrumentation.toJson(gson, mBaseBean);
        }
    }

    @NBSInstrumented
    public static class Builder {
        /**
         * Keyed by field name, so adding the same key twice keeps only the last value. Because it
         * is a HashMap, the fields have no fixed order in the output.
         */
        HashMap<String, Object> data = new HashMap<>();

        public void add(String key, String value) {
            data.put(key, value);
        }

        public void add(String key, Boolean value) {
            data.put(key, value);
        }

        /**
         * Produces {"data":{...},"message":"成功","code":"sc0"}, with no result key, unlike
         * getSuccess. A field whose put fails is printed and skipped, and the other fields are
         * still written.
         */
        public String build(){
            JSONObject params = new JSONObject();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                try {
                    params.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject result = new JSONObject();
            try {
                result.put("data",params);
                result.put("message","成功");
                result.put("code","sc0");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!(result instanceof JSONObject) ) {
                return result.toString();
            } else {
                return NBSJSONObjectInstrumentation.toString((JSONObject) result);
            }

        }
    }
}
