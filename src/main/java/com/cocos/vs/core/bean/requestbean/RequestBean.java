package com.cocos.vs.core.bean.requestbean;

/** A call to the game box: the service it names (CoreNetWork's constants) and its content. */
public class RequestBean<T> {
    private String service;
    private T dataContent;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public T getDataContent() {
        return dataContent;
    }

    public void setDataContent(T dataContent) {
        this.dataContent = dataContent;
    }
}
