/*
 * Drives the home screen. It shows the cached index JSON first, then replaces it with data from
 * the network or from a cache that becomes ready later. It also fetches the auth entrance popup
 * and the marketing window. load() runs at start: it requests the entrance, parses whatever
 * MainIndexCache holds, and, if the cache was not ready, polls it every 400 ms for up to 15
 * seconds. Every data path ends in analyzeOriginalIndexData, which skips redrawing when the raw
 * JSON's MD5 matches the last shown string and saves new data back to the cache. The refreshed
 * flag is shared by load, the timer and requestIndexData; loading and authLoading stop each
 * request from running twice at once.
 */
package com.pridatra.mall.main;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.gson.Gson;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.HandlerMarketWindowBean;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.model.bean.response.MainAuthEntranceResponse;
import com.pridatra.mall.utils.Md5Utils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页业务处理
 */
public class IndexPresenter extends BasePresenter<MainView> {

    /**
     * Moment the polling timer was started; each tick measures its 15 second cutoff from here.
     */
    private long lastRefreshTime = 0L;
    /**
     * 当前界面是否已经展示了最新网络数据(网络请求成功, 啥都没拿到也算)
     */
    private boolean refreshed;

    /**
     * 轮询本地缓存是否就绪的定时器
     */
    private Timer refreshTimer;

    /**
     * 是否已经过首次 resume, 首次 resume 不发起请求
     */
    boolean firstLoad = false;

    public IndexPresenter(MainView mainView) {
        super(mainView);
    }

    /**
     * 加载数据
     */
    public void load() {
        //开启 入口请求
        requestAuthEntrance();
        //查询本地缓存, 先展示旧数据
        refreshed = MainIndexCache.isCacheReady();
        // Runs even when the cache is not ready: a null cache leads to showLoading4, so the screen
        // shows a loading state instead of staying blank.
        parseCachedIndex();
        // Only starts polling when refreshed is still false, that is, when the cache was not ready
        // at load time.
        startRefreshTimer();
    }

    /**
     * 真正的解析首页数据
     */
    private void parseCachedIndex() {
        MainIndexCache.logDebug("首页优化", "进入准备转换gson");
        // A null result goes to analyzeOriginalIndexData(null), which clears lastOriginResult and
        // shows the loading view.
        String cachedResultJson = MainIndexCache.getCachedIndexData(getView().getAct());
        if (cachedResultJson == null) {
            analyzeOriginalIndexData(null);
        } else {
            IndexResponseNew cachedIndex = new Gson().fromJson(cachedResultJson, IndexResponseNew.class);
            // Keeps the raw JSON on the bean so analyzeOriginalIndexData can hash it against the
            // last shown string and write it back to the cache.
            cachedIndex.originResultString = cachedResultJson;
            MainIndexCache.logDebug("首页优化", "结束转换gson");
            analyzeOriginalIndexData(cachedIndex);
        }
    }

