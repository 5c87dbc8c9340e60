/*
 * Pins down pure helpers on FontResultCallback and Utils with fixed inputs, so each test runs
 * without network or UI. The tests cover image scale factors and packed target dimensions, a
 * response head written to an okio buffer and read back, subtitles built for entry rows, tokenized
 * path data, and Atom link parsing. Robolectric supplies the Android resources that the subtitle
 * test formats with. The tests share no state beyond the NO_MAX constant.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.StringReader;
import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** FontResultCallback's image sizing, cached response heads, list times and path data; Utils.parseLink. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {
    /**
     * Both dimensions are undefined, so computeScale and packDimensions run with no upper bound.
     */
    private static final TargetSize NO_MAX = new TargetSize(UndefinedDimension.INSTANCE, UndefinedDimension.INSTANCE);

    @Test
    public void imageSizingFillsOrFitsAndRespectsTheMaximum() {
        // A 200x100 source into a 100x100 target gives ratios of 0.5 and 1.0. FILL is expected to
        // take the larger ratio, and FIT on the next line the smaller, so the image either covers
        // the target or fits inside it.
        assertEquals(1.0, FontResultCallback.computeScale(200, 100, 100, 100, ScaleMode.FILL, NO_MAX), 1e-9);
        assertEquals(0.5, FontResultCallback.computeScale(200, 100, 100, 100, ScaleMode.FIT, NO_MAX), 1e-9);
        TargetSize max = new TargetSize(FixedDimension.of(50), FixedDimension.of(50));
        // The target alone would allow 2.0, but the 50x50 maximum caps the width: 50/200 is 0.25.
        assertEquals(0.25, FontResultCallback.computeScale(200, 100, 400, 400, ScaleMode.FIT, max), 1e-9);
        // An undefined side resolves to the extreme that never constrains the mode: the minimum
        // for FILL and the maximum for FIT.
        assertEquals(Integer.MIN_VALUE, FontResultCallback.resolveDimension(UndefinedDimension.INSTANCE, ScaleMode.FILL));
        assertEquals(Integer.MAX_VALUE, FontResultCallback.resolveDimension(UndefinedDimension.INSTANCE, ScaleMode.FIT));
        // Width is packed into the high 32 bits and height into the low 32, which is how the two
        // asserts below unpack it. The 800-wide target is limited to 50 by the maximum, while the
        // undefined height stays at Integer.MAX_VALUE.
        long packed = FontResultCallback.packDimensions(10, 10, new TargetSize(FixedDimension.of(800), UndefinedDimension.INSTANCE), ScaleMode.FIT, max);
        assertEquals(50, (int) (packed >> 32));
        assertEquals(Integer.MAX_VALUE, (int) packed);
    }

    @Test
    public void responseHeadSurvivesTheDiskCache() {
        Map<String, List<String>> byName = new LinkedHashMap<>();
        byName.put("content-type", Arrays.asList("image/png"));
        // The leading space in " origin" and the two-value list must come back unchanged, so the
        // round trip neither trims nor joins values.
        byName.put("vary", Arrays.asList("accept", " origin"));
        HeaderBlock headers = new HeaderBlock();
        headers.byName = byName;
        Buffer buffer = new Buffer();
        // The read side starts from the same buffer that the write filled.
        FontResultCallback.writeResponseHead(new ResponseHead(200, 5L, 7L, headers, null, null), new LineSink(buffer));
        ResponseHead read = FontResultCallback.readResponseHead(new LineSource(buffer));
        assertEquals(200, read.code);
        assertEquals(5L, read.sentAtMillis);
        assertEquals(7L, read.receivedAtMillis);
        assertEquals(byName, read.headers.byName);
        // contentType is found under the lower-case key stored above.
        assertEquals("image/png", read.headers.contentType());
    }

    @Test
    public void displayItemShowsRelativeTimeThenDate() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        SettingsState settings = new SettingsState();
        OffsetDateTime now = OffsetDateTime.parse("2024-05-10T12:00:00Z");
        EntriesAdapterRow row = new EntriesAdapterRow();
        row.entryId = "e1";
        row.feedTitle = "Feed";
        row.authorName = "Ann";
        // Anything under a minute shows as "Just now", and the author stays hidden until
        // showAuthor is set below.
        row.published = now.minusSeconds(30);
        assertEquals("Feed \u00b7 Just now", FontResultCallback.toDisplayItem(row, settings, now, resources).subtitle);
        settings.showAuthor = true;
        // Five minutes and 59 seconds still reads "5 minutes", so minutes are truncated, not
        // rounded.
        row.published = now.minusMinutes(5).minusSeconds(59);
        assertEquals("Feed \u00b7 Ann \u00b7 5 minutes ago", FontResultCallback.toDisplayItem(row, settings, now, resources).subtitle);
        row.published = now.minusHours(1);
        EntryDisplayItem item = FontResultCallback.toDisplayItem(row, settings, now, resources);
        assertEquals("Feed \u00b7 Ann \u00b7 1 hour ago", item.subtitle);
        // A row with no image gives an empty string rather than null.
        assertEquals("", item.imageUrl);
        assertTrue(item.enabled);
        // Past the relative range the subtitle falls back to the absolute DATE_TIME format. With
        // extShowPreviewImages off, the item is expected to be disabled.
        row.published = now.minusDays(2);
        row.extShowPreviewImages = false;
        item = FontResultCallback.toDisplayItem(row, settings, now, resources);
        assertEquals("Feed \u00b7 Ann \u00b7 " + DateFormats.DATE_TIME.format(row.published), item.subtitle);
        assertFalse(item.enabled);
    }

    @Test
    public void pathDataSplitsIntoCommandsWithTheirNumbers() {
        // A minus sign or a second decimal point starts a new number without a separator, so
        // "10-5.5.5" splits into 10, -5.5 and 0.5; z takes no numbers.
        PathSegment[] nodes = FontResultCallback.parsePathData("M0,0L10-5.5.5z");
        assertEquals(3, nodes.length);
        assertEquals('L', nodes[1].type);
        assertEquals(3, nodes[1].params.length);
        assertEquals(-5.5f, nodes[1].params[1], 0f);
        assertEquals(0.5f, nodes[1].params[2], 0f);
        assertEquals('z', nodes[2].type);
    }

    @Test
    public void atomLinkRelsMapToTheirTypes() throws Exception {
        // A link without rel counts as alternate.
        assertSame(AlternateRel.INSTANCE, Utils.parseLink(link("<link href='a'/>")).rel);
        assertSame(EnclosureRel.INSTANCE, Utils.parseLink(link("<link rel='enclosure' href='a' length='12'/>")).rel);
        assertEquals(Long.valueOf(12), Utils.parseLink(link("<link rel='enclosure' href='a' length='12'/>")).length);
        // A rel outside the known set keeps its text, and a length that is not a number becomes
        // null instead of failing.
        Link custom = Utils.parseLink(link("<link rel='replies' href='a' length='x'/>"));
        assertEquals("replies", ((CustomRel) custom.rel).relation);
        assertEquals(null, custom.length);
    }

    /**
     * Parses one XML fragment and returns its root element, the shape parseLink takes.
     */
    private static Element link(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }
}
