package com.mitano.mobile.chinamilitary.ui;

import androidx.appcompat.app.AppCompatActivity;

/** The older version's base of its full-screen activities. */
public abstract class BaseActivity extends AppCompatActivity {
}
