/*
 * Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentation), which no registry here
 * serves. The app uses none of its own API, so it is a plain support Fragment.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
}
