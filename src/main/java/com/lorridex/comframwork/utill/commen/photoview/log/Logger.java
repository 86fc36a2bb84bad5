package com.lorridex.comframwork.utill.commen.photoview.log;

/**
 * 日志接口
 *
 */
public interface Logger {
    /**
     * 详细信息
     */
    int v(String tag, String msg);

    /**
     * 详细信息
     */
    int v(String tag, String msg, Throwable tr);

    /**
     * 调试信息
     */
    int d(String tag, String msg);

    /**
     * 调试信息
     */
    int d(String tag, String msg, Throwable tr);

    /**
     * 提示信息
     */
    int i(String tag, String msg);

    /**
     * 提示信息
     */
    int i(String tag, String msg, Throwable tr);

    /**
     * 警告信息
     */
    int w(String tag, String msg);

    /**
     * 警告信息
     */
    int w(String tag, String msg, Throwable tr);

    /**
     * 错误信息
     */
    int e(String tag, String msg);

    /**
     * 错误信息
     */
    int e(String tag, String msg, Throwable tr);
}
