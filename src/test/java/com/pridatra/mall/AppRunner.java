package com.pridatra.mall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * The start command (start.sh): launches the app under Robolectric and runs the commands of the
 * file in -Dapp.commands, one a line: tap ID|TEXT, swipe ID|TEXT, type ID TEXT, back, idle MS,
 * show [NAME].
 * "show" prints the resumed activity and its texts and saves NAME.png under -Dapp.shots.
 * Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        System.out.println("stand-in server: " + app.server.baseUrl());
        app.launch();
        File shots = new File(System.getProperty("app.shots", "screens"));
        int n = 0;
        String file = System.getProperty("app.commands");
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                String[] w = line.split("\\s+", 3);
                try {
                    switch (w[0]) {
                        case "tap": app.tap(line.substring(4).trim()); break;
                        case "swipe": app.swipe(line.substring(6).trim()); break;
                        case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                        case "back": app.back(); break;
                        case "idle": app.idle(w.length > 1 ? Long.parseLong(w[1]) : 0); break;
                        case "show":
                            File png = new File(shots, (w.length > 1 ? w[1] : String.format("screen%02d", ++n)) + ".png");
                            app.screenshot(png);
                            System.out.println("screen: " + app.current().getClass().getName() + "  (" + png + ")");
                            System.out.println("texts: " + app.texts());
                            break;
                        default: System.out.println("unknown command: " + w[0]);
                    }
                } catch (Throwable t) {
                    System.out.println("failed: " + t);
                }
            }
        }
        app.stop();
    }
}
