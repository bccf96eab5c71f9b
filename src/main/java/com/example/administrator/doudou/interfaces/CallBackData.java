package com.example.administrator.doudou.interfaces;

/**
 * Single-method callback; nothing here rules out a null or empty string.
 */
public interface CallBackData {
    void getData(String string);
}
