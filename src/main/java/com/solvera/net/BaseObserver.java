/*
 * Shared base for the response observers: it holds the Config each request uses, runs its Build
 * step on construction, and turns a Throwable into a message through it.
 */
package com.solvera.net;

public  abstract class BaseObserver<T> {

    private Config config;

    BaseObserver(){
        config=new Config().Build();
    }

    BaseObserver(Config config) {
        this.config=config;
        config.Build();
    }

    public Config getConfig() {
        return  config;
    }

    public String paseError(Throwable throwable){
        return config.paseError(throwable);
    }

    public abstract void onSuccess(T msg) throws Exception;


}
