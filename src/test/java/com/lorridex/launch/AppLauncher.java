package com.lorridex.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Starts the app (not a test): mvn -B -q test-compile exec:exec@launch */
public class AppLauncher {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
