/*
 * Base class for stores that each wrap one private SharedPreferences file, named by the subclass
 * through getPrefsName. The typed setters write each value with commit, one edit per call, and the
 * getters pass their defaults straight through. setObject and getObject save a Serializable value
 * as Base64 text of its Java serialised form. When the subclass returns a non-empty suffix, "_"
 * plus that suffix is added to the object keys.
 */
package com.pridatra.mall.utils.preference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.pridatra.mall.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class PreferenceStore {


    /**
     * 获取配置类名称
     * 继承者设置有效的偏好文件名称非常重要，也就是配置类，这可以在不同的配置类中
     * 隔离不同业务的偏好键名称等问题
     *
     * @return 返回偏好配置文件名称
     */
    public abstract String getPrefsName();

    /**
     * 获取配置文件的Key的后缀名
     *
     * @return 如果返回一个有效的后缀名则该偏好配置将具备用户后缀隔离功能
     */
    protected abstract String getKeySuffix();

    /**
     * 获取Android 运行期间的应用偏好存储实例
     *
     * @return 偏好设置实例
     */
    private synchronized SharedPreferences getSharedPreferences() {
        // Looked up again on every call through the application context; the file is private to
        // the app.
        return BaseApplication.getInstance().getApplicationContext().getSharedPreferences(getPrefsName(), Activity.MODE_PRIVATE);
    }


    public void setBoolean(String key, boolean value) {
        // commit writes synchronously, so the value is on disk before this returns; every setter
        // below works the same way.
        getSharedPreferences().edit().putBoolean(key, value).commit();
    }


    public void setString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).commit();
    }

    public void clear() {
        getSharedPreferences().edit().clear().commit();
    }

    public void setLong(String openAppTime, long time) {
        getSharedPreferences().edit().putLong(openAppTime, time).commit();

    }

    public void setInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).commit();
    }

    public String getString(String key, String defRet) {
        return getSharedPreferences().getString(key, defRet);
    }


    public int getInt(String key, int defRet) {
        return getSharedPreferences().getInt(key, defRet);
    }


    public long getLong(String key, long defRet) {
        return getSharedPreferences().getLong(key, defRet);
    }

    public boolean getBoolean(String key, boolean defRet) {
        return getSharedPreferences().getBoolean(key, defRet);
    }


    public String getStringOrEmpty(String key) {
        return getString(key, "");
    }


    public long getLongOrZero(String key) {
        return getLong(key, 0);
    }


    public boolean getBooleanOrFalse(String key) {
        return getBoolean(key, false);
    }

    /**
     * 存储一个Object
     * <p>
     * 会对对象序列化后做Base64编码
     *
     * @param key 如Key
     * @param o   对象本身
     */
    public void setObject(String key, Serializable o) {
        setObjectScoped(key, o, true);
    }


    public void setObjectScoped(String key, Serializable o, boolean scoped) {
        String suffix = getKeySuffix();

        // For example key "UPLOAD_CONTACT" with suffix "42" becomes "UPLOAD_CONTACT_42"; a null or
        // empty suffix, or scoped=false, keeps the bare key.
        String finalKey = scoped && !TextUtils.isEmpty(suffix) ? key + "_" + suffix : key;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
            // Encoded with Base64.DEFAULT, the same flag getObjectScoped uses to decode.
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            getSharedPreferences().edit().putString(finalKey, objectVal).commit();
            oos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    public Object getObject(String key) {
        return getObjectScoped(key, true);
    }


    public Object getObjectScoped(String key, boolean scoped) {

        String suffix = getKeySuffix();

        String finalKey = scoped && !TextUtils.isEmpty(suffix) ? key + "_" + suffix : key;

        // A null default lets a missing key fall into the null return below.
        String text = getSharedPreferences().getString(finalKey, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String objectVal = text;
        byte[] buffer = Base64.decode(objectVal.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        Object s = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            s = ois.readObject();
            ois.close();
        } catch (Exception e) {
            // If deserialisation fails, s stays null and the check below returns null.
            e.printStackTrace();
        }
        try {
            // A null s makes toString throw, which is caught and turned into null; an object whose
            // text is empty is also returned as null.
            if (TextUtils.isEmpty(s.toString())) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return s;
    }


}
