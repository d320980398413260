/*
 * Reads an XML pull stream that maps, per module, each language to a split name, and collects the
 * pairs in a SplitMapBuilder. Parsing walks the nested levels splits, module, language and entry,
 * and hands any other element to skipElement so the parser stays aligned with the tree.
 */
package app.splitinstall;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlSplitParser {
    public final XmlPullParser parser;
    public final SplitMapBuilder splitMap = new SplitMapBuilder();

    public String getAttribute(String name) {
        // Linear scan of the current tag's attributes: the first exact, case-sensitive name match
        // wins, and null means the attribute is absent.
        for (int i = 0; i < this.parser.getAttributeCount(); i++) {
            if (this.parser.getAttributeName(i).equals(name)) {
                return this.parser.getAttributeValue(i);
            }
        }
        return null;
    }

    // Consumes events up to the end tag of the current element.
    public void skipElement() throws IOException, XmlPullParserException {
        // Must be called on a start tag, and depth counts open elements. For example, for
        // <a><b/></a> starting on a, the start of b gives 2, the end of b gives 1, and the end of
        // a gives 0, leaving the parser on a's end tag.
        int depth = 1;
        while (depth != 0) {
            int next = this.parser.next();
            // Event 2 is START_TAG and 3 is END_TAG; text and other events leave depth unchanged.
            if (next != 2) {
                if (next == 3) {
                    depth--;
                }
            } else {
                depth++;
            }
        }
    }

    public XmlSplitParser(XmlPullParser parser) {
        this.parser = parser;
    }

    // Reads splits/module/language/entry elements; returns null if the document cannot be read.
    public final ModuleSplits parse() {
        try {
            // Event 1 is END_DOCUMENT, and every splits element found before it adds to the same
            // builder.
            while (this.parser.next() != 1) {
                if (this.parser.getEventType() == 2) {
                    if (this.parser.getName().equals("splits")) {
                        // Each inner loop stops at the first end tag, which is its own element's
                        // end, because children are fully consumed by the inner loops or
                        // skipElement.
                        while (this.parser.next() != 3) {
                            if (this.parser.getEventType() == 2) {
                                if (this.parser.getName().equals("module")) {
                                    String moduleName = getAttribute("name");
                                    // A module without a name is skipped whole, together with its
                                    // entries.
                                    if (moduleName != null) {
                                        while (this.parser.next() != 3) {
                                            if (this.parser.getEventType() == 2) {
                                                if (this.parser.getName().equals("language")) {
                                                    while (this.parser.next() != 3) {
                                                        if (this.parser.getEventType() == 2) {
                                                            if (this.parser.getName().equals("entry")) {
                                                                // Attributes are read before skipElement moves the
                                                                // parser past this start tag, and entries missing a
                                                                // key or a split are dropped.
                                                                String language = getAttribute("key");
                                                                String splitName = getAttribute("split");
                                                                skipElement();
                                                                if (language != null && splitName != null) {
                                                                    this.splitMap.addSplit(moduleName, language, splitName);
                                                                }
                                                            } else {
                                                                skipElement();
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    skipElement();
                                                }
                                            }
                                        }
                                    } else {
                                        skipElement();
                                    }
                                } else {
                                    skipElement();
                                }
                            }
                        }
                    } else {
                        skipElement();
                    }
                }
            }
            return this.splitMap.build();
        } catch (XmlPullParserException | IOException | IllegalStateException e) {
            return null;
        }
    }
}
