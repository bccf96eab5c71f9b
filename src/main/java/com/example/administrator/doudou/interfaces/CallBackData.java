package com.example.administrator.doudou.interfaces;

/**
 * Hands the position of the item tapped in a list, as a decimal string, to its screen.
 */
public interface CallBackData {
    void getData(String position);
}
