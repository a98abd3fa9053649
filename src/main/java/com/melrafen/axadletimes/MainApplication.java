package com.melrafen.axadletimes;

import android.app.Application;

/**
 * The app's process-wide state.
 */
public class MainApplication extends Application {
}
