/*
 * Robolectric tests that pin down what AppUtils gives for encodings, file names, substring and
 * named-value extraction, hashing, density conversion, the persisted device id, the clipboard, the
 * mapping registry, colour and date formatting, and small helpers. They run against the
 * Robolectric application as Context. The device-id tests share AppUtils' static cache, so they
 * clear it by reflection before reading and after changing ANDROID_ID.
 */
package app.helper.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * Supplies the Context, files directory, content resolver and clipboard service that the
     * helpers under test need.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void getMimeTypeOfWellKnownFiles() {
        assertEquals("image/png", AppUtils.getMimeType(new File("photo.png")));
        assertEquals("text/html", AppUtils.getMimeType(new File("/sdcard/page.html")));
    }

    @Test
    public void percentAndUrlEncodingRoundTrip() {
        String text = "a b%中";
        // percentEncode leaves the space as it is but escapes '%' as %25 and the three UTF-8 bytes
        // of 中 as three escapes. urlEncode, by contrast, turns a space into '+' and also escapes
        // '&' and '='.
        String encoded = AppUtils.percentEncode(text, "UTF-8");
        assertEquals("a b%25%E4%B8%AD", encoded);
        assertEquals(text, AppUtils.percentDecode(encoded));
        // percentDecode also reads '+' as a space, as URL decoding does.
        assertEquals("x y", AppUtils.percentDecode("x+y"));

        assertEquals("a+b%26c%3D%E4%B8%AD", AppUtils.urlEncode("a b&c=中", "UTF-8"));
        assertEquals("a b&c=中", AppUtils.urlDecode("a+b%26c%3D%E4%B8%AD", "UTF-8"));
        // An unknown charset name is expected to give null rather than an exception.
        assertNull(AppUtils.urlEncode("a", "no-such-charset"));
    }

    @Test
    public void percentDecodeJoinsMultiByteSequences() {
        // The input mixes hex-digit case, and the decoder must join the escaped bytes of two-,
        // three- and four-byte UTF-8 sequences before decoding them. The last of these becomes a
        // surrogate pair.
        assertEquals("é€😀", AppUtils.percentDecode("%c3%A9%E2%82%AC%F0%9F%98%80"));
    }

    @Test
    public void fileNameAndExtension() {
        // Both backslash and slash count as separators, and a name with neither comes back whole.
        assertEquals("b.tar.gz", AppUtils.getFileName("a\\dir/b.tar.gz"));
        assertEquals("plain", AppUtils.getFileName("plain"));
        assertEquals("gz", AppUtils.getFileExtension("dir/b.tar.gz"));
        // A trailing dot gives an empty extension rather than null.
        assertEquals("", AppUtils.getFileExtension("name."));
        // Without a dot: the last path segment, or the last six characters of a bare name.
        assertEquals("README", AppUtils.getFileExtension("dir\\docs/README"));
        assertEquals("kefile", AppUtils.getFileExtension("Makefile"));
    }

    @Test
    public void substringBetweenAndItsEdges() {
        assertEquals("b", AppUtils.substringBetween("a[b]c", "[", "]"));
        // A null start marker means "from the beginning" and a null end marker means "to the end".
        assertEquals("a[b", AppUtils.substringBetween("a[b]c", null, "]"));
        assertEquals("b]c", AppUtils.substringBetween("a[b]c", "[", null));
        assertEquals("", AppUtils.substringBetween("a[]c", "[", "]"));
        // An end marker that is missing, or that appears only before the start marker, gives null.
        // An empty span between the markers gives "".
        assertNull(AppUtils.substringBetween("a[b", "[", "]"));
        assertNull(AppUtils.substringBetween("]a[", "[", "]"));
        assertNull(AppUtils.substringBetween("abc", "[", "]"));
    }

    @Test
    public void extractNamedValueFindsTheNamedPart() {
        assertEquals("2", AppUtils.extractNamedValue("<a>1</a><b>2</b>", "b"));
        // Unlike substringBetween, a missing name gives "" rather than null.
        assertEquals("", AppUtils.extractNamedValue("<a>1</a>", "b"));
    }

    @Test
    public void md5AndHex() {
        // These are the well-known MD5 digests of "abc" and of empty input, written as lowercase
        // hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.hashString("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", AppUtils.hashBytes(new byte[0]));
        // Each byte becomes two lowercase digits read as unsigned, so -1 gives ff and -128 gives
        // 80. A null array gives null.
        assertEquals("00ff7f80", AppUtils.toHexString(new byte[]{0, -1, 127, -128}));
        assertNull(AppUtils.toHexString(null));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void unitConversionUsesTheDensity() {
        // xhdpi means a density of 2. So 10 dp gives 20 px, 10.3 dp gives 20.6, rounded to 21, and
        // 21 px gives 10.5 dp, rounded to 11.
        assertEquals(20, AppUtils.dpToPx(app, 10));
        assertEquals(21, AppUtils.dpToPx(app, 10.3f));
        assertEquals(11, AppUtils.pxToDp(app, 21));
        // With the default font scale of 1, sp converts like dp, so 15 sp gives 30 px and back.
        assertEquals(30, AppUtils.spToPx(app, 15));
        assertEquals(15, AppUtils.pxToSp(app, 30));
    }

    /**
     * AppUtils caches the id in its static deviceId field. Clearing it by reflection makes the
     * next call work it out again, as a fresh launch would.
     */
    private static void forgetDeviceId() throws Exception {
        Field cached = AppUtils.class.getDeclaredField("deviceId");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void deviceIdIsKeptInAFile() throws Exception {
        forgetDeviceId();
        String id = AppUtils.getDeviceId2(app);
        // With no ANDROID_ID set, a 16-character id is expected, and it stays the same on the next
        // call.
        assertEquals(16, id.length());
        assertEquals(id, AppUtils.getDeviceId2(app));

        File[] kept = app.getFilesDir().listFiles();
        // The id is expected to be the only file in the files directory, holding the id as UTF-8
        // text.
        assertEquals(1, kept.length);
        assertEquals(id, new String(java.nio.file.Files.readAllBytes(kept[0].toPath()), StandardCharsets.UTF_8));

        // A later launch reads the same id back.
        forgetDeviceId();
        assertEquals(id, AppUtils.getDeviceId2(app));
    }

    @Test
    public void deviceIdPrefersTheDevicesOwn() throws Exception {
        forgetDeviceId();
        // Once the system has an ANDROID_ID, that value is expected back as it is, ahead of any
        // generated id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123abcd");
        assertEquals("0123abcd", AppUtils.getDeviceId2(app));
        // The cache is cleared again so this id does not carry into later tests.
        forgetDeviceId();
    }

    @Test
    public void copyToClipboardTrimsTheText() {
        AppUtils.copyToClipboard("  copied  ", app);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing spaces are removed before the text is copied.
        assertEquals("copied", clipboard.getText().toString());
    }

    @Test
    public void putMappingFillsTheRegistry() {
        AppUtils.putMapping("greeting", "hello");
        assertEquals("hello", Registry.mappings.get("greeting"));
    }

    @Test
    public void parseColorOrInt() {
        assertEquals(Color.RED, AppUtils.parseColorOrInt("#FF0000"));
        // Text that is not a colour is parsed as a decimal int. "#FF0000" equals Color.RED.
        assertEquals(-42, AppUtils.parseColorOrInt("-42"));
    }

    @Test
    public void formatDateGivesTheCurrentTime() {
        long before = System.currentTimeMillis();
        // Type 4 is expected to be the epoch milliseconds as digits, so it must fall between two
        // clock reads.
        long now = Long.parseLong(AppUtils.formatDate(4));
        assertTrue(now >= before && now <= System.currentTimeMillis());
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        for (int type : new int[]{0, 1, 2, 5}) {
            // The formatted text is passed as the assertion message so that a failure shows it.
            assertTrue(AppUtils.formatDate(type), AppUtils.formatDate(type).contains(year));
        }
        assertTrue(AppUtils.formatDate(3).matches(".*\\d.*"));
    }

    @Test
    public void hasKnownPrefix() {
        assertTrue(AppUtils.hasKnownPrefix("http://127.0.0.1/"));
        assertTrue(AppUtils.hasKnownPrefix("https://127.0.0.1/"));
        assertFalse(AppUtils.hasKnownPrefix("page.html"));
    }

    @Test
    public void hasPropertyMarkerWithoutConfig() {
        assertFalse(AppUtils.hasPropertyMarker(app));
    }

    @Test
    public void smallHelpers() {
        // The bounds are inclusive: (3,3) gives 3, and 500 draws from (1,2) are expected to hit
        // both ends.
        assertEquals(3, AppUtils.randomInt(3, 3));
        boolean low = false, high = false;
        for (int i = 0; i < 500; i++) {
            int value = AppUtils.randomInt(1, 2);
            assertTrue(value == 1 || value == 2);
            low |= value == 1;
            high |= value == 2;
        }
        assertTrue(low && high);

        assertEquals(12, AppUtils.parseIntOrDefault("12", 5));
        // Text that only starts with a number, and null, both fall back to the default.
        assertEquals(5, AppUtils.parseIntOrDefault("12x", 5));
        assertEquals(5, AppUtils.parseIntOrDefault(null, 5));
        assertEquals("ab", AppUtils.concat("a", "b"));
        // Every byte is zero, and 10 matches 1+2+3+4, the digits of the length 1234.
        assertEquals(10, AppUtils.digitSum(new byte[1234]));

        LinearLayout parent = new LinearLayout(app);
        TextView child = new TextView(app);
        child.setId(42);
        // bindViews adds the child to the parent, after which findView finds it there by its id,
        // 42.
        AppUtils.bindViews(parent, child);
        assertSame(parent, child.getParent());
        assertSame(child, AppUtils.findView(42, parent));
    }
}
