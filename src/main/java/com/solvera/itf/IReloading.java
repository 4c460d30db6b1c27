/*
 * Callback with one method, onReloading, taking no arguments.
 */
package com.solvera.itf;

public interface IReloading {
    void onReloading();
}
