package com.lorvaria.cleaner.modular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestHost.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.HiddenColorShadow;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;
import com.obraren.toolmodularui.ModularFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import unnamed.JunkSizeParser;
import unnamed.Router;
import unnamed.TestHost;

/** The modular page (/clean/ModularUiActivity hosting CleanModuleFragment): junk header over the server's cards. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class ModularPageTest {

    // The page's modular id is read under a hidden extras key, which nothing opening it sets: it asks for id -1.
    private static final String NO_ID = "\"modularId\":-1";
    // The function types the presenter knows are hidden (""): the first card carries one.
    private static final String CONFIG = "{\"code\":0,\"msg\":\"\",\"data\":["
            + "{\"id\":1,\"type\":213,\"innerList\":["
            + "{\"functionType\":\"\",\"title\":\"Boost\",\"titleTwo\":\"Free memory\",\"titleTwoColor\":\"#FF5722\"},"
            + "{\"functionType\":\"50\",\"title\":\"Cool CPU\",\"titleTwo\":\"Lower heat\","
            + "\"url\":\"/resultpage/ResultPageActivity\"}]},"
            + "{\"id\":2,\"type\":100,\"innerList\":["
            + "{\"functionType\":\"51\",\"title\":\"Save power\",\"titleTwo\":\"Battery\"}]}]}";

    @Rule
    public final TestHost.Server server = new TestHost.Server();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static long write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return bytes;
    }

    /** Opens the page by its route. */
    private static Activity open() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/clean/ModularUiActivity").navigation(from);
        Intent[] started = new Intent[1];
        assertTrue("the route opens a page", waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null));
        assertEquals(ModularUiActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(ModularUiActivity.class, started[0]).setup().get();
    }

    private static List<TextView> cardTitles(Activity page) {
        RecyclerView list = page.findViewById(R.id.modular_recycler);
        List<TextView> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_modular_title);
            if (title != null) {
                titles.add(title);
            }
        }
        return titles;
    }

    @Test
    public void headerScansTheJunkOverTheServersCards() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        long junk = write(new File(app.getCacheDir(), "thumbs/b.dat"), 400_000)
                + write(new File(app.getExternalFilesDir(null), "download/old.apk"), 900_000);

        server.answer(NO_ID, CONFIG);
        Activity page = open();
        TextView size = page.findViewById(R.id.tv_scan_rubbish_size);
        TextView unit = page.findViewById(R.id.tv_scan_rubbish_size_unit);
        Pair<String, String> expected = JunkSizeParser.INSTANCE.formatSize(junk);
        assertTrue("the header ends on the junk found: " + size.getText() + unit.getText(), waitFor(() ->
                expected.getFirst().contentEquals(size.getText()) && expected.getSecond().contentEquals(unit.getText())));

        RecyclerView list = page.findViewById(R.id.modular_recycler);
        assertTrue("header, the three cards of both modules, footer", waitFor(() -> list.getAdapter().getItemCount() == 5));
        idle();
        List<TextView> titles = cardTitles(page);
        assertEquals("Boost", titles.get(0).getText().toString());
        assertEquals("Cool CPU", titles.get(1).getText().toString());
        CharSequence second = ((ViewGroup) titles.get(0).getParent()).<TextView>findViewById(R.id.tv_modular_title_two).getText();
        ForegroundColorSpan[] colour = ((Spanned) second).getSpans(0, second.length(), ForegroundColorSpan.class);
        assertEquals("the presenter colours the second title", Color.parseColor("#FF5722"), colour[0].getForegroundColor());
    }

    @Test
    public void cardClickOpensItsLink() throws Exception {
        server.answer(NO_ID, CONFIG);
        Activity page = open();
        assertTrue("the cards show", waitFor(() -> cardTitles(page).size() >= 2));
        ((View) cardTitles(page).get(1).getParent()).performClick();
        Intent[] next = new Intent[1];
        assertTrue("the link opens", waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        assertEquals(ResultPageActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void noConfigShowsTheHeaderAndNoCards() throws Exception {
        Activity page = open();
        RecyclerView list = page.findViewById(R.id.modular_recycler);
        assertTrue("the server was asked", server.awaitRequests(1, 5_000));
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertEquals("header and footer only", 2, list.getAdapter().getItemCount());
        assertNotNull(page.findViewById(R.id.cl_root));
        assertTrue(cardTitles(page).isEmpty());
    }

    @Test
    public void errorAnswerGivesNoCards() throws Exception {
        server.answer(NO_ID, CONFIG.replace("\"code\":0", "\"code\":500"));
        ModularUiActivity page = (ModularUiActivity) open();
        ModularFragment fragment = (ModularFragment) page.getSupportFragmentManager().findFragmentById(R.id.modular_fragment);
        assertTrue("the answer reaches the page", waitFor(() -> fragment.getModel().getModularData().getValue() != null));
        assertTrue(fragment.getModel().getModularData().getValue().isEmpty());
        RecyclerView list = page.findViewById(R.id.modular_recycler);
        assertEquals("header and footer only", 2, list.getAdapter().getItemCount());
    }

    @Test
    public void headerClickScansThenOpensTheJunkClean() throws Exception {
        Activity page = open();
        page.findViewById(R.id.cl_root).performClick();
        Intent[] next = new Intent[1];
        assertTrue("the clean page opens", waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        assertEquals(NewJunkCleanActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
