package com.huanle.cube;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sdk.TorneRelAdsManager;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import torbebex.NativeInterface;

/**
 * The app's start here: builds AppActivity in Robolectric and plays the scripts' part. Each line of
 * the file named by -Dcalls is a call: a NativeInterface method, or TorneRelAdsManager.<method>,
 * then its arguments, split at spaces ("" is an empty string, and an argument from { to the end of
 * the line is one JSON string). It prints each return value and each JS string sent back, and
 * starts the app's own activities that the app starts, as Android would; other apps' intents are
 * printed.
 */
public class AppLauncher extends AppTestBase {

    private int mSeen = 0;

    @Test
    public void run() throws Exception {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] head = line.split("\\s+", 2);
            List<String> args = parseArgs(head.length > 1 ? head[1] : "");
            Class<?> target = head[0].startsWith("TorneRelAdsManager.") ? TorneRelAdsManager.class : NativeInterface.class;
            Method method = find(target, head[0].substring(head[0].indexOf('.') + 1), args.size());
            Object[] values = new Object[args.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = convert(args.get(i), method.getParameterTypes()[i]);
            }
            Object result = method.invoke(null, values);
            if (method.getReturnType() != void.class) {
                System.out.println("  returns: " + result);
            }
            settle();
        }
    }

    /** Runs what the call posted, including worker threads' answers, until nothing new arrives. */
    private void settle() throws Exception {
        int quiet = 0;
        while (quiet < 5) {
            idle();
            boolean news = printStarted() | printJs();
            quiet = news ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    private boolean printStarted() {
        boolean any = false;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            any = true;
            if (intent.getComponent() != null && activity.getPackageName().equals(intent.getComponent().getPackageName())) {
                System.out.println("  starts " + intent.getComponent().getShortClassName());
                try {
                    Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                } catch (ClassNotFoundException e) {
                    System.out.println("  no such activity: " + e.getMessage());
                }
            } else {
                System.out.println("  starts another app: " + intent.toUri(0));
            }
        }
        return any;
    }

    private boolean printJs() {
        List<String> sent = js();
        for (String message : sent.subList(mSeen, sent.size())) {
            System.out.println("  js: " + message);
        }
        boolean any = sent.size() > mSeen;
        mSeen = sent.size();
        return any;
    }

    private static Method find(Class<?> target, String name, int argCount) throws NoSuchMethodException {
        for (Method method : target.getMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == argCount) {
                return method;
            }
        }
        throw new NoSuchMethodException(target.getSimpleName() + "." + name + " with " + argCount + " arguments");
    }

    private static List<String> parseArgs(String text) {
        List<String> args = new ArrayList<>();
        String rest = text.trim();
        while (!rest.isEmpty()) {
            if (rest.startsWith("{")) {
                args.add(rest);
                break;
            }
            String[] split = rest.split("\\s+", 2);
            args.add(split[0].equals("\"\"") ? "" : split[0]);
            rest = split.length > 1 ? split[1].trim() : "";
        }
        return args;
    }

    private static Object convert(String value, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(value);
        }
        return value;
    }
}
