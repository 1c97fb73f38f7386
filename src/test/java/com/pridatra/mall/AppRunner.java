package com.pridatra.mall;

import com.webank.mbank.ocr.WbCloudOcrSDK;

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
 * file in -Dapp.commands, one a line, each as it arrives (the file may be a FIFO that a person
 * types into): tap ID|TEXT [#N], swipe ID|TEXT, type ID TEXT, back, idle MS, show [NAME], home,
 * open, js HANDLER JSON, location LAT LNG [ADDRESS], draw ID DOTS, pick, idcard NAME NUMBER ADDRESS.
 * The app's base classes are instrumented so that the time away they measure follows idle.
 * "show" prints the resumed activity, its texts, the toasts since the last show and its web
 * pages, and saves NAME.png under -Dapp.shots.
 * Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppDriver.Place.class, instrumentedPackages = "com.pridatra.mall.base")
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
                if (app.current() == null && !w[0].equals("open")) {
                    System.out.println("app: closed (open starts it again)");
                    continue;
                }
                try {
                    switch (w[0]) {
                        case "tap": app.tap(line.substring(4).trim()); break;
                        case "swipe": app.swipe(line.substring(6).trim()); break;
                        case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                        case "back":
                            app.back();
                            if (app.current() == null) {
                                System.out.println("app: closed");
                            }
                            break;
                        case "home":
                            app.home();
                            System.out.println("app: in the background");
                            break;
                        case "open": app.open(); break;
                        case "js": app.js(w[1], w.length > 2 ? w[2] : ""); break;
                        case "location":
                            String[] p = line.split("\\s+", 4);
                            app.location(Double.parseDouble(p[1]), Double.parseDouble(p[2]), p.length > 3 ? p[3] : null);
                            break;
                        case "draw": app.draw(w[1], java.util.Arrays.stream(w[2].split(",")).mapToInt(Integer::parseInt).toArray()); break;
                        case "pick": app.pick(); break;
                        case "idcard":
                            String[] card = line.split("\\s+", 4);
                            WbCloudOcrSDK.holdIdCard(card[1], card[2], card[3]);
                            break;
                        case "idle": app.idle(w.length > 1 ? Long.parseLong(w[1]) : 0); break;
                        case "show":
                            File png = new File(shots, (w.length > 1 ? w[1] : String.format("screen%02d", ++n)) + ".png");
                            app.screenshot(png);
                            System.out.println("screen: " + app.current().getClass().getName() + "  (" + png + ")");
                            System.out.println("texts: " + String.valueOf(app.texts()).replace('\n', ' '));
                            for (String toast : app.toasts()) {
                                System.out.println("toast: " + toast);
                            }
                            for (String page : app.pages()) {
                                System.out.println("web: " + String.valueOf(page).replaceAll("\\s*\n\\s*", " "));
                            }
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
