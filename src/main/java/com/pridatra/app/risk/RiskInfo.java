/*
 * Combines device information and a location fix into one RiskInfo for risk checks. The public
 * entry points ask once, through RxPermissions, for the merged device and location permissions and
 * wait until every answer has arrived. They then zip the non-prompting QkDeviceInfo and
 * QkLocationInfo observables, each of which fills in data only if its own permissions were
 * granted. Missing permissions therefore give a RiskInfo with null parts rather than an error.
 */
package com.pridatra.app.risk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BaseFragment;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 风控所需信息
 */
public class RiskInfo {

    /**
     * Null when READ_PHONE_STATE was not granted or the empty path was taken.
     */
    public QkDeviceInfo deviceInfo;
    /**
     * Null when location permissions were missing, the fix failed or the empty path was taken.
     */
    public QkLocationInfo location;

    public static final Observable<RiskInfo> getRiskInfoUnnecessary(final FragmentActivity context){
        String [] allPermissions = getAllPermissions();
        // requestEach emits one Permission per name; buffer(length) collects them into one list so
        // getObser runs once, after all answers, whether they were granted or not.
        return new RxPermissions(context).requestEach(allPermissions)
                .buffer(allPermissions.length).flatMap(new Function<List<Permission>, ObservableSource<RiskInfo>>() {
                    @Override
                    public ObservableSource<RiskInfo> apply(List<Permission> permissions) throws Exception {
                        return getObser(context);
                    }
                });
    }

    public static final Observable<RiskInfo> getRiskInfoUnnecessary(final BaseFragment fragment){

        // Without a fragment or its context no prompt is shown and an empty RiskInfo is emitted.
        if (fragment == null || fragment.mBaseContext == null) {
            return EmptyHolder();
        }
        final Context context = fragment.mBaseContext;
        String [] allPermissions = getAllPermissions();
        // The permission request is built from the hosting BaseActivity; any other context type
        // gets the empty RiskInfo.
        if(context instanceof BaseActivity){
            BaseActivity activity = (BaseActivity) context;
            return new RxPermissions(activity).requestEach(allPermissions)
                    .buffer(allPermissions.length).flatMap(new Function<List<Permission>, ObservableSource<RiskInfo>>() {
                        @Override
                        public ObservableSource<RiskInfo> apply(List<Permission> permissions) throws Exception {
                            return getObser(context);
                        }
                    });
        }else{
            return EmptyHolder();
        }
    }

    /**
     * 合并设备信息与定位信息所需的全部权限
     */
    @NonNull
    public static String[] getAllPermissions() {
        // Concatenates the device array and then the location array, e.g. 1 + 2 entries give 3:
        // READ_PHONE_STATE, then fine and coarse location.
        List<String[]> permissionList = new ArrayList<String[]>();
        permissionList.add(QkDeviceInfo.Helper.permissions);
        permissionList.add(QkLocationInfo.Helper.permissions);
        int length = 0;
        for (String[] permissions : permissionList) {
            // The first pass sums the lengths so the result array is allocated once at its final
            // size.
            length += permissions.length;
        }
        String[] allPermissions = new String[length];
        int destPos = 0;
        for (int i = 0; i < permissionList.size(); i++) {
            String[] permissions = permissionList.get(i);
            // destPos moves by each copied length: the device array goes to index 0, the location
            // array starts at 1.
            System.arraycopy(permissions, 0, allPermissions, destPos, permissions.length);
            destPos += permissions.length;
        }
        return allPermissions;
    }

    private static Observable<RiskInfo> getObser(final Context context) {
        // zip pairs the first item of each source; each is built to emit one DataWrapper, so one
        // RiskInfo follows once both are ready, including the slower location fix.
        return Observable.zip(QkDeviceInfo.Helper.requestDeviceInfoObservable(context) , QkLocationInfo.Helper.getObserver(context), getBitFunction());
    }

    /**
     * 将设备信息与定位信息组合为 RiskInfo
     */
    @NonNull
    private static BiFunction<QkDeviceInfo.DataWrapper, QkLocationInfo.DataWrapper, RiskInfo> getBitFunction() {
        return new BiFunction<QkDeviceInfo.DataWrapper, QkLocationInfo.DataWrapper, RiskInfo>() {
            @Override
            public RiskInfo apply(QkDeviceInfo.DataWrapper deviceInfo , QkLocationInfo.DataWrapper location){
                RiskInfo riskInfo = new RiskInfo();
                riskInfo.deviceInfo = deviceInfo.data;
                riskInfo.location = location.data;
                return riskInfo;
            }
        };
    }

    /**
     * Emits a RiskInfo with both parts null, then completes.
     */
    private static Observable<RiskInfo> EmptyHolder(){
        return Observable.create(new ObservableOnSubscribe<RiskInfo>() {
            @Override
            public void subscribe(ObservableEmitter<RiskInfo> e) throws Exception {
                e.onNext(new RiskInfo());
                e.onComplete();
            }
        });
    }
}
