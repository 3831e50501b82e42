/*
 * Base logger. Each public method first turns its input into text. print() then filters by the
 * allow switch and the minimum level, fills in a tag from the caller when none is given,
 * optionally frames the text, and passes it to the subclass's log(). An object is turned into text
 * by the first registered Parser whose type matches; otherwise arrays are expanded and other
 * objects use toString(). The config methods return this so they can be chained, and they change
 * fields that every later call reads; nothing is synchronized.
 */
package com.elvatra.mobilepay.log;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Turns what is logged into text and hands it, with its priority and tag, to log(); subclasses
 * decide where it goes. Its settings are the LogConfig: objects of a class some Parser handles are
 * printed by that Parser (an Intent parser is built in).
 */
public abstract class Tree implements ITree, LogConfig {

    /**
     * Searched in order. The built-in Intent parser is added first and addParserClass inserts at
     * index 0, so a parser added later wins over earlier ones for the same type.
     */
    private final List<Parser> mParsers = new ArrayList<>();
    /**
     * Messages below this priority are dropped; VERBOSE, the lowest standard level, lets
     * everything through.
     */
    private int mLevel = Log.VERBOSE;
    private boolean mAllowLog = true;
    private String mTagPrefix = "XLog";
    /** %c: calling class, %m: method, %l: line. */
    private String mFormatTag = "%c.%m(L:%l)";
    private boolean mShowBorders = false;

    public Tree() {
        mParsers.add(new IntentParser());
    }

    /**
     * Writes one message.
     */
    protected abstract void log(int priority, String tag, String message);

    @Override
    public LogConfig addParserClass(Class<? extends Parser>... parsers) {
        for (Class<? extends Parser> parser : parsers) {
            try {
                // newInstance needs an accessible no-argument constructor. A parser that cannot be
                // built is logged and skipped, and the rest of the array is still processed. Each
                // parser goes to the front, so addParserClass(A, B) leaves the order B, A, Intent
                // parser.
                mParsers.add(0, parser.newInstance());
            } catch (Exception e) {
                // Goes straight to android.util.Log, so it appears even when logging is switched
                // off or the level is higher.
                Log.e(mTagPrefix, "cannot create parser " + parser, e);
            }
        }
        return this;
    }

    @Override
    public LogConfig configLevel(int configLevel) {
        // Compared with the Log priority constants in print(). For example, Log.WARN drops v, d
        // and i, and also json and xml, which print at DEBUG.
        mLevel = configLevel;
        return this;
    }

    @Override
    public LogConfig configAllowLog(boolean allowLog) {
        mAllowLog = allowLog;
        return this;
    }

    @Override
    public LogConfig configTagPrefix(String tag) {
        mTagPrefix = tag;
        return this;
    }

    @Override
    public LogConfig configFormatTag(String formatTag) {
        mFormatTag = formatTag;
        return this;
    }

    @Override
    public LogConfig configShowBorders(boolean showBorders) {
        mShowBorders = showBorders;
        return this;
    }

    @Override
    public void v(Object mess) {
        // A single object is converted as it is. An array passed here is expanded by
        // toText(Object).
        print(Log.VERBOSE, null, toText(mess));
    }

    @Override
    public void d(Object mess) {
        print(Log.DEBUG, null, toText(mess));
    }

    @Override
    public void i(Object mess) {
        print(Log.INFO, null, toText(mess));
    }

    @Override
    public void w(Object mess) {
        print(Log.WARN, null, toText(mess));
    }

    @Override
    public void e(Object mess) {
        print(Log.ERROR, null, toText(mess));
    }

    @Override
    public void wtf(Object mess) {
        print(Log.ASSERT, null, toText(mess));
    }

    /**
     * The given tag is used as is, with no prefix or caller info. The objects are turned into text
     * one by one and joined with single spaces.
     */
    @Override
    public void v(String tag, Object... mess) {
        print(Log.VERBOSE, tag, toText(mess));
    }

    @Override
    public void d(String tag, Object... mess) {
        print(Log.DEBUG, tag, toText(mess));
    }

    @Override
    public void i(String tag, Object... mess) {
        print(Log.INFO, tag, toText(mess));
    }

    @Override
    public void w(String tag, Object... mess) {
        print(Log.WARN, tag, toText(mess));
    }

    @Override
    public void e(String tag, Object... mess) {
        print(Log.ERROR, tag, toText(mess));
    }

    @Override
    public void wtf(String tag, Object... mess) {
        print(Log.ASSERT, tag, toText(mess));
    }

