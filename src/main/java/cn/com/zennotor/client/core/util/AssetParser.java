/*
 * Turns an XML file in assets into a list of objects of a given class. parse pull-parses the file
 * and, for each item element, builds an object whose same-named fields setField fills from the
 * attributes by reflection. Any exception ends parsing and is logged at debug level, and the items
 * built so far are returned.
 */
package cn.com.zennotor.client.core.util;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析assets下的XML列表：根元素下每个子元素为一项，其属性按名字写入实体同名字段，如
 * &lt;cities&gt;&lt;city cityId="101" cityName="南宁"/&gt;&lt;/cities&gt;
 */
public class AssetParser {

    private final Context context;

    public AssetParser(Context context) {
        this.context = context;
    }

    /**
     * @return 各项的实体；文件不存在或读不了时为空列表
     */
    public <T> List<T> parse(String fileName, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // try-with-resources closes the asset stream on every path, including a parse failure.
        try (InputStream in = context.getAssets().open(fileName)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Depth 2 means direct children of the root; the root and deeper elements are
                // skipped.
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    // Needs an accessible no-argument constructor; otherwise newInstance throws
                    // and parsing stops.
                    T item = clazz.newInstance();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        setField(item, parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    list.add(item);
                }
            }
        } catch (Exception e) {
            LogUtils.d("AssetParser", "cannot parse " + fileName + ": " + e);
        }
        return list;
    }

    public <T> List<T> parseXml(String fileName, Class<T> clazz) {
        return parse(fileName, clazz);
    }

    private static void setField(Object item, String name, String value) throws IllegalAccessException {
        // Searches the item's own class first, then each superclass, so a subclass field wins over
        // a same-named field above it. An attribute with no matching field is ignored.
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                Class<?> type = field.getType();
                if (type == int.class) {
                    // A non-numeric value makes parseInt or parseFloat throw, which ends the whole
                    // parse in parse's catch.
                    field.setInt(item, Integer.parseInt(value));
                } else if (type == float.class) {
                    field.setFloat(item, Float.parseFloat(value));
                } else if (type == boolean.class) {
                    // Only "true", in any case, gives true; any other text gives false.
                    field.setBoolean(item, Boolean.parseBoolean(value));
                } else {
                    // Other fields receive the raw string, which fits String or Object fields; any
                    // other type makes set throw and stops the parse.
                    field.set(item, value);
                }
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }
}
