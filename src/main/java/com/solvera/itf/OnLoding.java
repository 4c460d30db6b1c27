/*
 * Loading-state contract: set a status with a reload callback, mark loading or OK, and query
 * completion.
 */
package com.solvera.itf;

public interface OnLoding {
    boolean isLoadingcompleted();

    void setStatus(String str, IReloading iReloading);

    void setStatusLoading();

    void setStatusOK();
}
