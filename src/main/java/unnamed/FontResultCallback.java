/*
 * Gathers static helpers alongside an abstract callback type that takes a typeface, a text size
 * and chained character appends. The helpers cover several areas: turning SVG path data into
 * PathSegment arrays and replaying them onto an android Path, building certificate pin strings,
 * and reading and writing a line-based response head in one shared layout. Others resolve image
 * target sizes, build a feed settings JSON request, summarise TLS sessions, look up theme colours,
 * read bounded system properties and map feed entries to display rows. Most helpers share no
 * state. parsePathData produces the node arrays that applyPathData and deepCopyPathData take.
 * postTypeface and postIntChange hand values to the main thread through a Handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.nio.charset.Charset;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jsoup.select.Elements;
import org.obtevia.nightly.R;

public abstract class FontResultCallback {
    public static final String[] interpolatorNames = {"standard", "accelerate", "decelerate", "linear"};
    public static final int[] segmentCounts = {13, 15, 14};
    public static final InstancePool emptyPool = new InstancePool(12);
    public static final int[] vectorAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] groupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY};
    public static final int[] fullPathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] clipPathAttrs = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
    public static final int[] drawableAttrs = {android.R.attr.drawable};
    public static final int[] animationAttrs = {android.R.attr.name, android.R.attr.animation};

    // Replays parsed path commands onto the path, tracking the current point,
    // the last control point and the start of the current subpath.
    public static void applyPathData(PathSegment[] nodes, Path path) {
        // Six floats carried from node to node: current point, last control point and subpath
        // start. All start at zero, so a leading relative command is measured from the origin.
        float[] current = new float[6];
        // Starting as 'm' means a leading S, s, T or t finds no curve before it, so its first
        // control point is just the current point.
        char previousCommand = 'm';
        for (PathSegment node : nodes) {
            char command = node.type;
            float[] params = node.params;
            float currentX = current[0];
            float currentY = current[1];
            float ctrlPointX = current[2];
            float ctrlPointY = current[3];
            float subpathStartX = current[4];
            float subpathStartY = current[5];
            int step;
            // step is the number of params in one repeat of the command: 7 for arcs, 6 for cubics,
            // 1 for horizontal or vertical lines, 4 for quadratics and smooth cubics, and 2 for M,
            // L, T and anything else. A C node with 12 params is drawn as two cubics.
            switch (command) {
                case 'A':
                case 'a':
                    step = 7;
                    break;
                case 'C':
                case 'c':
                    step = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    step = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    step = 4;
                    break;
                case 'Z':
                case 'z':
                    // Z closes the contour and then moves to the subpath start, so a following
                    // relative command is measured from there. The current and control points both
                    // reset to that start. It then takes step 2, but Z nodes built by
                    // parsePathData carry an empty params array, so the loop below draws nothing
                    // more.
                    path.close();
                    path.moveTo(subpathStartX, subpathStartY);
                    currentX = subpathStartX;
                    ctrlPointX = currentX;
                    currentY = subpathStartY;
                    ctrlPointY = currentY;
                    // falls through
                default:
                    step = 2;
                    break;
            }
            // Each pass consumes one group of params. If a params length is not a multiple of
            // step, the last group indexes past the array and throws
            // ArrayIndexOutOfBoundsException.
            for (int k = 0; k < params.length; k += step) {
                switch (command) {
                    case 'A':
                        // Arc params are, in order: the two radii, the x-axis rotation, the
                        // large-arc and sweep flags (any nonzero counts as true), then the end
                        // point in slots 5 and 6. The end point also becomes the control point, so
                        // a smooth curve after an arc does no reflection of its own.
                        PathSegment.drawArc(path, currentX, currentY, params[k + 5], params[k + 6], params[k], params[k + 1], params[k + 2], params[k + 3] != 0.0F, params[k + 4] != 0.0F);
                        currentX = params[k + 5];
                        currentY = params[k + 6];
                        ctrlPointX = currentX;
                        ctrlPointY = currentY;
                        break;
                    case 'C':
                        path.cubicTo(params[k], params[k + 1], params[k + 2], params[k + 3], params[k + 4], params[k + 5]);
                        currentX = params[k + 4];
                        currentY = params[k + 5];
                        ctrlPointX = params[k + 2];
                        ctrlPointY = params[k + 3];
                        break;
                    case 'H':
                        path.lineTo(params[k], currentY);
                        currentX = params[k];
                        break;
                    case 'Q':
                        path.quadTo(params[k], params[k + 1], params[k + 2], params[k + 3]);
                        ctrlPointX = params[k];
                        ctrlPointY = params[k + 1];
                        currentX = params[k + 2];
                        currentY = params[k + 3];
                        break;
                    case 'V':
                        path.lineTo(currentX, params[k]);
                        currentY = params[k];
                        break;
                    case 'a': {
                        float endX = params[k + 5] + currentX;
                        float endY = params[k + 6] + currentY;
                        // For the relative arc, drawArc still needs absolute coordinates, so the
                        // end offset is added to the current point first.
                        PathSegment.drawArc(path, currentX, currentY, endX, endY, params[k], params[k + 1], params[k + 2], params[k + 3] != 0.0F, params[k + 4] != 0.0F);
                        currentX += params[k + 5];
                        currentY += params[k + 6];
                        ctrlPointX = currentX;
                        ctrlPointY = currentY;
                        break;
                    }
                    case 'c':
                        path.rCubicTo(params[k], params[k + 1], params[k + 2], params[k + 3], params[k + 4], params[k + 5]);
                        // Relative control points are stored as absolute ones by adding the
                        // current point before it moves. A later S or s can then reflect them no
                        // matter which form came first.
                        ctrlPointX = params[k + 2] + currentX;
                        ctrlPointY = params[k + 3] + currentY;
                        currentX += params[k + 4];
                        currentY += params[k + 5];
                        break;
                    case 'h':
                        path.rLineTo(params[k], 0.0F);
                        currentX += params[k];
                        break;
                    case 'q':
                        path.rQuadTo(params[k], params[k + 1], params[k + 2], params[k + 3]);
                        ctrlPointX = params[k] + currentX;
                        ctrlPointY = params[k + 1] + currentY;
                        currentX += params[k + 2];
                        currentY += params[k + 3];
                        break;
                    case 'v':
                        path.rLineTo(0.0F, params[k]);
                        currentY += params[k];
                        break;
                    case 'L':
                        path.lineTo(params[k], params[k + 1]);
                        currentX = params[k];
                        currentY = params[k + 1];
                        break;
                    case 'M':
                        currentX = params[k];
                        currentY = params[k + 1];
                        // Pairs after the first in one M node become line segments. Only the first
                        // pair moves the pen and sets the subpath start that Z returns to.
                        if (k > 0) {
                            path.lineTo(currentX, currentY);
                        } else {
                            path.moveTo(currentX, currentY);
                            subpathStartX = currentX;
                            subpathStartY = currentY;
                        }
                        break;
                    case 'S': {
                        float reflectedX = currentX;
                        float reflectedY = currentY;
                        // The first control point mirrors the previous cubic's second control
                        // point through the current point. With current (10,10) and last control
                        // (8,6), it is (12,14). After any other command, the current point itself
                        // is used.
                        if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                            reflectedX = currentX * 2.0F - ctrlPointX;
                            reflectedY = currentY * 2.0F - ctrlPointY;
                        }
                        path.cubicTo(reflectedX, reflectedY, params[k], params[k + 1], params[k + 2], params[k + 3]);
                        ctrlPointX = params[k];
                        ctrlPointY = params[k + 1];
                        currentX = params[k + 2];
                        currentY = params[k + 3];
                        break;
                    }
                    case 'T': {
                        float reflectedX = currentX;
                        float reflectedY = currentY;
                        // Same mirroring for quadratics: with current (4,4) and last control
                        // (2,0), the implied control is (6,8). It is saved below as the control
                        // point, so a chain of T commands keeps reflecting.
                        if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                            reflectedX = currentX * 2.0F - ctrlPointX;
                            reflectedY = currentY * 2.0F - ctrlPointY;
                        }
                        path.quadTo(reflectedX, reflectedY, params[k], params[k + 1]);
                        currentX = params[k];
                        currentY = params[k + 1];
                        ctrlPointX = reflectedX;
                        ctrlPointY = reflectedY;
                        break;
                    }
                    case 'l':
                        path.rLineTo(params[k], params[k + 1]);
                        currentX += params[k];
                        currentY += params[k + 1];
                        break;
                    case 'm': {
                        float dx = params[k];
                        currentX += dx;
                        float dy = params[k + 1];
                        currentY += dy;
                        if (k <= 0) {
                            path.rMoveTo(dx, dy);
                            subpathStartX = currentX;
                            subpathStartY = currentY;
                        } else {
                            path.rLineTo(dx, dy);
                        }
                        break;
                    }
                    case 's': {
                        // The relative form mirrors as an offset from the current point. Current
                        // (10,10) and control (8,6) give (2,4); after a non-cubic the offset stays
                        // (0,0), which is the current point.
                        float reflectedX = 0.0F;
                        float reflectedY = 0.0F;
                        if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                            reflectedY = currentY - ctrlPointY;
                            reflectedX = currentX - ctrlPointX;
                        }
                        path.rCubicTo(reflectedX, reflectedY, params[k], params[k + 1], params[k + 2], params[k + 3]);
                        ctrlPointX = params[k] + currentX;
                        ctrlPointY = params[k + 1] + currentY;
                        currentX += params[k + 2];
                        currentY += params[k + 3];
                        break;
                    }
                    case 't': {
                        float reflectedX = 0.0F;
                        float reflectedY = 0.0F;
                        if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                            reflectedX = currentX - ctrlPointX;
                            reflectedY = currentY - ctrlPointY;
                        }
                        path.rQuadTo(reflectedX, reflectedY, params[k], params[k + 1]);
                        // The reflected offset is made absolute before the current point moves, so
                        // the stored control stays in absolute coordinates like the other cases.
                        ctrlPointY = reflectedY + currentY;
                        ctrlPointX = reflectedX + currentX;
                        currentX += params[k];
                        currentY += params[k + 1];
                        break;
                    }
                    default:
                        break;
                }
                // Updated after every group, so the second pair of a repeated S or T already
                // counts as following a curve and gets reflected.
                previousCommand = command;
            }
            // The loop's locals are written back so the next node continues from where this one
            // left the pen.
            current[0] = currentX;
            current[1] = currentY;
            current[2] = ctrlPointX;
            current[3] = ctrlPointY;
            current[4] = subpathStartX;
            current[5] = subpathStartY;
            // Also sets the value for nodes whose params are empty, such as Z, whose inner loop
            // never ran.
            previousCommand = node.type;
        }
    }

    public abstract void setTypefaceValue(Typeface typeface);

    public abstract void setTextSizeValue(int i);

    /**
     * The append methods return a FontResultCallback, so calls can be chained.
     */
    public abstract FontResultCallback appendChar(char ch);

    public abstract FontResultCallback appendString(String str);

    public abstract FontResultCallback appendChars(char[] chars, int count);

    /**
     * Lowercases before trimming; a null input yields the empty string.
     */
    public static String normalizeTrimmed(String str) {
        return lowerCaseOrEmpty(str).trim();
    }

    /**
     * Locale.ROOT keeps the lowercasing independent of the device locale; without it, a Turkish
     * locale would map 'I' to a dotless i.
     */
    public static String lowerCaseOrEmpty(String str) {
        if (str != null) {
            return str.toLowerCase(Locale.ROOT);
        }
        return "";
    }

    // "sha256/" followed by the Base64 of the SHA-256 digest of the public key.
    public static String certificatePin(X509Certificate certificate) {
        StringBuilder builder = new StringBuilder("sha256/");
        // The pin covers only the encoded public key, not the whole certificate, so two
        // certificates with the same key give the same pin.
        byte[] encoded = certificate.getPublicKey().getEncoded();
        int length = encoded.length;
        // The range check spans the full key length. The whole key is then sliced into the
        // ByteData that gets hashed with SHA-256.
        RangeChecks.checkOffsetAndCount(encoded.length, 0L, length);
        byte[] copy = ArrayHelpers.copyOfRange(encoded, 0, length);
        ByteData key = new ByteData();
        key.data = copy;
        byte[] digest = key.digest("SHA-256").data;
        byte[] alphabet = Base64Alphabet.STANDARD;
        // The Base64 output is rounded up to whole 4-character groups. A 32-byte SHA-256 digest
        // gives (34 / 3) * 4 = 44 bytes of output.
        byte[] out = new byte[(digest.length + 2) / 3 * 4];
        // limit is the byte count covered by whole 3-byte groups: 30 for a 32-byte digest, leaving
        // a tail of 2.
        int limit = digest.length - digest.length % 3;
        int index = 0;
        int outIndex = 0;
        while (index < limit) {
            byte b0 = digest[index];
            byte b1 = digest[index + 1];
            byte b2 = digest[index + 2];
            index += 3;
            // Every 3 input bytes split into four 6-bit alphabet indices. The & 0xff undoes Java's
            // byte sign extension, so byte -1 becomes 255 and gives index 63 after >> 2.
            out[outIndex] = alphabet[(b0 & 0xff) >> 2];
            out[outIndex + 1] = alphabet[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
            out[outIndex + 2] = alphabet[(b1 & 0xf) << 2 | (b2 & 0xff) >> 6];
            out[outIndex + 3] = alphabet[b2 & 0x3f];
            outIndex += 4;
        }
        // A 1-byte tail yields two characters plus two padding bytes; a 2-byte tail yields three
        // plus one. A SHA-256 pin therefore always ends in exactly one padding character.
        int remainder = digest.length - limit;
        if (remainder == 1) {
            byte b0 = digest[index];
            out[outIndex] = alphabet[(b0 & 0xff) >> 2];
            out[outIndex + 1] = alphabet[(b0 & 3) << 4];
            out[outIndex + 2] = 61;
            out[outIndex + 3] = 61;
        } else if (remainder == 2) {
            byte b0 = digest[index];
            byte b1 = digest[index + 1];
            out[outIndex] = alphabet[(b0 & 0xff) >> 2];
            out[outIndex + 1] = alphabet[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
            out[outIndex + 2] = alphabet[(b1 & 0xf) << 2];
            out[outIndex + 3] = 61;
        }
        Charset charset = TextCharsets.DEFAULT;
        return builder.append(new String(out, charset)).toString();
    }

    /**
     * Accumulates items without allocating a list for the first one. A null existing returns the
     * item itself; an ArrayList is appended to in place and returned; any other value is wrapped
     * with the new item in a new list. A first item that is itself an ArrayList is treated as the
     * accumulator on the next call.
     */
    public static final Object appendItem(Object existing, Object item) {
        if (existing == null) {
            return item;
        }
        if (existing instanceof ArrayList) {
            ((ArrayList) existing).add(item);
            return existing;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(existing);
        arrayList.add(item);
        return arrayList;
    }

    /**
     * Reads the layout that writeResponseHead emits: a status code line, a sent time line, a
     * received time line and a header count line, then that many name:value lines.
     */
    public static ResponseHead readResponseHead(LineSource source) {
        // Lines are read with no length bound. Each numeric line must parse completely, or
        // parseInt or parseLong throws NumberFormatException.
        int code = Integer.parseInt(source.readLine(Long.MAX_VALUE));
        long sentAtMillis = Long.parseLong(source.readLine(Long.MAX_VALUE));
        long receivedAtMillis = Long.parseLong(source.readLine(Long.MAX_VALUE));
        LinkedHashMap headersByName = new LinkedHashMap();
        int headerCount = Integer.parseInt(source.readLine(Long.MAX_VALUE));
        for (int i = 0; i < headerCount; i++) {
            String line = source.readLine(Long.MAX_VALUE);
            // The line is split only at its first colon, so a value that contains colons, such as
            // a time of day, stays whole.
            int colon = TextHelpers.indexOf(line, ':', 0, 6);
            if (colon == -1) {
                Failures.failWith("Unexpected header: ".concat(line));
                return null;
            }
            // The name is trimmed and lowercased so that differently cased repeats group together.
            // The value keeps everything after the colon, including any leading space.
            String name = TextHelpers.trim(line.substring(0, colon)).toString();
            String value = line.substring(colon + 1);
            String lowerCase = name.toLowerCase(Locale.ROOT);
            // Repeated names collect into one list in line order, kept at the name's first-seen
            // position in the LinkedHashMap.
            Object values = headersByName.get(lowerCase);
            if (values == null) {
                values = new ArrayList();
                headersByName.put(lowerCase, values);
            }
            ((List) values).add(value);
        }
        HeaderBlock headers = new HeaderBlock();
        headers.byName = immutableMap(headersByName);
        // The last two constructor arguments are left null; only code, times and headers come from
        // the source.
        return new ResponseHead(code, sentAtMillis, receivedAtMillis, headers, null, null);
    }

    /**
     * Mirrors readResponseHead, using byte 10 (line feed) as the line end. Names are written
     * exactly as stored in the map, so a head that came from readResponseHead writes lowercased
     * names.
     */
    public static void writeResponseHead(ResponseHead head, LineSink sink) {
        sink.writeDecimal(head.code);
        sink.writeByte(10);
        sink.writeDecimal(head.sentAtMillis);
        sink.writeByte(10);
        sink.writeDecimal(head.receivedAtMillis);
        sink.writeByte(10);
        Set<? extends Map.Entry> entries = head.headers.byName.entrySet();
        // The count written is the total number of values, not names. {a:[1,2], b:[3]} writes 3,
        // which matches the one-line-per-value loop that readResponseHead runs.
        Iterator it = entries.iterator();
        int size = 0;
        while (it.hasNext()) {
            size += ((List) ((Map.Entry) it.next()).getValue()).size();
        }
        sink.writeDecimal(size);
        sink.writeByte(10);
        for (Map.Entry entry : entries) {
            Iterator values = ((List) entry.getValue()).iterator();
            while (values.hasNext()) {
                // No space is added after the colon. Reading the line back returns the value
                // exactly as it was stored, including any leading space it already had.
                sink.writeText((String) entry.getKey());
                sink.writeText(":");
                sink.writeText((String) values.next());
                sink.writeByte(10);
            }
        }
    }

    /**
     * The query must be non-empty. Both branches stream the ListBase items reached from root
     * through an ElementFilter holding the lookup and root. They differ only in the filter
     * variant: 0 when the lookup is structural and 1 otherwise.
     */
    public static Elements findElements(String query, ListBase root) {
        Validation.notEmpty(query);
        Lookup lookup = QueryParsing.parse(query);
        Stream stream;
        if (lookup.isStructural()) {
            // reset runs on the lookup before the stream is built, and again after the results are
            // collected.
            lookup.reset();
            Stream elements = StreamHelpers.streamOf(root, ListBase.class);
            ElementFilter filter = new ElementFilter(0);
            filter.lookup = lookup;
            filter.root = root;
            stream = elements.filter(filter);
        } else {
            lookup.reset();
            Stream elements = StreamHelpers.streamOf(root, ListBase.class);
            ElementFilter filter = new ElementFilter(1);
            filter.lookup = lookup;
            filter.root = root;
            stream = elements.filter(filter);
        }
        // ListSupplier(2) supplies the target collection, which is then cast to Elements.
        Elements result = (Elements) stream.collect(Collectors.toCollection(new ListSupplier(2)));
        lookup.reset();
        return result;
    }

    /**
     * Scales the colour's existing alpha rather than replacing it. With existing alpha 128 and
     * alpha 255 the result stays 128; with alpha 128 it becomes 128 * 128 / 255 = 64 after integer
     * division.
     */
    public static int applyAlpha(int color, int alpha) {
        return ColorMath.withAlpha(color, (Color.alpha(color) * alpha) / 255);
    }

    /**
     * Packs the final width and height into one long, capped by any fixed maximum.
     */
    public static final long packDimensions(int width, int height, TargetSize size, ScaleMode scale, TargetSize maxSize) {
        // Any target other than ORIGINAL replaces the source width and height with the target's
        // own dimensions, resolved under the scale mode.
        if (!Checks.areEqual(size, TargetSize.ORIGINAL)) {
            width = resolveDimension(size.width, scale);
            height = resolveDimension(size.height, scale);
        }
        SizeDimension maxWidth = maxSize.width;
        SizeDimension maxHeight = maxSize.height;
        // Non-fixed dimensions come back from resolveDimension as Integer.MIN_VALUE or MAX_VALUE
        // and are left unclamped. A fixed maximum only ever lowers a value: width 4000 with a 1080
        // maximum becomes 1080.
        if (maxWidth instanceof FixedDimension && width != Integer.MIN_VALUE && width != Integer.MAX_VALUE) {
            int px = ((FixedDimension) maxWidth).px;
            if (width > px) {
                width = px;
            }
        }
        if (maxHeight instanceof FixedDimension && height != Integer.MIN_VALUE && height != Integer.MAX_VALUE) {
            int px = ((FixedDimension) maxHeight).px;
            if (height > px) {
                height = px;
            }
        }
        // Width goes into the high 32 bits. Height is masked to its low 32 bits so its sign cannot
        // spill into the width half. Width 100 and height 50 pack to (100 << 32) | 50.
        return (height & 4294967295L) | (((long) width) << 32);
    }

    /**
     * A fixed dimension returns its pixel count. Otherwise the scale ordinal picks a sentinel: 0
     * gives Integer.MIN_VALUE and 1 gives Integer.MAX_VALUE. Any other ordinal goes to
     * Failures.fail, with 0 returned after it.
     */
    public static int resolveDimension(SizeDimension dimension, ScaleMode scale) {
        if (dimension instanceof FixedDimension) {
            return ((FixedDimension) dimension).px;
        }
        int ordinal = scale.ordinal();
        if (ordinal == 0) {
            return Integer.MIN_VALUE;
        }
        if (ordinal == 1) {
            return Integer.MAX_VALUE;
        }
        Failures.fail();
        return 0;
    }

    /**
     * Ordinal 0 takes the larger of the two ratios and ordinal 1 the smaller. A 200x100 source
     * into 100x100 gives ratios 0.5 and 1.0, so the result is 1.0 for ordinal 0 and 0.5 for
     * ordinal 1.
     */
    public static final double computeScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode scale, TargetSize maxSize) {
        double width = srcWidth;
        double widthPercent = dstWidth / width;
        double height = srcHeight;
        double heightPercent = dstHeight / height;
        int ordinal = scale.ordinal();
        double result;
        if (ordinal == 0) {
            result = Math.max(widthPercent, heightPercent);
        } else if (ordinal == 1) {
            result = Math.min(widthPercent, heightPercent);
        } else {
            Failures.fail();
            return 0.0;
        }
        SizeDimension maxWidth = maxSize.width;
        if (maxWidth instanceof FixedDimension) {
            // A fixed maximum width caps the factor at max / source width. A 2000-wide source with
            // a 1000 maximum caps at 0.5, even if the ratio above was 1.0.
            double limit = ((FixedDimension) maxWidth).px / width;
            if (result > limit) {
                result = limit;
            }
        }
        SizeDimension maxHeight = maxSize.height;
        if (maxHeight instanceof FixedDimension) {
            double limit = ((FixedDimension) maxHeight).px / height;
            if (result > limit) {
                // The height cap comes last, so it returns directly once it applies.
                return limit;
            }
        }
        return result;
    }

    /**
     * Returns a new array of newLength, truncated or zero-padded. {1,2,3} becomes {1,2,3,0,0} for
     * length 5 and {1,2} for length 2. A negative newLength throws IllegalArgumentException.
     */
    public static float[] copyFloats(float[] source, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int length = source.length;
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int count = Math.min(newLength, length);
        float[] copy = new float[newLength];
        System.arraycopy(source, 0, copy, 0, count);
        return copy;
    }

    // Splits SVG path data into command nodes, each with its numeric parameters.
    public static PathSegment[] parsePathData(String pathData) {
        ArrayList list = new ArrayList();
        int start = 0;
        int end;
        // end starts at 1, and each outer pass resumes at start + 1. The command letter at start
        // is therefore never mistaken for the next boundary.
        for (end = 1; end < pathData.length(); end++) {
            // advance to the next command letter; 'e'/'E' belong to exponents
            for (; end < pathData.length(); end++) {
                char ch = pathData.charAt(end);
                // (ch - 'Z') * (ch - 'A') <= 0 holds exactly when ch lies between 'A' and 'Z'
                // inclusive, and the same test covers lowercase. The scan stops at the first
                // letter that is not an exponent mark.
                if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
                    break;
                }
            }
            // Trimming before the emptiness check means whitespace between commands creates no
            // node.
            String segment = pathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] params;
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // The buffer is sized by the segment length, since every number takes at
                        // least one character. copyFloats later shrinks it to count.
                        float[] results = new float[segment.length()];
                        int length = segment.length();
                        int count = 0;
                        // Position 1 skips the command letter; the number scan never starts on it.
                        int startPosition = 1;
                        while (startPosition < length) {
                            boolean isExponential = false;
                            boolean secondDot = false;
                            boolean foundSeparator = false;
                            boolean endWithNegOrDot = false;
                            int position;
                            for (position = startPosition; position < segment.length(); position++) {
                                boolean previousExponential = isExponential;
                                isExponential = false;
                                char ch = segment.charAt(position);
                                switch (ch) {
                                    case ' ':
                                        foundSeparator = true;
                                        break;
                                    case 'E':
                                    case 'e':
                                        isExponential = true;
                                        break;
                                    case ',':
                                        foundSeparator = true;
                                        break;
                                    case '-':
                                        // a minus starts a new number unless it follows an exponent
                                        if (position != startPosition && !previousExponential) {
                                            foundSeparator = true;
                                            endWithNegOrDot = true;
                                        }
                                        break;
                                    case '.':
                                        // A second dot ends the current number and starts the
                                        // next, so "M.5.5" yields 0.5 and 0.5.
                                        if (!secondDot) {
                                            secondDot = true;
                                        } else {
                                            foundSeparator = true;
                                            endWithNegOrDot = true;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                if (foundSeparator) {
                                    break;
                                }
                            }
                            // An empty span between two separators, as in ", ", is skipped, so
                            // "M10, 20" yields exactly two numbers.
                            if (startPosition < position) {
                                results[count] = Float.parseFloat(segment.substring(startPosition, position));
                                count++;
                            }
                            // A minus or dot that ended a number also begins the next, so position
                            // is kept. A space or comma is consumed instead. "M10-5.5.5" therefore
                            // yields 10, -5.5 and .5.
                            if (endWithNegOrDot) {
                                startPosition = position;
                            } else {
                                startPosition = position + 1;
                            }
                        }
                        params = copyFloats(results, count);
                    } catch (NumberFormatException e) {
                        throw new RuntimeException(StringFormat.join3("error in parsing \"", segment, "\""), e);
                    }
                } else {
                    // Close commands get an empty array, so applyPathData performs the close and
                    // draws nothing else for them.
                    params = new float[0];
                }
                PathSegment node = new PathSegment();
                node.type = segment.charAt(0);
                node.params = params;
                list.add(node);
            }
            start = end;
        }
        // The outer loop can exit just after moving start onto a final one-letter command, without
        // emitting it. For "M0 0z", start ends at 4 and end at 5, so the 'z' is added here. For
        // "M0 0L1 1", start equals the length, so nothing is added.
        if (end - start == 1 && start < pathData.length()) {
            PathSegment node = new PathSegment();
            node.type = pathData.charAt(start);
            node.params = new float[0];
            list.add(node);
        }
        return (PathSegment[]) list.toArray(new PathSegment[0]);
    }

    /**
     * Each node and its params array are rebuilt through copyFloats, so changing the copy leaves
     * oldPathData untouched.
     */
    public static PathSegment[] deepCopyPathData(PathSegment[] oldPathData) {
        PathSegment[] copies = new PathSegment[oldPathData.length];
        for (int i = 0; i < oldPathData.length; i++) {
            PathSegment node = oldPathData[i];
            PathSegment copy = new PathSegment();
            copy.type = node.type;
            float[] params = node.params;
            copy.params = copyFloats(params, params.length);
            copies[i] = copy;
        }
        return copies;
    }

    /**
     * A non-directory is passed to delete and reported as true. A directory whose listing returns
     * null gives false. Otherwise every child is visited, even after one fails, and the result is
     * true only if every child returned true.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.isDirectory()) {
            file.delete();
            return true;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return false;
        }
        boolean allDeleted = true;
        for (File child : children) {
            boolean childDeleted = deleteRecursively(child);
            if (allDeleted && childDeleted) {
                allDeleted = true;
            } else {
                allDeleted = false;
            }
        }
        return allDeleted;
    }

    /**
     * The COROUTINE_SUSPENDED marker is passed back unchanged so the caller suspends as well. Any
     * completed result is replaced by Unit.
     */
    public static final Object awaitSuspend(ResultFactory resultFactory, String str, Continuation2 continuation) {
        Object result = resultFactory.create(str, new TransactionContext(7), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static final String buildRequestJson(List feeds, BackendType logoutType) {
        JsonArrayNode array = new JsonArrayNode();
        for (Feed2 feed : (List<Feed2>) feeds) {
            Boolean openInBrowser = feed.extOpenEntriesInBrowser;
            String blockedWords = feed.extBlockedWords;
            Boolean showPreviewImages = feed.extShowPreviewImages;
            Boolean yes = Boolean.TRUE;
            // A feed is skipped unless it opens entries in the browser, has a preview-images
            // setting (true or false), or has blocked words. blockedWords must be non-null, since
            // its length is read here.
            if (!Checks.areEqual(openInBrowser, yes) && showPreviewImages == null && blockedWords.length() <= 0) {
                continue;
            }
            String name;
            String prefix;
            // The id prefix is the backend's enum name lowercased with Locale.ROOT, or "unknown"
            // when there is no backend. A backend named ABC and feed id 42 give "abc:42".
            if (logoutType != null && (name = logoutType.name()) != null) {
                prefix = name.toLowerCase(Locale.ROOT);
            } else {
                prefix = "unknown";
            }
            JsonObjectNode object = new JsonObjectNode();
            String id = StringFormat.join3(prefix, ":", feed.id);
            JsonValueNode idValue = new JsonValueNode();
            idValue.value = id;
            MemberMap members = object.members;
            members.put("id", idValue);
            // Only true is written for this flag; false and null both leave the key out.
            // show_preview_images, by contrast, is written for either boolean value.
            if (Checks.areEqual(feed.extOpenEntriesInBrowser, yes)) {
                JsonValueNode browserValue = new JsonValueNode();
                browserValue.value = yes;
                members.put("open_entries_in_browser", browserValue);
            }
            if (showPreviewImages != null) {
                JsonValueNode previewValue = new JsonValueNode();
                previewValue.value = showPreviewImages;
                members.put("show_preview_images", previewValue);
            }
            if (blockedWords.length() > 0) {
                JsonArrayNode words = new JsonArrayNode();
                // Blocked words are split on commas, and each piece is trimmed, so "spam, ads"
                // becomes the array ["spam","ads"].
                Iterator it = TextHelpers.split(blockedWords, new String[]{","}).iterator();
                while (it.hasNext()) {
                    String word = TextHelpers.trim((String) it.next()).toString();
                    JsonNode wordNode;
                    if (word == null) {
                        wordNode = JsonNullNode.INSTANCE;
                    } else {
                        JsonValueNode wordValue = new JsonValueNode();
                        wordValue.value = word;
                        wordNode = wordValue;
                    }
                    words.items.add(wordNode);
                }
                members.put("blocked_words", words);
            }
            array.items.add(object);
        }
        JsonConfig config = new JsonConfig();
        LineBreakIndent lineBreakIndent = LineBreakIndent.NEWLINE_INDENT;
        Objects.requireNonNull(lineBreakIndent);
        config.lineBreak = lineBreakIndent;
        return new JsonEncoder(config).encode(array);
    }

    /**
     * Summarises a finished TLS session. A null cipher suite or protocol goes to
     * Failures.failState. The two NULL_WITH_NULL_NULL suites and the protocol "NONE" are rejected
     * through InsetsPaddingListener.throwIoException. In each of these cases null is returned
     * after the call.
     */
    public static HandshakeDetails handshakeInfo(SSLSession session) {
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite == null) {
            Failures.failState("cipherSuite == null");
            return null;
        }
        if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
            InsetsPaddingListener.throwIoException("cipherSuite == ".concat(cipherSuite));
            return null;
        }
        CipherSpec suite = CipherSpec.LOOKUP.forName(cipherSuite);
        String protocol = session.getProtocol();
        if (protocol == null) {
            Failures.failState("tlsVersion == null");
            return null;
        }
        if ("NONE".equals(protocol)) {
            InsetsPaddingListener.throwIoException("tlsVersion == NONE");
            return null;
        }
        ProtocolVersion tlsVersion = ProtocolUtil.parseTlsVersion(protocol);
        List peerCertificates;
        try {
            // An unverified peer makes getPeerCertificates throw SSLPeerUnverifiedException. That
            // is treated as an empty peer list rather than a failure.
            peerCertificates = NetUtil.immutableListOf(session.getPeerCertificates());
        } catch (SSLPeerUnverifiedException e) {
            peerCertificates = EmptyItems.INSTANCE;
        }
        List localCertificates = NetUtil.immutableListOf(session.getLocalCertificates());
        ComponentHolder peerCertificatesHolder = new ComponentHolder(4);
        peerCertificatesHolder.component = peerCertificates;
        return new HandshakeDetails(tlsVersion, suite, localCertificates, peerCertificatesHolder);
    }

    /**
     * A non-null builder gets TextAppender variant 1 and a null one gets variant 0. Both receive
     * sb, so the null case is handled entirely by variant 0.
     */
    public static FontResultCallback builderCallback(StringBuilder sb) {
        if (sb != null) {
            TextAppender appender = new TextAppender(1);
            appender.builder = sb;
            return appender;
        }
        TextAppender appender = new TextAppender(0);
        appender.builder = sb;
        return appender;
    }

    /**
     * An attribute that resolves to a resource is read through getColor; an inline value uses its
     * data field directly as the colour. A null from resolveAttribute gives defaultColor.
     */
    public static int resolveThemeColor(Context context, int attr, int defaultColor) {
        Integer color;
        TypedValue value = StreamHelpers.resolveAttribute(context.getTheme(), attr);
        if (value != null) {
            int resourceId = value.resourceId;
            color = resourceId != 0 ? Integer.valueOf(context.getColor(resourceId)) : Integer.valueOf(value.data);
        } else {
            color = null;
        }
        return color != null ? color.intValue() : defaultColor;
    }

    /**
     * Posts a CallbackTask carrying this callback and the typeface to a Handler on the main
     * looper. It runs on the UI thread after messages already queued, whatever thread calls this.
     */
    public void postTypeface(Typeface typeface) {
        Handler handler = new Handler(Looper.getMainLooper());
        CallbackTask task = new CallbackTask(11);
        task.callback = this;
        task.argument = typeface;
        handler.post(task);
    }

    public abstract void drawCoordinates(PathTarget target, float x, float y);

    /**
     * Unlike resolveThemeColor, there is no default. resolveRequiredAttribute receives the view's
     * canonical class name along with the attribute. A resource reference is read via getColor;
     * otherwise the raw data is the colour.
     */
    public static int resolveViewColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = StreamHelpers.resolveRequiredAttribute(view.getContext(), attr, view.getClass().getCanonicalName());
        int resourceId = value.resourceId;
        return resourceId != 0 ? context.getColor(resourceId) : value.data;
    }

    /**
     * Checks only the toolbar's direct children. TextUtils.equals compares text contents and
     * accepts nulls. The result is empty when no child matches.
     */
    public static ArrayList findTitleViews(MaterialToolbar materialToolbar, CharSequence charSequence) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < materialToolbar.getChildCount(); i++) {
            View childAt = materialToolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    arrayList.add(textView);
                }
            }
        }
        return arrayList;
    }

    // Binary search on the hash, then scan the neighbours sharing that hash for the key.
    public static final int findIndex(HashedArray array, Object key, int hash) {
        // An empty array returns -1 without searching.
        int size = array.size;
        if (size == 0) {
            return -1;
        }
        int index;
        try {
            // hashes must be sorted within size for binarySearch. An IndexOutOfBoundsException
            // here means size and hashes disagree, and it is reported as
            // ConcurrentModificationException.
            index = Arrays.binarySearch(array.hashes, 0, size, hash);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        // A negative index is binarySearch's encoded insertion point and is returned as is.
        if (index < 0 || Checks.areEqual(key, array.values[index])) {
            return index;
        }
        int end;
        // binarySearch may land on any entry in a run of equal hashes, so both directions are
        // scanned. With hashes [3,5,5,5,9], a search landing on 2 and the key at 3, the forward
        // scan finds 3.
        for (end = index + 1; end < size && array.hashes[end] == hash; end++) {
            if (Checks.areEqual(key, array.values[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && array.hashes[i] == hash; i--) {
            if (Checks.areEqual(key, array.values[i])) {
                return i;
            }
        }
        // No key matched within the run. ~end encodes the slot just after the run as a negative
        // insertion point; a run ending before index 4 gives ~4 = -5.
        return ~end;
    }

    public static boolean hasInputType(EditText editText) {
        // 0 is InputType.TYPE_NULL, so this is true for any field with a real input type.
        return editText.getInputType() != 0;
    }

    /**
     * Scales the foreground's alpha by ratio, rounding, then composites it over background. A
     * fully opaque foreground at ratio 0.5 gets alpha round(127.5) = 128.
     */
    public static int blendColor(int background, float ratio, int foreground) {
        return ColorMath.composite(ColorMath.withAlpha(foreground, Math.round(Color.alpha(foreground) * ratio)), background);
    }

    /**
     * The ordinals follow LazyThreadSafetyMode's order: SYNCHRONIZED, PUBLICATION, NONE. Each
     * object starts with the Uninitialized marker as its value, meaning the initializer has not
     * run yet.
     */
    public static Lazy createBackend(LazyThreadSafetyMode mode, Initializer initializer) {
        Uninitialized uninitialized = Uninitialized.INSTANCE;
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
            return new SynchronizedLazy(initializer);
        }
        if (ordinal == 1) {
            SafeLazy lazy = new SafeLazy(initializer);
            lazy.initializer = initializer;
            lazy.d = uninitialized;
            return lazy;
        }
        if (ordinal == 2) {
            UnsafeLazyValue lazy = new UnsafeLazyValue();
            lazy.initializer = initializer;
            lazy.value = uninitialized;
            return lazy;
        }
        Failures.fail();
        return null;
    }

    /**
     * A SecurityException while reading is treated as an unset property and gives defaultValue. A
     * set value must parse as a long and lie within min..max inclusive, or IllegalStateException
     * is thrown. With min 1, max 10 and the value "0", the range message is thrown.
     */
    public static final long getSystemLong(String str, long defaultValue, long min, long max) {
        String property = null;
        try {
            property = System.getProperty(str);
        } catch (SecurityException e) {
            // access denied: fall back to the default
        }
        if (property == null) {
            return defaultValue;
        }
        Long parsed = NumberParser.toLongOrNull(property);
        if (parsed == null) {
            throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + property + '\'').toString());
        }
        long value = parsed.longValue();
        if (min <= value && value <= max) {
            return value;
        }
        throw new IllegalStateException(("System property '" + str + "' should be in range " + min + ".." + max + ", but is '" + value + '\'').toString());
    }

    public static int getSystemInt(String str, int i, int i2) {
        // The lower bound is 1 and i is the default. The upper bound is Integer.MAX_VALUE when bit
        // 8 of i2 is set and the smaller fixed limit otherwise. Either way the result fits an int,
        // so the cast keeps the value.
        return (int) getSystemLong(str, i, 1L, (i2 & 8) != 0 ? Integer.MAX_VALUE : 2097150L);
    }

    /**
     * Always throws. The SQLException message joins the code's prefixed text with ", message: "
     * and str.
     */
    public static final void throwSqlError(int code, String str) {
        String message = new StringBuilder(StringFormat.prefixed(code, "Error code: ")).append(", message: ".concat(str)).toString();
        throw new SQLException(message);
    }

    /**
     * Reads attribute i from the platform Animation_Activity style, giving -1 when it holds no
     * resource id. The TypedArray is recycled after the single read, so it must not be touched
     * again.
     */
    public static int getStyleResourceId(Context context, int i) {
        TypedArray typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{i});
        int resourceId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        return resourceId;
    }

    /**
     * A DispatchedResumable supplies its own text. For anything else, toString runs inside try:
     * success gives that text plus "@" and the identity hash in hex. A throwing toString falls
     * back to the class name with the same hash.
     */
    public static final String safeToString(Continuation continuation) {
        Object result;
        if (continuation instanceof DispatchedResumable) {
            return ((DispatchedResumable) continuation).toString();
        }
        try {
            result = continuation + "@" + identityHashHex(continuation);
        } catch (Throwable th) {
            result = Checks.failureOf(th);
        }
        if (Result.exceptionOf(result) != null) {
            return continuation.getClass().getName() + '@' + identityHashHex(continuation);
        }
        return (String) result;
    }

    /**
     * Size-specialised copy. 0 returns the shared empty instance, 1 a singletonList, and larger
     * lists an unmodifiable wrapper over a new ArrayList, so later edits to list do not show
     * through.
     */
    public static final List immutableList(List list) {
        int size = list.size();
        if (size == 0) {
            return EmptyItems.INSTANCE;
        }
        if (size != 1) {
            return Collections.unmodifiableList(new ArrayList(list));
        }
        return Collections.singletonList(CollectionHelpers.firstOfList(list));
    }

    /**
     * Same pattern for maps. The LinkedHashMap copy keeps the source's iteration order, so
     * writeResponseHead emits headers in the order readResponseHead read them.
     */
    public static final Map immutableMap(Map map) {
        int size = map.size();
        if (size != 0) {
            if (size != 1) {
                return Collections.unmodifiableMap(new LinkedHashMap(map));
            }
            Map.Entry entry = (Map.Entry) CollectionHelpers.firstOf(map.entrySet());
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        return EmptyEntries.INSTANCE;
    }

    /**
     * enabled follows the entry's preview-images override when it is TRUE or FALSE, and the
     * settings default when it is null.
     */
    public static EntryDisplayItem toDisplayItem(EntryListItem entry, SettingsState settingsState, OffsetDateTime now, Resources resources) {
        String id = entry.getId();
        Boolean enabledOverride = entry.getExtShowPreviewImages();
        boolean enabled = settingsState.defaultEnabled;
        if (Checks.areEqual(enabledOverride, Boolean.TRUE)) {
            enabled = true;
        } else if (Checks.areEqual(enabledOverride, Boolean.FALSE)) {
            enabled = false;
        } else if (enabledOverride != null) {
            Failures.fail();
            return null;
        }
        boolean compact = settingsState.compact;
        String originalUrl = entry.getSummary();
        int width = entry.getExtOpenGraphImageWidth();
        int height = entry.getExtOpenGraphImageHeight();
        String titleEmojis = entry.getTitle();
        String source = entry.getFeedTitle();
        String author = entry.getAuthorName();
        boolean showAuthor = settingsState.showAuthor;
        OffsetDateTime publishedAt = entry.getPublished();
        LongAgo longAgo = LongAgo.INSTANCE;
        JustNow justNow = JustNow.INSTANCE;
        // Elapsed time is bucketed against ElapsedThresholds: just now, whole minutes, whole
        // hours, then an absolute date. toMinutes and toHours truncate, so 150 seconds in the
        // minute bucket shows 2.
        Duration elapsed = Duration.between(publishedAt, now);
        ElapsedTime age;
        if (elapsed.compareTo(ElapsedThresholds.JUST_NOW_LIMIT) < 0) {
            age = justNow;
        } else if (elapsed.compareTo(ElapsedThresholds.MINUTES_LIMIT) < 0) {
            MinutesAgo minutesAgo = new MinutesAgo();
            minutesAgo.minutes = (int) elapsed.toMinutes();
            age = minutesAgo;
        } else if (elapsed.compareTo(ElapsedThresholds.HOURS_LIMIT) < 0) {
            HoursAgo hoursAgo = new HoursAgo();
            hoursAgo.hours = (int) elapsed.toHours();
            age = hoursAgo;
        } else {
            age = longAgo;
        }
        String timeText;
        if (age.equals(justNow)) {
            timeText = resources.getString(R.string.time_just_now);
        } else if (age instanceof MinutesAgo) {
            int minutes = ((MinutesAgo) age).minutes;
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            timeText = resources.getQuantityString(R.plurals.time_minutes_ago, minutes, new Object[]{minutes});
        } else if (age instanceof HoursAgo) {
            int hours = ((HoursAgo) age).hours;
            timeText = resources.getQuantityString(R.plurals.time_hours_ago, hours, new Object[]{hours});
        } else {
            if (!age.equals(longAgo)) {
                Failures.fail();
                return null;
            }
            // Anything past the hour bucket formats the publish time with DATE_TIME. An age
            // matching no bucket goes to Failures.fail.
            timeText = DateFormats.DATE_TIME.format(publishedAt);
        }
        // The author is shown only when enabled and not blank. Feed, Author and "5 min" join as
        // "Feed · Author · 5 min"; otherwise the result is "Feed · 5 min".
        String subtitle = showAuthor && !TextHelpers.isBlank(author)
                ? new StringBuilder(source).append(" \u00b7 ").append(author).append(" \u00b7 ").append(timeText).toString()
                : StringFormat.join3(source, " \u00b7 ", timeText);
        String imageUrl = entry.getExtOpenGraphImageUrl();
        // A null image URL becomes the empty string, so the item never holds null here.
        String image = imageUrl == null ? "" : imageUrl;
        boolean read = entry.getExtRead();
        boolean starred = entry.getExtOpenEntriesInBrowser();
        boolean dimRead = settingsState.dimRead;
        EntryDisplayItem item = new EntryDisplayItem();
        item.id = id;
        item.enabled = enabled;
        item.compact = compact;
        item.originalUrl = originalUrl;
        item.width = width;
        item.height = height;
        item.title = titleEmojis;
        item.subtitle = subtitle;
        item.imageUrl = image;
        item.read = read;
        item.starred = starred;
        item.dimRead = dimRead;
        return item;
    }

    public static final String identityHashHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Like postTypeface, the IntChangeTask carrying this callback and the value is posted to the
     * main looper and runs on the UI thread.
     */
    public void postIntChange(int value) {
        Handler handler = new Handler(Looper.getMainLooper());
        IntChangeTask task = new IntChangeTask();
        task.callback = this;
        task.value = value;
        handler.post(task);
    }

    /**
     * Interceptors run in list order: the base URL interceptor is added before the response-error
     * interceptor. Connect timeout is 15 and read and write are 20, in whatever unit
     * NetUtil.toTimeout applies.
     */
    public static final ApiHttpClient createHttpClient(String baseUrl) {
        HttpClientBuilder builder = new HttpClientBuilder();
        BaseUrlInterceptor baseUrlInterceptor = new BaseUrlInterceptor();
        baseUrlInterceptor.baseUrl = baseUrl;
        ArrayList interceptors = builder.interceptors;
        interceptors.add(baseUrlInterceptor);
        interceptors.add(new ResponseErrorInterceptor());
        builder.connectTimeout = NetUtil.toTimeout(15L);
        builder.readTimeout = NetUtil.toTimeout(20L);
        builder.writeTimeout = NetUtil.toTimeout(20L);
        return new ApiHttpClient(builder);
    }
}
