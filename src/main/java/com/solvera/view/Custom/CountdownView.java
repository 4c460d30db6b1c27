/*
 * Holds a callback interface for running an action after a step completes.
 */
package com.solvera.view.Custom;

public class CountdownView {

    /**
     * 一步操作完成后执行的动作
     */
    public interface Action {
        void onAction();
    }
}
