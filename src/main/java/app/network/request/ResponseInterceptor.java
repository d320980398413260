package app.network.request;

import app.model.ApiResponse;

public interface ResponseInterceptor {
    /**
     * @return 返回 true 则调用 onComplete 结束 Observable 链，返回 false 交给下一个拦截器处理
     */
    boolean handle(RemoteRequest client, ApiResponse response);

    /**
     * RequestResultMapper calls handle directly and never checks this method.
     */
    boolean canHandle(RemoteRequest client);
}
