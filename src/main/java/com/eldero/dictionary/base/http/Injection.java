/*
 * Builds the shared repository from a Retrofit RequestApi service, the remote source wrapping it,
 * and the local source.
 */
package com.eldero.dictionary.base.http;

import com.eldero.dictionary.base.api.RequestApi;
import com.eldero.dictionary.base.local.LocalDataSourceImpl;

public class Injection {
    public static ModelRepository provideDemoRepository() {
        //网络API服务
        RequestApi apiService = RetrofitClient.getInstance().create(RequestApi.class);
        //网络数据源
        HttpDataSource httpDataSource = HttpDataSourceImpl.getInstance(apiService);
        //本地数据源
        LocalDataSource localDataSource = LocalDataSourceImpl.getInstance();
        // ModelRepository keeps its first instance, so the sources passed on later calls are
        // ignored.
        return ModelRepository.getInstance(httpDataSource, localDataSource);
    }
}
