package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Stand-in for ARouter's launcher: the real one builds its route table with a Gradle plugin or by
 * scanning the APK's dex files, neither of which a Maven build on the JVM has. Providers are found
 * instead through the META-INF/services entries for IProvider, which list the project's @Route
 * provider classes: navigation(service) gives the one that implements the service, created once
 * and initialised with the context.
 */
public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Context context;
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    public static void init(Application application) {
        context = application;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T navigation(Class<? extends T> service) {
        IProvider provider = providers.get(service);
        if (provider == null) {
            for (IProvider candidate : ServiceLoader.load(IProvider.class, IProvider.class.getClassLoader())) {
                if (service.isInstance(candidate)) {
                    provider = candidate;
                    provider.init(context);
                    providers.put(service, provider);
                    break;
                }
            }
        }
        return (T) provider;
    }
}
