package com.pridatra.mall.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.personInfo.PersonInfoPresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.UploadCallRecordResponse;
import com.pridatra.mall.model.bean.response.UploadContractResponse;
import com.pridatra.mall.utils.preference.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录后的资料上传（type 1 = 登录后）：在已允许的权限下读取通讯录与通话记录，只发送上次发送后新增的，
 * 发送成功后记入已发送的缓存。
 */
public class DataUploader {

    private final Context context;
    private final int type;

    public DataUploader(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void upload() {
        ContentResolver resolver = context.getContentResolver();
        List<UploadContractResponse> contacts = new ArrayList<>();
        List<UploadCallRecordResponse> callRecords = new ArrayList<>();
        if (granted(Manifest.permission.READ_CONTACTS)) {
            PersonInfoPresenter.readContacts(resolver, contacts);
        }
        if (granted(Manifest.permission.READ_CALL_LOG)) {
            PersonInfoPresenter.readCallRecords(resolver, callRecords);
        }
        final ArrayList<UploadContractResponse> sentContacts = orEmpty(AppSettings.getUploadContacts());
        final ArrayList<UploadCallRecordResponse> sentCallRecords = orEmpty(AppSettings.getUploadCallRecords());
        final List<UploadContractResponse> newContacts = notSent(contacts, sentContacts);
        final List<UploadCallRecordResponse> newCallRecords = notSent(callRecords, sentCallRecords);
        if (newContacts.isEmpty() && newCallRecords.isEmpty()) {
            return;
        }
        AuthApi.uploadContacts(context, "", "", "", newContacts, newCallRecords, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                sentContacts.addAll(newContacts);
                sentCallRecords.addAll(newCallRecords);
                AppSettings.setUploadContacts(sentContacts);
                AppSettings.setUploadCallRecords(sentCallRecords);
            }

            @Override
            public void onError(BaseBean error) {
                AppLogger.warn("DataUploader(" + type + "): " + error.message);
            }
        });
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static <T> ArrayList<T> orEmpty(ArrayList<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    private static <T> List<T> notSent(List<T> read, List<T> sent) {
        List<T> out = new ArrayList<>();
        for (T item : read) {
            if (!sent.contains(item) && !out.contains(item)) {
                out.add(item);
            }
        }
        return out;
    }
}
