package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

/** An exported OPML document reads back as the same outlines. */
public class OpmlTest {
    @Test
    public void exportReadsBackAsOutlines() throws Exception {
        ExportDocument document = new ExportDocument(OpmlVersion.V_2_0, Arrays.asList(
                new ExportedFeed("A & B", Collections.emptyList(), "http://localhost/a.xml", "http://localhost/a", null, null, ""),
                new ExportedFeed("C", Collections.emptyList(), "http://localhost/c.xml", null, null, null, null)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.writeTo(out);
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(out.toByteArray())).getDocumentElement();
        assertEquals(OpmlVersion.V_2_0.value, root.getAttribute("version"));
        Element body = (Element) root.getElementsByTagName("body").item(0);
        Element first = (Element) body.getElementsByTagName("outline").item(0);
        OpmlOutline outline = OpmlUtils.parseOutline(first);
        assertEquals("A & B", outline.title);
        assertEquals("http://localhost/a.xml", outline.xmlUrl);
        assertNull(OpmlUtils.parseOutline((Element) body.getElementsByTagName("outline").item(1)).htmlUrl);
    }
}
