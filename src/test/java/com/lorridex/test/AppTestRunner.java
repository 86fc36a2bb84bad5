package com.lorridex.test;

import com.lorridex.server.ReplacementServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric runner of every app test: starts the replacement server once per JVM (which sets the app's two
 * server settings before any app class loads) and shares it with the tests' sandboxes, so that a test can
 * read what the server stored.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            ReplacementServer.shared();
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    /**
     * Static state that a new process would start without: the app's cached preferences (each test has its own
     * application) and ButterKnife's tap debouncing, which a test ending right after a tap leaves switched off.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        setStatic(sandbox, "com.solratix.framework.db.AppSharedPreferencesUtil", "saveInfo", null);
        setStatic(sandbox, "butterknife.internal.DebouncingOnClickListener", "enabled", true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void setStatic(Sandbox sandbox, String className, String name, Object value) throws ReflectiveOperationException {
        Field field = sandbox.getRobolectricClassLoader().loadClass(className).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.lorridex.server")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
