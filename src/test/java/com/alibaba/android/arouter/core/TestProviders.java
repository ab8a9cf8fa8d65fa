package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

/** Test-only: puts a provider into ARouter's tables the way the generated tables would. */
public final class TestProviders {
    private TestProviders() {
    }

    public static void put(Class<?> service, Class<?> impl, String path) {
        String group = path.substring(1, path.indexOf('/', 1));
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, impl, path, group, null, -1, Integer.MIN_VALUE);
        Warehouse.providersIndex.put(service.getName(), meta);
        Warehouse.routes.put(path, meta);
    }
}
