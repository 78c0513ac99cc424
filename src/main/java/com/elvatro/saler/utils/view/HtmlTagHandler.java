/*
 * Applies a pixel font size to text inside a chosen custom tag while Html.fromHtml builds a
 * spanned string. On an opening tag it records where the text starts and reads the tag's size
 * attribute from the parser through reflection. On the matching closing tag it pops both values
 * and sets an absolute size span over the text in between. Two stacks kept in step let nested tags
 * each close against their own opening.
 */
package com.elvatro.saler.utils.view;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml的自定义标签，如 &lt;myfont size='45px'&gt;万&lt;/myfont&gt;：size（像素，可带px）设置字号。
 * TagHandler拿不到属性，属性从Html内部解析器当前元素上读取（反射），读不到时该段文字不变。
 */
public class HtmlTagHandler implements Html.TagHandler {

    private final String tagName;
    private final Deque<Integer> startIndex = new ArrayDeque<>();
    private final Deque<String> sizes = new ArrayDeque<>();

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase(tagName)) {
            return;
        }
        if (opening) {
            Attributes attributes = getAttributes(xmlReader);
            startIndex.push(output.length());
            // A missing attribute is pushed as an empty string, so both stacks always grow and
            // shrink together.
            sizes.push(attributes == null || attributes.getValue("size") == null ? "" : attributes.getValue("size"));
        } else if (!startIndex.isEmpty()) {
            int start = startIndex.pop();
            String size = sizes.pop();
            int end = output.length();
            if (!TextUtils.isEmpty(size)) {
                try {
                    // "45px" and "45" both become 45; any other text throws, and the span is
                    // skipped, leaving the text at its normal size.
                    int px = Integer.parseInt(size.toLowerCase().replace("px", "").trim());
                    output.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析器（TagSoup Parser）的 theNewElement.theAtts 即当前开始标签的属性
     */
    private static Attributes getAttributes(XMLReader xmlReader) {
        try {
            // Reading private fields by name works only while the parser class has these fields;
            // any failure returns null.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return null;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            return (Attributes) attsField.get(element);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
