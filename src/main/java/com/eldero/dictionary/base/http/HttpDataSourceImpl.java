/*
 * Implements the remote calls by handing each one, with its parameter map unchanged, to the
 * RequestApi service it was given and returning that service's Observable as is. No thread
 * scheduling, retry or response checking is added here, so subscribers pick schedulers and inspect
 * the BaseResponse themselves. One instance is shared through getInstance until destroyInstance
 * clears it.
 */
package com.eldero.dictionary.base.http;

import com.eldero.dictionary.base.api.RequestApi;
import com.eldero.dictionary.base.entity.ClassifyBean;
import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.base.entity.ExampleListBean;
import com.eldero.dictionary.base.entity.ExampleTypeBean;
import com.eldero.dictionary.base.entity.LoginBean;
import com.eldero.dictionary.base.entity.SubjectBean;
import com.eldero.dictionary.base.entity.SubmisAnswerBean;
import com.eldero.dictionary.base.entity.VideoAuthbean;
import com.eldero.dictionary.base.entity.VideoDetailBean;
import com.eldero.dictionary.base.entity.VideoListBean;
import com.eldero.dictionary.base.entity.WrongTopicBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

public class HttpDataSourceImpl implements HttpDataSource {
    /**
     * Service that Injection creates from RetrofitClient; every method below delegates to it.
     */
    private RequestApi apiService;
    /**
     * Cached instance; volatile so a thread that reads it non-null also sees its apiService set.
     */
    private static volatile HttpDataSourceImpl INSTANCE;

    /**
     * The service passed on the first call is kept and later arguments are ignored until
     * destroyInstance resets the cache; the inner null check stops two racing threads from each
     * building an instance.
     */
    public static HttpDataSourceImpl getInstance(RequestApi apiService) {
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clearing the field lets the next getInstance build a fresh instance from its argument, while
     * holders of the old reference, including a cached ModelRepository, keep using the old one.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    // Prevent direct instantiation.
    private HttpDataSourceImpl(RequestApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Returning the Observable without subscribing sends no request here; with Retrofit's RxJava
     * adapter the call runs when a subscriber attaches.
     */
    @Override
    public Observable<BaseResponse<LoginBean>> toLogin(Map<String, String> map) {
        return apiService.toLogin(map);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> toRetrievePsd(Map<String, String> map) {
        return apiService.toRetrievePsd(map);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> SendCode(Map<String, String> map) {
        return apiService.SendCode(map);
    }

    @Override
    public Observable<BaseResponse<List<ClassifyBean>>> getClassify() {
        return apiService.getClassify();
    }

    @Override
    public Observable<BaseResponse<List<ExampleTypeBean>>> getExampleType() {
        return apiService.getExampleType();
    }

    @Override
    public Observable<BaseResponse<List<SubjectBean>>> getSubJect() {
        return apiService.getSubJect();
    }

    @Override
    public Observable<BaseResponse<ExampleListBean>> getExampleList(Map<String, String> map) {
        return apiService.getExampleList(map);
    }

    @Override
    public Observable<BaseResponse<VideoListBean>> getVideoList(Map<String, String> map) {
        return apiService.getVideoList(map);
    }

    @Override
    public Observable<BaseResponse<SubmisAnswerBean>> subMitAnswer(Map<String, String> map) {
        return apiService.subMitAnswer(map);
    }

    @Override
    public Observable<BaseResponse<ExampleDetailsBean>> getExampleDetails(Map<String, String> map) {
        return apiService.getExampleDetails(map);
    }

    @Override
    public Observable<BaseResponse<VideoDetailBean>> getVideoDetail(Map<String, String> map) {
        return apiService.getVideoDetail(map);
    }

    @Override
    public Observable<BaseResponse<List<WrongTopicBean>>> getWrongTopic(Map<String, String> map) {
        return apiService.getWrongTopic(map);
    }

    @Override
    public Observable<BaseResponse<String>> removeWrongTopic(Map<String, String> map) {
        return apiService.removeWrongTopic(map);
    }

    @Override
    public Observable<BaseResponse<VideoAuthbean>> getVideoAuth(Map<String, String> map) {
        return apiService.getVideoAuth(map);
    }
}
