package com.lorvaria.cleaner.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvaria.cleaner.utils.CommonSettingConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.ConfigRepository;
import unnamed.HostProvider;
import unnamed.TestHost;

/** The start's config fetch (ConfigRepository) against the server stand-in: answer applied, error paths taken. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    @Rule
    public final TestHost.Server server = new TestHost.Server();

    @After
    public void clearSettings() {
        CommonSettingConfig.getInstance().setConfigList(null);
    }

    /** Runs the config refresh as the splash does; returns what its observer was told (null: nothing in time). */
    private static Boolean refreshConfig() throws InterruptedException {
        AtomicReference<Boolean> result = new AtomicReference<>();
        ConfigRepository.getInstance().refreshConfig(result::set);
        return TestHost.await(5_000, result);
    }

    @Test
    public void configFetchReachesServerAndIsApplied() throws Exception {
        // the config request sends its config version (100 when none is kept); the server answers two settings
        server.answer("100", "{\"code\":0,\"msg\":\"\",\"data\":[{\"key\":\"deep_clean_types\",\"value\":\"1,2\"},"
                + "{\"key\":\"startup_ad_timeout\",\"value\":\"3\"}]}");
        assertEquals(Boolean.TRUE, refreshConfig());
        assertEquals(1, server.getReceived().size());
        assertEquals("POST", server.getReceived().get(0).method);
        CommonSettingConfig settings = CommonSettingConfig.getInstance();
        assertTrue(settings.isDeepCleanEnabled(2));
        assertFalse(settings.isDeepCleanEnabled(3));
        assertEquals(3, settings.getStartupAdTimeoutSeconds());
    }

    @Test
    public void serverErrorEnvelopeEndsInErrorPath() throws Exception {
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl() + "/unknown");
        assertEquals(Boolean.FALSE, refreshConfig());
        assertTrue(server.awaitRequests(1, 1000));
    }

    @Test
    public void refusedConnectionEndsInErrorPath() throws Exception {
        System.setProperty(HostProvider.SERVER_URL_PROPERTY, TestHost.refusedUrl());
        assertEquals(Boolean.FALSE, refreshConfig());
        assertFalse(server.awaitRequests(1, 10));
    }
}
