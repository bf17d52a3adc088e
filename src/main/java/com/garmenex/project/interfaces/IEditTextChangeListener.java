/*
 * Declares a single callback that is invoked on a text change and receives one boolean flag.
 */
package com.garmenex.project.interfaces;

public interface IEditTextChangeListener {
    /**
     * 文本变化时回调
     */
    void textChange(boolean isTextNotNull);
}
