package com.belbeza.picture;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * The start (README): runs the app under Robolectric as Android would. MyApp is created from the
 * manifest, the MAIN/LAUNCHER activity is launched against the stub picture server with the asked
 * permissions granted, and the app leads itself to its main screen; a screenshot and the visible
 * texts of that screen go to target/start/. Not a test: run it with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.startServer();
        Host host = new Host().grantAll();
        host.start(host.launcherIntent());
        Activity screen = host.run(Long.getLong("start.millis", 8000));

        File dir = new File("target/start");
        File png = new File(dir, "screen.png"), txt = new File(dir, "screen.txt");
        Host.screenshot(screen.getWindow().getDecorView(), png);
        Files.write(txt.toPath(), Host.visibleTexts(screen.getWindow().getDecorView()));
        System.out.println("On screen: " + screen.getClass().getSimpleName());
        System.out.println("Screenshot: " + png.getAbsolutePath());
        System.out.println("Visible texts: " + txt.getAbsolutePath());
    }
}
