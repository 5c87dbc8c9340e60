package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import org.junit.Test;

/** Sequence, list, string and regex helpers the jobs use. */
public class CollectionHelpersTest {
    @Test
    public void sequencesJoinListAndRunOnce() {
        ItemSequence once = SequenceHelpers.asSequence(Arrays.asList("a", "b", "c").iterator());
        assertEquals("a, b, c", SequenceHelpers.joinToString(once, ", "));
        try {
            once.iterator();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals(List.of("x"), SequenceHelpers.toList(SequenceHelpers.asSequence(List.of("x").iterator())));
        assertTrue(SequenceHelpers.toList(SequenceHelpers.asSequence(List.of().iterator())).isEmpty());
    }

    @Test
    public void subListsOffsetIntoTheBackingList() {
        BaseList numbers = new BaseList(0) {
            public int size() { return 10; }
            public Object get(int index) { return index; }
        };
        List inner = new SubListView(numbers, 3, 9).subList(1, 4);
        assertEquals(List.of(4, 5, 6), inner);
        try {
            inner.get(3);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("index: 3, size: 3", e.getMessage());
        }
    }

    @Test
    public void predicateRejectsOtherTypesWithoutThrowing() {
        InstanceOfPredicate predicate = new InstanceOfPredicate();
        predicate.type = String.class;
        assertTrue(predicate.test("text"));
        assertFalse(predicate.test(42));
    }

    @Test
    public void listBuilderIsReadOnlyOnceBuilt() {
        if0 builder = li.s();
        builder.add("episode");
        List built = li.h(builder);
        try {
            built.add("more");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        assertEquals(List.of("episode", 1, 2), ag.m0(List.of(built, List.of(1, 2))));
    }

    @Test
    public void stringHelpersFollowKotlinText() {
        assertEquals(List.of("a", " b", ""), StringsKt.split("a, b,", new String[]{","}));
        assertEquals("a,b", StringsKt.take(3, "a,b,"));
        assertEquals(6, j51.f0("<item></item>", "</item>", 1, 4));
        assertEquals("https://x.org", j51.w0("https://x.org//", '/'));
        assertTrue(p51.R("0.25") && !p51.R("n/a"));
        assertEquals("x.org", r51.X(r51.X("https://x.org", "https://", ""), "http://", ""));
    }

    @Test
    public void regexMatchesAdvancePastEmptyMatches() {
        java.util.regex.Matcher first = Pattern.compile("\\d*").matcher("a12");
        assertTrue(first.find());
        RegexMatch match = new RegexMatch(first, "a12");
        assertEquals("", match.matcher.group());
        match = match.next();
        assertEquals("12", match.matcher.group());
        match = match.next();
        assertEquals(3, match.matcher.start());
        assertNull(match.next());
    }
}