    @Override
    public void json(String json) {
        String text;
        try {
            String trimmed = json.trim();
            // After trimming, a leading "[" selects JSONArray and anything else selects
            // JSONObject; toString(4) indents by four spaces per level. Only JSONException is
            // caught, so json must not be null.
            text = trimmed.startsWith("[") ? new JSONArray(trimmed).toString(4) : new JSONObject(trimmed).toString(4);
        } catch (JSONException e) {
            // Malformed input is still logged, with the raw text, so a bad payload shows up in the
            // log.
            text = "Invalid JSON: " + json;
        }
        print(Log.DEBUG, null, text);
    }

    @Override
    public void xml(String xml) {
        String text;
        try {
            Source input = new StreamSource(new StringReader(xml));
            StringWriter out = new StringWriter();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // INDENT turns on line breaks. The indent-amount property asks for two spaces per
            // level, which takes effect only in transformers that read that key.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(input, new StreamResult(out));
            text = out.toString();
        } catch (Exception e) {
            text = "Invalid XML: " + xml;
        }
        print(Log.DEBUG, null, text);
    }

    private void print(int priority, String tag, String message) {
        // Checked before the tag and borders are built. The message text, however, was already
        // produced by the caller's toText, so parser work happens even for dropped messages.
        if (!mAllowLog || priority < mLevel) {
            return;
        }
        if (tag == null) {
            tag = mTagPrefix + ":" + callerTag();
        }
        if (mShowBorders) {
            String line = "════════════════════════════════════════";
            // A "║ " is inserted after every line separator so each inner line is framed. For
            // example "a" + BR + "b" becomes four lines: the top border, "║ a", "║ b" and the
            // bottom border.
            message = "╔" + line + LogConstant.BR + "║ " + message.replace(LogConstant.BR, LogConstant.BR + "║ ")
                    + LogConstant.BR + "╚" + line;
        }
        log(priority, tag, message);
    }

    /**
     * mFormatTag filled in from the first caller outside this package.
     */
    private String callerTag() {
        // The new Throwable captures the current stack, and its frames are scanned from the
        // innermost outward.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            // Skips every frame whose class name starts with this package's name. That covers
            // Tree, XLog and anything else in this package, and also sub-packages and any package
            // whose name merely begins with the same text.
            if (!className.startsWith(Tree.class.getPackage().getName())) {
                // lastIndexOf gives -1 for a class with no package, so +1 keeps the whole name.
                // Nested classes keep their $ part, for example Outer$Inner.
                String simpleName = className.substring(className.lastIndexOf('.') + 1);
                return mFormatTag.replace("%c", simpleName)
                        .replace("%m", element.getMethodName())
                        .replace("%l", String.valueOf(element.getLineNumber()));
            }
        }
        // Reached only when every frame lies inside this package; the tag is then just the prefix
        // and a colon.
        return "";
    }

    private String toText(Object[] mess) {
        StringBuilder sb = new StringBuilder();
        // An empty array gives "".
        for (Object o : mess) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(toText(o));
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private String toText(Object mess) {
        // Gives the text "null" instead of an exception, so logging a null reference is allowed.
        if (mess == null) {
            return "null";
        }
        for (Parser parser : mParsers) {
            // isAssignableFrom also matches subclasses of the parser's type. A parser for a base
            // class therefore handles its subclasses, unless a more specific parser sits earlier
            // in the list.
            if (parser.parseClassType().isAssignableFrom(mess.getClass())) {
                return parser.parseString(mess);
            }
        }
        if (mess.getClass().isArray()) {
            // Wrapping the array in an outer array lets deepToString handle primitive and nested
            // arrays alike, and the regex then strips the outer brackets. For example int[]{1,2}
            // gives "[[1, 2]]", then "[1, 2]".
            return Arrays.deepToString(new Object[]{mess}).replaceAll("^\\[|\\]$", "");
        }
        return mess.toString();
    }

    /**
     * An Intent with its extras, which Intent.toString leaves out.
     */
    private static class IntentParser implements Parser<Intent> {
        @Override
        public Class<Intent> parseClassType() {
            return Intent.class;
        }

        @Override
        public String parseString(Intent intent) {
            // Starts from Intent.toString(), then adds one indented "key = value" line per extra.
            // getExtras() is null when the Intent has none, which leaves only the first line.
            StringBuilder sb = new StringBuilder(intent.toString());
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    sb.append(LogConstant.BR).append("  ").append(key).append(" = ").append(extras.get(key));
                }
            }
            return sb.toString();
        }
    }
}
