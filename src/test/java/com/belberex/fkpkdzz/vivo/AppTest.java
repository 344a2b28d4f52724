/*
 * Robolectric tests walk the app's start-up path: MainActivity and its privacy dialog, the splash
 * ad screen, the health notice (LoadSoActivity) and finally the Unity game screen. Each step is
 * checked through the messages the stubbed SDKs write to ShadowLog under their own tags, the next
 * started intent recorded by the shadow activity, the latest dialog and toast, and the main
 * looper. The looper only runs delayed posts when idle() advances its clock. Started intents are
 * replayed with start(next(...)), so the tests chain screens the way the app would.
 */
package com.belberex.fkpkdzz.vivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.*;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belberex.fkpkdzz.vivo.privacyview.*;
import com.belberex.fkpkdzz.vivo.unity.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.splash.SplashAdListener;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The Application Robolectric builds from the manifest; appStartPreInitsUmeng checks that it
     * is MyApplication.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> controller(Intent intent) throws Exception {
        // Loads the activity class named by the intent's component and runs setup(), which takes
        // it through create, start, resume and visible. If the caller's T differs from that class,
        // the unchecked cast fails later as a ClassCastException at the caller.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    private static <T extends Activity> T start(Intent intent) throws Exception {
        return AppTest.<T>controller(intent).get();
    }

    private Intent to(Class<?> activity) {
        return new Intent(app, activity);
    }

    private MainActivity launch() throws Exception {
        // Starts whatever activity the manifest marks as launcher. The return type makes the call
        // fail if that activity is not MainActivity.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static Intent next(Activity activity) {
        // Removes and returns the oldest recorded started intent, so each call consumes one. It
        // gives null when nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStarts(Class<?> expected, Intent intent) {
        // Compares class names so that a missing intent fails the assertion with null instead of
        // throwing a NullPointerException.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    private static void idle(long ms) {
        // Delayed posts run only when this moves the clock forward. For example, with a 3000 ms
        // delay, idle(2900) runs nothing and the following idle(100) runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<String> logs(String tag) {
        // Keeps only the messages, in logging order, so tests can compare exact sequences.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static Dialog dialog() {
        // The most recently shown dialog; it stays the same object until another dialog is shown.
        return ShadowDialog.getLatestDialog();
    }

    private static TextView view(int id) {
        return dialog().findViewById(id);
    }

    private static ClickableSpan link(Spanned text) {
        // Takes the first ClickableSpan; text with none throws ArrayIndexOutOfBoundsException.
        return text.getSpans(0, text.length(), ClickableSpan.class)[0];
    }

    private static SplashAdListener splashListener(Activity splash) throws Exception {
        // Reads the private splashAdListener field by reflection so tests can fire the events the
        // ad SDK would deliver. Renaming that field breaks these tests.
        Field field = SplashDetailsLandscapeActivity.class.getDeclaredField("splashAdListener");
        field.setAccessible(true);
        return (SplashAdListener) field.get(splash);
    }

    @Test
    public void appStartPreInitsUmeng() {
        assertTrue(app instanceof MyApplication);
        // preInit must run exactly once at application start, with the Umeng key and the vivo
        // channel, before any consent is given.
        assertEquals(List.of("preInit " + UnityPlayerActivity.UMKEY + " vivo"), logs("UMConfigure"));
    }

    @Test
    public void firstLaunchShowsPrivacyDialogWithBlueLink() throws Exception {
        MainActivity main = launch();
        assertTrue(dialog() instanceof PrivacyDialog && dialog().isShowing());
        String key = app.getString(R.string.privacy_tips_key2);
        // The blue span must cover exactly the key substring. If the key starts at 10 and is 6
        // characters long, the span is 10 to 16.
        int index = app.getString(R.string.privacy_tips).indexOf(key);
        Spanned text = (Spanned) view(R.id.tv_privacy_tips).getText();
        ForegroundColorSpan blue = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.BLUE, blue.getForegroundColor());
        assertEquals(List.of(index, index + key.length()), List.of(text.getSpanStart(blue), text.getSpanEnd(blue)));
        assertEquals(index, text.getSpanStart(link(text)));
        // The dialog is 80% of the display width, truncated by the int cast; a 320 px display
        // gives 256.
        assertEquals((int) (main.getWindowManager().getDefaultDisplay().getWidth() * 0.8),
                dialog().getWindow().getAttributes().width);
        // Back must leave the dialog showing, as setCancelable(false) requires.
        dialog().onBackPressed();
        assertTrue("only the buttons answer the dialog", dialog().isShowing());
    }

    @Test
    public void privacyLinkOpensPolicy() throws Exception {
        MainActivity main = launch();
        TextView tips = view(R.id.tv_privacy_tips);
        // Clicking the link must start the policy screen; the recorded intent is then started for
        // real.
        link((Spanned) tips.getText()).onClick(tips);
        Activity policy = start(next(main));
        // Assumes the policy layout's root is a ViewGroup whose first child is the TextView
        // holding the text.
        TextView text = (TextView) ((ViewGroup) shadowOf(policy).getContentView()).getChildAt(0);
        assertEquals(app.getString(R.string.privacy_policy), text.getText().toString());
    }

    @Test
    public void declineEndsTheProcess() throws Exception {
        MainActivity main = launch();
        int[] exitStatus = {-1};
        // System.exit is intercepted by recording its status and throwing, so the JVM running the
        // tests survives. checkPermission is overridden to allow every other check.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { exitStatus[0] = status; throw new SecurityException(); }
        });
        try {
            view(R.id.btn_exit).performClick();
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally so later tests don't run with the exit hook.
            System.setSecurityManager(null);
        }
        // Declining must exit with status 0, dismiss the dialog, toast, finish MainActivity, call
        // onKillProcess and start no other screen.
        assertEquals(0, exitStatus[0]);
        assertFalse(dialog().isShowing());
        assertEquals("不同意隐私协议,退出游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing() && logs("MobclickAgent").contains("onKillProcess"));
        assertNull(next(main));
    }

    @Test
    public void acceptSavesConsentStartsSdksAndOpensSplash() throws Exception {
        MainActivity main = launch();
        view(R.id.btn_enter).performClick();
        assertFalse(dialog().isShowing());
        assertEquals("同意隐私协议", ShadowToast.getTextOfLatestToast());
        // Consent is stored as IsAgree in the PRIVACY preferences; mode 0 is MODE_PRIVATE.
        assertTrue(app.getSharedPreferences("PRIVACY", 0).getBoolean("IsAgree", false));
        // The order matters: initSdk with passPrivacy=true comes first, then onPrivacyAgreed.
        assertEquals(List.of("initSdk " + UnityPlayerActivity.APPID + " debug=false passPrivacy=true", "onPrivacyAgreed"),
                logs("VivoUnionSDK"));
        assertStarts(SplashDetailsLandscapeActivity.class, next(main));
        assertTrue(main.isFinishing());
        // idle(0) runs the ad-SDK init callback that VivoAdManager posted to the main looper; the
        // app's success callback writes this log.
        idle(0);
        assertTrue(logs("logcatTag").contains("vivoAdSdk广告成功初始化！"));
    }

    @Test
    public void storedConsentDecidesTheDialog() throws Exception {
        // commit() writes synchronously, so the launch that follows reads the new value.
        app.getSharedPreferences("PRIVACY", 0).edit().putBoolean("IsAgree", false).commit();
        launch();
        assertTrue(dialog().isShowing());
        // Dismissed because on the second launch no new dialog appears and dialog() still returns
        // this one; left showing, it would fail the next assertFalse.
        dialog().dismiss();

        // With stored consent, MainActivity skips the dialog, shows a toast, calls onPrivacyAgreed
        // and goes straight to the splash.
        app.getSharedPreferences("PRIVACY", 0).edit().putBoolean("IsAgree", true).commit();
        MainActivity main = launch();
        assertFalse(dialog().isShowing());
        assertEquals("之前已经同意过隐私协议", ShadowToast.getTextOfLatestToast());
        assertStarts(SplashDetailsLandscapeActivity.class, next(main));
        assertTrue(logs("VivoUnionSDK").contains("onPrivacyAgreed"));
    }

    @Test
    public void splashWithNoAdOpensHealthNoticeAfterFetchTimeout() throws Exception {
        Activity splash = start(to(SplashDetailsLandscapeActivity.class));
        // Back is pressed first to show that the splash screen ignores it.
        splash.onBackPressed();
        // The splash request gets onNoAD after its fetch timeout. Nothing may start at 2900 ms,
        // and LoadSoActivity must start at 3000 ms, which pins the timeout to 3 seconds.
        idle(2900);
        assertFalse("Back is ignored", splash.isFinishing());
        assertNull(next(splash));
        idle(100);
        assertTrue(logs("logcatTag").contains("onNoAD: AdError: no ad for " + UnityPlayerActivity.SPLASH_POSITION_ID));
        assertStarts(LoadSoActivity.class, next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClickWaitsForLandingPageAndMovesOnOnce() throws Exception {
        ActivityController<Activity> landing = controller(to(SplashDetailsLandscapeActivity.class));
        // A click normally opens a landing page, which pauses the splash; pause() stands for that
        // here.
        splashListener(landing.get()).onADClicked();
        landing.pause();
        // While the splash is paused, the 200 ms wait must not move on; the later resume is what
        // starts LoadSoActivity.
        idle(200);
        assertNull("landing page open: wait for it", next(landing.get()));
        landing.resume();
        assertStarts(LoadSoActivity.class, next(landing.get()));
        // By 3200 ms in total the onNoAD has fired, and it must be ignored because the splash has
        // already moved on.
        idle(3000);
        assertNull("no ad after the click opens nothing more", next(landing.get()));

        Activity noLanding = start(to(SplashDetailsLandscapeActivity.class));
        splashListener(noLanding).onADClicked();
        // With no pause after the click, the move happens exactly 200 ms later: nothing at 199,
        // LoadSoActivity at 200.
        idle(199);
        assertNull(next(noLanding));
        idle(1);
        assertStarts(LoadSoActivity.class, next(noLanding));
        // A later onADDismissed must not start a second LoadSoActivity.
        splashListener(noLanding).onADDismissed();
        assertNull("dismiss after the click opens nothing more", next(noLanding));

        ActivityController<Activity> leftBefore = controller(to(SplashDetailsLandscapeActivity.class));
        // A pause and resume before the click must not count as a landing page, so the 200 ms
        // fallback still applies.
        leftBefore.pause().resume();
        splashListener(leftBefore.get()).onADClicked();
        idle(200);
        assertStarts(LoadSoActivity.class, next(leftBefore.get()));
    }

    @Test
    public void healthNoticeOpensGameAfterThreeSeconds() throws Exception {
        Activity notice = start(to(LoadSoActivity.class));
        // The content view is a single TextView whose text begins with the health notice heading.
        assertTrue(((TextView) shadowOf(notice).getContentView()).getText().toString().startsWith("健康游戏忠告"));
        // The same 2900 plus 100 split as the splash test: the game starts exactly 3000 ms after
        // the notice opens.
        idle(2900);
        assertNull(next(notice));
        idle(100);
        assertStarts(UnityPlayerActivity.class, next(notice));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void gameScreenHostsUnityPlayer() throws Exception {
        ActivityController<Activity> game = controller(to(UnityPlayerActivity.class));
        assertTrue(shadowOf(game.get()).getContentView() instanceof UnityPlayer);
        game.pause();
        // setup() resumed the player once, then pause() logged once, in that order.
        assertEquals(List.of("resume", "pause"), logs("UnityPlayer"));
    }

    @Test
    public void screensPairMobclickResumeAndPause() throws Exception {
        for (Class<?> screen : List.of(MainActivity.class, PrivacyPolicyActivity.class, LoadSoActivity.class,
                UnityPlayerActivity.class)) {
            controller(to(screen)).pause();
            List<String> events = logs("MobclickAgent");
            String name = screen.getSimpleName();
            // Only the last two MobclickAgent events are checked, because earlier screens in the
            // loop also log.
            assertEquals(List.of("onResume " + name, "onPause " + name), events.subList(events.size() - 2, events.size()));
        }
    }

    @Test
    public void launcherLeadsThroughConsentSplashAndNoticeToGame() throws Exception {
        // The full path; each idle(3000) covers the splash fetch timeout and then the notice
        // delay.
        MainActivity main = launch();
        view(R.id.btn_enter).performClick();
        Activity splash = start(next(main));
        idle(3000);
        Activity notice = start(next(splash));
        idle(3000);
        assertTrue(start(next(notice)) instanceof UnityPlayerActivity);
    }
}
