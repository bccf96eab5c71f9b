/*
 * Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentation), which no registry here
 * serves. The app uses none of its own API, so it is a plain AppCompatActivity.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}
