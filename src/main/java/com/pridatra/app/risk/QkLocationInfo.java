/*
 * Obtains a single location fix from LocationHelper and maps it to a small QkLocationInfo with
 * rounded accuracy, latitude, longitude and the gcj02 coordinate type. It is delivered as a
 * one-item Observable of DataWrapper that also carries the provider's raw LocationInfo. Entry
 * points either request the fine and coarse location permissions or only check them. Without them,
 * or when the fix fails, a DataWrapper with null fields is emitted instead of an error. Location
 * updates stop once a result arrives or the subscriber disposes.
 */
package com.pridatra.app.risk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.location.LocationHelper;
import com.pridatra.mall.location.core.LocationCallback;
import com.pridatra.mall.location.core.LocationInfo;
import com.pridatra.mall.location.tencent.TencentLocationProviderFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;

/**
 * 定位信息
 */
public class QkLocationInfo {

    /**
     * @description 精度
     */
    public int accuracy;

    /**
     * @description 纬度
     */
    public double latitude;

    /**
     * @description 经度
     */
    public double longitude;

    /**
     * @description 坐标系，默认 gcj02
     */
    public String type = "gcj02";

    /**
     * Both fields are null on the empty or failed path; otherwise originalData is the provider's
     * LocationInfo that data was built from.
     */
    public static class DataWrapper {
        public QkLocationInfo data;
        public LocationInfo originalData;

        public DataWrapper() {}

        public DataWrapper(QkLocationInfo data, LocationInfo originalData) {
            this.data = data;
            this.originalData = originalData;
        }
    }

    public static class Helper {
        /**
         * Fine and coarse location; both checkAllPermissions and RxPermissions.request need every
         * entry granted for collection to run.
         */
        public static final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        public static final Observable<DataWrapper> getLocationUnnecessary(FragmentActivity activity) {
            // Prompts first; true from RxPermissions leads to a location request, false to the
            // empty wrapper.
            return new RxPermissions(activity).request(permissions).flatMap(getFlatMap(activity));
        }

        /**
         * Never prompts: it collects only when both permissions are already granted, which is what
         * RiskInfo relies on after its own combined request.
         */
        public static final Observable<DataWrapper> getObserver(Context context) {
            if(checkAllPermissions(context)){
                return requestLocationUnnecessary(context);
            }else{
                return EmptyHolder();
            }
        }

        private static boolean checkAllPermissions(Context context) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int build = Build.VERSION.SDK_INT;
                // ContextCompat checks above API 23 and PermissionChecker at 23 and below; the
                // first entry not granted ends the loop with false.
                if (build > 23) {
                    if(ContextCompat.checkSelfPermission(context,permission) != PackageManager.PERMISSION_GRANTED){
                        return false;
                    }
                } else {
                    if(PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED){
                        return false;
                    }
                }
            }
            return true;
        }

        public static final Observable<DataWrapper> getLocationUnnecessary(BaseFragment activity) {
            // No fragment or base context means no prompt and an immediate empty wrapper.
            if (activity == null || activity.mBaseContext == null) {
                return EmptyHolder();
            }
            return new RxPermissions(activity).request(permissions).flatMap(getFlatMap(activity.mBaseContext));
        }

        private static Function<Boolean, ObservableSource<DataWrapper>> getFlatMap(final Context context) {
            return new Function<Boolean, ObservableSource<DataWrapper>>() {
                @Override
                public ObservableSource<DataWrapper> apply(Boolean aBoolean) throws Exception {
                    // Denied permissions map to the empty wrapper rather than an error, so the
                    // stream still yields one item.
                    if(aBoolean) {
                        return requestLocationUnnecessary(context);
                    } else {
                        return EmptyHolder();
                    }
                }
            };
        }

        /**
         * The request starts on subscription, and the stream stays open until the callback reports
         * success or failure, or until it is disposed.
         */
        private static Observable<DataWrapper> requestLocationUnnecessary(final Context context){
            return Observable.create(new ObservableOnSubscribe<DataWrapper>() {
                @Override
                public void subscribe(final ObservableEmitter<DataWrapper> e) throws Exception {

                    // A new helper per subscription, so each subscriber triggers its own location
                    // request.
                    final LocationHelper mClient = new LocationHelper(context, new TencentLocationProviderFactory());
                    mClient.setCallback(new LocationCallback() {
                        @Override
                        public void onSuccess(LocationInfo location) {
                            QkLocationInfo qkLocationInfo = new QkLocationInfo();
                            // Accuracy is rounded to the nearest int, e.g. 12.6 becomes 13 and
                            // 12.4 becomes 12.
                            qkLocationInfo.accuracy = Math.round(location.accuracy);
                            qkLocationInfo.latitude = location.latitude; // 纬度
                            qkLocationInfo.longitude = location.longitude; // 经度
                            qkLocationInfo.type = "gcj02";
                            // Updates are stopped before emitting, so one fix ends the request.
                            mClient.stopLocation();
                            e.onNext(new DataWrapper(qkLocationInfo, location));
                            e.onComplete();
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            mClient.stopLocation();
                            // A failed fix is not an error: the code and message are dropped and
                            // the empty wrapper is emitted.
                            e.onNext(new DataWrapper());
                            e.onComplete();
                        }
                    });
                    // Disposing before a result stops updates. Completion also disposes the
                    // emitter and runs this again, so stopLocation can be called twice and must
                    // tolerate that.
                    e.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() throws Exception {
                            mClient.stopLocation();
                        }
                    });
                    // Started only after the callback and cancellable are set, so an early result
                    // is delivered and an early dispose can stop it.
                    mClient.restartLocation();
                }
            });
        }

        /**
         * Emits a DataWrapper with both fields null, then completes.
         */
        private static Observable<DataWrapper> EmptyHolder(){
            return Observable.create(new ObservableOnSubscribe<DataWrapper>() {
                @Override
                public void subscribe(ObservableEmitter<DataWrapper> e) throws Exception {
                    e.onNext(new DataWrapper());
                    e.onComplete();
                }
            });
        }

    }
}
