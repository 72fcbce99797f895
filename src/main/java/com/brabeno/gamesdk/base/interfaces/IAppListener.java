/*
 * Result callback for a step that succeeds or fails, where a failure carries a value of type T.
 */
package com.brabeno.gamesdk.base.interfaces;

public interface IAppListener<T> {
    void onSuccess();

    void onFailure(T t);
}