    /**
     * 启动刷新控制
     */
    private void startRefreshTimer() {
        // refreshTimer is never set back to null after cancel, so a presenter starts at most one
        // polling timer in its lifetime.
        if (refreshed || refreshTimer != null) {
            MainIndexCache.logDebug("首页优化cache", "shoppingIndexPresenter 网络数据刷新页面 刚刚刷新的就是最新的网络数据");
            return;
        }
        MainIndexCache.logDebug("首页优化cache", "shoppingIndexPresenter 网络数据刷新页面 开启任务");
        refreshTimer = new Timer();
        lastRefreshTime = System.currentTimeMillis();
        // First tick after 400 ms, then every 400 ms on the Timer's own thread. Example: if the
        // cache becomes ready at 1.1 s, the tick at 1.2 s posts the parse.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //已经刷新数据了, 关闭自定义刷新行为
                if (refreshed) {
                    MainIndexCache.logDebug("首页优化cache", "shoppingIndexPresenter 网络数据刷新页面 用户主动刷新");
                    cancelRefreshTimer();
                    return;
                }

                //超过15秒, 关闭
                if ((System.currentTimeMillis() - lastRefreshTime) > 15 * 1000) {
                    MainIndexCache.logDebug("首页优化cache", "shoppingIndexPresenter 网络数据刷新页面 超过15秒");
                    cancelRefreshTimer();
                    return;
                }

                if (MainIndexCache.isCacheReady()) {
                    MainIndexCache.logDebug("首页优化cache", "shoppingIndexPresenter 网络数据刷新页面 拿到最新数据并刷新");

                    // Cancelled before posting so no later tick can post a second parse of the
                    // same cache.
                    cancelRefreshTimer();
                    //好了,触发首页数据刷新
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been detached between the tick and the posted run.
                            if (getView() != null) {
                                parseCachedIndex();
                            }
                        }
                    });
                } else {
                    MainIndexCache.logDebug("首页优化cache", "shoppingIndexPresenter 网络数据刷新页面 还没有拿到数据");

                }
            }
        }, 400, 400);
    }

    /**
     * 关闭刷新控制
     */
    private void cancelRefreshTimer() {
        // Setting refreshed makes a tick that is already running return early and keeps
        // startRefreshTimer from scheduling again.
        refreshed = true;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so no parse is posted after the screen is destroyed.
        cancelRefreshTimer();
    }

    /**
     * 每次进入应用请求一次
     */
    public void resume() {
        // From the second call on, both the entrance and the index data are requested again on
        // every resume.
        if (!firstLoad) {
            firstLoad = true;
            return;
        }
        requestAuthEntrance();
        requestIndexData();
    }


    /*===========================================首页数据=========================================*/
    /*===========================================首页数据=========================================*/
    /*===========================================首页数据=========================================*/
    /*===========================================首页数据=========================================*/
    /**
     * 是否正在加载数据
     */
    private boolean loading = false;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 请求首页数据
     */
    private void requestIndexData() {
        // The check and the set happen under one lock, so two callers cannot both pass the guard
        // and send duplicate requests.
        synchronized (this) {
            //防止重复请求
            if (loading) {
                return;
            }
            setLoading(true);
        }
        MainIndexCache.logDebug("首页优化netwo", "首页数据网络请求 start");
        // 网络数据强制刷新
        refreshed = true;
        AuthApi.getIndex(null, "Android", "APP", UserManager.getInstance().getToken(), UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener<IndexResponseNew>() {
            @Override
            public void onSuccess(IndexResponseNew baseBean) {
                IndexResponseNew indexResponse = (IndexResponseNew) baseBean;
                synchronized (this) {
                    setLoading(false);
                }
                MainIndexCache.logDebug("首页优化netwo", "首页数据网络请求结束 成功 ");
                // Goes through the same MD5 comparison as cached data, so an unchanged response
                // only ends the refresh.
                analyzeOriginalIndexData(indexResponse);
            }

            @Override
            public void onError(BaseBean baseBean) {
                synchronized (this) {
                    setLoading(false);
                }
                MainIndexCache.logDebug("首页优化netwo", "首页数据网络请求结束 失败");
                if (getView() != null) {
                    CommonLoadingView.showErrorToast(baseBean);
                }
                // Passing null shows the loading view and clears lastOriginResult, so the next
                // successful data is always drawn.
                analyzeOriginalIndexData(null);
            }
        });
    }


    /*===========================================权限入口=========================================*/
    /*===========================================权限入口=========================================*/
    /*===========================================权限入口=========================================*/
    /*===========================================权限入口=========================================*/
    /**
     * 是否正在加载权限入口
     */
    private boolean authLoading = false;
    public void setAuthLoading(boolean loading) {
        authLoading = loading;
    }
    /**
     * Requests the auth entrance. On success it shows the popup when needPopup is set, stores the
     * entrance data (or null) in AppSettings even without a view, and then hides the loading view;
     * authLoading blocks overlapping calls.
     */
    private void requestAuthEntrance() {
        synchronized (this) {
            if (authLoading) {
                return;
            }
            setAuthLoading(true);
        }
        AuthApi.getAuthEntrance(null, new BaseRequestAgent.ResponseListener<MainAuthEntranceResponse>() {
            @Override
            public void onSuccess(MainAuthEntranceResponse baseBean) {
                MainAuthEntranceResponse mainAuthEntranceResponse = (MainAuthEntranceResponse) baseBean;
                synchronized (this) {
                    setAuthLoading(false);
                }
                if (getView() != null && mainAuthEntranceResponse != null && mainAuthEntranceResponse.data != null
                        && mainAuthEntranceResponse.data.popupWindow != null && mainAuthEntranceResponse.data.popupWindow.needPopup) {
                    getView().showPopupWindow(mainAuthEntranceResponse.data.popupWindow);
                }
                // Stored before the view check, so the banner setting is refreshed even if the
                // screen has gone.
                AppSettings.setMainEntranceBanner(mainAuthEntranceResponse == null ? null : mainAuthEntranceResponse.data);

                if (getView() == null) {
                    return;
                }

                getView().hideLoading3();
            }

            @Override
            public void onError(BaseBean baseBean) {
                synchronized (this) {
                    setAuthLoading(false);
                }
                // The toast is shown without checking the view, unlike the index request's error
                // path.
                CommonLoadingView.showErrorToast(baseBean);
            }
        });
    }


    /**
     * 最后一份原始的字符串, 用于比较
     */
    private String lastOriginResult = null;

    /**
     * 展示首页数据
     */
    private void analyzeOriginalIndexData(IndexResponseNew data) {
        MainIndexCache.logDebug("首页优化", "进入 analyzeOriginalIndexData ");
        if(getView()==null){
            return;
        }
        // Clearing lastOriginResult means the next non-null data has nothing to compare against
        // and is always shown.
        if (data == null || data.data == null) {
            lastOriginResult = null;
            getView().showLoading4();
            return;
        }

        boolean needShow = true;
        synchronized (this) {
            // Comparison happens only when both strings are non-empty. Example: the cache shows
            // JSON "A", then the network returns the same "A"; the hashes match, needShow becomes
            // false and only onRefreshComplete runs.
            if (!TextUtils.isEmpty(lastOriginResult) && !TextUtils.isEmpty(data.originResultString)) {
                String origin1 = Md5Utils.md5(lastOriginResult);
                String origin2 = Md5Utils.md5(data.originResultString);
                if (origin2.equalsIgnoreCase(origin1)) {
                    needShow = false;
                }
            }
            //保存最新的数据
            if (needShow) {
                // Updated only when shown, so it always holds the JSON currently on screen.
                lastOriginResult = data.originResultString;
            }
        }
        //需要显示界面~
        if (needShow) {
            // The view is bound first, then the same string is saved as the new cache for the next
            // launch.
            getView().showIndex(data.data);
            //保存首页缓存
            MainIndexCache.saveCachedIndexData(getView().getAct(), lastOriginResult);
        } else {
            // Data is unchanged, so pull-to-refresh is ended without rebinding the list.
            getView().onRefreshComplete();
        }
    }


    /**
     * Asks for marketing windows only while RefreshFlag is inactive. Non-empty data with a live
     * view activates the flag before showing, so later calls skip the request; errors are ignored.
     */
    public void requestMarketWindow(){
        if(!RefreshFlag.isActive()){
            AuthApi.getMarketWindow(null, new BaseRequestAgent.ResponseListener<HandlerMarketWindowBean>() {
                @Override
                public void onSuccess(HandlerMarketWindowBean baseBean) {
                    HandlerMarketWindowBean bean = (HandlerMarketWindowBean) baseBean;
                    if(bean!=null && bean.data!=null && bean.data.size()!=0 && getView()!=null){
                        RefreshFlag.activate();
                        getView().showMarketingWindows(bean.data);
                    }
                }
                @Override
                public void onError(BaseBean baseBean) {

                }
            });
        }

    }

}
