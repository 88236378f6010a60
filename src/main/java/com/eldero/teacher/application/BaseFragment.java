package com.eldero.teacher.application;

import android.support.v4.app.Fragment;

/**
 * Base of the main tabs' fragments.
 */
public class BaseFragment extends Fragment {
}
