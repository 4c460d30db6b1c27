/*
 * Callback pair that receives a string on success or on failure.
 */
package com.solvera.itf;

public interface IResult {
    void onResultSuccess(String str);

    void onResultFaile(String str);
}
