/*
 * Tests small library and helper pieces on their own under Robolectric: parcelable creators, the
 * UrlUtils query builder, ImageSize parsing and TextViewTarget sides, the DowngradeableSafeParcel
 * intent helpers, and the calls reached through b_2. Each test builds its inputs directly and
 * asserts on the returned values, with no backend or activity involved. roundTrip is the one
 * shared helper, and every parcel check goes through it.
 */
package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.DowngradeableSafeParcel;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.ConverterWrapper;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.umeng.socialize.b.b.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.image.ImageRequest;
import app.image.ImageSize;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryPiecesTest {

    /**
     * Writes value into a pooled Parcel, rewinds it and reads a new object back through creator,
     * so a test sees only what writeToParcel and createFromParcel agree on. The creator need not
     * belong to value's class; a mismatch shows up as a wrong read or an exception.
     */
    private static <T extends Parcelable> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // After writing, the data position sits at the end of the written bytes, so without this
        // rewind createFromParcel would start reading past the data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Returns the parcel to the pool once the copy is built; the parcel must not be touched
        // after this.
        parcel.recycle();
        return copy;
    }

    @Test
    public void creatorsUnparcelWhatWasParcelled() {
        FavaDiagnosticsEntity entity = roundTrip(new FavaDiagnosticsEntity(1, "ns", 7), FavaDiagnosticsEntity.CREATOR);
        assertEquals("ns", entity.namespace);
        assertEquals(7, entity.typeNum);

        // Two entries map "one" to 1 and "two" to 2; convert("two") giving 2 after the round trip
        // shows the list survived while nested inside the wrapper.
        ArrayList<StringToIntConverter.Entry> entries = new ArrayList<>(Arrays.asList(
                new StringToIntConverter.Entry(1, "one", 1), new StringToIntConverter.Entry(1, "two", 2)));
        ConverterWrapper wrapper = roundTrip(new ConverterWrapper(1, new StringToIntConverter(1, entries)), ConverterWrapper.CREATOR);
        assertEquals(Integer.valueOf(2), wrapper.converter.convert("two"));
        // A converter built with a null entry list must come back with null entries, not an empty
        // list.
        assertNull(roundTrip(new StringToIntConverter(1, null), StringToIntConverter.CREATOR).entries);

        WebImage image = roundTrip(new WebImage(1, Uri.parse("http://127.0.0.1/a.png"), 30, 40), WebImage.CREATOR);
        assertEquals("http://127.0.0.1/a.png", image.getUrl().toString());
        assertEquals(40, image.getHeight());
    }

    @Test
    public void urlUtilsBuildsQueries() {
        // QueryBuilder is generic over its own subclass, so this local class closes the type and
        // lets setToken and setEtag chain while returning Query.
        class Query extends UrlUtils.QueryBuilder<Query> {
        }
        Query query = new Query();
        // Segment "items" followed by item "id" gives items/id; the group "a" holding items b and
        // c gives a(b,c); the two parts are joined by a comma in the fields parameter asserted
        // below.
        query.getRoot().appendSegment("items");
        query.getRoot().finishItem("id");
        query.getRoot().startGroup("a");
        query.getRoot().finishItem("b");
        query.getRoot().finishItem("c");
        query.getRoot().endGroup();
        query.setToken("t1").setEtag("e1");
        StringBuilder url = new StringBuilder("http://host/p");
        query.appendTo(url);
        // Expected parameter order is prettyPrint, then trace with the token prefixed by "token:",
        // then fields; the ETag goes into the headers, not the URL.
        assertEquals("http://host/p?prettyPrint=true&trace=token:t1&fields=items/id,a(b,c)", url.toString());
        assertEquals("e1", query.getHeaders().get("ETag"));
        // appendParam joins with & because the base already holds a ?; encodeAll percent-encodes
        // each element on its own, space to %20 and & to %26.
        assertEquals("a?x=1&k=v", UrlUtils.appendParam("a?x=1", "k", "v"));
        assertEquals(Arrays.asList("a%20b", "c%26d"), UrlUtils.encodeAll(Arrays.asList("a b", "c&d")));
    }

    @Test
    public void imageSizesParseAndTextTargetsTakeOnlyTheFourSides() {
        // Both x and * are accepted as the separator; a string that uses both leaves a part that
        // is not a number, so NumberFormatException is expected.
        assertEquals(new ImageSize(640, 480), ImageSize.parse("640x480"));
        assertEquals(new ImageSize(3, 4), ImageSize.parse("3*4"));
        try {
            ImageSize.parse("2*3x4");
            fail();
        } catch (NumberFormatException expected) {
        }
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Sides 0 through 3 construct without error; 4 is out of range and must throw
        // IllegalArgumentException.
        for (int side = 0; side < 4; side++) new ImageRequest.TextViewTarget(view, side, 0);
        try {
            new ImageRequest.TextViewTarget(view, 4, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void safeParcelHelpersResetTheirLoadingState() {
        Intent intent = new Intent().putExtra("k", Uri.parse("x:y"));
        // The extra is read back using the application context and the number 1; afterwards the
        // static getClassLoader must report null again, which is the reset the test name refers
        // to.
        Uri value = DowngradeableSafeParcel.getParcelableExtraFromIntent(intent, "k", RuntimeEnvironment.getApplication(), 1);
        assertEquals("x:y", value.toString());
        assertNull(DowngradeableSafeParcel.getClassLoader());
        // isSafeNullMarkerClass is expected to return true for an arbitrary class name.
        assertTrue(DowngradeableSafeParcel.isSafeNullMarkerClass("any"));
    }

    @Test
    public void shareCacheMakesAndReadsFiles() throws Exception {
        // The file from the first b_2 chain is expected to exist and be empty; once three bytes
        // are written, a(file) must return those 3 bytes, and a missing file must give an empty
        // array rather than null or an exception.
        File file = b_2.a().b();
        assertTrue(file.exists());
        assertEquals(0, file.length());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        assertEquals(3, b_2.a().a(file).length);
        assertEquals(0, b_2.a().a(new File(file.getParent(), "missing")).length);
        // The file's parent directory is also required to have a non-empty name.
        assertFalse(file.getParentFile().getName().isEmpty());
    }
}
