package com.mitano.mobile.chinamilitary.ui;

import androidx.fragment.app.Fragment;

/** The older version's base of its fragments. */
public abstract class BaseFragment extends Fragment {
}
